package appeng.util.inv;

import appeng.api.inventories.InternalInventory;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/** Stand-in for AE2's inventory: fixed slots, a filter, its host told of changes. */
public class AppEngInternalInventory implements InternalInventory {
    private final InternalInventoryHost host;
    private final ItemStack[] stacks;
    private final Predicate<ItemStack> filter;

    public AppEngInternalInventory(InternalInventoryHost host, int size, Predicate<ItemStack> filter) {
        this.host = host;
        this.stacks = new ItemStack[size];
        this.filter = filter;
        Arrays.fill(stacks, ItemStack.f_41583_);
    }

    @Override public int size() { return stacks.length; }
    @Override public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    /**
     * The slot is ignored here, so every slot shares one filter, unlike AE2, whose filter is also
     * given the slot.
     */
    @Override public boolean isItemValid(int slot, ItemStack stack) { return filter.test(stack); }

    @Override
    public void setItemDirect(int slot, ItemStack stack) {
        stacks[slot] = stack;
        host.onChangeInventory(this, slot);
    }

    /** Loads without telling the host. */
    public void readFromNBT(CompoundTag data, String name) {
        if (!(data.get(name) instanceof List<?> saved)) return;
        for (int slot = 0; slot < stacks.length; slot++) stacks[slot] = slot < saved.size() ? (ItemStack) saved.get(slot) : ItemStack.f_41583_;
    }
}

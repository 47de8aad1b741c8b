package appeng.api.inventories;

import java.util.Iterator;
import java.util.stream.IntStream;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** Stand-in for AE2's inventory; it iterates its non-empty stacks. */
public interface InternalInventory extends Iterable<ItemStack> {
    int size();

    ItemStack getStackInSlot(int slot);

    void setItemDirect(int slot, ItemStack stack);

    boolean isItemValid(int slot, ItemStack stack);

    @Override
    default Iterator<ItemStack> iterator() {
        return IntStream.range(0, size()).mapToObj(this::getStackInSlot).filter(stack -> !stack.m_41619_()).iterator();
    }

    default Container toContainer() {
        return new Container() {
            @Override public int m_6643_() { return size(); }
            @Override public ItemStack m_8020_(int slot) { return getStackInSlot(slot); }
            @Override public void m_6836_(int slot, ItemStack stack) { setItemDirect(slot, stack); }
            @Override public boolean m_7013_(int slot, ItemStack stack) { return isItemValid(slot, stack); }
        };
    }
}

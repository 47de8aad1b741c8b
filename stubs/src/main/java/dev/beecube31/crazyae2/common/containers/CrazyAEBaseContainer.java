package dev.beecube31.crazyae2.common.containers;

import appeng.menu.SlotSemantic;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Stand-in for CrazyAE2's base menu (over AE2's): slots with roles, the side it runs on, and
 * quick-move between the player's slots and the others.
 */
public abstract class CrazyAEBaseContainer extends AbstractContainerMenu {
    private final Inventory playerInventory;
    private final Map<Slot, SlotSemantic> semantics = new HashMap<>();

    protected CrazyAEBaseContainer(MenuType<?> menuType, int containerId, Inventory playerInventory, Object host) {
        super(menuType, containerId);
        this.playerInventory = playerInventory;
    }

    public boolean isServerSide() { return !playerInventory.player.level().m_5776_(); }

    protected Slot addSlot(Slot slot, SlotSemantic semantic) {
        semantics.put(slot, semantic);
        return m_38897_(slot);
    }

    /** Moves the whole stack to the first free slot on the other side that takes it. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot from = f_38839_.get(index);
        ItemStack stack = from.getItem();
        if (stack.m_41619_() || !from.m_8010_(player)) return ItemStack.f_41583_;
        for (Slot to : f_38839_) {
            if (semantics.get(to).playerSide() != semantics.get(from).playerSide() && to.getItem().m_41619_() && to.m_5857_(stack)) {
                to.set(stack);
                from.set(ItemStack.f_41583_);
                break;
            }
        }
        return ItemStack.f_41583_;
    }
}

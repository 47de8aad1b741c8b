package dev.beecube31.crazyae2.common.containers;

import appeng.menu.SlotSemantic;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Stand-in for CrazyAE2's base menu (over AE2's): its side, and quick-move to and from the player. */
public abstract class CrazyAEBaseContainer extends AbstractContainerMenu {
    private final Inventory playerInventory;

    protected CrazyAEBaseContainer(MenuType<?> menuType, int containerId, Inventory playerInventory, Object host) {
        super(menuType, containerId);
        this.playerInventory = playerInventory;
    }

    public boolean isServerSide() { return !playerInventory.player.level().m_5776_(); }

    /**
     * The semantic is ignored here, unlike AE2's menu, which records it for each slot so that its
     * screens can lay out slots by it.
     */
    protected Slot addSlot(Slot slot, SlotSemantic semantic) { return m_38897_(slot); }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot from = f_38839_.get(index);
        ItemStack stack = from.getItem();
        if (stack.m_41619_() || !from.m_8010_(player)) return ItemStack.f_41583_;
        for (Slot to : f_38839_) {
            if ((to.container instanceof Inventory) != (from.container instanceof Inventory) && to.getItem().m_41619_() && to.m_5857_(stack)) {
                to.set(stack);
                from.set(ItemStack.f_41583_);
                break;
            }
        }
        return ItemStack.f_41583_;
    }
}

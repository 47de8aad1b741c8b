/*
 * Menu for the exact combiner. It adds the host's accelerator slots and storage slots in six-wide
 * grids, then 27 player inventory slots and 9 hotbar slots. Unit slots and shift-clicks on them
 * are locked while the host's cluster is busy. On each change broadcast, the server copies the
 * exact capacity and thread count into GuiSync fields for the screen.
 */
package com.zaldavo.crazycapacity.menu;

import appeng.menu.SlotSemantic;
import appeng.menu.SlotSemantics;
import appeng.menu.guisync.GuiSync;

import com.zaldavo.crazycapacity.block.ExactCombinerBlockEntity;

import dev.beecube31.crazyae2.common.containers.CrazyAEBaseContainer;
import dev.beecube31.crazyae2.common.enums.CrazySemanticsContainer;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public final class ExactCombinerMenu extends CrazyAEBaseContainer {
    /**
     * Held as a decimal string so capacities beyond the long range survive syncing.
     */
    @GuiSync(0)
    public String exactCapacity = "0";

    @GuiSync(1)
    public int threads;

    private final ExactCombinerBlockEntity host;

    public ExactCombinerMenu(MenuType<ExactCombinerMenu> menuType,
            int id,
            Inventory inventory,
            ExactCombinerBlockEntity host) {
        super(menuType, id, inventory, host);
        this.host = host;

        addUnits(host.getAcceleratorsInv().toContainer(),
                CrazySemanticsContainer.COMBINER_ACCELERATORS,
                12);
        addUnits(host.getStorageInv().toContainer(),
                CrazySemanticsContainer.COMBINER_STORAGE,
                68);

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                // Player inventory indices 9–35 form the main grid, placed below the unit grids
                // starting at y 115.
                addSlot(new Slot(inventory, 9 + row * 9 + column, 8 + column * 18, 115 + row * 18),
                        SlotSemantics.PLAYER_INVENTORY);
            }
        }

        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, 8 + column * 18, 173), SlotSemantics.PLAYER_HOTBAR);
        }
    }

    private void addUnits(Container inventory, SlotSemantic semantic, int top) {
        for (int index = 0; index < inventory.m_6643_(); index++) {
            // Six slots per row, 18 pixels apart horizontally and 19 vertically. For example,
            // index 7 lands at x 80, y top + 19.
            addSlot(new Slot(inventory, index, 62 + index % 6 * 18, top + index / 6 * 19) {
                public boolean m_5857_(ItemStack stack) {
                    // Placement needs both an unlocked host and the container's own acceptance of
                    // the item in that slot.
                    return host.canChangeUnits() && inventory.m_7013_(m_150661_(), stack);
                }

                @Override
                public boolean m_8010_(Player player) {
                    return host.canChangeUnits() && super.m_8010_(player);
                }
            }, semantic);
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Indices below 24 are handled as unit slots, which addUnits registers before any player
        // slot. While the host is locked, shift-clicking them moves nothing.
        if (index < 24 && !host.canChangeUnits()) {
            return ItemStack.f_41583_;
        }

        return super.m_7648_(player, index);
    }

    @Override
    public void m_38946_() {
        // Only the server reads the host. Setting the fields before super means this same
        // broadcast carries the fresh values.
        if (isServerSide()) {
            exactCapacity = host.getBigIntegerStorageBytes().toString();
            threads = host.getAcceleratorThreads();
        }

        super.m_38946_();
    }
}

/*
 * Handles right-clicks on the exact combiner block. A non-sneaking click on a block whose block
 * entity is an ExactCombinerBlockEntity opens the bridge's own combiner menu. Every other click
 * goes to the parent block's handling.
 */
package com.zaldavo.crazycapacity.block;

import appeng.menu.locator.MenuLocators;

import com.zaldavo.crazycapacity.BridgeContent;

import dev.beecube31.crazyae2.common.block.crafting.BlockCraftingUnitsCombiner;
import dev.beecube31.crazyae2.common.util.ContainerOpener;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class ExactCombinerBlock extends BlockCraftingUnitsCombiner {
    @Override
    public InteractionResult m_6227_(BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit) {
        // Sneaking players, and positions holding any other block entity, fall through to the
        // inherited handler.
        if (!player.m_6144_() && level.m_7702_(pos) instanceof ExactCombinerBlockEntity combiner) {
            // Only the server opens the menu. The client just reports the click as handled.
            if (!level.m_5776_()) {
                ContainerOpener.open(
                        BridgeContent.COMBINER_MENU.get(),
                        player,
                        MenuLocators.forBlockEntity(combiner)
                );
            }

            // Both sides report success for the handled click; the client-side flag picks which
            // variant of that result is returned.
            return InteractionResult.m_19078_(level.m_5776_());
        }

        return super.m_6227_(state, level, pos, player, hand, hit);
    }
}

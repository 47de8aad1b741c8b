/*
 * Block item that draws every one of its stacks with the enchantment glint.
 */
package com.zaldavo.crazycapacity.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class GlintCombinerItem extends BlockItem {
    public GlintCombinerItem(Block block, Item.Properties properties) {
        super(block, properties);
    }

    /**
     * Returns true unconditionally, regardless of the stack's data.
     */
    public boolean m_5812_(ItemStack stack) {
        return true;
    }
}

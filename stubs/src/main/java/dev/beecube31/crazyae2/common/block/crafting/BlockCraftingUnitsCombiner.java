package dev.beecube31.crazyae2.common.block.crafting;

import appeng.block.crafting.AbstractCraftingUnitBlock;
import appeng.block.crafting.CraftingUnitType;
import appeng.blockentity.crafting.CraftingBlockEntity;

/** Stand-in for CrazyAE2's combiner block: a crafting unit of no storage or threads. */
public class BlockCraftingUnitsCombiner extends AbstractCraftingUnitBlock<CraftingBlockEntity> {
    public BlockCraftingUnitsCombiner() {
        super(new CraftingUnitType(0L, 0));
    }
}

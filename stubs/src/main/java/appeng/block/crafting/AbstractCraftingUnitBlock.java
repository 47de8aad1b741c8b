package appeng.block.crafting;

import appeng.block.AEBaseEntityBlock;
import appeng.blockentity.crafting.CraftingBlockEntity;

/** Stand-in for AE2's crafting unit block, concrete so the host makes units of any type. */
public class AbstractCraftingUnitBlock<T extends CraftingBlockEntity> extends AEBaseEntityBlock<T> {
    public final ICraftingUnitType type;

    public AbstractCraftingUnitBlock(ICraftingUnitType type) {
        this.type = type;
    }
}

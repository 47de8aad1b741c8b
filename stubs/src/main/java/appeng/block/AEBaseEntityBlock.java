package appeng.block;

import appeng.blockentity.AEBaseBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for AE2's block with an entity: it makes entities of the type bound to it. */
public class AEBaseEntityBlock<T extends AEBaseBlockEntity> extends Block implements EntityBlock {
    private BlockEntityType<T> blockEntityType;

    public void setBlockEntity(Class<T> blockEntityClass, BlockEntityType<T> blockEntityType,
            BlockEntityTicker<T> clientTicker, BlockEntityTicker<T> serverTicker) {
        this.blockEntityType = blockEntityType;
    }

    @Override
    public T m_142194_(BlockPos pos, BlockState state) { return blockEntityType == null ? null : blockEntityType.create(pos, state); }
}

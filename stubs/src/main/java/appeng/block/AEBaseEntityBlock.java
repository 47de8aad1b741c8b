package appeng.block;

import appeng.blockentity.AEBaseBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for AE2's block making entities of its bound type. */
public class AEBaseEntityBlock<T extends AEBaseBlockEntity> extends Block implements EntityBlock {
    private BlockEntityType<T> blockEntityType;

    /** The stand-in world does not tick. */
    public void setBlockEntity(Class<T> blockEntityClass, BlockEntityType<T> blockEntityType, Object clientTicker, Object serverTicker) {
        // The class argument is ignored here. In AE2, the class is kept and used to check the
        // block entity found at a position.
        this.blockEntityType = blockEntityType;
    }

    @Override
    public T m_142194_(BlockPos pos, BlockState state) { return blockEntityType == null ? null : blockEntityType.create(pos, state); }
}

package appeng.blockentity.crafting;

import appeng.block.crafting.AbstractCraftingUnitBlock;
import appeng.blockentity.AEBaseBlockEntity;
import appeng.me.cluster.implementations.CraftingCPUCluster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for AE2's crafting unit entity: its unit's storage and threads, and its CPU. */
public class CraftingBlockEntity extends AEBaseBlockEntity {
    private CraftingCPUCluster cluster;

    public CraftingBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public AbstractCraftingUnitBlock<?> getUnitBlock() { return (AbstractCraftingUnitBlock<?>) getBlockState().block(); }
    public long getStorageBytes() { return getUnitBlock().type.getStorageBytes(); }
    public int getAcceleratorThreads() { return getUnitBlock().type.getAcceleratorThreads(); }
    public CraftingCPUCluster getCluster() { return cluster; }
    /**
     * This stub only stores the cluster, unlike AE2, which also updates the unit's formed state.
     */
    public void updateStatus(CraftingCPUCluster cluster) { this.cluster = cluster; }
}

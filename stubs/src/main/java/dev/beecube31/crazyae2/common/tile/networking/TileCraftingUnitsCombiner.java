package dev.beecube31.crazyae2.common.tile.networking;

import appeng.api.inventories.InternalInventory;
import appeng.api.networking.IGridNode;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.block.crafting.AbstractCraftingUnitBlock;
import appeng.block.crafting.ICraftingUnitType;
import appeng.blockentity.crafting.CraftingBlockEntity;
import appeng.me.cluster.implementations.CraftingCPUCluster;
import appeng.util.inv.AppEngInternalInventory;
import appeng.util.inv.InternalInventoryHost;

import dev.beecube31.crazyae2.common.block.crafting.BlockCraftingUnitsCombiner;

import java.util.function.ToLongFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for CrazyAE2's combiner: 12 accelerator and 12 storage unit slots, summed as longs (which can wrap). */
public class TileCraftingUnitsCombiner extends CraftingBlockEntity implements InternalInventoryHost {
    private final AppEngInternalInventory acceleratorsInv = new AppEngInternalInventory(this, 12, stack -> adds(stack, ICraftingUnitType::getAcceleratorThreads));
    private final AppEngInternalInventory storageInv = new AppEngInternalInventory(this, 12, stack -> adds(stack, ICraftingUnitType::getStorageBytes));
    private long storageBytes;
    private int acceleratorThreads;
    private boolean recalculate = true;

    public TileCraftingUnitsCombiner(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public AppEngInternalInventory getAcceleratorsInv() { return acceleratorsInv; }
    public AppEngInternalInventory getStorageInv() { return storageInv; }
    @Override public void onChangeInventory(InternalInventory inventory, int slot) { recalculate = true; }

    /** Null for anything but a crafting unit, the combiner included. */
    public static ICraftingUnitType unitTypeOf(ItemStack stack) {
        return stack.m_41720_() instanceof BlockItem item && item.m_40614_() instanceof AbstractCraftingUnitBlock<?> unit
                && !(unit instanceof BlockCraftingUnitsCombiner) ? unit.type : null;
    }

    private static boolean adds(ItemStack stack, ToLongFunction<ICraftingUnitType> amount) {
        ICraftingUnitType type = unitTypeOf(stack);
        return type != null && amount.applyAsLong(type) > 0;
    }

    private void recalculate() {
        storageBytes = 0L;
        acceleratorThreads = 0;
        for (ItemStack stack : storageInv) storageBytes += unitTypeOf(stack).getStorageBytes() * stack.m_41613_();
        for (ItemStack stack : acceleratorsInv) acceleratorThreads += unitTypeOf(stack).getAcceleratorThreads() * stack.m_41613_();
        recalculate = false;
    }

    @Override
    public long getStorageBytes() {
        if (recalculate) recalculate();
        return storageBytes;
    }

    @Override
    public int getAcceleratorThreads() {
        if (recalculate) recalculate();
        return acceleratorThreads;
    }

    public TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall) {
        if (recalculate) {
            long bytes = storageBytes;
            int threads = acceleratorThreads;
            recalculate();
            if (bytes != storageBytes || threads != acceleratorThreads) rebuildCluster(true);
        }
        return TickRateModulation.SAME;
    }

    /** Forms the CPU anew from its members. */
    public void rebuildCluster(boolean force) {
        CraftingCPUCluster old = getCluster();
        if (old != null) old.getBlockEntities().forEachRemaining(new CraftingCPUCluster()::addBlockEntity);
    }

    @Override
    public void loadTag(CompoundTag data) {
        super.loadTag(data);
        acceleratorsInv.readFromNBT(data, "accelerators");
        storageInv.readFromNBT(data, "storage");
        recalculate = true;
    }
}

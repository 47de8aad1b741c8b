/*
 * Block entity for the exact combiner that keeps a BigInteger byte total for its storage
 * inventory, computed lazily. Inventory changes and tag loads mark the cached total dirty.
 * getBigIntegerStorageBytes re-sums the storage slots when the total is dirty or when the global
 * config revision differs from the one last recorded.
 */
package com.zaldavo.crazycapacity.block;

import appeng.api.inventories.InternalInventory;

import com.zaldavo.crazycapacity.BridgeContent;
import com.zaldavo.crazycapacity.CapacityMath;
import com.zaldavo.crazycapacity.CrazyCapacityBridge;
import com.zaldavo.crazycapacity.ExactStorageProvider;
import com.zaldavo.crazycapacity.StorageCapacity;

import dev.beecube31.crazyae2.common.tile.networking.TileCraftingUnitsCombiner;

import java.math.BigInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class ExactCombinerBlockEntity extends TileCraftingUnitsCombiner implements ExactStorageProvider {
    /**
     * Cached sum, valid only while dirtyCapacity is false and configRevision matches the current
     * revision.
     */
    private BigInteger exactCapacity = BigInteger.ZERO;
    /**
     * Starts true, so the first read always computes the sum.
     */
    private boolean dirtyCapacity = true;
    private long configRevision = -1L;

    public ExactCombinerBlockEntity(BlockPos position, BlockState state) {
        super(BridgeContent.COMBINER_ENTITY.get(), position, state);
    }

    /**
     * Unit slots are freely changeable with no cluster; with a cluster they are locked while it is
     * busy.
     */
    public boolean canChangeUnits() {
        return getCluster() == null || !getCluster().isBusy();
    }

    protected Item getItemFromBlockEntity() {
        return BridgeContent.COMBINER_ITEM.get();
    }

    @Override
    public void onChangeInventory(InternalInventory inventory, int slot) {
        super.onChangeInventory(inventory, slot);
        // Set after super runs, so the next capacity read sees the changed contents.
        dirtyCapacity = true;
    }

    @Override
    public void loadTag(CompoundTag data) {
        super.loadTag(data);
        // Loaded data can replace the inventory contents, so the cached sum is discarded.
        dirtyCapacity = true;
    }

    @Override
    public BigInteger getBigIntegerStorageBytes() {
        // Recomputed lazily after inventory changes or when the config revision moves on.
        if (dirtyCapacity || configRevision != CrazyCapacityBridge.configRevision()) {
            BigInteger capacity = BigInteger.ZERO;

            // Each stack's per-item capacity and its count are folded into the running sum by
            // CapacityMath.addStack.
            for (ItemStack stack : getStorageInv()) {
                capacity = CapacityMath.addStack(capacity, StorageCapacity.stackCapacity(stack), stack.m_41613_());
            }

            exactCapacity = capacity;
            // Recording the revision keeps this sum valid until the config or the inventory
            // changes again.
            configRevision = CrazyCapacityBridge.configRevision();
            dirtyCapacity = false;
        }

        return exactCapacity;
    }
}

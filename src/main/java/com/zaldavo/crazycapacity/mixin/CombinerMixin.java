/*
 * Mixin into the crafting-units combiner tile that keeps an exact BigInteger total beside its long
 * storageBytes. It accepts advanced storage items as unit types. After each native recalculate it
 * re-sums the storage slots and narrows the total into the long field through
 * CapacityMath.longFacade. It also schedules a forced cluster rebuild when only the exact value
 * changed. Config revision changes mark the tile for recalculation at tick start, or recalculate
 * it on the next storage read.
 */
package com.zaldavo.crazycapacity.mixin;

import appeng.api.networking.IGridNode;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.block.crafting.ICraftingUnitType;
import appeng.util.inv.AppEngInternalInventory;

import com.zaldavo.crazycapacity.CapacityMath;
import com.zaldavo.crazycapacity.CrazyCapacityBridge;
import com.zaldavo.crazycapacity.ExactStorageProvider;
import com.zaldavo.crazycapacity.StorageCapacity;

import dev.beecube31.crazyae2.common.tile.networking.TileCraftingUnitsCombiner;

import java.math.BigInteger;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TileCraftingUnitsCombiner.class, remap = false)
public abstract class CombinerMixin implements ExactStorageProvider {
    @Shadow
    private long storageBytes;

    @Shadow
    private boolean recalculate;

    @Shadow
    public abstract AppEngInternalInventory getStorageInv();

    @Shadow
    private void recalculate() {
        // This body is never run; Mixin links the shadow to the target class's own method.
        throw new AssertionError("Mixin shadow");
    }

    @Shadow
    public abstract void rebuildCluster(boolean force);

    @Unique
    private BigInteger ccb$capacity = BigInteger.ZERO;

    @Unique
    private boolean ccb$extraRebuild;

    @Unique
    private long ccb$configRevision = -1L;

    @Inject(method = "unitTypeOf", at = @At("RETURN"), cancellable = true)
    private static void ccb$acceptAdvancedStorage(ItemStack stack, CallbackInfoReturnable<ICraftingUnitType> callback) {
        // Fills in a type only when the native lookup found none, so native unit types take
        // precedence.
        if (callback.getReturnValue() == null) {
            ICraftingUnitType type = StorageCapacity.advancedType(stack);

            if (type != null) {
                callback.setReturnValue(type);
            }
        }
    }

    @Inject(method = "recalculate", at = @At("RETURN"))
    private void ccb$sumExactCapacity(CallbackInfo callback) {
        BigInteger before = ccb$capacity;
        BigInteger capacity = BigInteger.ZERO;

        // Runs at the return of recalculate, after the native pass has finished with the
        // inventory.
        for (ItemStack stack : getStorageInv()) {
            capacity = CapacityMath.addStack(capacity, StorageCapacity.stackCapacity(stack), stack.m_41613_());
        }

        ccb$capacity = capacity;
        // Replaces the native long with the narrowed form of the exact sum.
        storageBytes = CapacityMath.longFacade(capacity);
        // A change only visible in the exact value still needs the cluster rebuilt.
        ccb$extraRebuild = ccb$extraRebuild || CapacityMath.requiresExtraRebuild(before, capacity);
        // Recording the revision stops refreshes from repeating until the config changes.
        ccb$configRevision = CrazyCapacityBridge.configRevision();
    }

    @Inject(method = "getStorageBytes", at = @At("HEAD"))
    private void ccb$refreshFacade(CallbackInfoReturnable<Long> callback) {
        // Refreshing first keeps the long returned by getStorageBytes in step with the current
        // exact sum.
        ccb$refreshIfChanged();
    }

    @Inject(method = "tickingRequest", at = @At("HEAD"))
    private void ccb$refreshConfiguration(IGridNode node,
            int ticksSinceLastCall,
            CallbackInfoReturnable<TickRateModulation> callback) {
        // Setting the native flag at the head of the tick marks the stored total stale before the
        // tick body runs.
        if (ccb$configRevision != CrazyCapacityBridge.configRevision()) {
            recalculate = true;
        }
    }

    @Inject(method = "tickingRequest", at = @At("RETURN"))
    private void ccb$rebuildOnExactOnlyChange(IGridNode node,
            int ticksSinceLastCall,
            CallbackInfoReturnable<TickRateModulation> callback) {
        // Runs after the native tick body, then consumes the flag and forces a rebuild.
        if (ccb$extraRebuild) {
            ccb$extraRebuild = false;
            rebuildCluster(true);
        }
    }

    @Inject(method = "rebuildCluster", at = @At("RETURN"))
    private void ccb$clearRebuildAfterNativeRebuild(boolean force, CallbackInfo callback) {
        // Only forced rebuilds count as having handled a pending exact-only change.
        if (force) {
            ccb$extraRebuild = false;
        }
    }

    @Unique
    private void ccb$refreshIfChanged() {
        // Shared by getStorageBytes and getBigIntegerStorageBytes, so both read a refreshed total.
        if (recalculate || ccb$configRevision != CrazyCapacityBridge.configRevision()) {
            recalculate();
        }
    }

    @Override
    public BigInteger getBigIntegerStorageBytes() {
        ccb$refreshIfChanged();
        return ccb$capacity;
    }
}

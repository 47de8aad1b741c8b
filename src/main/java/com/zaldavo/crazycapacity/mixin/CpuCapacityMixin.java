/*
 * Mixin into the crafting CPU cluster. Once any added block entity is an ExactStorageProvider, the
 * cluster sums the exact contribution of every block entity it holds, narrows that into its long
 * storage field, and builds a display label. Available storage is then reported through the same
 * narrowed value. submitJob rejects BigInteger plans that are simulations or need more than the
 * exact capacity. The name gains a capacity suffix when the total exceeds the long range.
 */
package com.zaldavo.crazycapacity.mixin;

import appeng.api.networking.IGrid;
import appeng.api.networking.crafting.ICraftingPlan;
import appeng.api.networking.crafting.ICraftingRequester;
import appeng.api.networking.crafting.ICraftingSubmitResult;
import appeng.api.networking.security.IActionSource;
import appeng.blockentity.crafting.CraftingBlockEntity;
import appeng.crafting.execution.CraftingSubmitResult;
import appeng.me.cluster.implementations.CraftingCPUCluster;

import com.zaldavo.ae2craftingoptimizer.api.big.BigCraftingEngineApi;
import com.zaldavo.ae2craftingoptimizer.api.big.BigIntegerCraftingPlanView;
import com.zaldavo.crazycapacity.CapacityMath;
import com.zaldavo.crazycapacity.ExactCpuCapacity;
import com.zaldavo.crazycapacity.ExactStorageProvider;
import com.zaldavo.crazycapacity.StorageCapacity;

import java.math.BigInteger;
import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CraftingCPUCluster.class, remap = false, priority = 1600)
public abstract class CpuCapacityMixin implements ExactCpuCapacity {
    @Shadow
    @Final
    private List<CraftingBlockEntity> blockEntities;

    @Shadow
    private long storage;

    @Unique
    private boolean ccb$containsCombiner;

    @Unique
    private BigInteger ccb$exactCapacity = BigInteger.ZERO;

    @Unique
    private String ccb$capacityLabel = "";

    @Inject(method = "addBlockEntity", at = @At("RETURN"))
    private void ccb$recordExactCapacity(CraftingBlockEntity blockEntity, CallbackInfo callback) {
        ccb$containsCombiner |= blockEntity instanceof ExactStorageProvider;

        // Clusters without a provider keep their native long storage.
        if (!ccb$containsCombiner) {
            return;
        }

        BigInteger capacity = BigInteger.ZERO;

        // The whole list is re-summed on every add, so the total includes entities added before
        // the first provider.
        for (CraftingBlockEntity entity : blockEntities) {
            capacity = capacity.add(StorageCapacity.exactContribution(entity));
        }

        ccb$exactCapacity = capacity;
        storage = CapacityMath.longFacade(capacity);

        String text = capacity.toString();
        // Totals of up to 16 digits print whole. Longer ones show four significant digits:
        // 12345678901234567890 (20 digits) becomes "1.234 x 10^19 B".
        ccb$capacityLabel = text.length() <= 16
                ? text + " B"
                : text.charAt(0) + "." + text.substring(1, 4) + " x 10^" + (text.length() - 1) + " B";
    }

    @Inject(method = "getAvailableStorage", at = @At("HEAD"), cancellable = true)
    private void ccb$exposeLongFacade(CallbackInfoReturnable<Long> callback) {
        // Cancelling at the head skips the native body.
        if (ccb$containsCombiner) {
            callback.setReturnValue(CapacityMath.longFacade(ccb$exactCapacity));
        }
    }

    @Inject(method = "submitJob", at = @At("HEAD"), cancellable = true)
    private void ccb$validateExactPlan(IGrid grid,
            ICraftingPlan plan,
            IActionSource source,
            ICraftingRequester requester,
            CallbackInfoReturnable<ICraftingSubmitResult> callback) {
        if (!ccb$containsCombiner) {
            return;
        }

        // Plans with no BigInteger view go on to the native submit unchanged.
        Optional<BigIntegerCraftingPlanView> exactPlan = BigCraftingEngineApi.inspectBigIntegerPlan(plan);

        if (exactPlan.isEmpty()) {
            return;
        }

        // Simulated plans are refused as incomplete, and over-capacity plans as CPU too small.
        // Anything else proceeds natively.
        if (exactPlan.get().simulation()) {
            callback.setReturnValue(CraftingSubmitResult.INCOMPLETE_PLAN);
        } else if (exactPlan.get().exactBytes().compareTo(ccb$exactCapacity) > 0) {
            callback.setReturnValue(CraftingSubmitResult.CPU_TOO_SMALL);
        }
    }

    @Inject(method = "getName", at = @At("RETURN"), cancellable = true)
    private void ccb$showExactCapacity(CallbackInfoReturnable<Component> callback) {
        // The suffix appears only when the exact capacity needs more than 63 bits and insaneae is
        // absent. For example, 2^63 has bitLength 64 and gets the suffix.
        if (!ccb$containsCombiner
                || ccb$exactCapacity.bitLength() <= Long.SIZE - 1
                || ModList.get().isLoaded("insaneae")) {
            return;
        }

        Component name = callback.getReturnValue();
        MutableComponent suffix = Component.m_237113_(" [" + ccb$capacityLabel + "]")
                .m_130940_(ChatFormatting.GRAY);
        // The returned name is copied before appending, and a null name is replaced by the suffix
        // alone.
        callback.setReturnValue(name == null ? suffix : name.m_6881_().m_7220_(suffix));
    }

    @Override
    public BigInteger ccb$getExactStorageCapacity() {
        // Without a provider this falls back to the native long, with negative values clamped to
        // zero.
        return ccb$containsCombiner ? ccb$exactCapacity : BigInteger.valueOf(Math.max(0L, storage));
    }
}

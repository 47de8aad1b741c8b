/*
 * Resolves exact crafting storage capacities for block entities, unit types and item stacks,
 * preferring a BigInteger source over a long one. exact() first checks for ExactStorageProvider,
 * then looks for a public no-argument method, exactStorageBytes or getBigIntegerStorageBytes,
 * found by reflection and cached per class in ACCESS. A null or negative exact value throws.
 * advancedType and stackCapacity create a block entity from a block item only to query it.
 * exactContribution is the target that CapacityBytecodePatch inserts into the recount method.
 */
package com.zaldavo.crazycapacity;

import appeng.block.crafting.AbstractCraftingUnitBlock;
import appeng.block.crafting.ICraftingUnitType;
import appeng.blockentity.crafting.CraftingBlockEntity;

import dev.beecube31.crazyae2.common.block.crafting.BlockCraftingUnitsCombiner;
import dev.beecube31.crazyae2.common.tile.networking.TileCraftingUnitsCombiner;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class StorageCapacity {
    /**
     * ClassValue computes each class's lookup once and caches it; members that are absent are
     * stored as null.
     */
    private static final ClassValue<Access> ACCESS = new ClassValue<>() {
        @Override
        protected Access computeValue(Class<?> type) {
            // When both names exist with a BigInteger return, exactStorageBytes wins because it is
            // tried first.
            return new Access(
                    findMethod(type, BigInteger.class, "exactStorageBytes", "getBigIntegerStorageBytes"),
                    findMethod(type, long.class, "getStorageBytes"),
                    findMethod(type, int.class, "getAcceleratorThreads"),
                    findUnitType(type)
            );
        }
    };

    /**
     * Returns null for non-block items, AE2's own crafting unit blocks, blocks without a block
     * entity, and blocks lacking a public type field.
     */
    public static ICraftingUnitType advancedType(ItemStack stack) {
        if (!(stack.m_41720_() instanceof BlockItem blockItem)
                || blockItem.m_40614_() instanceof AbstractCraftingUnitBlock
                || !(blockItem.m_40614_() instanceof EntityBlock entityBlock)) return null;
        Field field = ACCESS.get(blockItem.m_40614_().getClass()).unitType();
        if (field == null) return null;
        ICraftingUnitType type = (ICraftingUnitType) readField(field, blockItem.m_40614_());
        // This block entity is created only to ask it for values and is never placed in a world.
        BlockEntity provider = entityBlock.m_142194_(BlockPos.f_121853_, blockItem.m_40614_().m_49966_());
        if (provider == null) return null;
        Access access = ACCESS.get(provider.getClass());
        BigInteger capacity = exact(provider);
        // Without an exact source, the entity's long getter is used if it has one, otherwise the
        // unit type's; a negative reading such as -5 becomes 0.
        if (capacity == null) {
            long longCapacity = access.ordinary() == null ? type.getStorageBytes()
                    : (long) invoke(access.ordinary(), provider);
            capacity = BigInteger.valueOf(Math.max(0L, longCapacity));
        }
        // Thread count follows the same entity-then-type order and clamps negatives to 0.
        int threads = access.threads() == null ? type.getAcceleratorThreads()
                : (int) invoke(access.threads(), provider);
        // The returned type keeps the exact capacity and exposes a clamped long through
        // CapacityMath.longFacade.
        return new AdvancedStorageType(capacity, Math.max(0, threads), stack.m_41720_());
    }

    /**
     * Sources are tried in order: the unit type's exact value, then an exact value from a created
     * block entity, then the type's long bytes clamped at zero; an empty stack or unknown type
     * gives zero.
     */
    public static BigInteger stackCapacity(ItemStack stack) {
        if (stack.m_41619_()) return BigInteger.ZERO;
        ICraftingUnitType type = TileCraftingUnitsCombiner.unitTypeOf(stack);
        if (type == null) return BigInteger.ZERO;
        BigInteger exactType = exact(type);
        if (exactType != null) return exactType;

        if (stack.m_41720_() instanceof BlockItem blockItem && blockItem.m_40614_() instanceof EntityBlock entityBlock &&
                !(blockItem.m_40614_() instanceof BlockCraftingUnitsCombiner)) {
            var provider = entityBlock.m_142194_(BlockPos.f_121853_, blockItem.m_40614_().m_49966_());
            if (provider != null) {
                BigInteger exactProvider = exact(provider);
                if (exactProvider != null) return exactProvider;
            }
        }
        return BigInteger.valueOf(Math.max(0L, type.getStorageBytes()));
    }

    /**
     * Exact storage contribution of a crafting block entity.
     * The entity's own exact capacity wins; its unit type is the fallback,
     * then the ordinary long capacity.
     */
    public static BigInteger exactContribution(CraftingBlockEntity provider) {
        BigInteger exact = exact(provider);
        // The unit type is consulted only when the entity itself has no exact source.
        if (exact == null) exact = exact(provider.getUnitBlock().type);
        // A negative long reading becomes zero, whereas checked() rejects a negative exact value.
        return exact != null
                ? exact
                : BigInteger.valueOf(Math.max(0L, provider.getStorageBytes()));
    }

    private static BigInteger exact(Object provider) {
        if (provider instanceof ExactStorageProvider exact) return checked(exact.getBigIntegerStorageBytes());
        // For other objects, the reflective method cached for the runtime class is used.
        Method method = ACCESS.get(provider.getClass()).exact();
        return method == null ? null : checked((BigInteger) invoke(method, provider));
    }

    private static BigInteger checked(BigInteger capacity) {
        if (capacity == null || capacity.signum() < 0)
            throw new IllegalStateException("Storage provider returned an invalid capacity");
        return capacity;
    }

    /**
     * getMethod finds only public no-argument methods, including inherited ones; a name whose
     * return type does not match falls through to the next name.
     */
    private static Method findMethod(Class<?> type, Class<?> result, String... names) {
        for (String name : names) try {
            Method method = type.getMethod(name);
            if (method.getReturnType() == result && method.trySetAccessible()) return method;
        } catch (NoSuchMethodException ignored) {
            // Try the next name.
        }
        return null;
    }

    /**
     * Accepts only a public field named type whose declared type is an ICraftingUnitType.
     */
    private static Field findUnitType(Class<?> type) {
        try {
            Field field = type.getField("type");
            return ICraftingUnitType.class.isAssignableFrom(field.getType()) && field.trySetAccessible() ? field : null;
        } catch (NoSuchFieldException ignored) {
            return null;
        }
    }

    /**
     * Access and invocation failures are rethrown unchecked with the original as the cause.
     */
    private static Object invoke(Method method, Object target) {
        try {
            return method.invoke(target);
        } catch (IllegalAccessException | InvocationTargetException failure) {
            throw new IllegalStateException("Cannot read exact crafting storage capacity", failure);
        }
    }

    private static Object readField(Field field, Object target) {
        try {
            return field.get(target);
        } catch (IllegalAccessException failure) {
            throw new IllegalStateException("Cannot read crafting unit type", failure);
        }
    }

    private StorageCapacity() { /* utility */ }

    /**
     * A null component means the class lacks that member.
     */
    private record Access(Method exact, Method ordinary, Method threads, Field unitType) {}

    /**
     * Example: a capacity of 2^70 reports itself exactly through getBigIntegerStorageBytes but as
     * Long.MAX_VALUE through getStorageBytes.
     */
    private record AdvancedStorageType(BigInteger capacity, int threads, Item item)
            implements ICraftingUnitType, ExactStorageProvider {
        @Override public BigInteger getBigIntegerStorageBytes() { return capacity; }

        @Override public long getStorageBytes() { return CapacityMath.longFacade(capacity); }

        @Override public int getAcceleratorThreads() { return threads; }

        public Item getItemFromType() { return item; }
    }
}

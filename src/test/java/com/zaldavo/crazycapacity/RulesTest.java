/*
 * Checks the pieces the jobs rest on: capacity arithmetic, compact and wrapped display of totals,
 * the capacity lookup for stacks and units, and the bytecode patch of the recount method. For each
 * piece, one test covers both the normal results and the inputs that must be refused. The patch
 * cases build a bare class holding only the recount method and feed it instruction shapes the
 * patch has to reject.
 */
package com.zaldavo.crazycapacity;

import static java.math.BigInteger.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.objectweb.asm.Opcodes.*;

import appeng.block.crafting.*;
import appeng.blockentity.crafting.*;
import java.math.*;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import org.junit.jupiter.api.*;
import org.objectweb.asm.tree.*;
import stubs.*;

/** The rules the jobs rest on, with their error paths. */
class RulesTest {
    static final BigInteger MAX = valueOf(Long.MAX_VALUE);
    /**
     * This is the value every ExactUnit reports; each case in the lookup test sets it before it
     * probes.
     */
    static BigInteger probed;

    /**
     * A crafting unit that declares getBigIntegerStorageBytes without any interface from the mod,
     * so StorageCapacity has to find it on the block entity itself.
     */
    static class ExactUnit extends CraftingBlockEntity {
        ExactUnit(BlockPos pos, BlockState state) {
            super(null, pos, state);
        }

        public BigInteger getBigIntegerStorageBytes() {
            return probed;
        }
    }

    @Test
    void capacityMath() {
        // One plus two per unit times three units: 1 + 2 × 3 = 7.
        assertEquals(valueOf(7), CapacityMath.addStack(ONE, TWO, 3));
        assertThrows(IllegalArgumentException.class, () -> CapacityMath.addStack(ONE, ONE.negate(), 1));
        assertThrows(IllegalArgumentException.class, () -> CapacityMath.addStack(ONE, ONE, -1));
        // Values past the long range are capped at Long.MAX_VALUE, and negatives are refused.
        assertEquals(Long.MAX_VALUE, CapacityMath.longFacade(MAX.add(ONE)));
        assertThrows(IllegalArgumentException.class, () -> CapacityMath.longFacade(ONE.negate()));
        // A rebuild is needed only when the capped longs look the same but the exact values
        // differ, as with MAX and MAX + 1. For 1 and 2 the long itself already differs.
        assertTrue(CapacityMath.requiresExtraRebuild(MAX, MAX.add(ONE)));
        assertFalse(CapacityMath.requiresExtraRebuild(ONE, TWO));
    }

    @Test
    void capacityDisplay() {
        assertEquals("123456789012 B", CapacityDisplay.compact("123456789012"));
        // The digits are cut, not rounded: 12345678901234 gives 1.234, not 1.235, and has 14
        // digits, so the exponent is 13.
        assertEquals("1.234 x 10^13 B", CapacityDisplay.compact("12345678901234"));
        // At the default width, 70 digits wrap as 32 + 32 + 6.
        assertEquals(List.of(32, 32, 6), CapacityDisplay.exactLines("9".repeat(70)).stream().map(String::length).toList());
        assertThrows(IllegalArgumentException.class, () -> CapacityDisplay.exactLines("-1", 5));
        assertThrows(NumberFormatException.class, () -> CapacityDisplay.exactLines("12a", 5));
        assertThrows(IllegalArgumentException.class, () -> CapacityDisplay.exactLines("1", 0));
    }

    @Test
    void storageCapacityLookupOrderAndInvalidProviders() {
        assertEquals(ZERO, StorageCapacity.stackCapacity(new ItemStack(new Item(new Item.Properties()))));
        // A provider that reports a negative size is counted as zero, unlike the ExactUnit cases
        // below, which throw.
        assertEquals(ZERO, StorageCapacity.stackCapacity(new ItemStack(Host.unit(valueOf(-5), 0))));
        assertEquals(MAX.add(MAX), StorageCapacity.stackCapacity(new ItemStack(Host.unit(MAX.add(MAX), 0))));
        AbstractCraftingUnitBlock<CraftingBlockEntity> block = new AbstractCraftingUnitBlock<>(new CraftingUnitType(5, 0));
        // The unit block makes ExactUnit entities, so the stack lookup can probe one for its exact
        // bytes.
        block.setBlockEntity(CraftingBlockEntity.class, BlockEntityType.Builder.<CraftingBlockEntity>m_155273_(ExactUnit::new).m_58966_(null), null, null);
        ItemStack stack = new ItemStack(new BlockItem(block, new Item.Properties()));
        probed = TEN;
        assertEquals(TEN, StorageCapacity.stackCapacity(stack));
        assertEquals(TEN, StorageCapacity.exactContribution(new ExactUnit(null, block.m_49966_())));
        probed = null;
        // A unit that answers null or a negative number makes the lookup throw instead of counting
        // zero.
        assertThrows(IllegalStateException.class, () -> StorageCapacity.stackCapacity(stack));
        probed = ONE.negate();
        assertThrows(IllegalStateException.class, () -> StorageCapacity.stackCapacity(stack));
    }

    /**
     * Builds a class holding only insaneae$recountStorage with the given instructions and patches
     * it.
     */
    static void patch(AbstractInsnNode... code) {
        ClassNode target = new ClassNode();
        MethodNode method = new MethodNode(ACC_PUBLIC, "insaneae$recountStorage", "()Ljava/math/BigInteger;", null, null);
        for (AbstractInsnNode node : code) method.instructions.add(node);
        target.methods.add(method);
        CapacityBytecodePatch.apply(target);
    }

    static MethodInsnNode storageBytes() {
        // The long storage read that the patch looks for.
        return new MethodInsnNode(INVOKEVIRTUAL, "appeng/blockentity/crafting/CraftingBlockEntity", "getStorageBytes", "()J");
    }

    static MethodInsnNode conversion() {
        // The BigInteger.valueOf(long) conversion that the patch looks for.
        return new MethodInsnNode(INVOKESTATIC, "java/math/BigInteger", "valueOf", "(J)Ljava/math/BigInteger;");
    }

    @Test
    void bytecodePatchLeavesClassesWithoutTheMethodAndRejectsOtherShapes() {
        // A class without the recount method is left alone without an error.
        CapacityBytecodePatch.apply(new ClassNode());
        // The cases in order: no storage read at all; a read not made on a loaded local; a
        // conversion of a constant, not of the read; and the read's local converted twice. Each is
        // refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> patch(new InsnNode(ACONST_NULL)));
        assertThrows(IllegalStateException.class, () -> patch(new InsnNode(ACONST_NULL), storageBytes()));
        assertThrows(IllegalStateException.class, () -> patch(new VarInsnNode(ALOAD, 1), storageBytes(), new InsnNode(LCONST_0), conversion()));
        assertThrows(IllegalStateException.class, () -> patch(new VarInsnNode(ALOAD, 1), storageBytes(), new VarInsnNode(LSTORE, 2),
                new VarInsnNode(LLOAD, 2), conversion(), new VarInsnNode(LLOAD, 2), conversion()));
    }
}

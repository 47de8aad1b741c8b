/*
 * Rewrites the method insaneae$recountStorage()BigInteger inside a loaded class so it uses exact
 * storage values. It scans the instructions, remembers the local variable from which the
 * CraftingBlockEntity passed to getStorageBytes() was loaded, and replaces the later
 * BigInteger.valueOf(long) conversion so that it pushes that entity and calls
 * StorageCapacity.exactContribution instead. A class without the method is left unchanged. Any
 * other instruction shape, or a count of rewrites other than one, throws instead of leaving the
 * method partly patched.
 */
package com.zaldavo.crazycapacity;

import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.VarInsnNode;

public final class CapacityBytecodePatch {
    public static void apply(ClassNode target) {
        MethodNode method = target.methods.stream()
                .filter(candidate -> candidate.name.equals("insaneae$recountStorage")
                        && candidate.desc.equals("()Ljava/math/BigInteger;"))
                .findFirst()
                .orElse(null);
        // A class that lacks the method passes through unmodified.
        if (method == null) {
            return;
        }

        int provider = -1;
        int replacements = 0;
        for (AbstractInsnNode node : method.instructions.toArray()) {
            if (node instanceof MethodInsnNode call
                    && call.owner.equals("appeng/blockentity/crafting/CraftingBlockEntity")
                    && call.name.equals("getStorageBytes") && call.desc.equals("()J")) {
                // The entity must be loaded straight from a local just before the call, with
                // labels and frames skipped; any computed receiver is rejected.
                AbstractInsnNode load = previousCode(call);
                if (!(load instanceof VarInsnNode variable) || variable.getOpcode() != Opcodes.ALOAD) {
                    throw new IllegalStateException("Unrecognized storage provider load");
                }
                // If several getStorageBytes calls occur, the most recent one before the
                // conversion supplies the local.
                provider = variable.var;
            }
            if (node instanceof MethodInsnNode call
                    && call.owner.equals("java/math/BigInteger")
                    && call.name.equals("valueOf") && call.desc.equals("(J)Ljava/math/BigInteger;")) {
                AbstractInsnNode load = previousCode(call);
                // The conversion counts only after a provider has been seen, and only when its
                // long argument comes straight from a local.
                if (provider < 0 || !(load instanceof VarInsnNode variable) || variable.getOpcode() != Opcodes.LLOAD) {
                    throw new IllegalStateException("Unrecognized exact storage conversion");
                }
                // Example: with the entity in local 3 and the bytes in local 5, "LLOAD 5;
                // INVOKESTATIC valueOf" becomes "ALOAD 3; INVOKESTATIC exactContribution", leaving
                // one BigInteger on the stack as before.
                method.instructions.set(load, new VarInsnNode(Opcodes.ALOAD, provider));
                method.instructions.set(call, new MethodInsnNode(
                        Opcodes.INVOKESTATIC,
                        "com/zaldavo/crazycapacity/StorageCapacity",
                        "exactContribution",
                        "(Lappeng/blockentity/crafting/CraftingBlockEntity;)Ljava/math/BigInteger;",
                        false
                ));
                replacements++;
            }
        }
        // Zero matches means the expected pattern is absent; two or more means the intended site
        // is unclear.
        if (replacements != 1) {
            throw new IllegalStateException("Expected one exact storage contribution, found " + replacements);
        }
    }

    /**
     * Returns null when only pseudo-instructions precede the node, which both callers reject as
     * unrecognized.
     */
    private static AbstractInsnNode previousCode(AbstractInsnNode node) {
        // Skip pseudo-instructions such as labels, line numbers and frames (opcode -1).
        AbstractInsnNode current = node.getPrevious();
        while (current != null && current.getOpcode() < 0) {
            current = current.getPrevious();
        }
        return current;
    }

    private CapacityBytecodePatch() {
        // Transformer only.
    }
}

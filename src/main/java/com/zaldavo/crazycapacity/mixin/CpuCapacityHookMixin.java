/*
 * Empty mixin on the crafting CPU cluster at priority 500, which adds no members or injections.
 */
package com.zaldavo.crazycapacity.mixin;

import appeng.me.cluster.implementations.CraftingCPUCluster;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(value = CraftingCPUCluster.class, remap = false, priority = 500)
public abstract class CpuCapacityHookMixin {
}

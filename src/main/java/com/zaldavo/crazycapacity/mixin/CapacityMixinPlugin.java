/*
 * Hooks into the Mixin config plugin callbacks so that CapacityBytecodePatch rewrites a target
 * class's node after CpuCapacityHookMixin has been applied to it. The other callbacks do nothing:
 * every mixin of the config is applied, no refmap is named, and no extra mixins are added.
 */
package com.zaldavo.crazycapacity.mixin;

import com.zaldavo.crazycapacity.CapacityBytecodePatch;

import java.util.List;
import java.util.Set;

import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;

/**
 * Patches CraftingCPUCluster once every mixin on it is merged, other mods' included, so the
 * insaneae recount that another mod adds is there to rewrite.
 */
public final class CapacityMixinPlugin implements IMixinConfigPlugin {
    @Override
    public void onLoad(String mixinPackage) {
    }

    @Override
    public String getRefMapperConfig() {
        return null;
    }

    @Override
    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        return true;
    }

    @Override
    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    @Override
    public List<String> getMixins() {
        return null;
    }

    @Override
    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
    }

    @Override
    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName, IMixinInfo mixinInfo) {
        // postApply runs once for each mixin applied to a target. Matching on the hook mixin's
        // class name means the patch runs only for targets that mixin was applied to, and only on
        // its callback, not once for every mixin in the config.
        if (mixinClassName.equals(CpuCapacityHookMixin.class.getName())) {
            CapacityBytecodePatch.apply(targetClass);
        }
    }
}

package net.minecraftforge.registries;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Forge's registry, filled while its RegisterEvent fires. */
public final class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceKey<Registry<V>> key;
    private final Map<ResourceLocation, V> values = new ConcurrentHashMap<>();

    ForgeRegistry(String name) { this.key = new ResourceKey<>(new ResourceLocation("minecraft", name)); }
    @Override public ResourceKey<Registry<V>> getRegistryKey() { return key; }
    /**
     * Unknown names give null; Forge's block and item registries give their default, air.
     */
    @Override public V getValue(ResourceLocation name) { return values.get(name); }

    void register(ResourceLocation name, V value) { values.put(name, value); }
}

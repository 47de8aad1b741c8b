package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's RegisterEvent, one per registry. */
public class RegisterEvent extends Event {
    private final ForgeRegistry<?> registry;

    public RegisterEvent(IForgeRegistry<?> registry) { this.registry = (ForgeRegistry<?>) registry; }
    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registry.getRegistryKey(); }

    /**
     * Forge's public variant also takes and checks a registry key.
     */
    @SuppressWarnings("unchecked")
    <T> void register(ResourceLocation name, T value) { ((ForgeRegistry<T>) registry).register(name, value); }
}

package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Forge's RegistryObject: empty until its registry fired. */
public final class RegistryObject<T> implements Supplier<T> {
    /**
     * Forge compares RegistryObjects by name; this stub keeps identity equality.
     */
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) { this.name = name; }
    public ResourceLocation getId() { return name; }
    @Override public T get() { return Objects.requireNonNull(value, () -> "Registry Object not present: " + name); }
    void bind(T value) { this.value = value; }
}

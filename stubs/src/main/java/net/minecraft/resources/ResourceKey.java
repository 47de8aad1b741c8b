package net.minecraft.resources;

/** Stand-in for the game's typed registry key. */
public record ResourceKey<T>(ResourceLocation location) {
}

package net.minecraft.core;

/** Stand-in for the game's registry type, used only to type registry keys. */
public interface Registry<T> { }

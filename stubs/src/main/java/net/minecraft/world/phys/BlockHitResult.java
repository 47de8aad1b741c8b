package net.minecraft.world.phys;

/** Stand-in for the game's block hit; the mod passes it on unread. */
public class BlockHitResult { }

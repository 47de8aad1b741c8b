package net.minecraft.world.level.block.entity;

/** Stand-in for the game's block entity ticker; the stand-in world does not tick. */
public interface BlockEntityTicker<T extends BlockEntity> { }

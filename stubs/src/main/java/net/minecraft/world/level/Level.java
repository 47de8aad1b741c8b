package net.minecraft.world.level;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for the game's level: its side and block entities. */
public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockEntity> blockEntities = new ConcurrentHashMap<>();

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean m_5776_() { return clientSide; }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /** An entity block gets its new block entity. */
    public BlockEntity setBlock(BlockPos pos, Block block) {
        blockEntities.remove(pos);
        // Only the block entity is kept here; the block itself is not stored, unlike the game's
        // level.
        BlockEntity created = block instanceof EntityBlock entityBlock ? entityBlock.m_142194_(pos, block.m_49966_()) : null;
        if (created != null) blockEntities.put(pos, created);
        return created;
    }
}

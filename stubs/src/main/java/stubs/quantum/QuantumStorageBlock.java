package stubs.quantum;

import appeng.block.crafting.CraftingUnitType;
import appeng.block.crafting.ICraftingUnitType;

import java.math.BigInteger;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for an advanced_quantum_engineering storage block: a public type, and an entity with an exact capacity. */
public class QuantumStorageBlock extends Block implements EntityBlock {
    public final ICraftingUnitType type;
    private BigInteger capacity;

    public QuantumStorageBlock(BigInteger capacity, int threads) {
        this.capacity = capacity;
        this.type = new CraftingUnitType(capacity.min(BigInteger.valueOf(Long.MAX_VALUE)).longValue(), threads);
    }

    /** As a reload of its config does. */
    public void configure(BigInteger capacity) { this.capacity = capacity; }
    @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return new Entity(pos, state); }

    public class Entity extends BlockEntity {
        /**
         * No block entity type is passed here, unlike a registered Minecraft block entity, which
         * is built with its own non-null type.
         */
        Entity(BlockPos pos, BlockState state) { super(null, pos, state); }
        public BigInteger exactStorageBytes() { return capacity; }
    }
}

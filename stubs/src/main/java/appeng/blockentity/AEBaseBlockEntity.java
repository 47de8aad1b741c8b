package appeng.blockentity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for AE2's base block entity, and the item of each entity type. */
public class AEBaseBlockEntity extends BlockEntity {
    private static final Map<BlockEntityType<?>, Item> ITEM_BY_TYPE = new ConcurrentHashMap<>();

    public AEBaseBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }
    public static void registerBlockEntityItem(BlockEntityType<?> type, Item item) { ITEM_BY_TYPE.put(type, item); }
    public static Item itemOf(BlockEntityType<?> type) { return ITEM_BY_TYPE.get(type); }
    /**
     * The body is empty in this stub, unlike AE2, whose base reads saved fields such as the custom
     * name.
     */
    public void loadTag(CompoundTag data) { }
}

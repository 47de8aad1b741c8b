package appeng.menu.locator;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for AE2's locators: a block entity by its position in the player's level. */
public final class MenuLocators {
    private record BlockEntityLocator(BlockPos pos) implements MenuLocator {
        @Override
        public <T> T locate(Player player, Class<T> hostInterface) {
            BlockEntity host = player.level().m_7702_(pos);
            return hostInterface.isInstance(host) ? hostInterface.cast(host) : null;
        }
    }

    public static MenuLocator forBlockEntity(BlockEntity blockEntity) { return new BlockEntityLocator(blockEntity.getBlockPos()); }

    private MenuLocators() { }
}

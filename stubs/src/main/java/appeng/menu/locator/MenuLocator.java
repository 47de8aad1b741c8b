package appeng.menu.locator;

import net.minecraft.world.entity.player.Player;

/** Stand-in for AE2's way back to a menu's host. */
public interface MenuLocator {
    <T> T locate(Player player, Class<T> hostInterface);
}

package dev.beecube31.crazyae2.common.util;

import appeng.menu.locator.MenuLocator;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Stand-in for CrazyAE2's menu opener: the menu of the located host goes to the player. */
public final class ContainerOpener {
    public static boolean open(MenuType<?> type, Player player, MenuLocator locator) {
        Object host = locator.locate(player, Object.class);
        AbstractContainerMenu menu = host == null ? null : type.create(1, player.m_150109_(), host);
        if (menu != null) player.f_36096_ = menu;
        return menu != null;
    }

    private ContainerOpener() { }
}

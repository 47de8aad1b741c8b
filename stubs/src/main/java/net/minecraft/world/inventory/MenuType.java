package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;

/** Stand-in for the game's menu type: builds its menu for the host opened. */
public final class MenuType<T extends AbstractContainerMenu> {
    public interface Factory<T extends AbstractContainerMenu> {
        T create(MenuType<T> type, int containerId, Inventory inventory, Object host);
    }

    private final Factory<T> factory;

    public MenuType(Factory<T> factory) { this.factory = factory; }
    public T create(int containerId, Inventory inventory, Object host) { return factory.create(this, containerId, inventory, host); }
}

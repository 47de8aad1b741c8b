package dev.beecube31.crazyae2.core.builder;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Stand-in for CrazyAE2's menu type builder: menus for hosts of one class. */
public final class ContainerTypeBuilder<C extends AbstractContainerMenu, I> {
    public interface MenuFactory<C extends AbstractContainerMenu, I> { C create(MenuType<C> type, int containerId, Inventory inventory, I host); }

    private final MenuFactory<C, I> factory;
    private final Class<I> hostClass;

    private ContainerTypeBuilder(MenuFactory<C, I> factory, Class<I> hostClass) {
        this.factory = factory;
        this.hostClass = hostClass;
    }

    public static <C extends AbstractContainerMenu, I> ContainerTypeBuilder<C, I> create(MenuFactory<C, I> factory, Class<I> hostClass) {
        return new ContainerTypeBuilder<>(factory, hostClass);
    }

    public MenuType<C> build(String id) {
        return new MenuType<>((type, containerId, inventory, host) ->
                hostClass.isInstance(host) ? factory.create(type, containerId, inventory, hostClass.cast(host)) : null);
    }
}

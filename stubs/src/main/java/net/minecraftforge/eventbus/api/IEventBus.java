package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

/** Stand-in for Forge's event bus interface. */
public interface IEventBus {
    <T extends Event> void addListener(Consumer<T> listener);

    /** Registers a class's static @SubscribeEvent methods. */
    void register(Object target);

    boolean post(Event event);
}

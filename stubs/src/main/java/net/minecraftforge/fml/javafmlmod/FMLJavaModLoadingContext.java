package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge's loading context: the mod being constructed, and its event bus. */
public final class FMLJavaModLoadingContext {
    private static final ThreadLocal<FMLModContainer> CURRENT = new ThreadLocal<>();
    private final FMLModContainer container = CURRENT.get();

    public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(); }
    public IEventBus getModEventBus() { return container.getEventBus(); }

    /** Runs the construction of one mod inside its loading context, as Forge does. */
    public static void construct(FMLModContainer container, Runnable construction) {
        CURRENT.set(container);
        try {
            construction.run();
        } finally {
            CURRENT.remove();
        }
    }
}

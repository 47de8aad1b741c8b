package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** Stand-in for Forge's loading context of the mod being constructed. */
public final class FMLJavaModLoadingContext {
    private static final ThreadLocal<FMLModContainer> CURRENT = new ThreadLocal<>();
    private final FMLModContainer container = CURRENT.get();

    public static FMLJavaModLoadingContext get() { return new FMLJavaModLoadingContext(); }
    public IEventBus getModEventBus() { return container.getEventBus(); }

    /** Constructs a mod class inside the loading context of its container. */
    public static Object construct(FMLModContainer container, Class<?> modClass) throws ReflectiveOperationException {
        CURRENT.set(container);
        try {
            return modClass.getConstructor().newInstance();
        } finally {
            CURRENT.remove();
        }
    }
}

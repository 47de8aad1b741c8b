package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModContainer;

/** Stand-in for Forge's container of a Java mod, with its own event bus. */
public class FMLModContainer extends ModContainer {
    private final IEventBus eventBus = new EventBus();

    public FMLModContainer(String modId) { super(modId); }
    public IEventBus getEventBus() { return eventBus; }
}

package net.minecraftforge.fml.event.config;

import net.minecraftforge.eventbus.api.Event;

/** Stand-in for Forge's config events. */
public class ModConfigEvent extends Event {
    public static class Reloading extends ModConfigEvent { }
}

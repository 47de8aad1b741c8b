package net.minecraftforge.eventbus.api;

/** Stand-in for Forge's base event. */
public class Event { }

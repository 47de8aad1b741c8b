package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's menu slot. */
public class Slot {
    public final Container container;
    private final int slot;

    /**
     * Drops x and y, which the game keeps as the slot position.
     */
    public Slot(Container container, int slot, int x, int y) {
        this.container = container;
        this.slot = slot;
    }

    public int m_150661_() { return slot; }
    public boolean m_5857_(ItemStack stack) { return true; }
    public boolean m_8010_(Player player) { return true; }
    public ItemStack getItem() { return container.m_8020_(slot); }
    public void set(ItemStack stack) { container.m_6836_(slot, stack); }
}

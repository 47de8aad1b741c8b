package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

/** Stand-in for the game's slot container. */
public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    default boolean m_7013_(int slot, ItemStack stack) { return true; }
}

package net.minecraft.world.item;

/** Stand-in for the game's item. */
public class Item {
    public Item(Properties properties) { }

    /** Glint, on enchanted stacks only: the stand-in has none. */
    public boolean m_5812_(ItemStack stack) { return false; }

    public static class Properties { }
}

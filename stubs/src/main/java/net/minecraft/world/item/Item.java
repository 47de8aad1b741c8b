package net.minecraft.world.item;

/** Stand-in for the game's item. */
public class Item {
    public Item(Properties properties) { }

    /** Glint: the game shows it on enchanted stacks, which the stand-in has none of. */
    public boolean m_5812_(ItemStack stack) { return false; }

    public static class Properties { }
}

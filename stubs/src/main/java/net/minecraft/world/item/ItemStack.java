package net.minecraft.world.item;

/** Stand-in for the game's item stack: an item and a count. */
public record ItemStack(Item m_41720_, int count) {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);

    public ItemStack(Item item) { this(item, 1); }
    public boolean m_41619_() { return m_41720_ == null || count <= 0; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
}

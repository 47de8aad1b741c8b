package net.minecraft.client.gui;

/** Stand-in for the game's font: glyphs 6 wide, as its digits are. */
public class Font {
    public int m_92895_(String text) { return 6 * text.length(); }
}

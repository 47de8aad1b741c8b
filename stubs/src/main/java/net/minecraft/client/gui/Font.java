package net.minecraft.client.gui;

/** Stand-in for the game's font: every glyph 6 pixels wide, as the game's digits are. */
public class Font {
    public int m_92895_(String text) { return 6 * text.length(); }
}

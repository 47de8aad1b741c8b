package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/** Stand-in for the game's screen. */
public class Screen {
    public int f_96543_;
    public int f_96544_;
    protected Font f_96547_;

    /** Opens it at a GUI size, as the game does. */
    public void init(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = new Font();
        m_7856_();
    }

    protected void m_7856_() { }
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }

    public void m_280273_(GuiGraphics graphics) { }
}

package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's drawing context: it keeps what was drawn, so it can be read. */
public class GuiGraphics {
    public final List<String> blits = new ArrayList<>();
    public final List<Component> tooltip = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        blits.add(texture + " " + x + "," + y + " " + width + "x" + height);
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        m_280218_(texture, x, y, (int) u, (int) v, width, height);
    }

    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) { tooltip.addAll(lines); }
}

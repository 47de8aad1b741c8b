package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for the game's drawing context: it keeps the tooltip drawn, so it can be read. */
public class GuiGraphics {
    public final List<Component> tooltip = new ArrayList<>();

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { }
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) { }
    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) { tooltip.addAll(lines); }
}

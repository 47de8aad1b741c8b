/*
 * Client screen for the exact combiner menu. It draws the combiner background plus an accelerator
 * sprite and a storage sprite. Hovering over the upper sprite shows the thread count. Hovering
 * over the lower one shows the compact capacity followed by the full byte count, wrapped to the
 * screen width. All values come from the menu's synced fields.
 */
package com.zaldavo.crazycapacity.client;

import com.zaldavo.crazycapacity.CapacityDisplay;
import com.zaldavo.crazycapacity.menu.ExactCombinerMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public final class ExactCombinerScreen extends AbstractContainerScreen<ExactCombinerMenu> {
    private static final ResourceLocation BACKGROUND =
            new ResourceLocation("crazyae", "textures/guis/crafting_units_combiner.png");

    public ExactCombinerScreen(ExactCombinerMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The 176x197 size matches the background texture.
        f_97726_ = 176;
        f_97727_ = 197;
        // Moving both label positions far off-screen hides the default title and inventory labels.
        f_97731_ = -1000;
        f_97729_ = -1000;
    }

    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280218_(BACKGROUND, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
        // Both 40x40 sprites sit at x offset 14, one at y 10 and one at y 66.
        graphics.m_280163_(new ResourceLocation(
                "crazyae", "textures/guis/sprites/crafting_accelerator.png"
        ), f_97735_ + 14, f_97736_ + 10, 0.0F, 0.0F, 40, 40, 40, 40);
        graphics.m_280163_(new ResourceLocation(
                "crazyae", "textures/guis/sprites/crafting_storage.png"
        ), f_97735_ + 14, f_97736_ + 66, 0.0F, 0.0F, 40, 40, 40, 40);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters: darkened backdrop first, then super draws the panel and slots, then the
        // hovered-slot tooltip, and finally the custom tooltips on top.
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);

        int relativeX = mouseX - f_97735_;
        int relativeY = mouseY - f_97736_;

        // Hover zones are slightly larger than the sprites. Columns 10–53 cover x 14–53, rows 5–52
        // cover the accelerator sprite at 10–49, and rows 62–109 cover the storage sprite at
        // 66–105.
        if (relativeX >= 10 && relativeX < 54) {
            List<Component> tooltip = new ArrayList<>();

            if (relativeY >= 5 && relativeY < 53) {
                tooltip.add(Component.m_237115_("gui.crazyae.combiner.threads")
                        .m_130946_(" " + f_97732_.threads));
            } else if (relativeY >= 62 && relativeY < 110) {
                tooltip.add(Component.m_237115_("gui.crazy_capacity_bridge.capacity")
                        .m_130946_(" " + CapacityDisplay.compact(f_97732_.exactCapacity)));
                tooltip.add(Component.m_237115_("gui.crazy_capacity_bridge.exact_bytes"));

                // Digits per line equal the usable width divided by the width of "0". For example,
                // a 400-wide screen with 6-pixel glyphs gives 376 / 6 = 62 digits. The Math.max
                // guards keep every value at least 1.
                int textWidth = Math.max(1, f_96543_ - 24);
                int glyphWidth = Math.max(1, f_96547_.m_92895_("0"));

                for (String line : CapacityDisplay.exactLines(
                        f_97732_.exactCapacity,
                        Math.max(1, textWidth / glyphWidth)
                )) {
                    tooltip.add(Component.m_237113_(line));
                }
            }

            // The list stays empty when the cursor is in the column but between or outside the two
            // zones.
            if (!tooltip.isEmpty()) {
                graphics.m_280666_(f_96547_, tooltip, mouseX, mouseY);
            }
        }
    }
}

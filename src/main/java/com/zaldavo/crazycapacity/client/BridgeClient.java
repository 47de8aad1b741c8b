/*
 * Client-only mod-bus subscriber that binds the combiner menu type to ExactCombinerScreen during
 * client setup, so opening that menu on the client shows this screen.
 */
package com.zaldavo.crazycapacity.client;

import com.zaldavo.crazycapacity.BridgeContent;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "crazy_capacity_bridge", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class BridgeClient {
    @SubscribeEvent
    public static void setup(FMLClientSetupEvent event) {
        // Registration is deferred through enqueueWork so it runs on the main thread after the
        // parallel setup phase.
        event.enqueueWork(() -> MenuScreens.m_96206_(
                BridgeContent.COMBINER_MENU.get(),
                (menu, inventory, title) -> new ExactCombinerScreen(menu, inventory, title)
        ));
    }
}

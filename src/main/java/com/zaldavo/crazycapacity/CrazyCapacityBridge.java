/*
 * Mod entry point: it registers the bridge content on the mod event bus and counts config reloads
 * from three other mods. The count is readable through configRevision().
 */
package com.zaldavo.crazycapacity;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;

@Mod(BridgeContent.ID)
public final class CrazyCapacityBridge {
    /**
     * Increases by one on each observed reload; callers compare readings to detect a change.
     */
    private static final AtomicLong CONFIG_REVISION = new AtomicLong();

    public CrazyCapacityBridge() {
        BridgeContent.register(FMLJavaModLoadingContext.get().getModEventBus());
        // Mods that are not loaded are skipped, and only FML Java mod containers expose an event
        // bus to listen on.
        for (String id : List.of("advanced_quantum_engineering", "ae2_crafting_optimizer", "insaneae")) {
            ModList.get().getModContainerById(id).ifPresent(container -> {
                if (container instanceof FMLModContainer javaMod) {
                    // Config reload events go out on the owning mod's own bus, so the listener is
                    // added to each of those buses.
                    javaMod.getEventBus().addListener(this::configReloaded);
                }
            });
        }
    }

    private void configReloaded(ModConfigEvent.Reloading event) {
        // Atomic because reload events may arrive on a thread other than the one reading the
        // value.
        CONFIG_REVISION.incrementAndGet();
    }

    public static long configRevision() {
        return CONFIG_REVISION.get();
    }
}

package stubs;

import appeng.me.cluster.implementations.CraftingCPUCluster;

import dev.beecube31.crazyae2.common.tile.networking.TileCraftingUnitsCombiner;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

/** The example: a combiner of the units BYTESxCOUNT, opened, its storage sprite hovered, then a CPU of it. Other arguments are optional mods. */
public final class Example {
    public static void main(String[] args) throws Exception {
        List<String> mods = new ArrayList<>();
        List<String> units = new ArrayList<>();
        for (String arg : args) (arg.matches("\\d+x\\d+") ? units : mods).add(arg);
        String modId = Host.start(mods.toArray(String[]::new));
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(modId, "big_integer_combiner"));
        Level level = new Level(false);
        TileCraftingUnitsCombiner combiner = (TileCraftingUnitsCombiner) level.setBlock(BlockPos.f_121853_, block);
        for (int slot = 0; slot < units.size(); slot++) {
            String[] unit = units.get(slot).split("x");
            combiner.getStorageInv().setItemDirect(slot, new ItemStack(Host.unit(new BigInteger(unit[0]), 0), Integer.parseInt(unit[1])));
        }
        Player player = new Player(level);
        System.out.println("right-click: " + block.m_6227_(block.m_49966_(), level, BlockPos.f_121853_, player, InteractionHand.MAIN_HAND, null));
        player.f_36096_.m_38946_();
        AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) MenuScreens.create(player.f_36096_, player.m_150109_(), Component.m_237113_(""));
        screen.init(427, 240);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, screen.getGuiLeft() + 30, screen.getGuiTop() + 80, 0.0F);
        graphics.tooltip.forEach(line -> System.out.println("tooltip: " + line.getString()));
        CraftingCPUCluster cpu = new CraftingCPUCluster();
        cpu.addBlockEntity(combiner);
        System.out.println("CPU name: " + (cpu.getName() == null ? "" : cpu.getName().getString()));
        System.out.println("CPU available storage: " + cpu.getAvailableStorage());
        System.out.println("CPU exact capacity: " + cpu.getClass().getMethod("ccb$getExactStorageCapacity").invoke(cpu));
    }

    private Example() { }
}

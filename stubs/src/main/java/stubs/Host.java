package stubs;

import appeng.block.crafting.AbstractCraftingUnitBlock;
import appeng.block.crafting.CraftingUnitType;
import appeng.blockentity.crafting.CraftingBlockEntity;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLModContainer;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;

import stubs.quantum.QuantumStorageBlock;

/**
 * Stand-in for Forge's start of a client: the mod beside its mods.toml is constructed in its loading
 * context, its client mod-bus subscribers registered, the registries fired in order, then client setup.
 */
public final class Host {
    /** Starts the mod beside the optional mods named; gives the mod's id. */
    public static String start(String... optionalModIds) throws IOException, URISyntaxException, ReflectiveOperationException {
        Arrays.stream(optionalModIds).forEach(id -> ModList.get().add(new FMLModContainer(id)));
        List<Class<?>> annotated = annotatedClasses(Path.of(ClassLoader.getSystemResource("META-INF/mods.toml").toURI()).getParent().getParent());
        Class<?> modClass = annotated.stream().filter(type -> type.isAnnotationPresent(Mod.class)).findFirst().orElseThrow();
        FMLModContainer mod = new FMLModContainer(modClass.getAnnotation(Mod.class).value());
        ModList.get().add(mod);
        FMLJavaModLoadingContext.construct(mod, modClass);
        for (Class<?> type : annotated) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            // Forge also registers FORGE-bus subscribers on its game bus; here they are skipped.
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                mod.getEventBus().register(type);
            }
        }
        ForgeRegistries.ALL.forEach(registry -> mod.getEventBus().post(new RegisterEvent(registry)));
        // Forge posts FMLCommonSetupEvent and other lifecycle events before client setup; this
        // host posts only client setup.
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        mod.getEventBus().post(setup);
        setup.runEnqueuedWork();
        return mod.getModId();
    }

    /** The mod's classes that carry a Forge mod annotation, read with ASM so that no other class loads. */
    private static List<Class<?>> annotatedClasses(Path root) throws IOException, ClassNotFoundException {
        List<Class<?>> annotated = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(path -> path.toString().endsWith(".class"))::iterator) {
                ClassNode node = new ClassNode();
                try (InputStream bytes = Files.newInputStream(file)) {
                    new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
                }
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream()
                        .anyMatch(annotation -> annotation.desc.startsWith("Lnet/minecraftforge/fml/common/Mod"))) {
                    annotated.add(Class.forName(node.name.replace('/', '.')));
                }
            }
        }
        return annotated;
    }

    /** A storage unit's item: an AE2 unit of these bytes and threads, or past the long range a third-party one. */
    public static Item unit(BigInteger bytes, int threads) {
        if (bytes.bitLength() >= Long.SIZE) return new BlockItem(new QuantumStorageBlock(bytes, threads), new Item.Properties());
        AbstractCraftingUnitBlock<CraftingBlockEntity> block = new AbstractCraftingUnitBlock<>(new CraftingUnitType(bytes.longValueExact(), threads));
        block.setBlockEntity(CraftingBlockEntity.class, BlockEntityType.Builder.<CraftingBlockEntity>m_155273_((pos, state) ->
                new CraftingBlockEntity(null, pos, state), block).m_58966_(null), null, null);
        return new BlockItem(block, new Item.Properties());
    }

    private Host() { }
}

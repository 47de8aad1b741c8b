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
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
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
 * Stand-in for Forge's loading of a client: finds the mod by its META-INF/mods.toml, constructs its
 * {@code @Mod} class in its loading context, subscribes its client mod-bus subscribers, fires the
 * registries in Forge's order, then client setup, and runs the work enqueued there.
 */
public final class Host {
    /** Starts the mod beside the optional mods named; gives the mod's id. */
    public static String start(String... optionalModIds) throws IOException, URISyntaxException, ClassNotFoundException {
        Path root = Path.of(ClassLoader.getSystemResource("META-INF/mods.toml").toURI()).getParent().getParent();
        Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(Files.readString(root.resolve("META-INF/mods.toml")));
        if (!modId.find()) throw new IllegalStateException("mods.toml names no mod");
        Arrays.stream(optionalModIds).forEach(id -> ModList.get().add(new FMLModContainer(id)));
        FMLModContainer mod = new FMLModContainer(modId.group(1));
        ModList.get().add(mod);

        List<Class<?>> annotated = annotatedClasses(root);
        for (Class<?> type : annotated) {
            if (type.isAnnotationPresent(Mod.class)) FMLJavaModLoadingContext.construct(mod, () -> {
                try {
                    type.getConstructor().newInstance();
                } catch (ReflectiveOperationException failure) {
                    throw new IllegalStateException("Cannot construct " + type, failure);
                }
            });
        }
        for (Class<?> type : annotated) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                mod.getEventBus().register(type);
            }
        }
        ForgeRegistries.ALL.forEach(registry -> mod.getEventBus().post(new RegisterEvent(registry)));
        FMLClientSetupEvent setup = new FMLClientSetupEvent();
        mod.getEventBus().post(setup);
        setup.runEnqueuedWork();
        return mod.getModId();
    }

    /** The classes under the mod's root that carry @Mod or @Mod.EventBusSubscriber, read without loading the others. */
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

    /** A crafting storage unit's item: an AE2 unit of the bytes and threads given or, past the long range, a third-party exact one. */
    public static Item unit(BigInteger bytes, int threads) {
        if (bytes.bitLength() >= Long.SIZE) return new BlockItem(new QuantumStorageBlock(bytes, threads), new Item.Properties());
        AbstractCraftingUnitBlock<CraftingBlockEntity> block = new AbstractCraftingUnitBlock<>(new CraftingUnitType(bytes.longValueExact(), threads));
        AtomicReference<BlockEntityType<CraftingBlockEntity>> type = new AtomicReference<>();
        type.set(BlockEntityType.Builder.<CraftingBlockEntity>m_155273_((pos, state) -> new CraftingBlockEntity(type.get(), pos, state), block).m_58966_(null));
        block.setBlockEntity(CraftingBlockEntity.class, type.get(), null, null);
        return new BlockItem(block, new Item.Properties());
    }

    private Host() { }
}

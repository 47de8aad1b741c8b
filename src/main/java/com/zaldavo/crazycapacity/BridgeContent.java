/*
 * Registers the bridge's game content with Forge deferred registers under the
 * "crazy_capacity_bridge" namespace: one combiner block, its item, a creative tab, a block entity
 * type and a menu type. Each supplier runs only when Forge fires the matching registry event, so
 * later suppliers can safely call get() on objects registered earlier. The block entity supplier
 * also binds the new type back to the combiner block and to AE2's item mapping. Nothing here
 * exists in game until register(bus) attaches all five registers to the mod event bus.
 */
package com.zaldavo.crazycapacity;

import appeng.blockentity.AEBaseBlockEntity;
import appeng.blockentity.crafting.CraftingBlockEntity;

import com.zaldavo.crazycapacity.block.ExactCombinerBlock;
import com.zaldavo.crazycapacity.block.ExactCombinerBlockEntity;
import com.zaldavo.crazycapacity.item.GlintCombinerItem;
import com.zaldavo.crazycapacity.menu.ExactCombinerMenu;

import dev.beecube31.crazyae2.core.builder.ContainerTypeBuilder;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class BridgeContent {
    public static final String ID = "crazy_capacity_bridge";
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, ID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, ID);
    private static final DeferredRegister<BlockEntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, ID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, ID);
    private static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(Registries.f_279569_, ID);

    public static final RegistryObject<ExactCombinerBlock> COMBINER = BLOCKS.register("big_integer_combiner", ExactCombinerBlock::new);
    /**
     * The supplier reads COMBINER only when called; Forge registers blocks before items, so the
     * block exists by then.
     */
    public static final RegistryObject<Item> COMBINER_ITEM = ITEMS.register("big_integer_combiner",
            () -> new GlintCombinerItem(COMBINER.get(), new Item.Properties()));
    /**
     * Both lambdas in this builder chain resolve COMBINER_ITEM lazily, after the item register has
     * run.
     */
    public static final RegistryObject<CreativeModeTab> MAIN_TAB = TABS.register("main",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup." + ID))
                    .m_257737_(() -> new ItemStack(COMBINER_ITEM.get()))
                    .m_257501_((parameters, output) -> output.m_246326_(COMBINER_ITEM.get()))
                    .m_257652_());

    /**
     * The builder yields a type for ExactCombinerBlockEntity; the raw cast lets it be stored and
     * handed out as a CraftingBlockEntity type.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final RegistryObject<BlockEntityType<CraftingBlockEntity>> COMBINER_ENTITY =
            ENTITIES.register("big_integer_combiner", () -> {
                BlockEntityType<CraftingBlockEntity> created =
                        (BlockEntityType) BlockEntityType.Builder.m_155273_(ExactCombinerBlockEntity::new, COMBINER.get())
                                .m_58966_(null);
                // Binding happens inside the supplier, so the block receives the type at the
                // moment it is created rather than at class load.
                COMBINER.get().setBlockEntity(CraftingBlockEntity.class, created, null, null);
                // Maps the new type to the combiner item in AE2's block entity item registry.
                AEBaseBlockEntity.registerBlockEntityItem(created, COMBINER_ITEM.get());
                return created;
            });

    /**
     * The menu is built by crazyae2's ContainerTypeBuilder and opens only for
     * ExactCombinerBlockEntity hosts.
     */
    public static final RegistryObject<MenuType<ExactCombinerMenu>> COMBINER_MENU =
            MENUS.register("big_integer_combiner", () ->
                    ContainerTypeBuilder.create(ExactCombinerMenu::new, ExactCombinerBlockEntity.class)
                            .build("big_integer_combiner"));

    /**
     * Attaches every register to the given bus; with any call missing, that register's entries are
     * never created.
     */
    public static void register(IEventBus bus) {
        BLOCKS.register(bus);
        ITEMS.register(bus);
        ENTITIES.register(bus);
        MENUS.register(bus);
        TABS.register(bus);
    }
}

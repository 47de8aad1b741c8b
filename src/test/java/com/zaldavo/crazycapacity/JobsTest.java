/*
 * These tests boot the mod once through Host, then drive the combiner, its menu and screen,
 * crafting CPUs and config reloads through small helpers. Each helper places or builds the same
 * pieces the game would: combiner() puts the combiner block at POS and fills its storage slots,
 * use() right-clicks it, and cpu() joins block entities into a cluster. Each test then asserts the
 * exact BigInteger totals, the long values capped for older callers, and the text shown to
 * players.
 */
package com.zaldavo.crazycapacity;

import static appeng.crafting.execution.CraftingSubmitResult.*;
import static com.zaldavo.crazycapacity.BridgeContent.*;
import static java.math.BigInteger.*;
import static org.junit.jupiter.api.Assertions.*;

import appeng.api.networking.crafting.*;
import appeng.blockentity.*;
import appeng.blockentity.crafting.*;
import appeng.me.cluster.implementations.*;
import com.zaldavo.ae2craftingoptimizer.api.big.*;
import com.zaldavo.crazycapacity.block.*;
import com.zaldavo.crazycapacity.menu.*;
import dev.beecube31.crazyae2.common.block.crafting.*;
import dev.beecube31.crazyae2.common.tile.networking.*;
import java.math.*;
import java.util.*;
import net.minecraft.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.*;
import net.minecraft.resources.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.event.config.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.*;
import stubs.*;
import stubs.quantum.*;

/** One test a job of ../shared/jobs.md; the host starts the mod once, as the game does. */
class JobsTest {
    /**
     * This is the total of full(): 2 × 9223372036854775807 + 3 × 1024 = 18446744073709551614 +
     * 3072 = 18446744073709554686. It is past Long.MAX_VALUE, so it can only be held exactly as a
     * BigInteger.
     */
    static final BigInteger TOTAL = new BigInteger("18446744073709554686");
    /**
     * Every helper places and looks up the combiner at this one position, so use() finds whatever
     * combiner() or setBlock last put there in that level.
     */
    static final BlockPos POS = BlockPos.f_121853_;

    /**
     * A plan that carries only the long byte count.
     */
    record Plan(long bytes, boolean simulation) implements ICraftingPlan { }

    /**
     * Because it also implements BigIntegerCraftingPlanView, inspectBigIntegerPlan reports this
     * plan as exact, so its exactBytes and simulation are what the CPU checks.
     */
    record ExactPlan(long bytes, boolean simulation, BigInteger exactBytes) implements ICraftingPlan, BigIntegerCraftingPlanView { }

    @BeforeAll
    static void start() throws Exception {
        // The start is shared by the whole class, so registries and the config revision carry over
        // between tests. A test must therefore compare the revision with the value it read, not
        // with a fixed count.
        Host.start("advanced_quantum_engineering");
    }

    static ItemStack unit(long bytes, int count) {
        // The count becomes the stack size, and it multiplies the unit's bytes. The second
        // argument of Host.unit shows up as the thread count in the screen test.
        return new ItemStack(Host.unit(valueOf(bytes), 0), count);
    }

    static ItemStack quantum(QuantumStorageBlock block) {
        return new ItemStack(new BlockItem(block, new Item.Properties()));
    }

    static ExactCombinerBlockEntity combiner(Level level, ItemStack... units) {
        // In this host, setBlock returns the new block entity. Slots are filled in order with
        // setItemDirect, which reports each change to the combiner.
        ExactCombinerBlockEntity combiner = (ExactCombinerBlockEntity) level.setBlock(POS, COMBINER.get());
        for (int slot = 0; slot < units.length; slot++) combiner.getStorageInv().setItemDirect(slot, units[slot]);
        return combiner;
    }

    static ExactCombinerBlockEntity full(Level level) {
        // This gives a total of TOTAL, worked out on the field above.
        return combiner(level, unit(Long.MAX_VALUE, 2), unit(1024, 3));
    }

    static InteractionResult use(Player player) {
        // Only the level, the position and the player are passed; hand and hit are null.
        return COMBINER.get().m_6227_(null, player.level(), POS, player, null, null);
    }

    static CraftingCPUCluster cpu(CraftingBlockEntity... members) {
        CraftingCPUCluster cpu = new CraftingCPUCluster();
        // addBlockEntity adds each member's long bytes and records this cluster on the member, so
        // member.getCluster() returns it.
        for (CraftingBlockEntity member : members) cpu.addBlockEntity(member);
        return cpu;
    }

    static BigInteger exact(CraftingCPUCluster cpu) {
        // The stub cluster declares no such interface, so the cast only works once the mod's mixin
        // is on the class.
        return ((ExactCpuCapacity) cpu).ccb$getExactStorageCapacity();
    }

    static void reloadConfig() {
        ((FMLModContainer) ModList.get().getModContainerById("advanced_quantum_engineering").get()).getEventBus().post(new ModConfigEvent.Reloading());
    }

    static List<String> tooltip(Screen screen, int x, int y) {
        GuiGraphics graphics = new GuiGraphics();
        // The screen is rendered with the mouse at (x, y). The tooltip lines it leaves in the
        // fresh graphics are read back; an empty list means nothing was hovered.
        screen.m_88315_(graphics, x, y, 0.0F);
        return graphics.tooltip.stream().map(Component::getString).toList();
    }

    @Test
    void loadRegistersTheContent() {
        // The block, item, menu type and block entity type all share this one name.
        ResourceLocation name = new ResourceLocation(ID, "big_integer_combiner");
        assertSame(COMBINER.get(), ForgeRegistries.BLOCKS.getValue(name));
        assertSame(COMBINER_ITEM.get(), ForgeRegistries.ITEMS.getValue(name));
        assertSame(COMBINER_MENU.get(), ForgeRegistries.MENU_TYPES.getValue(name));
        assertSame(COMBINER_ITEM.get(), AEBaseBlockEntity.itemOf(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(name)));
        assertSame(MAIN_TAB.get(), ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation(ID, "main")));
    }

    @Test
    void creativeTabListsOnlyTheGlintingCombiner() {
        assertEquals("Crazy Capacity Bridge", MAIN_TAB.get().getDisplayName().getString());
        assertEquals(new ItemStack(COMBINER_ITEM.get()), MAIN_TAB.get().getIconItem());
        // The tab lists only its icon: the single combiner stack, glinting per the next assertion.
        assertEquals(List.of(MAIN_TAB.get().getIconItem()), MAIN_TAB.get().getDisplayItems());
        assertTrue(COMBINER_ITEM.get().m_5812_(ItemStack.f_41583_));
    }

    @Test
    void rightClickOpensTheMenuOnTheServerOnly() {
        Player player = new Player(new Level(false));
        Player client = new Player(new Level(true));
        combiner(player.level());
        combiner(client.level());
        // On the server the click is consumed and the combiner menu opens. On the client it
        // succeeds without opening anything.
        assertEquals(InteractionResult.CONSUME, use(player));
        assertSame(COMBINER_MENU.get(), player.f_36096_.getType());
        assertEquals(InteractionResult.SUCCESS, use(client));
        assertNull(client.f_36096_);
        client = new Player(player.level());
        // A sneaking player gets PASS, so no menu opens.
        client.shiftKeyDown = true;
        assertEquals(InteractionResult.PASS, use(client));
        // With a plain unit block at POS, the combiner's click handler finds no combiner there and
        // passes.
        player.level().setBlock(POS, ((BlockItem) unit(1, 1).m_41720_()).m_40614_());
        assertEquals(InteractionResult.PASS, use(new Player(player.level())));
    }

    @Test
    void combinerTotalIsExactAndCachedUntilASlotOrTagChanges() {
        ExactCombinerBlockEntity combiner = full(new Level(false));
        assertEquals(TOTAL, combiner.getBigIntegerStorageBytes());
        QuantumStorageBlock quantum = new QuantumStorageBlock(TEN, 0);
        combiner.getStorageInv().setItemDirect(2, quantum(quantum));
        assertEquals(TOTAL.add(TEN), combiner.getBigIntegerStorageBytes());
        // Changing the quantum block's size without touching a slot leaves the cached total in
        // place.
        quantum.configure(TWO);
        assertEquals(TOTAL.add(TEN), combiner.getBigIntegerStorageBytes());
        CompoundTag tag = new CompoundTag();
        tag.put("storage", List.of(quantum(quantum)));
        // The loaded list fills slot 0 with the quantum stack and empties the rest, so the total
        // becomes TWO. readFromNBT tells no host, so it is loadTag that must drop the cache.
        combiner.loadTag(tag);
        assertEquals(TWO, combiner.getBigIntegerStorageBytes());
    }

    @Test
    void unitSlotsAreLockedWhileTheCpuIsBusy() {
        Player player = new Player(new Level(false));
        ExactCombinerBlockEntity combiner = combiner(player.level(), unit(1, 1));
        use(player);
        var slots = player.f_36096_.f_38839_;
        assertTrue(slots.get(13).m_5857_(unit(3, 1)));
        // A zero-byte plan is enough to make the CPU busy, because the stub CPU stores any job
        // that fits.
        cpu(combiner).submitJob(null, new Plan(0, false), null, null);
        assertFalse(slots.get(13).m_5857_(unit(3, 1)));
        // While the CPU is busy, the slot showing storage slot 0 refuses pickup and quick-move, so
        // the unit stays in the combiner. Slot 24 is still open.
        assertFalse(slots.get(12).m_8010_(player));
        assertEquals(ItemStack.f_41583_, player.f_36096_.m_7648_(player, 12));
        assertEquals(1, combiner.getStorageInv().getStackInSlot(0).m_41613_());
        assertTrue(slots.get(24).m_8010_(player));
    }

    @Test
    void screenShowsTheExactTotalWrappedToItsWidth() {
        Player player = new Player(new Level(false));
        // A zero-byte unit with 4 threads in the accelerator slot adds no bytes but gives the
        // threads tooltip.
        full(player.level()).getAcceleratorsInv().setItemDirect(0, new ItemStack(Host.unit(ZERO, 4)));
        use(player);
        ExactCombinerMenu menu = (ExactCombinerMenu) player.f_36096_;
        menu.m_38946_();
        assertEquals(TOTAL.toString(), menu.exactCapacity);
        Screen screen = MenuScreens.create(menu, player.m_150109_(), null);
        screen.init(100, 197);
        // The 20 digits of TOTAL wrap to 12 and 8 at this screen width, and the compact form keeps
        // four significant digits.
        assertEquals(List.of("Capacity: 1.844 x 10^19 B", "Exact bytes:", "184467440737", "09554686"), tooltip(screen, -18, 70));
        assertEquals(List.of("gui.crazyae.combiner.threads 4"), tooltip(screen, -18, 20));
        // The same height, but away from the left-hand icons, hovers nothing.
        assertEquals(List.of(), tooltip(screen, 30, 70));
    }

    @Test
    void configReloadOfAPresentOptionalModRaisesTheRevision() {
        QuantumStorageBlock quantum = new QuantumStorageBlock(TEN, 0);
        ExactCombinerBlockEntity combiner = combiner(new Level(false), quantum(quantum));
        assertEquals(TEN, combiner.getBigIntegerStorageBytes());
        long revision = CrazyCapacityBridge.configRevision();
        quantum.configure(ONE);
        reloadConfig();
        // The reload raises the revision by one, and that makes the combiner recount even though
        // no slot changed.
        assertEquals(revision + 1, CrazyCapacityBridge.configRevision());
        assertEquals(ONE, combiner.getBigIntegerStorageBytes());
    }

    @Test
    void everyCrazyCombinerCountsExactlyAndRebuildsItsCpuOnExactOnlyChanges() {
        TileCraftingUnitsCombiner combiner = new TileCraftingUnitsCombiner(null, null, new BlockCraftingUnitsCombiner().m_49966_());
        QuantumStorageBlock quantum = new QuantumStorageBlock(TEN, 0);
        combiner.getStorageInv().setItemDirect(0, quantum(quantum));
        combiner.getStorageInv().setItemDirect(1, unit(Long.MAX_VALUE, 2));
        // This attaches the combiner to a cluster, so its ticks can rebuild that cluster.
        cpu(combiner);
        combiner.tickingRequest(null, 1);
        combiner.getStorageInv().setItemDirect(2, unit(1024, 3));
        combiner.tickingRequest(null, 1);
        // The long view is capped at Long.MAX_VALUE, while the exact cluster total keeps TOTAL +
        // 10.
        assertEquals(Long.MAX_VALUE, combiner.getStorageBytes());
        assertEquals(TOTAL.add(TEN), exact(combiner.getCluster()));
        quantum.configure(TWO);
        reloadConfig();
        // Going from TOTAL + 10 to TOTAL + 2 leaves the long value at Long.MAX_VALUE. Only the
        // exact change makes this tick rebuild the CPU.
        combiner.tickingRequest(null, 1);
        assertEquals(TOTAL.add(TWO), exact(combiner.getCluster()));
    }

    @Test
    void thirdPartyExactStorageIsAcceptedOnlyWhereTheNativeAnswerIsNull() {
        // A known unit yields its type, and a plain item yields null. Only that null lets another
        // mod's exact storage count, as the next assertion shows with two units of TOTAL each.
        assertEquals(1, TileCraftingUnitsCombiner.unitTypeOf(unit(1, 1)).getStorageBytes());
        assertNull(TileCraftingUnitsCombiner.unitTypeOf(new ItemStack(new Item(new Item.Properties()))));
        assertEquals(TOTAL.add(TOTAL), combiner(new Level(false), new ItemStack(Host.unit(TOTAL, 0), 2)).getBigIntegerStorageBytes());
    }

    @Test
    void cpuWithACombinerReportsTheExactTotal() {
        CraftingBlockEntity unit = (CraftingBlockEntity) new Level(false).setBlock(POS, ((BlockItem) unit(10, 1).m_41720_()).m_40614_());
        CraftingCPUCluster cpu = cpu(full(new Level(false)), unit);
        // The exact total is TOTAL + 10, while the long storage is capped. The compact total is
        // shown as a gray name suffix.
        assertEquals(TOTAL.add(TEN), exact(cpu));
        assertEquals(Long.MAX_VALUE, cpu.getAvailableStorage());
        assertEquals(" [1.844 x 10^19 B]", cpu.getName().getString());
        assertEquals(ChatFormatting.GRAY, ((MutableComponent) cpu.getName()).getStyle());
        assertEquals(10, cpu(unit).getAvailableStorage());
        // A CPU with the unit alone keeps its plain long storage and gets no name.
        assertNull(cpu(unit).getName());
    }

    @Test
    void exactPlansAreCheckedAgainstTheExactTotal() {
        CraftingCPUCluster cpu = cpu(full(new Level(false)));
        // Exact plans are judged on their exact view. Simulation gives INCOMPLETE_PLAN, TOTAL + 1
        // is too large even though the long bytes are 0, and exactly TOTAL fits.
        assertEquals(INCOMPLETE_PLAN, cpu.submitJob(null, new ExactPlan(0, true, ONE), null, null));
        assertEquals(CPU_TOO_SMALL, cpu.submitJob(null, new ExactPlan(0, false, TOTAL.add(ONE)), null, null));
        assertEquals(SUCCESSFUL, cpu.submitJob(null, new ExactPlan(0, false, TOTAL), null, null));
        // Plans that are not exact still use the long check: 2 bytes against a CPU of 1.
        assertEquals(CPU_TOO_SMALL, cpu(combiner(new Level(false), unit(1, 1))).submitJob(null, new Plan(2, false), null, null));
    }

    @Test
    void insaneaeRecountCountsTheCombinerExactly() {
        // The stub recount adds the combiner's capped long, which would give Long.MAX_VALUE.
        // Getting TOTAL shows the patched recount reads the exact value.
        assertEquals(TOTAL, cpu(full(new Level(false))).insaneae$recountStorage());
    }
}

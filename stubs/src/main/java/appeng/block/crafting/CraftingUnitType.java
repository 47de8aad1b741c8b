package appeng.block.crafting;

/** Stand-in for AE2's crafting unit kinds, of any bytes and threads. */
public record CraftingUnitType(long getStorageBytes, int getAcceleratorThreads) implements ICraftingUnitType {
}

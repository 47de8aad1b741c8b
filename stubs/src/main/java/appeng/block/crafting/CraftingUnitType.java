package appeng.block.crafting;

/** Stand-in for AE2's crafting unit kinds: the host makes them with the bytes and threads it is given. */
public record CraftingUnitType(long getStorageBytes, int getAcceleratorThreads) implements ICraftingUnitType {
}

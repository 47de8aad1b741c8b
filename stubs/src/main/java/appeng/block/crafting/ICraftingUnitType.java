package appeng.block.crafting;

/** Stand-in for AE2's kind of crafting unit. */
public interface ICraftingUnitType {
    long getStorageBytes();

    int getAcceleratorThreads();
}

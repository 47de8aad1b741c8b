package appeng.block.crafting;

/** Stand-in for AE2's kind of crafting unit: the storage and co-processing threads it adds. */
public interface ICraftingUnitType {
    long getStorageBytes();

    int getAcceleratorThreads();
}

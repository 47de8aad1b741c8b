package net.minecraftforge.fml;

/** Stand-in for Forge's container of one loaded mod. */
public class ModContainer {
    private final String modId;

    public ModContainer(String modId) { this.modId = modId; }
    public String getModId() { return modId; }
}

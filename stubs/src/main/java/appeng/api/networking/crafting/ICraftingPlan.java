package appeng.api.networking.crafting;

/** Stand-in for AE2's crafting plan: the bytes it needs, and whether it is only a simulation. */
public interface ICraftingPlan {
    long bytes();

    boolean simulation();
}

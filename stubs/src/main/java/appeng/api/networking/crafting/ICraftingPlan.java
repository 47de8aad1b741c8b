package appeng.api.networking.crafting;

/** Stand-in for AE2's crafting plan. */
public interface ICraftingPlan {
    long bytes();

    boolean simulation();
}

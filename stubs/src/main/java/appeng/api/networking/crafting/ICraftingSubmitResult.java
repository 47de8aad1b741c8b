package appeng.api.networking.crafting;

/** Stand-in for AE2's result of submitting a crafting job. */
public interface ICraftingSubmitResult {
    boolean successful();
}

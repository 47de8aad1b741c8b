package appeng.api.networking.crafting;

/** Stand-in for AE2's ICraftingRequester; the mod passes it on unread. */
public interface ICraftingRequester { }

package appeng.api.networking;

/** Stand-in for AE2's IGrid; the mod passes it on unread. */
public interface IGrid { }

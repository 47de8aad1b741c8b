package appeng.api.networking;

/** Stand-in for AE2's IGridNode; the mod passes it on unread. */
public interface IGridNode { }

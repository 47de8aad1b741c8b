package appeng.api.networking.security;

/** Stand-in for AE2's IActionSource; the mod passes it on unread. */
public interface IActionSource { }

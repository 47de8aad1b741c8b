package appeng.menu;

/** Stand-in for AE2's slot role. */
public record SlotSemantic(String id) {
}

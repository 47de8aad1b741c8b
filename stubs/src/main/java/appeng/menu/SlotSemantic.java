package appeng.menu;

/** Stand-in for AE2's slot role; player-side slots trade quick-moves with the others. */
public record SlotSemantic(String id, boolean playerSide) {
}

package dev.beecube31.crazyae2.common.enums;

import appeng.menu.SlotSemantic;

/** Stand-in for CrazyAE2's slot roles of the combiner. */
public final class CrazySemanticsContainer {
    public static final SlotSemantic COMBINER_ACCELERATORS = new SlotSemantic("COMBINER_ACCELERATORS");
    public static final SlotSemantic COMBINER_STORAGE = new SlotSemantic("COMBINER_STORAGE");

    private CrazySemanticsContainer() { }
}

package appeng.crafting.execution;

import appeng.api.networking.crafting.ICraftingSubmitResult;

/** Stand-in for AE2's submit results. */
public enum CraftingSubmitResult implements ICraftingSubmitResult {
    SUCCESSFUL, INCOMPLETE_PLAN, CPU_TOO_SMALL, CPU_BUSY;

    @Override public boolean successful() { return this == SUCCESSFUL; }
}

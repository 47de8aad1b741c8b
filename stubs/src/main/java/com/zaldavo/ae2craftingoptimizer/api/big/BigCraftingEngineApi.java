package com.zaldavo.ae2craftingoptimizer.api.big;

import appeng.api.networking.crafting.ICraftingPlan;

import java.util.Optional;

/** Stand-in for the crafting optimizer's API, from its callers: a plan is exact when it is its own exact view. */
public final class BigCraftingEngineApi {
    public static Optional<BigIntegerCraftingPlanView> inspectBigIntegerPlan(ICraftingPlan plan) {
        return plan instanceof BigIntegerCraftingPlanView view ? Optional.of(view) : Optional.empty();
    }

    private BigCraftingEngineApi() {
    }
}

package com.zaldavo.ae2craftingoptimizer.api.big;

import java.math.BigInteger;

/** Stand-in for the crafting optimizer's exact view of a plan, from its callers. */
public interface BigIntegerCraftingPlanView {
    boolean simulation();

    BigInteger exactBytes();
}

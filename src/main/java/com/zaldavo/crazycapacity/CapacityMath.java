/*
 * Provides BigInteger arithmetic for crafting storage totals, plus a long view of an exact value
 * clamped at Long.MAX_VALUE.
 */
package com.zaldavo.crazycapacity;

import java.math.BigInteger;
import java.util.Objects;

public final class CapacityMath {
    private static final BigInteger LONG_MAX = BigInteger.valueOf(Long.MAX_VALUE);

    private CapacityMath() {
        // Utility only.
    }

    public static BigInteger addStack(BigInteger total, BigInteger perUnit, int count) {
        Objects.requireNonNull(total);
        Objects.requireNonNull(perUnit);

        if (total.signum() < 0 || perUnit.signum() < 0 || count < 0) {
            throw new IllegalArgumentException("Negative crafting storage contribution");
        }

        // Example: total 10, perUnit 4, count 3 gives 10 + 4 * 3 = 22.
        return total.add(perUnit.multiply(BigInteger.valueOf(count)));
    }

    public static long longFacade(BigInteger exact) {
        if (exact.signum() < 0) {
            throw new IllegalArgumentException("Negative crafting capacity");
        }
        // Values above Long.MAX_VALUE clamp to it, so longValueExact cannot overflow.
        return exact.min(LONG_MAX).longValueExact();
    }

    public static boolean requiresExtraRebuild(BigInteger before, BigInteger after) {
        // True when the exact value changed but both clamp to the same long, e.g. two values above
        // Long.MAX_VALUE, so a long comparison would miss the change.
        return !before.equals(after) && longFacade(before) == longFacade(after);
    }
}

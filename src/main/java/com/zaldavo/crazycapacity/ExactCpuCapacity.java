/*
 * Contract for types that can report an exact storage capacity as a BigInteger.
 */
package com.zaldavo.crazycapacity;

import java.math.BigInteger;

public interface ExactCpuCapacity {
    BigInteger ccb$getExactStorageCapacity();
}

/*
 * Exact capacity source; StorageCapacity checks for this interface before it falls back to
 * reflection.
 */
package com.zaldavo.crazycapacity;

import java.math.BigInteger;

public interface ExactStorageProvider {
    BigInteger getBigIntegerStorageBytes();
}

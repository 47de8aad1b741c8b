/*
 * Formats a non-negative decimal capacity string either as one compact label or as fixed-width
 * chunks of its full digits.
 */
package com.zaldavo.crazycapacity;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

public final class CapacityDisplay {
    private CapacityDisplay() { /* utility */ }

    public static String compact(String decimal) {
        // Example: "12345678901234" (14 digits) becomes "1.234 x 10^13 B"; the digits are cut off,
        // not rounded.
        if (decimal.length() <= 12) return decimal + " B";
        return decimal.charAt(0) + "." + decimal.substring(1, 4) + " x 10^" + (decimal.length() - 1) + " B";
    }

    public static List<String> exactLines(String decimal) {
        return exactLines(decimal, 32);
    }

    public static List<String> exactLines(String decimal, int columns) {
        // Parsing checks the sign only; non-numeric text, including an empty string, throws
        // NumberFormatException here.
        if (new BigInteger(decimal).signum() < 0) throw new IllegalArgumentException("Negative capacity");
        if (columns < 1) throw new IllegalArgumentException("Non-positive display width");
        List<String> lines = new ArrayList<>();
        // The last chunk may be shorter than columns.
        for (int offset = 0; offset < decimal.length(); offset += columns) {
            lines.add(decimal.substring(offset, Math.min(offset + columns, decimal.length())));
        }
        return lines;
    }
}

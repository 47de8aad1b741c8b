package appeng.api.networking.ticking;

/** Stand-in for AE2's answer to a grid tick. */
public enum TickRateModulation { SAME }

/*
 * Holds two resolution constants, 210 and 200, and a singleton; the private constructor blocks
 * other instances.
 */
package shop.live.player;

import org.jetbrains.annotations.NotNull;

public final class CalreDexConstants {

    public static final int HIGH_RESOLUTION = 210;
    public static final int LOW_RESOLUTION = 200;

    @NotNull
    public static final CalreDexConstants INSTANCE = new CalreDexConstants();

    private CalreDexConstants() {}
}

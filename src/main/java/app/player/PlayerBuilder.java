/*
 * Wraps a player in a ShiftedPlayer over a time range; when mask bit 2 is set, the
 * default-argument variant uses the range 120000..120000 instead.
 */
package app.player;

import kotlin.ranges.LongRange;

public final class PlayerBuilder {
    private static PlaybackEngine wrapPlayer(PlaybackEngine player, LongRange timeRange) {
        return new ShiftedPlayer(player, timeRange);
    }

    static PlaybackEngine wrapPlayer$default(PlaybackEngine player, LongRange timeRange, int mask, Object marker) {
        return wrapPlayer(player, (mask & 2) != 0 ? new LongRange(120000L, 120000L) : timeRange);
    }
}

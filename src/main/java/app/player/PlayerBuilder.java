package app.player;

import app.time.TimeRange;

public final class PlayerBuilder {
    private static PlaybackEngine wrapPlayer(PlaybackEngine player, TimeRange timeRange) {
        return new ShiftedPlayer(player, timeRange);
    }

    /**
     * Bit 1 of mask replaces timeRange with a range of 120000 to 120000.
     */
    static PlaybackEngine wrapPlayer$default(PlaybackEngine player, TimeRange timeRange, int mask, Object marker) {
        return wrapPlayer(player, (mask & 1) != 0 ? new TimeRange(120000L, 120000L) : timeRange);
    }
}

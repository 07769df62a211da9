package com.naver.prismplayer.live;

import static org.junit.Assert.assertEquals;

import app.player.PlaybackEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BusyTimeShiftAdjusterTest {
    private static TimeShiftAdjuster.PositionProvider at(final long position, final long duration) {
        return new TimeShiftAdjuster.PositionProvider() {
            @Override
            public long getPosition() {
                return position;
            }

            @Override
            public long getDuration() {
                return duration;
            }
        };
    }

    /**
     * While playing live, the shift is the distance behind the stream's end less the default shift; a
     * distance under the minimum counts as real time, and an idle player has none.
     */
    @Test
    public void shiftBehindTheEndLessTheDefaultAndRealTimeUnderTheMinimum() {
        BusyTimeShiftAdjuster behind = new BusyTimeShiftAdjuster(5000L, 3000L);
        behind.start(at(8000L, 20000L));
        assertEquals(0L, behind.getTimeShift());
        behind.onPlaybackStateChanged(PlaybackEngine.PlayerState.PLAYING);
        assertEquals(9000L, behind.getTimeShift());

        BusyTimeShiftAdjuster nearEnd = new BusyTimeShiftAdjuster(5000L, 3000L);
        nearEnd.start(at(16000L, 20000L));
        nearEnd.onPlaybackStateChanged(PlaybackEngine.PlayerState.PLAYING);
        assertEquals(0L, nearEnd.getTimeShift());
    }
}

// Stand-in, not the IMA SDK (not served by Maven Central): a playback position report of the
// project's AdPlayer (position, buffered and duration in ms), or "not ready".
package com.google.ads.interactivemedia.v3.api.player;

public final class VideoProgressUpdate {

    public static final Companion Companion = new Companion();

    private static final VideoProgressUpdate NOT_READY = new VideoProgressUpdate(-1L, -1L, -1L);

    private final long currentTimeMs;
    private final long bufferedTimeMs;
    private final long durationMs;

    public VideoProgressUpdate(long currentTimeMs, long bufferedTimeMs, long durationMs) {
        this.currentTimeMs = currentTimeMs;
        this.bufferedTimeMs = bufferedTimeMs;
        this.durationMs = durationMs;
    }

    public static final class Companion {
        private Companion() {
        }

        public VideoProgressUpdate notReady() {
            return NOT_READY;
        }
    }
}

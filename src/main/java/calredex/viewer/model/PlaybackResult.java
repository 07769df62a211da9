/*
 * Wraps one nullable string that Gson reads from the "value" key. copy and copy$default make new
 * instances. equals and hashCode depend only on that string, and getPlayback and getPlaybackValue
 * return the same field.
 */
package calredex.viewer.model;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 방송 정보
 *
 * @property playback 방송 정보
 */
public final class PlaybackResult {

    @SerializedName("value")
    @Nullable
    private final String playback;

    /**
     * 방송 정보 생성
     *
     * @param playback 방송 정보
     */
    public PlaybackResult(@Nullable String playback) {
        this.playback = playback;
    }

    /**
     * When mask bit 1 is set, this instance's string replaces str. Otherwise the given str is
     * used, even if it is null.
     */
    public static PlaybackResult copy$default(PlaybackResult playbackResult, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = playbackResult.playback;
        }
        return playbackResult.copy(str);
    }

    /**
     * 방송 정보
     */
    @Nullable
    public final String getPlayback() {
        return this.playback;
    }

    /**
     * 방송 정보 복제
     *
     * @param playback 방송 정보
     */
    @NotNull
    public final PlaybackResult copy(@Nullable String playback) {
        return new PlaybackResult(playback);
    }

    /**
     * 방송 정보
     */
    @Nullable
    public final String getPlaybackValue() {
        return this.playback;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof PlaybackResult)) return false;

        PlaybackResult rhs = (PlaybackResult) other;
        // Null-safe, so two instances holding null are equal.
        if (!Intrinsics.areEqual(playback, rhs.playback))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Null hashes to 0, which agrees with equals treating two nulls as equal.
        return (playback == null) ? 0 : playback.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "CalreDexVideoPlayBackResult(playback=" + playback + ')';
    }
}

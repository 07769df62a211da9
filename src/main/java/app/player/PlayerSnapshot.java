/*
 * Captures an immutable picture of a Player: its state, play-when-ready flag, a content position,
 * ad flag and ad info, the text track, the video track height and the playback speed.
 * SnapshotFactory reads these from a live Player and zeroes a position that lies within a
 * precision window of the end. Shorter constructors pass a bit mask naming omitted arguments,
 * which the masked constructor swaps for defaults before calling the full one. Each instance also
 * carries a mutable Bundle of extras, used for the scale mode, that is left out of equals,
 * hashCode, toString and copy.
 */
package app.player;

import android.os.Bundle;

import ads.AdInfo2;
import ads2.VideoTrack;
import app.media.Media;
import app.media.MediaMeta;
import app.media.MediaText;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmField;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerSnapshot {
    /**
     * Mask 255 defaults every field: IDLE state, false flags, position 0, null ad info and text,
     * resolution 0 and speed 100.
     */
    @JvmField
    @NotNull
    public static final PlayerSnapshot DEFAULT = new PlayerSnapshot(null, false, 0, false, null, null, 0, 0, 255, null);
    /**
     * Shared factory instance used by both snapshotOf overloads.
     */
    @NotNull
    public static final SnapshotFactory FACTORY = new SnapshotFactory(null);

    /**
     * Bundle key read by getScaleMode and written by setScaleMode.
     */
    @NotNull
    public static final String EXTRA_PLAYER_SCALE_MODE = "playerScaleMode";
    private static final long SEEK_TIMEOUT_MS = 5000;
    private final AdInfo2 adInfo;
    private final MediaText mediaText;
    private final boolean playWhenReady;
    private final int playbackSpeed;
    private final boolean playingAd;
    private final long position;
    private final int resolution;
    private final Player.PlayerState state;

    /**
     * Each constructor call starts with a new empty Bundle; setExtras replaces it, and getExtras
     * hands out the live instance, so callers can change it in place.
     */
    @NotNull
    private Bundle extras;

    public static final class SnapshotFactory {
        private SnapshotFactory() {
        }

        public SnapshotFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Bit value 2 in mask marks precision as omitted and sets it to 0; other bits are ignored.
         */
        public static PlayerSnapshot createSnapshot$default(SnapshotFactory snapshotFactory, Player player, long precision, int mask, Object obj) {
            if ((mask & 2) != 0) {
                precision = 0L;
            }
            return snapshotFactory.createSnapshot(player, precision);
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final PlayerSnapshot createSnapshot(@NotNull Player player, long precision) {
            long positionInMedia;
            MediaMeta meta;
            Player.PlayerState playerState = player.getState();
            boolean playWhenReady = player.isPlayWhenReady();
            Media medium = player.getMedia();
            // Outside out-stream ads, a position within the threshold of the end is stored as 0.
            if ((medium == null || (meta = medium.getMediaMeta()) == null || !meta.isOutStreamAd())
                    && (!player.isPlayingAd() && player.getDuration() - player.getContentPosition() < precision)) {
                // With duration 60000, content position 59000 and precision 2000, 60000 - 59000 =
                // 1000 is below 2000, so 0 is stored; with precision 0 this happens only when the
                // content position exceeds the duration. A playing ad, or out-stream ad media,
                // keeps its real position.
                positionInMedia = 0L;
            } else {
                positionInMedia = player.getContentPosition();
            }
            boolean playingAd = player.isPlayingAd();
            AdInfo2 adInfo = player.getAdInfo();
            MediaText mediaText = player.getTextTrack();
            VideoTrack track = player.getVideoTrack();
            // A missing video track gives resolution 0; otherwise the track height is used.
            int resolution = track != null ? track.getHeight() : 0;
            return new PlayerSnapshot(playerState, playWhenReady, positionInMedia, playingAd, adInfo, mediaText, resolution, player.getPlaybackSpeed());
        }

        @JvmStatic
        @JvmOverloads
        @NotNull
        public final PlayerSnapshot createSnapshotFromPlayer(@NotNull Player player) {
            // Mask 2 makes the factory discard the passed 0 and apply the default precision, which
            // is also 0.
            return createSnapshot$default(this, player, 0L, 2, null);
        }
    }

    public PlayerSnapshot(@NotNull Player.PlayerState state, boolean playWhenReady, long position, boolean playingAd, @Nullable AdInfo2 adInfo, @Nullable MediaText mediaText, int resolution, int playbackSpeed) {
        this.extras = new Bundle();
        this.state = state;
        this.playWhenReady = playWhenReady;
        this.position = position;
        this.playingAd = playingAd;
        this.adInfo = adInfo;
        this.mediaText = mediaText;
        this.resolution = resolution;
        this.playbackSpeed = playbackSpeed;
    }

    public final void setExtras(@NotNull Bundle bundle) {
        this.extras = bundle;
    }

    public PlayerSnapshot(Player.PlayerState playerState, boolean playWhenReady, long position, boolean playingAd, AdInfo2 adInfo, MediaText mediaText, int resolution, int playbackSpeed, int mask, DefaultConstructorMarker marker) {
        // Each set bit in mask replaces one argument with its default, from bit value 1 for state
        // up to 128 for speed. A defaulted state becomes IDLE, a defaulted text track and
        // resolution become null and 0, and a defaulted speed becomes 100, not 0.
        this((mask & 1) != 0 ? Player.PlayerState.IDLE : playerState, (mask & 2) != 0 ? false : playWhenReady, (mask & 4) != 0 ? 0L : position, (mask & 8) != 0 ? false : playingAd, (mask & 16) != 0 ? null : adInfo, (mask & 32) == 0 ? mediaText : null, (mask & 64) == 0 ? resolution : 0, (mask & 128) != 0 ? 100 : playbackSpeed);
    }

    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final PlayerSnapshot snapshotOf(@NotNull Player player) {
        // Precision defaults to 0 here, so only a non-ad content position beyond the duration is
        // zeroed.
        return SnapshotFactory.createSnapshot$default(FACTORY, player, 0L, 2, null);
    }
    
    /**
     * Each set bit in mask keeps that field from snapshot instead of the passed value, from bit
     * value 1 for state up to 128 for speed; for example mask 254 replaces only the state. The
     * result starts with a new empty extras Bundle.
     */
    public static PlayerSnapshot copy$default(PlayerSnapshot snapshot, Player.PlayerState state, boolean playWhenReady, long position, boolean playingAd, AdInfo2 adInfo, MediaText mediaText, int resolution, int playbackSpeed, int mask, Object obj) {
        if ((mask & 1) != 0) {
            state = snapshot.state;
        }
        if ((mask & 2) != 0) {
            playWhenReady = snapshot.playWhenReady;
        }
        if ((mask & 4) != 0) {
            position = snapshot.position;
        }
        if ((mask & 8) != 0) {
            playingAd = snapshot.playingAd;
        }
        if ((mask & 16) != 0) {
            adInfo = snapshot.adInfo;
        }
        if ((mask & 32) != 0) {
            mediaText = snapshot.mediaText;
        }
        if ((mask & 64) != 0) {
            resolution = snapshot.resolution;
        }
        if ((mask & 128) != 0) {
            playbackSpeed = snapshot.playbackSpeed;
        }
        return snapshot.copy(state, playWhenReady, position, playingAd, adInfo, mediaText, resolution, playbackSpeed);
    }
    
    @NotNull
    public final Player.PlayerState component1() {
        return this.state;
    }

    public final boolean component2() {
        return this.playWhenReady;
    }

    public final long component3() {
        return this.position;
    }

    public final boolean component4() {
        return this.playingAd;
    }

    @Nullable
    public final AdInfo2 component5() {
        return this.adInfo;
    }

    @Nullable
    public final MediaText component6() {
        return this.mediaText;
    }

    public final int component7() {
        return this.resolution;
    }

    public final int component8() {
        return this.playbackSpeed;
    }

    @NotNull
    public final PlayerSnapshot copy(@NotNull Player.PlayerState state, boolean playWhenReady, long position, boolean playingAd, @Nullable AdInfo2 adInfo, @Nullable MediaText mediaText, int resolution, int playbackSpeed) {
        return new PlayerSnapshot(state, playWhenReady, position, playingAd, adInfo, mediaText, resolution, playbackSpeed);
    }

    /**
     * Equal when the same instance, or another PlayerSnapshot whose eight value fields all match;
     * object fields compare through Intrinsics.areEqual, which treats two nulls as equal.
     */
    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if (!(other instanceof PlayerSnapshot) || !Intrinsics.areEqual(this.state, ((PlayerSnapshot) other).state) || this.playWhenReady != ((PlayerSnapshot) other).playWhenReady || this.position != ((PlayerSnapshot) other).position || this.playingAd != ((PlayerSnapshot) other).playingAd || !Intrinsics.areEqual(this.adInfo, ((PlayerSnapshot) other).adInfo) || !Intrinsics.areEqual(this.mediaText, ((PlayerSnapshot) other).mediaText) || this.resolution != ((PlayerSnapshot) other).resolution || this.playbackSpeed != ((PlayerSnapshot) other).playbackSpeed) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals compares in a multiply-by-31 chain, so equal
        // snapshots hash alike; null object fields add 0 and booleans add 1 or 0.
        Player.PlayerState playerState = this.state;
        int result = (playerState == null ? 0 : playerState.hashCode()) * 31;
        int playWhenReadyHash = this.playWhenReady ? 1 : 0;
        result = (((result + playWhenReadyHash) * 31) + Long.hashCode(this.position)) * 31;
        int playingAdHash = this.playingAd ? 1 : 0;
        result = (result + playingAdHash) * 31;
        AdInfo2 adInfo = this.adInfo;
        result = (result + (adInfo == null ? 0 : adInfo.hashCode())) * 31;
        MediaText mediaText = this.mediaText;
        result = result + (mediaText == null ? 0 : mediaText.hashCode());
        return ((result * 31) + Integer.hashCode(this.resolution)) * 31 + Integer.hashCode(this.playbackSpeed);
    }

    @Override
    @NotNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Snapshot(state=");
        sb.append(this.state);
        sb.append(", playWhenReady=");
        sb.append(this.playWhenReady);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(", isPlayingAd=");
        sb.append(this.playingAd);
        sb.append(", adInfo=");
        sb.append(this.adInfo);
        sb.append(", mediaText=");
        sb.append(this.mediaText);
        sb.append(", resolution=");
        sb.append(this.resolution);
        sb.append(", playbackSpeed=");
        sb.append(this.playbackSpeed);
        sb.append(")");
        return sb.toString();
    }

    @NotNull
    public final Bundle getExtras() {
        return this.extras;
    }

    @Nullable
    public final AdInfo2 getAdInfo() {
        return this.adInfo;
    }

    @Nullable
    public final MediaText getMediaText() {
        return this.mediaText;
    }

    public final boolean getPlayWhenReady() {
        return this.playWhenReady;
    }

    public final int getPlaybackSpeed() {
        return this.playbackSpeed;
    }

    public final long getPosition() {
        return this.position;
    }

    public final boolean getPlayingAd() {
        return this.playingAd;
    }

    public final int getResolution() {
        return this.resolution;
    }

    /**
     * Returns 0 when the extras hold no scale mode, including after setExtras with a Bundle
     * lacking the key.
     */
    public final int getScaleMode() {
        return this.extras.getInt(EXTRA_PLAYER_SCALE_MODE, 0);
    }

    public final void setScaleMode(int mode) {
        this.extras.putInt(EXTRA_PLAYER_SCALE_MODE, mode);
    }

    @NotNull
    public final Player.PlayerState getState() {
        return this.state;
    }

    /**
     * Lets callers choose the precision window that createSnapshot uses to zero a position near
     * the end.
     */
    @JvmStatic
    @JvmOverloads
    @NotNull
    public static final PlayerSnapshot snapshotOf(@NotNull Player player, long precision) {
        return FACTORY.createSnapshot(player, precision);
    }

    /**
     * Defaults every field, so the result equals DEFAULT while being a separate instance.
     */
    @JvmOverloads
    public PlayerSnapshot() {
        this(null, false, 0L, false, null, null, 0, 0, 255, null);
    }

    @JvmOverloads
    public PlayerSnapshot(@NotNull Player.PlayerState state) {
        // Mask 254 sets every bit except 1, so only the state is kept and speed becomes 100.
        this(state, false, 0L, false, null, null, 0, 0, 254, null);
    }

    @JvmOverloads
    public PlayerSnapshot(@NotNull Player.PlayerState state, boolean playWhenReady) {
        // Each longer overload clears one more low bit, giving masks 252, 248, 240, 224 and 192,
        // and so keeps one more caller argument.
        this(state, playWhenReady, 0L, false, null, null, 0, 0, 252, null);
    }

    @JvmOverloads
    public PlayerSnapshot(@NotNull Player.PlayerState state, boolean playWhenReady, long position) {
        this(state, playWhenReady, position, false, null, null, 0, 0, 248, null);
    }

    @JvmOverloads
    public PlayerSnapshot(@NotNull Player.PlayerState state, boolean playWhenReady, long position, boolean playingAd) {
        this(state, playWhenReady, position, playingAd, null, null, 0, 0, 240, null);
    }

    @JvmOverloads
    public PlayerSnapshot(@NotNull Player.PlayerState state, boolean playWhenReady, long position, boolean playingAd, @Nullable AdInfo2 adInfo) {
        this(state, playWhenReady, position, playingAd, adInfo, null, 0, 0, 224, null);
    }

    @JvmOverloads
    public PlayerSnapshot(@NotNull Player.PlayerState state, boolean playWhenReady, long position, boolean playingAd, @Nullable AdInfo2 adInfo, @Nullable MediaText mediaText) {
        this(state, playWhenReady, position, playingAd, adInfo, mediaText, 0, 0, 192, null);
    }

    @JvmOverloads
    public PlayerSnapshot(@NotNull Player.PlayerState state, boolean playWhenReady, long position, boolean playingAd, @Nullable AdInfo2 adInfo, @Nullable MediaText mediaText, int resolution) {
        // Mask 128 defaults only the speed, to 100; the 0 passed for it is discarded.
        this(state, playWhenReady, position, playingAd, adInfo, mediaText, resolution, 0, 128, null);
    }
}

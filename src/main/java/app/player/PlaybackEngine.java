/*
 * Declares what a playback engine exposes to the player layer: stream source and track selection,
 * preparation, play-when-ready, seeking and dispatched actions, volume, scale and video surface,
 * timing queries, and state and event listeners. A nested factory produces engines, either through
 * create or with a media state. Other nested types hold the state enum, shared integer, string and
 * time constants, and static default bodies that take the engine as an explicit first argument.
 */
package app.player;

import android.view.Surface;

import app.media.StreamSource;
import audio.mixing.TrackType;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.annotation.AnnotationRetention;

public interface PlaybackEngine {
    StreamSource getStreamSource();

    void setStreamSource(StreamSource streamSource);

    void selectTrack(int type, String trackId);

    void setPlayerFactory(PlayerFactory factory);

    /**
     * The reset flag is passed through unchanged here; prepareWithDefaults shows that true is used
     * when a caller leaves it out.
     */
    void prepare(MediaState mediaState, PlaybackParams playbackParams, boolean reset);

    PlayerState getState();

    PlaybackParams getPlaybackParams();

    void setPlayWhenReady(boolean playWhenReady);

    void dispatchAction(PlayerAction playerAction);

    Integer getVideoHeight();

    Integer getVideoWidth();

    float getVolume();

    Set<TrackType> getTrackTypes();

    long getBufferedPosition();

    void setPlaybackParams(PlaybackParams playbackParams);

    boolean isVideoEnabled();

    long getCurrentPosition();

    long getContentPosition();

    long getLiveLatency();

    void setStateListener(Function1<? super app.player.PlayerState, Unit> listener);

    void setEventListener(Function1<? super PlayerEvent, Unit> listener);

    boolean hasFlag(int type);

    void setTrackEnabled(int index, boolean enabled);

    void setTrackTypes(Set<? extends TrackType> tracks);
    
    float getScale();

    void setScale(float scale);

    long getTimeShift();

    void seekTo(long position);

    Surface getSurface();

    void setSurface(Surface surface);

    long getContentDuration();

    long getDuration();
    
    void stop();
    
    void release();

    MediaState getMediaState();

    boolean isLive();

    Throwable getError();

    void setError(Throwable error);

    void setVideoEnabled(boolean videoEnabled);

    void setState(PlayerState state);

    void setVolume(float volume);

    boolean getPlayWhenReady();

    Function1<PlayerEvent, Unit> getEventListener();

    Map<Integer, String> getSelectedTracks();

    Function1<app.player.PlayerState, Unit> getStateListener();

    Object getProperty(String key);
    
    /**
     * create takes no arguments, while withSource receives the media state the new engine should
     * use.
     */
    public interface PlayerFactory {
        PlaybackEngine create();
        PlaybackEngine withSource(MediaState mediaState);
    }

    /**
     * Lifecycle states an engine reports through getState and accepts through setState.
     */
    public static enum PlayerState {
        IDLE,
        PREPARING,
        PAUSED,
        PLAYING,
        BUFFERING,
        FINISHED
    }

    public static final class PlayerConstants {
        public static final int ADAPTIVE_NONE_ONE = 1;
        public static final int ADAPTIVE_NONE_ZERO = 0;
        public static final String ADAPTIVE_TRACK = "adaptive";
        public static final int FLAG_NONE = 0;
        public static final int FLAG_ONE = 1;
        public static final PlayerConstants INSTANCE = new PlayerConstants();
        public static final int MIN_ONE = -1;
        public static final int MIN_TWO = -2;
        public static final String NONE_TRACK = "none";
        public static final String PRIV_TAG = "PRIV";
        public static final String UNDEFINED_LANGUAGE = "und";
        public static final int UNSET_INDEX = -1;
        public static final String PLAYER_EXTRA_AD_INFO = "PLAYER.EXTRA.AD_INFO";
        public static final int NO_VALUE = -1;
        public static final int NO_SELECTION = -1;
        public static final int TYPE_TWO = 2;
        public static final int TYPE_THREE = 3;
        public static final int TYPE_FOUR = 4;
        public static final int MODE_ZERO = 0;
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_FOUR = 4;
        public static final int NONE_MODE = 0;
        public static final int BUFFER_TWO = 2;
        public static final int LEVEL_ZERO = 0;
        public static final int LEVEL_ONE = 1;
        public static final int LEVEL_TWO = 2;
        /**
         * TIME_UNSET equals Long.MIN_VALUE + 1, one above TIME_MIN, so the two sentinels stay
         * distinct; getDefaultDuration returns it.
         */
        public static final long TIME_UNSET = -9223372036854775807L;
        public static final long TIME_MIN = Long.MIN_VALUE;
        public static final long TIME_MAX = Long.MAX_VALUE;
        public static final int MODE_DEFAULT = 0;
        public static final long POSITION_ZERO = 0;

        private PlayerConstants() {
        }

        /**
         * SOURCE retention on both the Java and the Kotlin annotation means these markers are
         * dropped at compile time and cannot be read by reflection at runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        public static @interface PlaybackFlagDef {
        }

        @Retention(RetentionPolicy.SOURCE)
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        public static @interface PlaybackModeDef {
        }

        @Retention(RetentionPolicy.SOURCE)
        @kotlin.annotation.Retention(AnnotationRetention.SOURCE)
        public static @interface PlaybackTypeDef {
        }
    }

    /**
     * Static fallback bodies for interface methods; each receives the engine as its first
     * argument, and all but prepareWithDefaults ignore it and either return a fixed value or do
     * nothing.
     */
    public static final class PlayerDefaults {
        public static long getDefaultDuration(PlaybackEngine $this) {
            return PlayerConstants.TIME_UNSET;
        }

        /**
         * Position falls back to 0, whereas duration falls back to TIME_UNSET rather than 0.
         */
        public static long getDefaultPosition(PlaybackEngine $this) {
            return 0L;
        }

        public static boolean isDefaultFlag(PlaybackEngine $this, int flag) {
            return false;
        }

        public static Object getPropertyDefault(PlaybackEngine $this, String key) {
            return null;
        }

        /**
         * Empty bodies: the factory, action and track-update fallbacks do nothing.
         */
        public static void setDefaultFocusChangeListener(PlaybackEngine $this, PlayerFactory factory) {
        }

        public static void dispatchDefaultAction(PlaybackEngine $this, PlayerAction action) {
        }

        public static void updateDefaultTrack(PlaybackEngine $this, int type, boolean enabled) {
        }

        /**
         * Bit value 4 in mask marks the reset argument as omitted and forces it to true; other
         * bits are ignored. For example mask 4 with reset false calls prepare(mediaState,
         * playbackParams, true), while mask 0 passes false through. Any non-null obj throws
         * UnsupportedOperationException before prepare runs.
         */
        public static void prepareWithDefaults(PlaybackEngine playbackEngine, MediaState mediaState, PlaybackParams playbackParams, boolean reset, int mask, Object obj) {
            if (obj == null) {
                if ((mask & 4) != 0) {
                    reset = true;
                }
                playbackEngine.prepare(mediaState, playbackParams, reset);
                return;
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: prepare");
        }
    }
}

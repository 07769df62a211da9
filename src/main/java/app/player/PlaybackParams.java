package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The settings a player plays a media with (Player.setConfig / getPlaybackParams, reported by
 * PlayerEventListener.onPlaybackParamsChanged). Its load-control and track-selection values join
 * with the files that read them.
 * The 29 values stand in the order of copy$default's callers (PlaybackConfigs, PlayerExtensionsKt:
 * slot 5 = peak bitrate, 7..10 buffer durations, 11..14 track-switch durations, 15..16 fractions).
 */
public final class PlaybackParams {
    /** The settings used when a player has none of its own. */
    @NotNull
    public static final PlaybackParams DEFAULT = new PlaybackParams();

    private final long initialBandwidth;
    private final int minResolution;
    private final int maxResolution;
    private final int maxViewportWidth;
    private final int maxViewportHeight;
    private final long peakBitrate;
    private long maxBandwidth;
    private int minBufferMs;
    private int maxBufferMs;
    private int bufferForPlaybackMs;
    private int bufferForPlaybackAfterRebufferMs;
    private final int minDurationForQualityIncreaseMs;
    private final int maxDurationForQualityDecreaseMs;
    private final int minDurationToRetainAfterDiscardMs;
    private final int trackSelectionType;
    private final float bandwidthFraction;
    private final float bufferedFraction;
    private final long connectTimeoutMs;
    private final long readTimeoutMs;
    @Nullable private Object seekParams;
    @Nullable private final Object extras;
    @Nullable private final Object contentId;
    private final boolean fixInitialTrack;
    private final boolean enableDecoderFallback;
    private final long position;
    private final boolean limitResolution;
    private final int accessMode;
    private final int videoResolution;
    @Nullable private final Object features;

    /** ExoPlayer's own load-control and adaptive-selection defaults; everything else unset. */
    public PlaybackParams() {
        this(-1L, 0, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE,
                50000, 50000, 2500, 5000, 10000, 25000, 25000, 0, 0.7f, 0.75f, 8000L, 8000L,
                null, null, null, false, false, 0L, false, 0, 0, null);
    }

    public PlaybackParams(long initialBandwidth, int minResolution, int maxResolution, int maxViewportWidth,
            int maxViewportHeight, long peakBitrate, long maxBandwidth, int minBufferMs, int maxBufferMs,
            int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs, int minDurationForQualityIncreaseMs,
            int maxDurationForQualityDecreaseMs, int minDurationToRetainAfterDiscardMs, int trackSelectionType,
            float bandwidthFraction, float bufferedFraction, long connectTimeoutMs, long readTimeoutMs,
            @Nullable Object seekParams, @Nullable Object extras, @Nullable Object contentId, boolean fixInitialTrack,
            boolean enableDecoderFallback, long position, boolean limitResolution, int accessMode, int videoResolution,
            @Nullable Object features) {
        this.initialBandwidth = initialBandwidth;
        this.minResolution = minResolution;
        this.maxResolution = maxResolution;
        this.maxViewportWidth = maxViewportWidth;
        this.maxViewportHeight = maxViewportHeight;
        this.peakBitrate = peakBitrate;
        this.maxBandwidth = maxBandwidth;
        this.minBufferMs = minBufferMs;
        this.maxBufferMs = maxBufferMs;
        this.bufferForPlaybackMs = bufferForPlaybackMs;
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
        this.minDurationForQualityIncreaseMs = minDurationForQualityIncreaseMs;
        this.maxDurationForQualityDecreaseMs = maxDurationForQualityDecreaseMs;
        this.minDurationToRetainAfterDiscardMs = minDurationToRetainAfterDiscardMs;
        this.trackSelectionType = trackSelectionType;
        this.bandwidthFraction = bandwidthFraction;
        this.bufferedFraction = bufferedFraction;
        this.connectTimeoutMs = connectTimeoutMs;
        this.readTimeoutMs = readTimeoutMs;
        this.seekParams = seekParams;
        this.extras = extras;
        this.contentId = contentId;
        this.fixInitialTrack = fixInitialTrack;
        this.enableDecoderFallback = enableDecoderFallback;
        this.position = position;
        this.limitResolution = limitResolution;
        this.accessMode = accessMode;
        this.videoResolution = videoResolution;
        this.features = features;
    }

    /**
     * Buffer length for the source, in microseconds, and the source's type: set by a load-control
     * factory (DefaultLoadControlFactory) next to the buffer durations; not part of copy's slots.
     */
    private long bufferUs;
    @Nullable private Object sourceType;

    /** Makes the settings for a media (DefaultLoadControlFactory is the default one). */
    public interface Factory {
        @NotNull PlaybackParams create(@NotNull app.media.Media media);
    }

    /** Playback speed factor these settings are for (1.0 = normal); PlayerCache sizes its chunks by it. */
    private float speed = 1.0f;

    public final float getSpeed() {
        return speed;
    }

    public final void setBufferUs(long bufferUs) {
        this.bufferUs = bufferUs;
    }

    public final long getBufferUs() {
        return bufferUs;
    }

    public final void setSourceType(@Nullable Object sourceType) {
        this.sourceType = sourceType;
    }

    @Nullable
    public final Object getSourceType() {
        return sourceType;
    }

    public final void setMinBuffer(int minBufferMs) {
        this.minBufferMs = minBufferMs;
    }

    public final void setMaxBuffer(int maxBufferMs) {
        this.maxBufferMs = maxBufferMs;
    }

    public final void setBufferForPlayback(int bufferForPlaybackMs) {
        this.bufferForPlaybackMs = bufferForPlaybackMs;
    }

    public final void setBufferForPlaybackAfterRebuffer(int bufferForPlaybackAfterRebufferMs) {
        this.bufferForPlaybackAfterRebufferMs = bufferForPlaybackAfterRebufferMs;
    }

    public final long getPeakBitrate() {
        return peakBitrate;
    }

    /** The preferred video resolution (quality level, e.g. 720) that PlaybackBuilder selects by. */
    public final int getVideoResolution() {
        return videoResolution;
    }

    public final int getMinDurationForQualityIncreaseMs() {
        return minDurationForQualityIncreaseMs;
    }

    /** ExoPlayer AdaptiveTrackSelection.Factory's second duration (the field keeps the slot's other name). */
    public final int getMaxDurationForQualityIncreaseMs() {
        return maxDurationForQualityDecreaseMs;
    }

    public final int getMinDurationToRetainAfterDiscardMs() {
        return minDurationToRetainAfterDiscardMs;
    }

    public final float getBandwidthFraction() {
        return bandwidthFraction;
    }

    public final float getBufferedFraction() {
        return bufferedFraction;
    }

    /** The playback cache's access mode: the slot holds its ordinal (0 NONE, 1 READ_WRITE, 2 READ). */
    @NotNull
    public final AccessMode getAccessMode() {
        AccessMode[] modes = AccessMode.values();
        return accessMode >= 0 && accessMode < modes.length ? modes[accessMode] : AccessMode.NONE;
    }

    /** As MediaSourceFactory hands it to the HTTP data source (Integer milliseconds). */
    public final Integer getConnectTimeoutMs() {
        return (int) connectTimeoutMs;
    }

    public final Integer getReadTimeoutMs() {
        return (int) readTimeoutMs;
    }

    // The values the ExoPlayer engine (MediaPlayerImpl) reads.
    public final long getInitialBandwidth() {
        return initialBandwidth;
    }

    public final int getMinResolution() {
        return minResolution;
    }

    public final int getMaxResolution() {
        return maxResolution;
    }

    public final int getMaxViewportWidth() {
        return maxViewportWidth;
    }

    public final int getMaxViewportHeight() {
        return maxViewportHeight;
    }

    public final long getMaxBandwidth() {
        return maxBandwidth;
    }

    public final int getMinBufferMs() {
        return minBufferMs;
    }

    public final int getMaxBufferMs() {
        return maxBufferMs;
    }

    public final int getBufferForPlaybackMs() {
        return bufferForPlaybackMs;
    }

    public final int getBufferForPlaybackAfterRebufferMs() {
        return bufferForPlaybackAfterRebufferMs;
    }

    public final int getTrackSelectionType() {
        return trackSelectionType;
    }

    @Nullable
    public final Object getSeekParams() {
        return seekParams;
    }

    @Nullable
    public final Object getExtras() {
        return extras;
    }

    @Nullable
    public final Object getContentId() {
        return contentId;
    }

    public final boolean getFixInitialTrack() {
        return fixInitialTrack;
    }

    public final boolean getEnableDecoderFallback() {
        return enableDecoderFallback;
    }

    public final boolean getLimitResolution() {
        return limitResolution;
    }

    /** The engine caps the bandwidth of its own copy (MediaPlayerImpl.applyPlaybackParams). */
    public final void setMaxBandwidth(long maxBandwidth) {
        this.maxBandwidth = maxBandwidth;
    }

    public final void setSeekParams(@Nullable Object seekParams) {
        this.seekParams = seekParams;
    }

    /**
     * The request values PrismPlayerImpl.sendPlaybackParams compares before it hands the settings
     * to the engine; no file sets them, so every instance holds these defaults.
     */
    @Nullable private final Object streamTypes = null;
    @Nullable private final String programId = null;
    @Nullable private final String channelId = null;
    @Nullable private final String providerKey = null;
    @Nullable private final Object liveWatermarkConfig = null;
    @Nullable private final Object policy = null;
    private final boolean autoStart = false;
    @Nullable private final Object streamPlaylistTypes = null;
    /** Set before prepare when the media is a playlist (concatenated media); no engine reads it. */
    private boolean hasPlaylist;

    @Nullable
    public final Object getStreamTypes() {
        return streamTypes;
    }

    @Nullable
    public final String getProgramId() {
        return programId;
    }

    @Nullable
    public final String getChannelId() {
        return channelId;
    }

    @Nullable
    public final String getProviderKey() {
        return providerKey;
    }

    @Nullable
    public final Object getLiveWatermarkConfig() {
        return liveWatermarkConfig;
    }

    @Nullable
    public final Object getPolicy() {
        return policy;
    }

    public final boolean getAutoStart() {
        return autoStart;
    }

    @Nullable
    public final Object getStreamPlaylistTypes() {
        return streamPlaylistTypes;
    }

    public final boolean getHasPlaylist() {
        return hasPlaylist;
    }

    public final void setHasPlaylist(boolean hasPlaylist) {
        this.hasPlaylist = hasPlaylist;
    }

    /**
     * The playback's session key, which the proxy engine (media/proxy/ProxyPlayer) hands its data
     * sources as the media id (the media title stands in when it is null); no file sets it.
     */
    @Nullable private final String sessionKey = null;

    @Nullable
    public final String getSessionKey() {
        return sessionKey;
    }

    /** A copy with every value the same; the engine keeps one apart from the held instance. */
    @NotNull
    public final PlaybackParams copy() {
        return copy$default(this, 0L, 0, 0, 0, 0, 0L, 0L, 0, 0, 0, 0, 0, 0, 0, 0, 0.0f, 0.0f, 0L, 0L, null, null, null,
                false, false, 0L, false, 0, 0, null, (1 << 29) - 1, null);
    }

    /**
     * Kotlin's copy with default arguments, callable from Java: a set bit i of mask keeps the
     * source's value of slot i instead of the given one; marker must be null.
     */
    public static PlaybackParams copy$default(PlaybackParams p, long initialBandwidth, int minResolution,
            int maxResolution, int maxViewportWidth, int maxViewportHeight, long peakBitrate, long maxBandwidth,
            int minBufferMs, int maxBufferMs, int bufferForPlaybackMs, int bufferForPlaybackAfterRebufferMs,
            int minDurationForQualityIncreaseMs, int maxDurationForQualityDecreaseMs,
            int minDurationToRetainAfterDiscardMs, int trackSelectionType, float bandwidthFraction,
            float bufferedFraction, long connectTimeoutMs, long readTimeoutMs, Object seekParams, Object extras,
            Object contentId, boolean fixInitialTrack, boolean enableDecoderFallback, long position,
            boolean limitResolution, int accessMode, int videoResolution, Object features, int mask, Object marker) {
        return new PlaybackParams(
                (mask & 1) != 0 ? p.initialBandwidth : initialBandwidth,
                (mask & 2) != 0 ? p.minResolution : minResolution,
                (mask & 4) != 0 ? p.maxResolution : maxResolution,
                (mask & 8) != 0 ? p.maxViewportWidth : maxViewportWidth,
                (mask & 16) != 0 ? p.maxViewportHeight : maxViewportHeight,
                (mask & 32) != 0 ? p.peakBitrate : peakBitrate,
                (mask & 64) != 0 ? p.maxBandwidth : maxBandwidth,
                (mask & 128) != 0 ? p.minBufferMs : minBufferMs,
                (mask & 256) != 0 ? p.maxBufferMs : maxBufferMs,
                (mask & 512) != 0 ? p.bufferForPlaybackMs : bufferForPlaybackMs,
                (mask & 1024) != 0 ? p.bufferForPlaybackAfterRebufferMs : bufferForPlaybackAfterRebufferMs,
                (mask & 2048) != 0 ? p.minDurationForQualityIncreaseMs : minDurationForQualityIncreaseMs,
                (mask & 4096) != 0 ? p.maxDurationForQualityDecreaseMs : maxDurationForQualityDecreaseMs,
                (mask & 8192) != 0 ? p.minDurationToRetainAfterDiscardMs : minDurationToRetainAfterDiscardMs,
                (mask & 16384) != 0 ? p.trackSelectionType : trackSelectionType,
                (mask & 32768) != 0 ? p.bandwidthFraction : bandwidthFraction,
                (mask & 65536) != 0 ? p.bufferedFraction : bufferedFraction,
                (mask & 131072) != 0 ? p.connectTimeoutMs : connectTimeoutMs,
                (mask & 262144) != 0 ? p.readTimeoutMs : readTimeoutMs,
                (mask & 524288) != 0 ? p.seekParams : seekParams,
                (mask & 1048576) != 0 ? p.extras : extras,
                (mask & 2097152) != 0 ? p.contentId : contentId,
                (mask & 4194304) != 0 ? p.fixInitialTrack : fixInitialTrack,
                (mask & 8388608) != 0 ? p.enableDecoderFallback : enableDecoderFallback,
                (mask & 16777216) != 0 ? p.position : position,
                (mask & 33554432) != 0 ? p.limitResolution : limitResolution,
                (mask & 67108864) != 0 ? p.accessMode : accessMode,
                (mask & 134217728) != 0 ? p.videoResolution : videoResolution,
                (mask & 268435456) != 0 ? p.features : features);
    }
}

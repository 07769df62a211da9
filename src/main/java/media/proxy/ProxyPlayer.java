/*
 * Wraps another PlaybackEngine so that HLS media is played through a local ProxyServer, while
 * every other call is passed to the wrapped player. For an HLS stream, prepare builds a data
 * source factory, starts the proxy on the selected stream URI and waits for its callback. The
 * callback rewrites each stream URI to the proxy's scheme and authority, drops SECURE_VOD content
 * protections, and only then calls playProxyStream. Non-HLS media skips the proxy and goes
 * straight to playProxyStream. The wrapper keeps its own playback state, fed from the wrapped
 * player's state events. It also holds a throttling bandwidth meter whose listener is added on
 * prepare and removed by reset, which stop and release both call after stopping the wrapped
 * player.
 */
package media.proxy;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import app.bandwidth.ThrottlingBandwidthMeter;
import app.exoplayer.LazySingleton;
import app.hls.concat.MediaSourceFactory;
import app.media.ContentProtection;
import app.media.DrmSystem;
import app.media.MediaStreamSet;
import app.media.PlayerFeature;
import app.media.StreamSource;
import app.media.StreamType;
import app.player.DataFetcher;
import app.player.MediaState;
import app.player.PlaybackEngine;
import app.player.PlaybackParams;
import app.player.PlayerAction;
import app.player.PlayerEvent;
import app.player.PlayerState;
import app.scheduler.PlayerSchedulersKt;
import app.util.AppUtilsKt;
import app.util.TrackSelectionKt;

import audio.mixing.TrackType;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProxyPlayer implements PlaybackEngine {
    /**
     * Receives callbacks from the throttling meter on the player handler it was registered with in
     * prepare, and turns each throughput update into a BandwidthEvent for the wrapped player's
     * event listener; individual bandwidth samples are ignored.
     */
    private final class BandwidthListener implements ThrottlingBandwidthMeter.ThroughputListener {
        @Override
        public void onThroughputUpdate(long currentBandwidth, long adaptiveBandwidth, long targetBandwidth) {
            // getEventListener reads the wrapped player's listener, so events go wherever
            // setEventListener last pointed and are dropped while it is null.
            Function1<PlayerEvent, Unit> stateCallback = ProxyPlayer.this.getEventListener();
            if (stateCallback != null) {
                stateCallback.invoke(new PlayerEvent.BandwidthEvent(currentBandwidth, adaptiveBandwidth, targetBandwidth));
            }
        }

        @Override
        public void onBandwidthSample(int elapsedMs, long bytes, long bitrateEstimate) {
        }
    }
    private final Context context;
    /**
     * The wrapped engine; playback, surfaces, tracks and most getters are delegated to it.
     */
    @NotNull
    private final PlaybackEngine player;
    /**
     * Passed unchanged to MediaSourceFactory when building the proxy data source factory; may be
     * null.
     */
    @Nullable
    private final List<DataFetcher> sources;
    /**
     * This wrapper's own state, changed only through setState; getState returns this rather than
     * the wrapped player's state.
     */
    @NotNull
    private PlaybackEngine.PlayerState state;
    /**
     * The media as passed to prepare; cleared by reset and returned by getCurrentSource and
     * getMediaState.
     */
    private MediaState streamSource;
    /**
     * The media actually handed to the wrapped player: the original for non-HLS streams, or the
     * URI-rewritten copy once the proxy has started.
     */
    private MediaState proxyStreamSource;
    private ProxyServer proxyServer;
    @Nullable
    private Function1<? super app.player.PlayerState, Unit> listener;
    /**
     * Non-null only from the first HLS prepare until the next reset; updateThrottling does nothing
     * while it is null.
     */
    private ThrottlingBandwidthMeter bandwidthMeter;
    private final BandwidthListener bandwidthListener;

    @SuppressWarnings("unchecked")
    public ProxyPlayer(@NotNull Context context,
                       @NotNull PlaybackEngine player,
                       @NotNull String domain,
                       @Nullable List<? extends DataFetcher> sources) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(domain, "domain");

        this.context = context;
        this.player = player;
        this.sources = (List<DataFetcher>) sources;
        // PlaybackState events go through setState so repeats of the current state are filtered
        // out; every other event, errors included, reaches this wrapper's state listener
        // unchanged.
        player.setStateListener(new Function1<app.player.PlayerState, Unit>() {

            public final void handleEvent(@NotNull app.player.PlayerState event) {
                Intrinsics.checkNotNullParameter(event, "event");
                if (event instanceof app.player.PlayerState.PlaybackState) {
                    ProxyPlayer.this.setState(((app.player.PlayerState.PlaybackState) event).getState());
                    return;
                }
                Function1<app.player.PlayerState, Unit> errorCallback = ProxyPlayer.this.getStateListener();
                if (errorCallback != null) {
                    errorCallback.invoke(event);
                }
            }

            @Override
            public Unit invoke(app.player.PlayerState event) {
                handleEvent(event);
                return Unit.INSTANCE;
            }
        });
        this.state = PlaybackEngine.PlayerState.IDLE;
        // One proxy server per wrapper, started in prepare and stopped in reset.
        this.proxyServer = new ProxyServer(domain);
        this.bandwidthListener = new ProxyPlayer.BandwidthListener();
    }

    /**
     * Applies a new maximum bandwidth only when the current media declares BANDWIDTH_THROTTLING
     * and a meter exists; with no current media the capability set is empty and nothing changes.
     */
    private final void updateThrottling(PlaybackParams playbackParams) {
        MediaState currentSource = getCurrentSource();
        Set<PlayerFeature> capabilities = currentSource != null ? currentSource.getCapabilities() : null;
        if (capabilities == null) {
            capabilities = SetsKt.emptySet();
        }
        if (capabilities.contains(PlayerFeature.BANDWIDTH_THROTTLING)) {
            ThrottlingBandwidthMeter bandwidthMeter = this.bandwidthMeter;
            if (bandwidthMeter != null) {
                bandwidthMeter.setTargetBitrate(playbackParams.getMaxBandwidth());
            }
        }
    }

    /**
     * Kotlin default-argument bridge: bit 0x80 of the mask, the eighth parameter, forces autoPlay
     * to false; a non-null marker means a super call with defaults and is rejected.
     */
    public static DataSource.Factory createProxyDataSourceFactory$default(ProxyPlayer proxyPlayer,
                                                                          Context context,
                                                                          MediaState mediaStreamSource,
                                                                          PlaybackParams playbackParams,
                                                                          BandwidthMeter bandwidthMeter,
                                                                          StreamSource selectedStream,
                                                                          String sessionKey,
                                                                          Function0<String> multiTrackId,
                                                                          boolean autoPlay,
                                                                          int defaultsMask,
                                                                          Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createProxyDataSourceFactory");
        }
        return proxyPlayer.createProxyDataSourceFactory(context, mediaStreamSource, playbackParams, bandwidthMeter,
                selectedStream, sessionKey, multiTrackId, (defaultsMask & 0x80) != 0 ? false : autoPlay);
    }

    @NotNull
    protected DataSource.Factory createProxyDataSourceFactory(@NotNull Context context,
                                                              @NotNull MediaState mediaStreamSource,
                                                              @NotNull PlaybackParams playbackParams,
                                                              @NotNull BandwidthMeter bandwidthMeter,
                                                              @NotNull StreamSource selectedStream,
                                                              @Nullable String sessionKey,
                                                              @NotNull Function0<String> multiTrackId,
                                                              boolean autoPlay) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mediaStreamSource, "mediaStreamSource");
        Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
        Intrinsics.checkNotNullParameter(bandwidthMeter, "bandwidthMeter");
        Intrinsics.checkNotNullParameter(selectedStream, "selectedStream");
        Intrinsics.checkNotNullParameter(multiTrackId, "multiTrackId");
        // The session key comes from playbackParams, falling back to the media title when it is
        // null; the sessionKey and multiTrackId parameters are not read here.
        String paramsSessionKey = playbackParams.getSessionKey();
        return MediaSourceFactory.createMediaSourceWithDefaults(context, mediaStreamSource, playbackParams, bandwidthMeter, selectedStream, paramsSessionKey == null ? mediaStreamSource.getTitle() : paramsSessionKey, new Function0<String>() {
            @Override
            @Nullable
            public final String invoke() {
                // Evaluated at each call, so it returns the entry keyed 3 of the wrapped player's
                // current selected tracks, or null if absent.
                return ProxyPlayer.this.getTrackInfo().get(3);
            }
        }, this.sources, false, null, 768, null);
    }

    @Override
    public void prepare(@NotNull MediaState mediaStreamSource,
                        @NotNull PlaybackParams playbackParams,
                        boolean resetFirst) {
        Intrinsics.checkNotNullParameter(mediaStreamSource, "mediaStreamSource");
        Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
        // The stream chosen for playback; without one prepare returns at once, with state and
        // proxy untouched.
        StreamSource selectedStream = mediaStreamSource.getAdPlaybackState();
        if (selectedStream == null) {
            return;
        }
        // The reset stops any running proxy and detaches the meter before state moves to
        // PREPARING; without resetFirst the previous proxy and meter stay in place.
        if (resetFirst) {
            reset();
            setState(PlaybackEngine.PlayerState.PREPARING);
        }
        this.streamSource = mediaStreamSource;

        // Every protocol other than HLS is played directly without the proxy, so proxyStreamSource
        // is simply the original media.
        if (selectedStream.getProtocol() != StreamType.HLS) {
            this.proxyStreamSource = mediaStreamSource;
            playProxyStream(mediaStreamSource, playbackParams, resetFirst);
            return;
        }

        List<ContentProtection> contentProtections = selectedStream.getContentProtections();
        ContentProtection vodCp = null;
        if (contentProtections != null) {
            // Only the first SECURE_VOD protection matters; its presence decides the
            // archive-to-playlist rewrite below.
            for (ContentProtection protection : contentProtections) {
                if (protection.getDrmSystem() == DrmSystem.SECURE_VOD) {
                    vodCp = protection;
                    break;
                }
            }
        }

        // A secure VOD file is addressed by its .m3u8 playlist instead of the .zip archive
        if (vodCp != null && StreamType.Companion.fromUri(selectedStream.getUri()) == StreamType.FILE) {
            String path = selectedStream.getUri().getPath();
            if (path == null) path = "";
            selectedStream = StreamSource.copyWithDefaults$default(selectedStream,
                    AppUtilsKt.stringToUri(StringsKt.replace("https:/" + path, ".zip", ".m3u8", true)),
                    null, null, null, null, null, false, StreamType.HLS,
                    null, false, 894, null);
        }

        ThrottlingBandwidthMeter throttlingBandwidthMeter = this.bandwidthMeter;
        if (throttlingBandwidthMeter == null) {
            // Fetched only when no meter is held, so a second prepare without reset keeps the same
            // meter and does not add the listener twice.
            ThrottlingBandwidthMeter meter = LazySingleton.getInstance(this.context);
            if (mediaStreamSource.getCapabilities().contains(PlayerFeature.BANDWIDTH_THROTTLING)) {
                meter.setTargetBitrate(playbackParams.getMaxBandwidth());
            }
            meter.addEventListener(PlayerSchedulersKt.getPlayerHandler(), this.bandwidthListener);
            this.bandwidthMeter = meter;
            throttlingBandwidthMeter = meter;
            Intrinsics.checkNotNullExpressionValue(throttlingBandwidthMeter, "ExoUtils.getOrCreateBand…ter = meter\n            }");
        }
        ThrottlingBandwidthMeter bandwidthMeter = throttlingBandwidthMeter;

        Context context = this.context;
        String sessionKey = playbackParams.getSessionKey();
        // Mask 128 sets autoPlay to false through the default bridge; the supplier again reads the
        // wrapped player's selected track keyed 3 when called.
        DataSource.Factory dataSourceFactory = createProxyDataSourceFactory$default(this,
                context, mediaStreamSource, playbackParams, bandwidthMeter, selectedStream,
                sessionKey == null ? mediaStreamSource.getTitle() : sessionKey,
                new Function0<String>() {
                    @Override
                    @Nullable
                    public final String invoke() {
                        return ProxyPlayer.this.getTrackInfo().get(3);
                    }
                }, false, 128, null);
        Function2<Uri, Throwable, Unit> afterProxyStarted = new Function2<Uri, Throwable, Unit>() {

            public final void onProxyReady(@NotNull Uri proxyUrl, @Nullable Throwable error) {
                Intrinsics.checkNotNullParameter(proxyUrl, "proxyUrl");
                // If the proxy fails to start, the error goes to the state listener as an Error
                // event and nothing is prepared on the wrapped player.
                if (error != null) {
                    Function1<app.player.PlayerState, Unit> errorCallback = ProxyPlayer.this.getStateListener();
                    if (errorCallback != null) {
                        errorCallback.invoke(new app.player.PlayerState.Error(error));
                        return;
                    }
                    return;
                }

                List<MediaStreamSet> proxiedItems = TrackSelectionKt.mapStreams(mediaStreamSource.getItems(), new Function1<StreamSource, StreamSource>() {
                    @Override
                    public StreamSource invoke(StreamSource item) {
                        Intrinsics.checkNotNullParameter(item, "it");
                        Uri proxiedUri = item.getUri().buildUpon()
                                .scheme(proxyUrl.getScheme())
                                .encodedAuthority(proxyUrl.getAuthority())
                                .build();
                        Intrinsics.checkNotNullExpressionValue(proxiedUri, "it.uri.buildUpon()\n     …                 .build()");
                        List<ContentProtection> contentProtections = item.getContentProtections();
                        ArrayList<ContentProtection> keptProtections;
                        if (contentProtections != null) {
                            keptProtections = new ArrayList<>();
                            for (ContentProtection protection : contentProtections) {
                                if (protection.getDrmSystem() != DrmSystem.SECURE_VOD) {
                                    keptProtections.add(protection);
                                }
                            }
                        } else {
                            keptProtections = null;
                        }
                        return StreamSource.copyWithDefaults$default(item, proxiedUri, null, null, null, null, keptProtections, false,
                                null, null, false, 978, null);
                    }
                });
                // Read again from the original media, so this copy starts from the original
                // selected URI rather than the .m3u8 rewrite made above; it gets the same scheme,
                // authority and protection filtering as the items.
                StreamSource selected = mediaStreamSource.getAdPlaybackState();
                StreamSource proxiedAdPlayback = null;
                if (selected != null) {
                    StreamSource it = selected;
                    Uri proxiedUri = it.getUri().buildUpon()
                            .scheme(proxyUrl.getScheme())
                            .encodedAuthority(proxyUrl.getAuthority())
                            .build();
                    Intrinsics.checkNotNullExpressionValue(proxiedUri, "mediaStream.uri.buildUpo…                 .build()");
                    List<ContentProtection> keptProtctions = it.getContentProtections();
                    ArrayList<ContentProtection> filterKeptProtctions = null;
                    if (keptProtctions != null) {
                        filterKeptProtctions = new ArrayList<>();
                        for (ContentProtection protection : keptProtctions) {
                            if (protection.getDrmSystem() != DrmSystem.SECURE_VOD) {
                                filterKeptProtctions.add(protection);
                            }
                        }
                    }
                    proxiedAdPlayback = StreamSource.copyWithDefaults$default(it, proxiedUri, null, null, null, null, filterKeptProtctions, false, null, null, false, 978, null);
                }
                MediaState proxiedDataSource = mediaStreamSource;
                // The rewritten copy is stored before playback so that proxyStreamSource describes
                // what the wrapped player receives.
                MediaState proxiedStream = MediaState.DefaultImpls.copyWithDefaults(proxiedDataSource, proxiedItems, null, null, null, null, proxiedAdPlayback, null, null, null, null, false, null, null, 7646, null);
                ProxyPlayer.this.proxyStreamSource = proxiedStream;
                ProxyPlayer.this.playProxyStream(proxiedStream, playbackParams, resetFirst);
            }

            @Override
            public Unit invoke(Uri proxyUrl, Throwable error) {
                onProxyReady(proxyUrl, error);
                return Unit.INSTANCE;
            }
        };
        // The proxy is started on the selected URI, which is the rewritten playlist in the secure
        // VOD case; playback begins only when afterProxyStarted runs, so prepare may return before
        // anything plays.
        this.proxyServer.start(selectedStream.getUri(), dataSourceFactory, afterProxyStarted);
    }

    /**
     * Subclasses override this to change how the prepared media reaches the wrapped player; the
     * default prepares it with library defaults.
     */
    protected void playProxyStream(@NotNull MediaState proxyStreamSource,
                                   @NotNull PlaybackParams playbackParams,
                                   boolean reseteFirst) {
        Intrinsics.checkNotNullParameter(proxyStreamSource, "proxyStreamSource");
        Intrinsics.checkNotNullParameter(playbackParams, "playbackParams");
        PlaybackEngine.PlayerDefaults.prepareWithDefaults(this.player, proxyStreamSource, playbackParams, false, 4, null);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public Function1<app.player.PlayerState, Unit> getStateListener() {
        return (Function1<app.player.PlayerState, Unit>) this.listener;
    }

    @Override
    public void setStateListener(@Nullable Function1<? super app.player.PlayerState, Unit> fn) {
        this.listener = fn;
    }

    @Override
    public void setState(@NotNull PlaybackEngine.PlayerState value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (this.state == value) {
            return;
        }
        this.state = value;
        Function1<app.player.PlayerState, Unit> errorCallback = getStateListener();
        if (errorCallback != null) {
            errorCallback.invoke(new app.player.PlayerState.PlaybackState(value));
        }
    }

    @Override
    public void dispatchAction(@NotNull PlayerAction action) {
        Intrinsics.checkNotNullParameter(action, "action");
        String actionName = action.getActionName();
        // The hash switch is followed by an equals check, so only the exact name PLAYBACK_PARAMS
        // triggers throttling; its user data must be a PlaybackParams or it is ignored.
        switch (actionName.hashCode()) {
            case 849027114:
                if (!actionName.equals("PLAYBACK_PARAMS")) {
                    break;
                } else {
                    Object userDataValue = action.getUserDataValue();
                    PlaybackParams playbackParams = (PlaybackParams) ((userDataValue instanceof PlaybackParams) ? userDataValue : null);
                    if (playbackParams != null) {
                        updateThrottling(playbackParams);
                        break;
                    }
                    break;
                }
        }
        // Every action, PLAYBACK_PARAMS included, is always forwarded to the wrapped player after
        // any local handling.
        this.player.dispatchAction(action);
    }

    @Override
    public void release() {
        // The wrapped player is released before the proxy and meter are torn down, so it stops
        // reading from the proxy first.
        this.player.release();
        reset();
    }

    @Override
    public void stop() {
        this.player.stop();
        reset();
    }

    /**
     * Stops the proxy, forgets both media states, detaches the bandwidth listener and drops the
     * meter so the next HLS prepare obtains and registers one again; state is left as it is.
     */
    protected void reset() {
        this.proxyServer.stop();
        this.streamSource = null;
        this.proxyStreamSource = null;
        ThrottlingBandwidthMeter bandwidthMeter = this.bandwidthMeter;
        if (bandwidthMeter != null) {
            bandwidthMeter.removeEventListener(this.bandwidthListener);
        }
        this.bandwidthMeter = null;
    }

    @SuppressWarnings("unchecked")
    public ProxyPlayer(Context context, PlaybackEngine player, String domain, List sources, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, player, (defaultsMask & 4) != 0 ? "127.0.0.1" : domain, (defaultsMask & 8) != 0 ? null : sources);
    }

    @Nullable
    public MediaState getCurrentSource() {
        return this.streamSource;
    }

    /**
     * Surface, volume, position, duration and similar members below pass straight through to the
     * wrapped player.
     */
    @Override
    public  void setSurface(@Nullable Surface value) {
        this.player.setSurface(value);
    }

    @Override
    public  boolean hasFlag(int i) {
        return this.player.hasFlag(i);
    }

    @Override
    public  void setVolume(float v) {
        this.player.setVolume(v);
    }

    @Override
    public  void setVideoEnabled(boolean value) {
        this.player.setVideoEnabled(value);
    }

    @Nullable
    @Override
    public  StreamSource getStreamSource() {
        return this.player.getStreamSource();
    }

    @Nullable
    @Override
    public  Integer getVideoWidth() {
        return this.player.getVideoWidth();
    }

    @Nullable
    @Override
    public  Set<TrackType> getTrackTypes() {
        return this.player.getTrackTypes();
    }

    @Override
    public  long getBufferedPosition() {
        return this.player.getBufferedPosition();
    }

    @Override
    public  void setStreamSource(@Nullable StreamSource value) {
        this.player.setStreamSource(value);
    }

    @Nullable
    @Override
    public  Integer getVideoHeight() {
        return this.player.getVideoHeight();
    }

    @Override
    public  void setPlayerFactory(@Nullable PlaybackEngine.PlayerFactory value) {
        this.player.setPlayerFactory(value);
    }

    public  void setOption(int i, @Nullable String s) {
        // selectTrack routes here, so a subclass that overrides setOption sees every track choice
        // before it reaches the wrapped player.
        this.player.selectTrack(i, s);
    }

    @NotNull
    @Override
    public  PlaybackParams getPlaybackParams() {
        return this.player.getPlaybackParams();
    }

    @Override
    public  void setScale(float v) {
        this.player.setScale(v);
    }

    @Override
    public  float getScale() {
        return this.player.getScale();
    }

    public  boolean isPrepared() {
        // Reports the wrapped player's video-enabled flag; isVideoEnabled in turn calls this
        // method.
        return this.player.isVideoEnabled();
    }

    @Override
    public  void setPlayWhenReady(boolean value) {
        this.player.setPlayWhenReady(value);
    }

    @Override
    public  long getDuration() {
        return this.player.getDuration();
    }

    @NotNull
    @Override
    public  PlaybackEngine.PlayerState getState() {
        // Not delegated: this is the wrapper's own state, which may lag or differ from the wrapped
        // player's.
        return this.state;
    }

    @Nullable
    @Override
    public  Surface getSurface() {
        return this.player.getSurface();
    }

    @Override
    public  long getTimeShift() {
        return this.player.getTimeShift();
    }

    @Override // app.player.PlaybackEngine
    public boolean getPlayWhenReady() {
        return this.player.getPlayWhenReady();
    }

    @Override
    public  long getContentDuration() {
        return this.player.getContentDuration();
    }

    @Nullable
    protected final List<DataFetcher> getSources() {
        return this.sources;
    }

    @Override
    public  long getCurrentPosition() {
        return this.player.getCurrentPosition();
    }

    @Override // app.player.PlaybackEngine
    @Nullable
    public Function1<PlayerEvent, Unit> getEventListener() {
        return this.player.getEventListener();
    }

    @Override
    public  long getLiveLatency() {
        return this.player.getLiveLatency();
    }

    @Nullable
    @Override
    public  Throwable getError() {
        return this.player.getError();
    }

    @NotNull
    protected final PlaybackEngine getPlayer() {
        return this.player;
    }

    @Nullable
    @Override
    public  Object getProperty(@NotNull String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.player.getProperty(key);
    }

    @Override
    public  void setEventListener(@Nullable Function1<? super PlayerEvent, Unit> fn) {
        this.player.setEventListener(fn);
    }

    @NotNull
    public Map<Integer, String> getTrackInfo() {
        return getSelectedTracks();
    }

    @Override
    public  long getContentPosition() {
        return this.player.getContentPosition();
    }

    @Override
    public  void setPlaybackParams(@NotNull PlaybackParams playbackParams) {
        Intrinsics.checkNotNullParameter(playbackParams, "<set-?>");
        this.player.setPlaybackParams(playbackParams);
    }

    @Override
    public  float getVolume() {
        return this.player.getVolume();
    }

    @Override
    public  void setTrackTypes(@Nullable Set<? extends TrackType> set) {
        this.player.setTrackTypes(set);
    }

    @Override
    public  void setTrackEnabled(int type, boolean enabled) {
        this.player.setTrackEnabled(type, enabled);
    }

    @Override
    public  void setError(@Nullable Throwable th) {
        this.player.setError(th);
    }

    @Override
    public  void seekTo(long j) {
        this.player.seekTo(j);
    }

    @Override
    public  boolean isLive() {
        return this.player.isLive();
    }

    /** The media being played (the original, as getCurrentSource gives it). */
    @Nullable
    @Override
    public MediaState getMediaState() {
        // Returns the original media, not the rewritten copy given to the wrapped player.
        return getCurrentSource();
    }

    /** A track choice goes through setOption, which subclasses extend. */
    @Override
    public void selectTrack(int type, @Nullable String trackId) {
        setOption(type, trackId);
    }

    @Override
    public boolean isVideoEnabled() {
        return isPrepared();
    }

    @NotNull
    @Override
    public Map<Integer, String> getSelectedTracks() {
        return this.player.getSelectedTracks();
    }
}

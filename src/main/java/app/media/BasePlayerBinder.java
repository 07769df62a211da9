/*
 * Wires a Player for each prepared Media by registering analytics listeners, event listeners and
 * error handlers. It also fills any player setting that is still null from overridable factory
 * methods. Several factories here return null or an empty list, so subclasses supply those parts.
 * The base class itself adds the cache lifecycle listener, handlers for live media only, an audio
 * processor factory when the extension loader provides one, and a load control from
 * DefaultLoadControlFactory. Every listener or handler added to a player is also kept in one of
 * four lists, and onPlayerReleased walks those lists to detach them.
 */
package app.media;

import android.content.Context;

import com.naver.prismplayer.live.LiveProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import analytics2.ClipAnalytics;
import analytics2.CompositeAnalyticsListener;
import analytics2.ConcatenatedAnalytics;
import analytics2.PlayerEventTracker;
import ads.DualAdsLoader;
import ads.VideoQualityControl;
import app.player.ErrorHandler;
import app.player.DataFetcher;
import app.player.DefaultAudioFocusHandler;
import app.player.ErrorRetryPolicy;
import app.player.PlaybackParams;
import app.player.PlaybackStateQuery;
import app.player.Player;
import app.player.PlayerCache;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.RetryOnErrorInterceptor;
import app.player.StuckPlaylistPolicy;
import audio.mixing.AudioProcessor;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

public class BasePlayerBinder implements PlayerListener {

    @NonNull
    private final Lazy appContext = LazyKt.lazy(ApplicationProvider.INSTANCE);
    /**
     * Read through isDefaultEnabled, so a subclass can override that method instead of this field.
     */
    private final boolean defaultEnabled = true;
    /**
     * Each of these four lists mirrors what this binder attached to a player, so onPlayerReleased
     * can detach exactly those objects.
     */
    private final List<PlayerEventListener> eventListeners = new ArrayList<>();
    private final List<analytics2.PlayerListener> analyticsListeners = new ArrayList<>();
    private final List<ErrorHandler> mediaInterceptors = new ArrayList<>();
    private final List<DataFetcher> streamInterceptors = new ArrayList<>();
    /**
     * Taken from the shared Player once, when the binder is built, and returned unchanged by
     * createMediaSource.
     */
    private final MediaLoader bandwidthMeter = Player.companion.getInstance().getSourceFactory();

    @Override
    public void onMediaPrepared(@NonNull Player player, @NonNull Media media) {
        // With concatenated media, one ConcatenatedAnalytics is registered, and its lambda builds
        // a composite of createAnalyticsListeners for each concatenated item; otherwise the
        // listeners are built once for this media.
        Collection<Media> concatenatedMediaList = media.getConcatenatedMedia();
        if (!(concatenatedMediaList == null || concatenatedMediaList.isEmpty())) {
            addAnalyticsListener(player, new ConcatenatedAnalytics(
                    getAppContext(), media, (context, concatenatedMedia) -> {
                List<analytics2.PlayerListener> playerListeners = createAnalyticsListeners(concatenatedMedia);
                return new CompositeAnalyticsListener(playerListeners);
            }));
        } else {
            List<analytics2.PlayerListener> playerListeners = createAnalyticsListeners(media);
            // With a clip, all listeners are wrapped in one composite under ClipAnalytics and
            // registered as a single listener; without a clip, each one is registered separately.
            if (media.getClip() != null) {
                addAnalyticsListener(player, new ClipAnalytics(new CompositeAnalyticsListener(playerListeners), media.getClip()));
            } else {
                addAllAnalyticsListeners(player, playerListeners);
            }
        }
        // Each player setting below is filled only while it is still null, so a value already set
        // on the player is kept rather than replaced.
        if (player.getPlaybackParams() == null) {
            player.setConfig(createStatsCollector(media));
        }

        if (player.getVideoQualityControl() == null) {
            // The tracker is registered only for a non-null control, but the setter runs either
            // way and may store null.
            VideoQualityControl videoQualityControl = createMediaInfo(media);
            if (videoQualityControl != null) {
                addAnalyticsListener(player, new PlayerEventTracker(videoQualityControl));
            }
            player.setVideoQualityControl(videoQualityControl);
        }
        if (player.getLiveProvider() == null) {
            player.setLiveProvider(createLiveProvider(media));
        }
        if (player.getPlaybackStateQuery() == null) {
            player.setPlaybackStateQuery(createPlayerConfig(media));
        }
        if (isDefaultEnabled()) {
            addEventListener(player, new PlayerCache.CacheLifecycleListener());
        }
        // For non-live media this list is empty and nothing is added.
        for (ErrorHandler mediaInterceptor : createMediaInterceptors(media)) {
            addMediaInterceptor(player, mediaInterceptor);
        }
        if (player.getAudioProcessorFactories() == null) {
            player.setAudioProcessorFactories(createAudioEffects(media));
        }
    }

    @Nullable
    protected VideoQualityControl createMediaInfo(@NonNull Media media) {
        VideoQualityControl primaryAdsLoader = createPrimaryMetadata(media);
        VideoQualityControl fallbackAdsLoader = createFallbackMetadata(media);
        // Example: with both factories returning null, as in this class, no loader is built and
        // onMediaPrepared sets the player's control to null.
        if (primaryAdsLoader == null && fallbackAdsLoader == null) {
            return null;
        }
        // Without a fallback, the primary loader also serves as fallback when it has flag 256.
        if (fallbackAdsLoader == null) {
            if (primaryAdsLoader != null && primaryAdsLoader.hasFlag(256)) {
                fallbackAdsLoader = primaryAdsLoader;
            }
        }
        // Either argument may still be null: a fallback alone gives (null, fallback), and a
        // primary without flag 256 and no fallback gives (primary, null).
        return new DualAdsLoader(primaryAdsLoader, fallbackAdsLoader);
    }

    @Nullable
    protected VideoQualityControl createPrimaryMetadata(@NonNull Media media) {
        return null;
    }

    @Nullable
    protected VideoQualityControl createFallbackMetadata(@NonNull Media media) {
        return null;
    }

    @NonNull
    protected List<analytics2.PlayerListener> createAnalyticsListeners(@NonNull Media media) {
        return CollectionsKt.emptyList();
    }

    @Nullable
    protected LiveProvider createLiveProvider(@NonNull Media media) {
        return null;
    }

    @Nullable
    protected PlaybackStateQuery createPlayerConfig(@NonNull Media media) {
        // Builds a fresh handler for each media; onMediaPrepared uses it as the player's
        // PlaybackStateQuery only when none is set.
        return new DefaultAudioFocusHandler(false, false, false,
                0.0F, false, false, false, false,
                0xff, null);
    }

    @Nullable
    protected AudioProcessor.AudioProcessorFactory[] createAudioEffects(@NonNull Media media) {
        // Null from the loader means no audio effects; otherwise the result is an array holding
        // that single factory.
        AudioProcessor.AudioProcessorFactory processorFactory = ExtensionLoader.createGaudioAudioProcessorFactory();
        if (processorFactory != null) {
            return new AudioProcessor.AudioProcessorFactory[]{processorFactory};
        }
        return null;
    }

    @NonNull
    protected List<ErrorHandler> createMediaInterceptors(@NonNull Media media) {
        // Live media get three error handlers, which onMediaPrepared adds to the player in this
        // list order; non-live media get none.
        return media.isLive()
                ? CollectionsKt.listOf(new RetryOnErrorInterceptor(), new StuckPlaylistPolicy(0L, 1, null),
                        new ErrorRetryPolicy(1000L, 0, 15000L, 2, null))
                : CollectionsKt.emptyList();
    }

    @Override
    public void onPlayerError(@NonNull Player player, @NonNull PlayerException error) {
        // Delegates to PlayerListener's default implementation, as onPlayerWarning,
        // onMediaRemoved, onVideoSizeChanged and onMediaChanged also do.
        PlayerListener.DefaultImpls.onPlayerError(this, player, error);
    }

    @Override
    public void onPlayerWarning(@NonNull Player player, @NonNull PlayerException error) {
        PlayerListener.DefaultImpls.onPlayerWarning(this, player, error);
    }

    @Override
    public void onMediaRemoved(@NonNull Player player, @NonNull Media media) {
        PlayerListener.DefaultImpls.onMediaRemoved(this, player, media);
    }

    @Override
    public void onVideoSizeChanged(@NonNull Player player, int width, int height) {
        PlayerListener.DefaultImpls.onVideoSizeChanged(this, player, width, height);
    }

    @NonNull
    protected final Context getAppContext() {
        // The first call triggers the lazy lookup of the Player instance's Application.
        return (Context) appContext.getValue();
    }

    @Nullable
    protected PlaybackParams createStatsCollector(@NonNull Media media) {
        // Called from onMediaPrepared only when the player has no PlaybackParams yet.
        return DefaultLoadControlFactory.createFor(getAppContext(), media);
    }

    @Nullable
    @Override
    public MediaLoader createMediaSource(@NonNull Player player, @NonNull MediaSource source) {
        // The same loader, captured at construction, is returned for every player and source.
        return bandwidthMeter;
    }

    @Override
    public void onMediaChanged(@NonNull Player player, @NonNull Media media) {
        PlayerListener.DefaultImpls.onMediaChanged(this, player, media);
    }

    protected final void addEventListener(@NonNull Player player, @NonNull PlayerEventListener eventListener) {
        // The listener is recorded before it is attached, so onPlayerReleased can later detach it;
        // the other add methods follow the same pattern.
        eventListeners.add(eventListener);
        player.addPlayerListener(eventListener);
    }

    protected final void addAnalyticsListener(@NonNull Player player, @NonNull analytics2.PlayerListener analyticsListener) {
        analyticsListeners.add(analyticsListener);
        player.addAnalyticsListener(analyticsListener);
    }

    private final void addAllAnalyticsListeners(Player player, List<? extends analytics2.PlayerListener> analyticsListeners) {
        // Goes through addAnalyticsListener one listener at a time, so each one is also recorded
        // for release.
        Iterator<? extends analytics2.PlayerListener> it = analyticsListeners.iterator();
        while (it.hasNext()) {
            analytics2.PlayerListener listener = it.next();
            addAnalyticsListener(player, listener);
        }
    }

    protected final boolean containsAnalyticsListener(@NonNull Player player, @NonNull analytics2.PlayerListener analyticsListener) {
        // Checks only this binder's record; the player argument is not consulted.
        return analyticsListeners.contains(analyticsListener);
    }

    protected final void removeAnalyticsListener(@NonNull Player player, @NonNull analytics2.PlayerListener analyticsListener) {
        // Dropping it from the record too means onPlayerReleased will not remove it a second time.
        analyticsListeners.remove(analyticsListener);
        player.removeAnalyticsListener(analyticsListener);
    }

    protected final void addStreamInterceptor(@NonNull Player player, @NonNull DataFetcher interceptor) {
        streamInterceptors.add(interceptor);
        player.addInterceptor(interceptor);
    }

    protected final void addMediaInterceptor(@NonNull Player player, @NonNull ErrorHandler interceptor) {
        mediaInterceptors.add(interceptor);
        player.addErrorHandler(interceptor);
    }

    /**
     * A subclass returning false here stops onMediaPrepared from adding the cache lifecycle
     * listener.
     */
    protected boolean isDefaultEnabled() {
        return defaultEnabled;
    }

    @Override
    public void onPlayerReleased(@NonNull Player player) {
        // Detaches, in four passes, each event listener, analytics listener, error handler and
        // interceptor this binder recorded.
        for (PlayerEventListener eventListener : eventListeners) {
            player.removePlayerListener(eventListener);
        }
        for (analytics2.PlayerListener playerListener : analyticsListeners) {
            player.removeAnalyticsListener(playerListener);
        }
        for (ErrorHandler interceptor : mediaInterceptors) {
            player.removeErrorHandler(interceptor);
        }
        for (DataFetcher interceptor : streamInterceptors) {
            player.removeInterceptor(interceptor);
        }
    }
}

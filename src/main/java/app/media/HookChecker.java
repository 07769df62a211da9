/*
 * Collects per-source player customizations through chained calls: features to add or remove,
 * event and analytics listeners, error handlers, data fetchers, a loader, a media filter and
 * lifecycle callbacks. attach or attachAndRelease then picks a base session, wraps it in
 * DelegatingSession and has the player prepare the source with that wrapper installed. Each event
 * callback the wrapper overrides goes to the base session first and then to the matching stored
 * callback; prepare registers the collected listeners and release removes them. Its
 * createMediaSource returns a FeatureFilteringLoader that applies the filter and feature changes
 * to every loaded Media. The player is held weakly and cleared after the first attach, so later
 * attach calls return at once.
 */
package app.media;

import app.player.DataFetcher;
import app.player.ErrorHandler;
import app.player.InterceptorsKt;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlaybackParams;
import app.player.Transition;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Media-level player hook bag. The features, listeners, interceptors, loader override, filter and callbacks
 * are applied for one source through a wrapping session, and the player's previous session is restored afterwards.
 */
public final class HookChecker {
    @NotNull
    private final MediaSource source;
    /**
     * Features to add to each loaded Media; a set, so adding the same feature twice keeps one
     * entry. The set itself is handed to FeatureFilteringLoader, so changes made before a load are
     * still seen.
     */
    @NotNull
    private final Set<PlayerFeature> features;
    /**
     * Features to strip from each loaded Media; it is read before addedFeatures, so a feature in
     * both sets ends up present.
     */
    @NotNull
    private final Set<PlayerFeature> removedFeatures;
    /**
     * Unlike the feature sets these are lists, so a listener added twice is registered and removed
     * twice by the wrapper.
     */
    @NotNull
    private final List<PlayerEventListener> playerListeners;
    @NotNull
    private final List<analytics2.PlayerListener> listeners;
    @NotNull
    private final List<ErrorHandler> playbackInterceptors;
    @NotNull
    private final List<DataFetcher> interceptors;
    /**
     * When set, it replaces the base session's loader in createMediaSource; only the last value
     * passed to setLoader is kept.
     */
    @Nullable
    private MediaLoader loader;
    /**
     * May return null; FeatureFilteringLoader then keeps the unfiltered media.
     */
    @Nullable
    private Function1<? super Media, Media> filter;
    @Nullable
    private Function2<? super Player, ? super PlayerException, Unit> onError;
    @Nullable
    private Function2<? super Player, ? super PlayerException, Unit> onLoadError;
    @Nullable
    private Function2<? super Player, ? super Media, Unit> onLoadPlayerState;
    @Nullable
    private Function2<? super Player, ? super Media, Unit> onSavePlayerState;
    @Nullable
    private Function2<? super Player, ? super Media, Unit> onStart;
    @Nullable
    private Function1<? super Player, Unit> onStop;
    @Nullable
    private Function2<? super Media, ? super PlaybackParams, Unit> onMediaTrack;
    /**
     * Applied to the player in attach before the source is prepared; left untouched when never
     * set.
     */
    @Nullable
    private Transition transition;
    @Nullable
    private Function3<? super Player, ? super Integer, ? super Integer, Unit> onPlayerFocusChanged;
    /**
     * The three reset flags are only ever set together by resetAll, and onMediaPrepared clears the
     * saved state only when all three are true.
     */
    private boolean resetOnLoad;
    private boolean resetOnUnload;
    private boolean resetOnStop;
    /**
     * Set by retainSession; makes onMediaPrepared clear the player's restore state.
     */
    private boolean sessionRetained;
    /**
     * Weak, so this object does not keep the player reachable; getPlayer and attach see null once
     * it is collected or after attach clears it.
     */
    @NotNull
    private final WeakReference<Player> weakPlayer;

    /**
     * All collections start empty and all callbacks null, so an unconfigured instance only wraps
     * the base session and passes loaded media through unchanged.
     */
    public HookChecker(@NotNull MediaSource source, @NotNull Player player) {
        this.source = source;
        this.weakPlayer = new WeakReference<>(player);
        this.features = new LinkedHashSet<>();
        this.removedFeatures = new LinkedHashSet<>();
        this.playerListeners = new ArrayList<>();
        this.listeners = new ArrayList<>();
        this.playbackInterceptors = new ArrayList<>();
        this.interceptors = new ArrayList<>();
    }

    private final void recordEvent(String name) {
    }

    /**
     * Runs at most once per instance: the last step clears the weak reference, so a second call,
     * or a call after the player is collected, returns at the null check.
     */
    private final void attach(boolean releaseAfter) {
        Player player = weakPlayer.get();
        if (player == null) {
            return;
        }

        // Base session choice: the player's current session if any, else one from the configured
        // factory for this source, else a new BasePlayerBinder, so wrapSession always receives a
        // non-null session.
        PlayerListener existingSession = player.getSession();
        PlayerListener session;
        if (existingSession != null) {
            session = existingSession;
        } else {
            PlayerListener.ListenerFactory factory = Player.companion.getConfig().getListener();
            session = factory != null ? factory.create(source) : null;
        }
        if (session == null) {
            session = new BasePlayerBinder();
        }

        if (transition != null) {
            player.setTransition(transition);
        }

        // The wrapper keeps the base session as its delegate, so the original session still
        // receives every event callback.
        session = wrapSession(session);

        // The wrapping session is only installed while the source is set; the previous session is restored afterwards.
        player.setSession(session);
        player.prepareSource(source);
        // existingSession may be null here, in which case the player is left with no session, as
        // it had before.
        player.setSession(existingSession);
        // Only attachAndRelease passes true; release comes after the session is restored.
        if (releaseAfter) {
            player.release();
        }

        weakPlayer.clear();
    }

    /**
     * Each builder-style method returns this for chaining; setters overwrite any earlier value
     * rather than combining them.
     */
    @NotNull
    public final HookChecker addFeature(@NotNull PlayerFeature feature) {
        features.add(feature);
        return this;
    }

    @NotNull
    public final HookChecker addPlaybackListener(@NotNull analytics2.PlayerListener listener) {
        listeners.add(listener);
        return this;
    }

    /**
     * Accepts a function of the request and a request-to-response function, turned into a
     * DataFetcher by InterceptorsKt.createInterceptor; a new wrapper is made per call, so the same
     * function added twice gives two entries.
     */
    @NotNull
    public final HookChecker addDataFetcher(@NotNull Function2<? super DataFetcher.DataRequest, ? super Function1<? super DataFetcher.DataRequest, DataFetcher.DataResponse>, DataFetcher.DataResponse> interceptor) {
        interceptors.add(InterceptorsKt.createInterceptor(interceptor));
        return this;
    }

    @NotNull
    public final HookChecker addDataFetcher(@NotNull DataFetcher interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    @NotNull
    public final HookChecker addErrorHandler(@NotNull ErrorHandler interceptor) {
        playbackInterceptors.add(interceptor);
        return this;
    }

    @NotNull
    public final HookChecker addEventListener(@NotNull PlayerEventListener listener) {
        playerListeners.add(listener);
        return this;
    }

    @NotNull
    public final HookChecker setLoader(@NotNull MediaLoader loader) {
        this.loader = loader;
        return this;
    }

    @NotNull
    public final HookChecker setFilter(@NotNull Function1<? super Media, Media> filter) {
        this.filter = filter;
        return this;
    }

    @NotNull
    public final HookChecker setOnError(@NotNull Function2<? super Player, ? super PlayerException, Unit> block) {
        onError = block;
        return this;
    }

    @NotNull
    public final HookChecker setOnLoadError(@NotNull Function2<? super Player, ? super PlayerException, Unit> block) {
        onLoadError = block;
        return this;
    }

    @NotNull
    public final HookChecker setOnLoadPlayerState(@NotNull Function2<? super Player, ? super Media, Unit> block) {
        onLoadPlayerState = block;
        return this;
    }

    @NotNull
    public final HookChecker setOnPlayerFocusChanged(@NotNull Function3<? super Player, ? super Integer, ? super Integer, Unit> block) {
        onPlayerFocusChanged = block;
        return this;
    }

    @NotNull
    public final HookChecker setOnSavePlayerState(@NotNull Function2<? super Player, ? super Media, Unit> block) {
        onSavePlayerState = block;
        return this;
    }

    @NotNull
    public final HookChecker setOnStart(@NotNull Function2<? super Player, ? super Media, Unit> block) {
        onStart = block;
        return this;
    }

    @NotNull
    public final HookChecker setOnStop(@NotNull Function1<? super Player, Unit> block) {
        onStop = block;
        return this;
    }

    /**
     * Returns a new wrapper on each call; the wrapper reads this object's fields when each
     * callback fires, so later setter calls still take effect.
     */
    @NotNull
    public final PlayerListener wrapSession(@NotNull PlayerListener session) {
        return new DelegatingSession(session);
    }

    @NotNull
    public final HookChecker setOnMediaTrack(@NotNull Function2<? super Media, ? super PlaybackParams, Unit> block) {
        onMediaTrack = block;
        return this;
    }

    /**
     * Features removed here are stripped from the loaded media even when addFeature was never
     * called.
     */
    @NotNull
    public final HookChecker removeFeature(@NotNull PlayerFeature feature) {
        removedFeatures.add(feature);
        return this;
    }

    /**
     * Sets all three reset flags together, which is the only way the saved-state clearing in
     * onMediaPrepared is reached.
     */
    @NotNull
    public final HookChecker resetAll() {
        resetOnStop = true;
        resetOnLoad = true;
        resetOnUnload = true;
        return this;
    }

    @NotNull
    public final HookChecker setTransition(@NotNull Transition transition) {
        this.transition = transition;
        return this;
    }

    public final void attach() {
        attach(false);
    }

    /**
     * Affects only the restore state; saved state is governed by resetAll.
     */
    @NotNull
    public final HookChecker retainSession() {
        sessionRetained = true;
        return this;
    }

    public final void attachAndRelease() {
        attach(true);
    }

    /**
     * Null after attach has run, because attach clears the reference.
     */
    @Nullable
    public final Player getPlayer() {
        return weakPlayer.get();
    }

    /**
     * Applies media-level filters, added features, and removed features on top of another loader.
     *
     * @property loader loader that resolves the media
     * @property filter optional filter applied to resolved media
     * @property addedFeatures player features that should be added to media and concatenated media
     * @property removedFeatures player features that should be removed from media and concatenated media
     */
    private static final class FeatureFilteringLoader implements MediaLoader {
        @NotNull
        private final MediaLoader loader;
        @Nullable
        private final Function1<Media, Media> filter;
        @NotNull
        private final Set<PlayerFeature> addedFeatures;
        @NotNull
        private final Set<PlayerFeature> removedFeatures;

        /**
         * Creates a feature-filtering media loader.
         *
         * @param loader loader that resolves media
         * @param filter optional media mapping applied after loading
         * @param addedFeatures player features to add
         * @param removedFeatures player features to remove
         */
        public FeatureFilteringLoader(
                @NotNull MediaLoader loader,
                @Nullable Function1<? super Media, Media> filter,
                @NotNull Set<? extends PlayerFeature> addedFeatures,
                @NotNull Set<? extends PlayerFeature> removedFeatures
        ) {
            // The casts only change the static type, so the loader holds the very same sets and
            // filter passed in.
            this.loader = loader;
            this.filter = (Function1<Media, Media>) filter;
            this.addedFeatures = (Set<PlayerFeature>) addedFeatures;
            this.removedFeatures = (Set<PlayerFeature>) removedFeatures;
        }

        /**
         * Loads media and applies configured feature changes to parent and concatenated media.
         *
         * @param source media source that should be resolved
         * @param params load parameters
         * @return single emitting transformed media
         */
        @Override
        @NotNull
        public io.reactivex.Single<Media> load(@NotNull MediaSource source, @NotNull MediaLoader.LoadParams params) {
            // Transformation runs inside map, so it happens on each emission of the delegate
            // loader's Single and errors from that loader pass through untouched.
            io.reactivex.Single<Media> result = loader.load(source, params).map(new io.reactivex.functions.Function<Media, Media>() {
                @Override
                public final Media apply(@NotNull Media media) {
                    Function1<Media, Media> mediaFilter = FeatureFilteringLoader.this.getFilter();
                    // A null filter result keeps the original media instead of propagating null.
                    if (mediaFilter != null) {
                        Media filtered = mediaFilter.invoke(media);
                        if (filtered != null) {
                            media = filtered;
                        }
                    }

                    // With both sets empty only the filter applies, so the media is returned
                    // without rebuilding it.
                    if (FeatureFilteringLoader.this.getAddedFeatures().isEmpty() && FeatureFilteringLoader.this.getRemovedFeatures().isEmpty()) {
                        return media;
                    }

                    // Rebuilds one Media with its feature set edited; used for each concatenated
                    // item and for the parent.
                    final class FeatureMediaMapper implements Function1<Media, Media> {
                        @Override
                        @NotNull
                        public final Media invoke(@NotNull Media media) {
                            // The builder is taken before the features are read, so all other
                            // properties of this media carry over unchanged.
                            Media.MediaBuilder builder = media.toBuilder();
                            Collection<PlayerFeature> keptFeatures = new ArrayList<>();
                            // Removal happens first; e.g. features {A, B}, removed {B, C}, added
                            // {C} gives kept [A], then {A, C}.
                            for (PlayerFeature feature : media.getFeatures()) {
                                if (!FeatureFilteringLoader.this.getRemovedFeatures().contains(feature)) {
                                    keptFeatures.add(feature);
                                }
                            }
                            // Kotlin's toMutableSet keeps iteration order, so kept features come
                            // first and added ones after, with duplicates collapsed.
                            Set<PlayerFeature> mediaFeatures = CollectionsKt.toMutableSet(keptFeatures);
                            mediaFeatures.addAll(FeatureFilteringLoader.this.getAddedFeatures());
                            return builder.features(mediaFeatures).build();
                        }
                    }

                    FeatureMediaMapper mediaMapper = new FeatureMediaMapper();
                    Collection<Media> concatenated = media.getConcatenatedMedia();
                    // Concatenated items are rewritten before the parent so that the parent's
                    // rebuild below starts from media already holding the edited items.
                    if (concatenated != null && !concatenated.isEmpty()) {
                        Media.MediaBuilder builder = media.toBuilder();
                        List<Media> concatenatedMedia = media.getConcatenatedMedia();
                        List<Media> mappedMedia;
                        if (concatenatedMedia != null) {
                            // collectionSizeOrDefault returns the list size here, so the list is
                            // sized exactly for the mapped items.
                            mappedMedia = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(concatenatedMedia, 10));
                            for (Media item : concatenatedMedia) {
                                mappedMedia.add(mediaMapper.invoke(item));
                            }
                        } else {
                            mappedMedia = CollectionsKt.emptyList();
                        }
                        media = builder.concatenatedMedia(mappedMedia).build();
                    }
                    // The parent's own features are edited last; its concatenated list, if any,
                    // already holds the edited copies.
                    return mediaMapper.invoke(media);
                }
            });
            return result;
        }

        /**
         * Features to add to media.
         */
        @NotNull
        public final Set<PlayerFeature> getAddedFeatures() {
            return addedFeatures;
        }

        /**
         * Loader delegate used before feature filtering.
         */
        @NotNull
        public final MediaLoader getLoader() {
            return loader;
        }

        /**
         * Optional media filter applied after loading.
         */
        @Nullable
        public final Function1<Media, Media> getFilter() {
            return filter;
        }

        /**
         * Features to remove from media.
         */
        @NotNull
        public final Set<PlayerFeature> getRemovedFeatures() {
            return removedFeatures;
        }

    }

    /**
     * Inner class, so it reads the outer instance's callbacks, lists and flags live rather than
     * copies taken at construction.
     */
    private final class DelegatingSession implements PlayerListener {
        @NotNull
        private final PlayerListener delegate;

        /**
         * Creates a delegating session wrapper.
         *
         * @param session session that should continue to receive callbacks
         */
        public DelegatingSession(@NotNull PlayerListener session) {
            this.delegate = session;
        }

        /**
         * Runs the start callback and registers the collected listeners, error handlers and data fetchers.
         *
         * @param player player receiving playback events
         * @param media prepared media
         */
        @Override
        public void onMediaPrepared(@NotNull Player player, @NotNull Media media) {
            HookChecker.this.recordEvent("onStart");
            // Each callback goes to the base session before the stored callback runs, so the
            // stored callback sees the state the base session left.
            delegate.onMediaPrepared(player, media);
            Function2<? super Player, ? super Media, Unit> startCallback = onStart;
            if (startCallback != null) {
                startCallback.invoke(player, media);
            }

            // Registration order is event listeners, analytics listeners, error handlers, then
            // data fetchers, each in the order they were added; onPlayerReleased removes them in
            // the same order.
            for (PlayerEventListener eventListener : playerListeners) {
                player.addEventListener(eventListener);
            }

            for (analytics2.PlayerListener playbackListener : listeners) {
                player.addAnalyticsListener(playbackListener);
            }

            for (ErrorHandler errorHandler : playbackInterceptors) {
                player.addErrorHandler(errorHandler);
            }

            for (DataFetcher dataFetcher : interceptors) {
                player.addInterceptor(dataFetcher);
            }

            Function2<? super Media, ? super PlaybackParams, Unit> trackCallback = onMediaTrack;
            if (trackCallback != null) {
                PlaybackParams playbackParams = player.getPlaybackParams();
                // The track callback is skipped, not called with null, when the player has no
                // playback params yet.
                if (playbackParams != null) {
                    trackCallback.invoke(media, playbackParams);
                }
            }

            // True only after resetAll, since nothing else sets these flags.
            if (resetOnStop && resetOnLoad && resetOnUnload) {
                player.setSavedState(null);
            }

            if (sessionRetained) {
                player.setRestoreState(null);
            }

        }

        /**
         * Forwards the error to the delegate and the error callback.
         *
         * @param player player receiving playback events
         * @param error playback error
         */
        @Override
        public void onPlayerWarning(@NotNull Player player, @NotNull PlayerException error) {
            HookChecker.this.recordEvent("onError");
            // An unset onError callback means the warning only reaches the base session.
            delegate.onPlayerWarning(player, error);
            Function2<? super Player, ? super PlayerException, Unit> errorCallback = onError;
            if (errorCallback != null) {
                errorCallback.invoke(player, error);
            }

        }

        /**
         * Forwards the load error to the delegate and the load error callback.
         *
         * @param player player receiving playback events
         * @param error playback load error
         */
        @Override
        public void onPlayerError(@NotNull Player player, @NotNull PlayerException error) {
            HookChecker.this.recordEvent("onLoadError");
            delegate.onPlayerError(player, error);
            Function2<? super Player, ? super PlayerException, Unit> loadErrorCallback = onLoadError;
            if (loadErrorCallback != null) {
                loadErrorCallback.invoke(player, error);
            }

        }

        /**
         * Forwards the event to the delegate and the save-player-state callback.
         *
         * @param player player receiving playback events
         * @param media current media
         */
        @Override
        public void onMediaChanged(@NotNull Player player, @NotNull Media media) {
            HookChecker.this.recordEvent("onSavePlayerState");
            delegate.onMediaChanged(player, media);
            Function2<? super Player, ? super Media, Unit> saveCallback = onSavePlayerState;
            if (saveCallback != null) {
                saveCallback.invoke(player, media);
            }

        }

        /**
         * Forwards the event to the delegate and the load-player-state callback.
         *
         * @param player player receiving playback events
         * @param media current media
         */
        @Override
        public void onMediaRemoved(@NotNull Player player, @NotNull Media media) {
            HookChecker.this.recordEvent("onLoadPlayerState");
            delegate.onMediaRemoved(player, media);
            Function2<? super Player, ? super Media, Unit> loadCallback = onLoadPlayerState;
            if (loadCallback != null) {
                loadCallback.invoke(player, media);
            }

        }

        /**
         * Forwards the event to the delegate and the focus-change callback.
         *
         * @param player player receiving playback events
         * @param width first reported value
         * @param height second reported value
         */
        @Override
        public void onVideoSizeChanged(@NotNull Player player, int width, int height) {
            HookChecker.this.recordEvent("onPlayerFocusChanged");
            delegate.onVideoSizeChanged(player, width, height);
            // The two ints are passed through to the stored callback exactly as the player
            // reported them.
            Function3<? super Player, ? super Integer, ? super Integer, Unit> focusCallback = onPlayerFocusChanged;
            if (focusCallback != null) {
                focusCallback.invoke(player, width, height);
            }

        }

        /**
         * Runs the stop callback and unregisters the collected listeners, error handlers and data fetchers.
         *
         * @param player player receiving playback events
         */
        @Override
        public void onPlayerReleased(@NotNull Player player) {
            HookChecker.this.recordEvent("onStop");
            delegate.onPlayerReleased(player);
            Function1<? super Player, Unit> stopCallback = onStop;
            if (stopCallback != null) {
                stopCallback.invoke(player);
            }

            // Removes every entry the prepare step added, using the same lists, so entries added
            // between prepare and release are also removed even though they were never registered.
            for (PlayerEventListener eventListener : playerListeners) {
                player.removeEventListener(eventListener);
            }

            for (analytics2.PlayerListener playbackListener : listeners) {
                player.removeAnalyticsListener(playbackListener);
            }

            for (ErrorHandler errorHandler : playbackInterceptors) {
                player.removeErrorHandler(errorHandler);
            }

            for (DataFetcher dataFetcher : interceptors) {
                player.removeInterceptor(dataFetcher);
            }

        }

        /**
         * Provides a media loader that applies this hook checker's configured media filter and feature changes.
         *
         * @param player player requesting playback data
         * @param source media source to load
         * @return filtering media loader
         */
        @Override
        @Nullable
        public MediaLoader createMediaSource(@NotNull Player player, @NotNull MediaSource source) {
            HookChecker.this.recordEvent("onLoad");
            // Loader precedence: the one from setLoader, then the base session's, then the
            // configured source factory.
            MediaLoader mediaLoader = loader;
            if (mediaLoader == null) {
                mediaLoader = delegate.createMediaSource(player, source);
            }

            MediaLoader resolvedLoader = mediaLoader == null ? Player.companion.getConfig().getSourceFactory() : mediaLoader;
            // Always wrapped, even with no filter or features; in that case the loaded media
            // passes through unchanged.
            return new FeatureFilteringLoader(resolvedLoader, filter, features, removedFeatures);
        }

        /**
         * Exposes the base session that receives each forwarded callback.
         */
        @NotNull
        public final PlayerListener getDelegate() {
            return delegate;
        }

    }
}

/*
 * Describes one playable item by its title and URL. It adds flags for caching, autoplay, preload
 * and adaptive playback, plus an optional ContentProtection. The constructors form a chain: each
 * shorter one forwards to the next longer one, supplying a default for the next parameter, and the
 * chain ends at the full constructor. The full constructor passes the URL as the first two
 * MediaSource arguments along with title, description and artist. It stores dimension, resolution
 * and live through SourceExtensionsKt rather than in its own fields.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.JvmOverloads;

public final class MediaItem extends MediaSource {
    /**
     * All fields are final and set only by the full constructor; the getters just return them.
     */
    private final boolean cacheEnabled;
    private final boolean autoPlay;
    private final boolean preload;
    private final boolean adaptive;
    /**
     * Null unless a caller passes a ContentProtection to one of the two longest constructors.
     */
    @Nullable
    private final ContentProtection drmConfig;

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url) {
        // Example: MediaItem(title, url) reaches the full constructor with a default Dimension and
        // resolution 0. Live, autoplay, preload, cache and adaptive are all false, and
        // description, artist and DRM config are null.
        this(title, url, new Dimension(), 0, false);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension) {
        this(title, url, dimension, 0, false);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution) {
        // Every form up to this point leaves live false; each longer form fixes one more argument
        // and defaults the rest.
        this(title, url, dimension, resolution, false);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution,
            boolean live) {
        this(title, url, dimension, resolution, live, false);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution,
            boolean live,
            boolean autoPlay) {
        this(title, url, dimension, resolution, live, autoPlay, false);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution,
            boolean live,
            boolean autoPlay,
            boolean preload) {
        this(title, url, dimension, resolution, live, autoPlay, preload, false);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution,
            boolean live,
            boolean autoPlay,
            boolean preload,
            boolean cacheEnabled) {
        // Description, artist and DRM config default to null in the next three forms, and adaptive
        // then defaults to false.
        this(title, url, dimension, resolution, live, autoPlay, preload, cacheEnabled, null);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution,
            boolean live,
            boolean autoPlay,
            boolean preload,
            boolean cacheEnabled,
            @Nullable String description) {
        this(title, url, dimension, resolution, live, autoPlay, preload, cacheEnabled, description, null);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution,
            boolean live,
            boolean autoPlay,
            boolean preload,
            boolean cacheEnabled,
            @Nullable String description,
            @Nullable String artistName) {
        this(title, url, dimension, resolution, live, autoPlay, preload, cacheEnabled, description, artistName, null);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution,
            boolean live,
            boolean autoPlay,
            boolean preload,
            boolean cacheEnabled,
            @Nullable String description,
            @Nullable String artistName,
            @Nullable ContentProtection drmConfig) {
        this(title, url, dimension, resolution, live, autoPlay, preload, cacheEnabled, description, artistName, drmConfig, false);
    }

    @JvmOverloads
    public MediaItem(
            @NonNull String title,
            @NonNull String url,
            @NonNull Dimension dimension,
            int resolution,
            boolean live,
            boolean autoPlay,
            boolean preload,
            boolean cacheEnabled,
            @Nullable String description,
            @Nullable String artistName,
            @Nullable ContentProtection drmConfig,
            boolean adaptive) {
        // Title, description and artist go to MediaSource, while the caching, playback and DRM
        // flags stay in this class.
        super(url, url, null, null, title, description, artistName, 12, null);
        this.cacheEnabled = cacheEnabled;
        this.autoPlay = autoPlay;
        this.preload = preload;
        this.drmConfig = drmConfig;
        this.adaptive = adaptive;
        // These extension setters take this object as an argument, so they can run only after the
        // super call has completed.
        SourceExtensionsKt.setDimension(this, dimension);
        SourceExtensionsKt.setResolution(this, resolution);
        SourceExtensionsKt.setLive(this, live);
    }

    public final boolean getCacheEnabled() {
        return cacheEnabled;
    }

    @Nullable
    public final ContentProtection getDrmConfig() {
        return drmConfig;
    }

    public final boolean getPreload() {
        return preload;
    }

    public final boolean getAutoPlay() {
        return autoPlay;
    }

    public final boolean getAdaptive() {
        return adaptive;
    }
}

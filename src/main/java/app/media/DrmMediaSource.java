/*
 * Wraps another MediaSource with DRM data and copies the base's id, url, data, extras, title,
 * description and cover URL into the superclass, so it describes the same item. One public
 * constructor takes a loader function that produces a ContentProtection asynchronously from this
 * source; the other takes a fixed token and license URL. Both pass through the private
 * constructor, which leaves the fields of the unused mode null.
 */
package app.media;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.reactivex.Single;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DrmMediaSource extends MediaSource {
    @NonNull
    private final MediaSource baseSource;
    @Nullable
    private final Function1<DrmMediaSource, Single<ContentProtection>> drmTokenLoader;
    @Nullable
    private final String licenseUrl;
    @Nullable
    private final String token;

    public DrmMediaSource(@NonNull MediaSource baseSource, @NonNull Function1<? super DrmMediaSource, ? extends Single<ContentProtection>> drmTokenLoader) {
        this(baseSource, drmTokenLoader, null, null);
    }

    public DrmMediaSource(@NonNull MediaSource baseSource, @NonNull String token, @NonNull String licenseUrl) {
        this(baseSource, null, token, licenseUrl);
    }

    private DrmMediaSource(MediaSource baseSourceRequest, Function1<? super DrmMediaSource, ? extends Single<ContentProtection>> drmTokenLoader, String token, String licenseUrl) {
        super(baseSourceRequest.getId(), baseSourceRequest.getUrl(), baseSourceRequest.getData(), baseSourceRequest.getExtras(), baseSourceRequest.getTitle(), baseSourceRequest.getDescription(), baseSourceRequest.getCoverUrl());
        this.baseSource = baseSourceRequest;
        // The unchecked cast only narrows the wildcard function type for storage; the stored
        // function is the same object that was passed in.
        this.drmTokenLoader = (Function1<DrmMediaSource, Single<ContentProtection>>) (Function1) drmTokenLoader;
        this.token = token;
        this.licenseUrl = licenseUrl;
    }

    @NonNull
    public final MediaSource getBaseSource() {
        return this.baseSource;
    }

    @Nullable
    public final Function1<DrmMediaSource, Single<ContentProtection>> getDrmTokenLoader() {
        return this.drmTokenLoader;
    }

    @Nullable
    public final String getToken() {
        return this.token;
    }

    @Nullable
    public final String getLicenseUrl() {
        return this.licenseUrl;
    }

    // Default-argument constructor: each bit set in mask replaces that argument with null.
    DrmMediaSource(MediaSource baseSource, Function1 drmTokenLoader, String token, String licenseUrl, int mask, DefaultConstructorMarker marker) {
        // Bits 2, 4 and 8 map to the loader, token and licenseUrl. Bit 1 (baseSource) has no
        // default, so the base source is always passed through.
        this(baseSource, (mask & 2) != 0 ? null : drmTokenLoader, (mask & 4) != 0 ? null : token, (mask & 8) != 0 ? null : licenseUrl);
    }
}

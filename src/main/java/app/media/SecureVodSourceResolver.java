/*
 * Builds a Media for a SecureSource locally, without a network request. It parses the source URL,
 * makes one video track carrying the source's key version, and attaches a single SECURE_VOD
 * ContentProtection holding the secure key. The stream is then split by type, and a meta with the
 * source id and title plus a dimension are added before the result is wrapped in Single.just. Any
 * other kind of source gets the unsupported-source error Single.
 */
package app.media;

import android.net.Uri;

import ads2.VideoTrack;
import androidx.annotation.NonNull;
import app.util.TrackSelectionKt;
import io.reactivex.Single;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SecureVodSourceResolver implements MediaLoader {
    public SecureVodSourceResolver() {
    }

    @Override
    @NonNull
    public Single<Media> load(@NonNull MediaSource source, @NonNull MediaLoader.LoadParams param) {
        List contentProtections;
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(param, "param");
        if (!(source instanceof SecureSource)) {
            // Unsupported sources return an error Single instead of throwing, so callers handle
            // them through the same reactive path.
            return MediaLoader.ErrorLoaders.loadUnsupportedMessageDefault(ERROR_LOADER, null, 1, null);
        }
        Uri uri = Uri.parse(source.getUrl());
        Intrinsics.checkNotNullExpressionValue(uri, "uri");
        VideoTrack videoTrack = new VideoTrack(source.getId(), 0, 0, 0, 0.0f, ((SecureSource) source).getKeyVersion(), 0, false, null, null, null, null, null, 8158, null);
        DrmSystem drmSystem = DrmSystem.SECURE_VOD;
        // The list holds exactly one protection entry, for the SECURE_VOD system.
        contentProtections = CollectionsKt.listOf(new ContentProtection(drmSystem, null, null, null, null, ((SecureSource) source).getSecureKey(), null, null, false, 478, null));
        List<MediaStreamSet> streamSets = TrackSelectionKt.splitByTypeSingle(new StreamSource(uri, videoTrack, null, null, null, contentProtections, false, null, null, false, 988, null));
        // The source id fills both of the first two MediaMeta arguments.
        MediaMeta mediaMeta = new MediaMeta(source.getId(), source.getId(), null, null, null, 0, source.getTitle(), null, 0L, 0, null, null, false, null, null, false, false, false, 0L, null, null, null, 0L, null, 16777148, null);
        Dimension dimension = new Dimension(null, null, null, 0.0f, 0.0f, 0.0f, true, null, null, 447, null);
        // Single.just makes the Media available at once, with no deferred work and no error path
        // after the type check.
        Single<Media> result = Single.just((Media) new Media(streamSets, null, null, null, false, 0L, false, null, null, mediaMeta, null, dimension, null, null, 0L, null, null, null, 259582, null));
        Intrinsics.checkNotNullExpressionValue(result, "Single.just(media)");
        return result;
    }
}

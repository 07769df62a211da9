/*
 * A predicate, held as a single shared instance, that keeps a StreamSource only when it is not an
 * audio track. ProxyPlayer.reloadSource uses it so that only non-audio streams are matched against
 * the track id.
 */
package app.player;

import app.media.StreamSource;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class UnfinishedFilter extends Lambda<Boolean> implements Function1<StreamSource, Boolean> {
    public static final UnfinishedFilter INSTANCE = new UnfinishedFilter();

    UnfinishedFilter() {
        super(1);
    }

    /**
     * An audio track yields false and is dropped; any other stream yields true.
     */
    public final boolean isActive(@NotNull StreamSource streamSource) {
        Intrinsics.checkNotNullParameter(streamSource, "it");
        return !streamSource.isAudioTrack();
    }

    @Override
    public Boolean invoke(StreamSource streamSource) {
        return Boolean.valueOf(isActive(streamSource));
    }
}

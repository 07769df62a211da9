/*
 * A Kotlin function, held as a single shared instance, that maps a MediaStreamSet to its list of
 * streams. ProxyPlayer.reloadSource uses it to flatten a media state's items into one stream
 * sequence.
 */
package app.player;

import app.media.MediaStreamSet;
import app.media.StreamSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class ItemListSelector extends Lambda<List<? extends StreamSource>> implements Function1<MediaStreamSet, List<? extends StreamSource>> {
    /**
     * It holds no state, so one shared instance can serve every call.
     */
    public static final ItemListSelector INSTANCE = new ItemListSelector();

    ItemListSelector() {
        super(1);
    }

    @Override
    @NotNull
    public final List<StreamSource> invoke(@NotNull MediaStreamSet mediaStreamSet) {
        Intrinsics.checkNotNullParameter(mediaStreamSet, "it");
        return mediaStreamSet.getStreams();
    }
}

package app.media;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

public final class MediaProxySource extends MediaSource {
    @NonNull
    private final Media media;

    public MediaProxySource(@NonNull Media media) {
        super(Intrinsics.stringPlus("media://", media.getMediaMeta().getMediaId()), null, media, null, media.getMediaMeta().getTitle(), null, null, 106, null);
        this.media = media;
    }

    @NonNull
    public final Media getMedia() {
        return this.media;
    }
}

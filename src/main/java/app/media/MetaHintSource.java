/*
 * Stands for a media id together with an already built Media and a hint string. Mask 126 marks
 * every superclass argument except the id, and those arguments are all passed as null; HINT_META
 * is a public constant for callers.
 */
package app.media;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MetaHintSource extends MediaSource {
    @NonNull
    public static final Companion COMPANION = new Companion(null);
    @NonNull
    public static final String HINT_META = "hint.dva.meta";
    @NonNull
    private final String hint;
    @NonNull
    private final Media media;

    public MetaHintSource(@NonNull String mediaId, @NonNull Media media, @NonNull String hint) {
        super(mediaId, null, null, null, null, null, null, 126, null);
        this.media = media;
        this.hint = hint;
    }

    @NonNull
    public final Media getMedia() {
        return this.media;
    }

    @NonNull
    public final String getHint() {
        return this.hint;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

/*
 * Names the supported download kinds; only DASH and HLS carry a MIME type, and the rest return
 * null. fromString maps a name back to a constant and never returns null.
 */
package app.download;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum DownloadType {

    DASH("application/dash+xml"),
    HLS("application/x-mpegURL"),
    PROGRESSIVE(null),

    AUDIO_CLOUD(null),

    SHLS(null),

    NCG(null);

    /**
     * MIME 타입 또는 null
     */
    @Nullable
    private final String mimeType;

    @NotNull
    public static final Companion Companion = new Companion(null);

    DownloadType(String mimeType) {
        this.mimeType = mimeType;
    }

    @Nullable
    public final String getMimeType() {
        return this.mimeType;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final DownloadType fromString(@Nullable String value, boolean ignoreCase) {
            // Null, empty and unmatched names all fall back to PROGRESSIVE, so "Dash" gives DASH
            // only when ignoreCase is true and gives PROGRESSIVE otherwise.
            if (value == null || value.length() == 0) {
                return PROGRESSIVE;
            }

            for (DownloadType type : DownloadType.values()) {
                // Compare with case sensitivity set in `ignoreCase`.
                if (kotlin.text.StringsKt.equals(type.name(), value, ignoreCase)) {
                    return type;
                }
            }

            return PROGRESSIVE;
        }

        public static DownloadType fromStringWithDefaults$default(Companion companion, String value, boolean ignoreCase, int defaultMask, Object ignored) {
            // Bit 2 marks ignoreCase as omitted and forces case-sensitive matching. value has no
            // default bit and is always passed through.
            if ((defaultMask & 2) != 0) {
                ignoreCase = false;
            }
            return companion.fromString(value, ignoreCase);
        }
    }
}

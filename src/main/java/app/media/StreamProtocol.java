package app.media;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * How a stream is delivered: a local file, progressive download (PD), HLS, DASH or Smooth Streaming.
 */
public enum StreamProtocol {
    FILE,
    PD,
    HLS,
    DASH,
    SS,
    UNKNOWN;

    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * From the URI's path (.m3u8, .mpd, .ism/Manifest); any other URI is a file when its scheme is
         * "file" or "content", else a progressive download. A null or empty URI is UNKNOWN.
         */
        @NotNull
        public StreamProtocol fromUri(@Nullable Uri uri) {
            if (uri == null || Uri.EMPTY.equals(uri) || uri.toString().isEmpty()) {
                return UNKNOWN;
            }
            switch (Util.inferContentType(uri)) {
                case C.CONTENT_TYPE_HLS:
                    return HLS;
                case C.CONTENT_TYPE_DASH:
                    return DASH;
                case C.CONTENT_TYPE_SS:
                    return SS;
                default:
                    String scheme = uri.getScheme();
                    return "file".equals(scheme) || "content".equals(scheme) ? FILE : PD;
            }
        }
    }
}

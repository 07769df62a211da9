/*
 * Classifies a uri by its scheme first and its host second: the naverapp and intent schemes map to
 * their kinds, any other uri whose host is close maps to CLOSE, and everything else maps to NONE.
 * fromUrl parses the string and delegates to fromUri.
 */
package scheme;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum SchemeKind {
    NONE,
    UNSUPPORTED,
    NAVERAPP,
    INTENT,
    CLOSE;

    /**
     * True only for CLOSE, the kind fromUri returns for a close host.
     */
    public final boolean isClose() {
        return this == CLOSE;
    }

    public static final class Companion {
        @NotNull
        public final SchemeKind fromUri(@NotNull Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            String scheme = uri.getScheme();
            if (scheme != null) {
                switch (scheme) {
                    case NAVERAPP_SCHEME /*"naverapp"*/:
                        return NAVERAPP;
                    case INTENT_SCHEME /*"intent"*/:
                        return INTENT;
                }
            }

            // A null host, or any host other than close, gives NONE.
            return Intrinsics.areEqual(uri.getHost(), "close") ? CLOSE : NONE;
        }

        @NotNull
        public final SchemeKind fromUrl(@NotNull String url) {
            Intrinsics.checkNotNullParameter(url, "url");
            Uri uri = Uri.parse(url);
            Intrinsics.checkNotNullExpressionValue(uri, "parse(url)");
            return fromUri(uri);
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    @NotNull
    private static final String NAVERAPP_SCHEME = "naverapp";
    @NotNull
    private static final String INTENT_SCHEME = "intent";
    @NotNull
    public static final SchemeKind.Companion COMPANION = new SchemeKind.Companion((DefaultConstructorMarker)null);
}

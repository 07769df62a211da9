/*
 * Maps a uri's host to one of three actions by exact string comparison with each constant's host,
 * falling back to NONE. fromUrl parses the string and delegates to fromUri.
 */
package scheme;

import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public enum SchemeAction {
    /**
     * Host none maps to NONE explicitly, the same result as no match.
     */
    NONE("none"),
    UNSUPPORTED("unsupported"),
    START_SHOPPING_LIVE("startshoppinglive"),
    ;

    @NotNull
    private final String host;

    SchemeAction(@NotNull String host) {
        this.host = host;
    }

    public static final class Companion {
        @NotNull
        public final SchemeAction fromUri(@NotNull Uri uri) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            String host = uri.getHost();
            SchemeAction[] values = SchemeAction.values();
            int index = 0;

            SchemeAction match;
            for(int length = values.length; index < length; ++index) {
                SchemeAction it = values[index];
                if (Intrinsics.areEqual(host, it.host)) {
                    match = it;
                    return match == null ? SchemeAction.NONE : match;
                }
            }

            match = null;
            return match == null ? SchemeAction.NONE : match;
        }

        @NotNull
        public final SchemeAction fromUrl(@NotNull String url) {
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
    public static final Companion COMPANION = new Companion((DefaultConstructorMarker)null);
}

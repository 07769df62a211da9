/*
 * Classifies a location string or Uri into a stream type and tells whether a type is adaptive.
 * Classification runs fromString to fromUri to inferType, which checks three MIME types first,
 * then the scheme, then a leading slash. The MIME type comes from the filename query parameter
 * when present, otherwise from the whole URI string. Anything matching none of these, including a
 * null or empty Uri, is UNKNOWN.
 */
package app.media;

import android.net.Uri;
import app.util.AppUtilsKt;
import app.util.MimeTypes;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** Helper for [MediaSource] type. This is used by loaders to load the respective type of sources */
public enum StreamType {
    FILE,
    PD,
    HLS,
    SS,
    DASH,
    UNKNOWN;

    @NotNull
    public static final StreamTypeCompanion Companion = new StreamTypeCompanion(null);

    public static final class StreamTypeCompanion {
        private StreamTypeCompanion() {
        }

        public StreamTypeCompanion(DefaultConstructorMarker defaultConstructorMarker) {
        	this();
		}

		@NotNull
        public final StreamType fromString(@Nullable String str) {
            Uri uri;
            if (str != null) {
                uri = AppUtilsKt.stringToUri(str);
            } else {
                uri = null;
            }
            return fromUri(uri);
        }

		@NotNull
        public final StreamType fromUri(@Nullable Uri uri) {
            StreamType type;
            return (uri == null || (type = inferType(uri)) == null)? UNKNOWN : type;
        }

        /**
         * Order matters: a MIME match wins over the scheme, so an https address whose name
         * resolves to the DASH MIME type is DASH, not PD.
         */
        private final StreamType inferType(Uri uri) {
            Object name;
            if (kotlin.jvm.internal.Intrinsics.areEqual(uri, Uri.EMPTY)) {
                return UNKNOWN;
            }
            // getQueryParameter throws on URIs that are not hierarchical; that is caught and
            // treated like a missing parameter, so the whole URI string is used.
            try {
                name = uri.getQueryParameter("filename");
            } catch (Throwable e) {
                name = null;
            }
            String path = (String) name;
            if (path == null) {
                path = uri.toString();
            }
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(path, "runCatching { getQueryPa…getOrNull() ?: toString()");
            String mimeType = MimeTypes.INSTANCE.getMimeType(path);
            // Only these three MIME strings map to types here, and equals guards against other
            // strings that share a hash code.
            switch (mimeType.hashCode()) {
                case -979127466:
                    if (mimeType.equals("application/x-mpegURL")) {
                        return HLS;
                    }
                    break;
                case -156749520:
                    if (mimeType.equals("application/vnd.ms-sstr+xml")) {
                        return SS;
                    }
                    break;
                case 64194685:
                    if (mimeType.equals("application/dash+xml")) {
                        return DASH;
                    }
                    break;
            }
            // Scheme matching is case-sensitive: http, https, HTTP and HTTPS give PD, and file
            // gives FILE; a mixed-case scheme such as Http falls through.
            String scheme = uri.getScheme();
            if (scheme != null) {
                switch (scheme.hashCode()) {
                    case 3213448:
                        if (scheme.equals("http")) {
                            return PD;
                        }
                        break;
                    case 69079243:
                        if (scheme.equals("HTTPS")) {
                            return PD;
                        }
                        break;
                    case 2228360:
                        if (scheme.equals("HTTP")) {
                            return PD;
                        }
                        break;
                    case 99617003:
                        if (scheme.equals("https")) {
                            return PD;
                        }
                        break;
                    case 3143036:
                        if (scheme.equals("file")) {
                            return FILE;
                        }
                        break;
                }
            }
            String uriString = uri.toString();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(uriString, "this.toString()");
            return kotlin.text.StringsKt.startsWith(uriString, "/", false)? FILE : UNKNOWN;
        }
    }

    /** Get if type is adaptive media, such as DASH or HLS */
    public final boolean isAdaptive() {
        switch (this) {
            case HLS:
            case SS:
            case DASH:
            	return true;
			default:
				return false;
        }
    }
}

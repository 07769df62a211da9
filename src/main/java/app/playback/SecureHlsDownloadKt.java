/*
 * Wraps a stream address in a URI with scheme shls and host download, with the address in the uri
 * query parameter and an optional digest in md5, and parses such a URI back into an (address, md5)
 * pair. Both directions use the same constants, so parsing a built URI gives back the address and,
 * when one was added, the md5 value.
 */
package app.playback;

import android.net.Uri;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class SecureHlsDownloadKt {
    private static final String HOST = "download";
    private static final String PARAM_MD5 = "md5";
    private static final String PARAM_URI = "uri";
    private static final String SCHEME = "shls";

    @NotNull
    public static final Pair<String, String> parseSecureHlsDownloadUri(@NotNull Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "$this$parseSecureHlsDownloadUri");
        // Any other scheme or host gives a pair of two nulls; a matching URI that lacks a
        // parameter gives null in that slot.
        return !Intrinsics.areEqual(uri.getScheme(), SCHEME) | !Intrinsics.areEqual(uri.getHost(), HOST) ? TuplesKt.to(null, null) : TuplesKt.to(uri.getQueryParameter(PARAM_URI), uri.getQueryParameter(PARAM_MD5));
    }

    public static Uri toSecureHlsDownloadUri$default(String uriString, String md5, int mask, Object marker) {
        // Bit 1 of the mask discards the passed md5, so the result carries no md5 parameter.
        if ((mask & 1) != 0) {
            md5 = null;
        }
        return toSecureHlsDownloadUri(uriString, md5);
    }

    @NotNull
    public static final Uri toSecureHlsDownloadUri(@NotNull String uriString, @Nullable String md5) {
        Intrinsics.checkNotNullParameter(uriString, "$this$toSecureHlsDownloadUri");
        boolean isMd5Empty = true;
        // An empty string gives Uri.EMPTY, not a wrapper with an empty uri parameter.
        if (uriString.length() == 0) {
            Uri uri = Uri.EMPTY;
            Intrinsics.checkNotNullExpressionValue(uri, "Uri.EMPTY");
            return uri;
        }
        Uri stringToUri = AppUtilsKt.stringToUri(uriString);
        // Input that is already wrapped is returned unchanged and the md5 argument is ignored, so
        // wrapping twice does not nest.
        if (Intrinsics.areEqual(stringToUri.getScheme(), SCHEME) && Intrinsics.areEqual(stringToUri.getHost(), HOST)) {
            return stringToUri;
        }
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(SCHEME);
        builder.authority(HOST);
        builder.appendQueryParameter(PARAM_URI, uriString);
        // Example: "a.m3u8" with md5 "abc" gives scheme shls, authority download and query
        // uri=a.m3u8&md5=abc; a null or empty md5 leaves the md5 parameter out.
        if (!(md5 == null || md5.length() == 0)) {
            isMd5Empty = false;
        }
        if (!isMd5Empty) {
            builder.appendQueryParameter(PARAM_MD5, md5);
        }
        Uri build = builder.build();
        Intrinsics.checkNotNullExpressionValue(build, "Uri.Builder().apply {\n  \u2026)\n        }\n    }.build()");
        return build;
    }
}

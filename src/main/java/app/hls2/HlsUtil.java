/*
 * Static checks for HLS playlist MIME types and for URI paths ending in m3u8 or key.
 */
package app.hls2;

import android.net.Uri;

public final class HlsUtil<T> {
    static {
        // Reads a filter constant so that UriFilter gets initialized
        UriFilter<String> filter = UriFilter.m3u8MimeFilter;
    }

    public static boolean isM3u8MimeType(String mimeType) {
        if (mimeType == null) {
            return false;
        }
        // Lowercasing makes the match case-insensitive, so "Application/X-MpegURL" is accepted.
        mimeType = mimeType.toLowerCase();
        return "application/vnd.apple.mpegurl".equals(mimeType)
                || "vnd.apple.mpegurl".equals(mimeType)
                || "application/x-mpegurl".equals(mimeType)
                || "video/m3u8".equals(mimeType);
    }

    public static boolean isM3u8Uri(Uri uri) {
        // A null URI or path gives false. The suffix test needs no dot, so a path ending
        // "indexm3u8" also matches.
        return uri == null || uri.getEncodedPath() == null
                ? false : uri.getEncodedPath().toLowerCase().endsWith("m3u8");
    }

    public static boolean isKeyUri(Uri uri) {
        return uri == null || uri.getEncodedPath() == null
                ? false : uri.getEncodedPath().toLowerCase().endsWith("key");
    }

}

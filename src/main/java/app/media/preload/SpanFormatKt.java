/*
 * Helpers that read a cache span's key as a URI. One takes the extension of the key's last path
 * segment, one uses that extension and the span's position to decide whether the span counts as a
 * whole file, and one formats a span for logs. SpanEvictor uses the first two to tell progressive
 * mp4 files from manifests and segments.
 */
package app.media.preload;

import org.jetbrains.annotations.NotNull;

import app.util.AppUtilsKt;

public final class SpanFormatKt {

    private static final String MP4_EXT = "mp4";
    private static final String M3U8_EXT = "m3u8";
    private static final String MPD_EXT = "mpd";
    private static final String TS_EXT = "ts";

    @NotNull
    private static String getFileExtension(@NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        String key = span.key;
        String ext = AppUtilsKt.stringToUri(key).getLastPathSegment();
        if (ext != null) {
            int idx;
            // Only the text after the last dot counts: a last segment of clip.part.ts gives ts,
            // and a segment with no dot, or no segment at all, gives an empty string.
            if ((idx = ext.lastIndexOf('.')) < 0) {
                ext = "";
            } else {
                ext = ext.substring(idx + 1);
                ext = AppUtilsKt.toLowerCaseUs(ext);
            }
        }
        if (ext == null) {
            ext = "";
        }
        return ext;
    }

    /**
     * manifests are whole files; an mp4 only for its span at the start of the file
     */
    private static boolean hasWholeFileFormat(@NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        boolean isWholeFile;
        // Matching is exact, so any extension not listed falls to default and is never a whole
        // file.
        switch (getFileExtension(span)) {
            case MP4_EXT:
                isWholeFile = span.position == 0;
                break;
            case M3U8_EXT:
            case MPD_EXT:
                isWholeFile = true;
                break;
            case TS_EXT:
            default:
                isWholeFile = false;
        }
        return isWholeFile;
    }

    @NotNull
    private static String describeSpan(com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        @NotNull
        String description;
        if (span == null) {
            description = "null";
        } else {
            // The output is @position/length followed by the key, e.g. @0/4096 and then the key.
            description = "@" + span.position + "/" + span.length + " " + span.key;
        }
        return description;
    }

    @NotNull
    public static String getSpanExtension(@NotNull com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        return getFileExtension(span);
    }

    public static boolean isWholeFile(com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        return hasWholeFileFormat(span);
    }

    @NotNull
    public static String describe(com.google.android.exoplayer2.upstream.cache.CacheSpan span) {
        return describeSpan(span);
    }
}

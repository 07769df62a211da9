/*
 * Predicate over a value, with ready filters for m3u8 MIME types, m3u8 paths and key paths.
 */
package app.hls2;

import android.net.Uri;

public interface UriFilter<T> {
    UriFilter<String> m3u8MimeFilter = HlsUtil::isM3u8MimeType;
    UriFilter<Uri> m3u8UriFilter = HlsUtil::isM3u8Uri;
    UriFilter<Uri> keyUriFilter = HlsUtil::isKeyUri;

    boolean accept(T entity);
}

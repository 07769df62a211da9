package app.hls.concat;

import android.net.Uri;
import android.os.SystemClock;

import app.hls2.ListeningDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.DefaultConstructorMarker;
import logging.Logger2;

/**
 * The debug logging of DebugKt.addDebugLogging: logs each load whose path ends in an allowed,
 * not denied extension (opening, response length and headers, close with duration, errors).
 * For extensions in the simplified set only the uri and duration are logged; for the others the
 * first maxLogLength bytes of the body are logged at close. Loads shorter than minDurationMs are
 * not logged at close.
 */
final class Config implements ListeningDataSource.Listener {
    private final String tag;
    private final int maxLogLength;
    private final long minDurationMs;
    private final Set<String> allowList;
    private final Set<String> denyList;
    private final Set<String> simplifiedList;
    private Uri uri;
    private long openedAtMs;
    private final StringBuilder body = new StringBuilder();

    Config(String tag, int maxLogLength, long minDurationMs, Set<String> allowList, Set<String> denyList, Set<String> simplifiedList) {
        this.tag = tag;
        this.maxLogLength = maxLogLength;
        this.minDurationMs = minDurationMs;
        this.allowList = allowList;
        this.denyList = denyList;
        this.simplifiedList = simplifiedList;
    }

    /** Bit 4 defaults minDurationMs to 0 (every load is logged). */
    Config(String tag, int maxLogLength, long minDurationMs, Set<String> allowList, Set<String> denyList, Set<String> simplifiedList, int mask, DefaultConstructorMarker marker) {
        this(tag, maxLogLength, (mask & 4) != 0 ? 0L : minDurationMs, allowList, denyList, simplifiedList);
    }

    private static String extensionOf(Uri uri) {
        String path = uri != null ? uri.getLastPathSegment() : null;
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase();
    }

    private boolean isLogged(Uri uri) {
        String extension = extensionOf(uri);
        return (allowList.isEmpty() || allowList.contains(extension)) && !denyList.contains(extension);
    }

    private boolean isSimplified(Uri uri) {
        return simplifiedList.contains(extensionOf(uri));
    }

    @Override
    public void onOpening(DataSpec dataSpec) {
        uri = dataSpec.uri;
        openedAtMs = SystemClock.elapsedRealtime();
        body.setLength(0);
        if (isLogged(uri)) {
            Logger2.d(tag, "open " + uri);
        }
    }

    @Override
    public void onOpened(DataSpec dataSpec, long openBytes, Map<String, List<String>> headers) {
        if (isLogged(dataSpec.uri)) {
            Logger2.d(tag, "opened " + dataSpec.uri + " length=" + openBytes + (isSimplified(dataSpec.uri) ? "" : " headers=" + (headers != null ? headers : Collections.emptyMap())));
        }
    }

    @Override
    public void onError(IOException error) {
        if (isLogged(uri)) {
            Logger2.d(tag, "error " + uri + ": " + error);
        }
    }

    @Override
    public void onBytesRead(byte[] buffer, int offset, int readLength, int bytesRead) {
        int room = maxLogLength - body.length();
        if (bytesRead > 0 && room > 0 && isLogged(uri) && !isSimplified(uri)) {
            body.append(new String(buffer, offset, Math.min(room, bytesRead), StandardCharsets.UTF_8));
        }
    }

    @Override
    public void onClose(Uri uri) {
        long durationMs = SystemClock.elapsedRealtime() - openedAtMs;
        if (isLogged(uri) && durationMs >= minDurationMs) {
            Logger2.d(tag, "close " + uri + " in " + durationMs + "ms" + (body.length() > 0 ? " body=" + body : ""));
        }
        body.setLength(0);
    }
}

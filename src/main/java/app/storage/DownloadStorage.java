package app.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.database.DatabaseProvider;
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.media.DrmSystem;

/**
 * Where downloads live in the app's files directory: one directory a media (its cached streams,
 * licenses and subtitles), the cover images beside them, and the download index database.
 */
public final class DownloadStorage {
    private static final String ROOT = "prism_downloads";
    private static DatabaseProvider databaseProvider;
    private static final Map<String, Cache> caches = new HashMap<>();

    private DownloadStorage() {
    }

    public static File getMediaRootDirectory(Context context) {
        return new File(new File(context.getFilesDir(), ROOT), "media");
    }

    public static File getCoverImageDirectory(Context context) {
        return new File(new File(context.getFilesDir(), ROOT), "covers");
    }

    public static File getCoverImageFile(Context context, String mediaId) {
        File dir = getCoverImageDirectory(context);
        dir.mkdirs();
        return new File(dir, mediaId);
    }

    public static File getMediaDirectory(Context context, String mediaId) {
        return new File(getMediaRootDirectory(context), mediaId);
    }

    public static File getLicenseFile(Context context, DrmSystem drmSystem, String mediaId) {
        File dir = new File(getMediaDirectory(context, mediaId), "license");
        dir.mkdirs();
        return new File(dir, drmSystem.getSystemName());
    }

    public static File getSubtitleFile(Context context, String mediaId, Uri uri) {
        File dir = new File(getMediaDirectory(context, mediaId), "subtitles");
        dir.mkdirs();
        String name = uri.getLastPathSegment();
        return new File(dir, name != null ? name : Integer.toHexString(uri.hashCode()));
    }

    public static synchronized DatabaseProvider getDatabaseProvider(Context context) {
        if (databaseProvider == null) {
            databaseProvider = new StandaloneDatabaseProvider(context.getApplicationContext());
        }
        return databaseProvider;
    }

    /** The cache holding one media's downloaded streams (one instance a directory, as SimpleCache requires). */
    public static synchronized Cache getCache(Context context, String mediaId) {
        File dir = new File(getMediaDirectory(context, mediaId), "streams");
        Cache cache = caches.get(dir.getPath());
        if (cache == null) {
            cache = new SimpleCache(dir, new NoOpCacheEvictor(), getDatabaseProvider(context));
            caches.put(dir.getPath(), cache);
        }
        return cache;
    }

    /** Releases a media's cache before its directory goes away. */
    public static synchronized void releaseCache(Context context, String mediaId) {
        Cache cache = caches.remove(new File(getMediaDirectory(context, mediaId), "streams").getPath());
        if (cache != null) {
            cache.release();
        }
    }
}

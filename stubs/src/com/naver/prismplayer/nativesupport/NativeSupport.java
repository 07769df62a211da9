// Stand-in, not the player's native support library (a .so that no registry serves): the zip calls
// of zip/ZipArchive done in Java. openZip reads a zip from the app's assets into memory and gives
// a handle; readZipEntry copies an entry into the buffer.
package com.naver.prismplayer.nativesupport;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class NativeSupport {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Map<String, byte[]>> archives = new ConcurrentHashMap<Long, Map<String, byte[]>>();

    private NativeSupport() {
    }

    /** Nothing to load: the work is done in Java. */
    public static void load() {
    }

    /**
     * The native library's key table (endpoint addresses and the like) is hidden from a reader, so
     * the stand-in has no keys: every index gives null, and callers fall back to empty values.
     */
    public static String getKey(Context context, int index) {
        return null;
    }

    /** A handle to the asset's entries, or 0 when the asset can't be read as a zip. */
    public static long openZip(Context context, String assetsName) {
        Map<String, byte[]> entries = new HashMap<String, byte[]>();
        try (ZipInputStream zip = new ZipInputStream(context.getAssets().open(assetsName))) {
            for (ZipEntry entry = zip.getNextEntry(); entry != null; entry = zip.getNextEntry()) {
                if (!entry.isDirectory()) {
                    entries.put(entry.getName(), readAll(zip));
                }
            }
        } catch (IOException e) {
            return 0L;
        }
        long handle = nextHandle.getAndIncrement();
        archives.put(handle, entries);
        return handle;
    }

    /** Bytes copied into the buffer (at most its remaining room), or -1 when there is no such entry. */
    public static long readZipEntry(long handle, String name, ByteBuffer buffer) {
        Map<String, byte[]> entries = archives.get(handle);
        byte[] data = entries != null ? entries.get(name) : null;
        if (data == null) {
            return -1L;
        }
        int length = Math.min(data.length, buffer.remaining());
        buffer.put(data, 0, length);
        return length;
    }

    public static void closeZip(long handle) {
        archives.remove(handle);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n = in.read(chunk); n != -1; n = in.read(chunk)) {
            out.write(chunk, 0, n);
        }
        return out.toByteArray();
    }
}

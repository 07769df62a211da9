/*
 * Reads entries of a zip archive among the app assets through a native handle that NativeSupport
 * opens, reads from and closes; close and readEntry are synchronized on the instance, and finalize
 * calls close.
 */
package zip;

import android.content.Context;

import com.naver.prismplayer.nativesupport.NativeSupport;

import java.nio.ByteBuffer;

public final class ZipArchive {
    // Native handle of the opened archive, 0 once closed
    private long handle;

    static {
        // Loads the native library before any instance can call into it.
        NativeSupport.load();
    }

    public static ZipArchive open(Context context, String assetsName) {
        return new ZipArchive(context, assetsName);
    }

    private ZipArchive(Context ctx, String assetsName) {
        handle = NativeSupport.openZip(ctx, assetsName);
    }

    public synchronized void close() {
        // Zeroing the handle makes close idempotent, so finalize after an explicit close does
        // nothing more.
        if (handle != 0) {
            NativeSupport.closeZip(handle);
            handle = 0;
        }
    }

    public synchronized long readEntry(String name, ByteBuffer buffer) {
        // A closed archive, or one whose openZip returned 0, reads as -1.
        if (handle == 0) {
            return -1L;
        }
        return NativeSupport.readZipEntry(handle, name, buffer);
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

}

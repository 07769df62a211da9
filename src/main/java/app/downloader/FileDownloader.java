package app.downloader;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import app.player.Player;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Fetches one file (a subtitle, a cover image) to a local path. The bytes go to a ".part" file
 * first, which becomes the destination only when the whole file has arrived.
 */
public final class FileDownloader {
    private final Uri uri;
    private final File destination;
    private final Map<String, String> headers;
    private final String userAgent;
    private final DataSource.Factory dataSourceFactory;

    public FileDownloader(Uri uri, File destination, Map<String, String> headers, String userAgent,
                          DataSource.Factory dataSourceFactory) {
        this.uri = uri;
        this.destination = destination;
        this.headers = headers;
        this.userAgent = userAgent;
        this.dataSourceFactory = dataSourceFactory;
    }

    /** Kotlin's default-argument form: bits 4, 8, 16 leave headers, user agent and data source factory out. */
    public FileDownloader(Uri uri, File destination, Map<String, String> headers, String userAgent,
                          DataSource.Factory dataSourceFactory, int mask, DefaultConstructorMarker marker) {
        this(uri, destination, (mask & 4) != 0 ? null : headers, (mask & 8) != 0 ? null : userAgent,
                (mask & 16) != 0 ? null : dataSourceFactory);
    }

    /** Deletes the destination (and a partial file). */
    public void remove() {
        destination.delete();
        partFile().delete();
    }

    /** Downloads the file; onProgress (may be null) gets the bytes written so far. */
    public void download(Function1<? super Long, Unit> onProgress) throws IOException {
        DataSource source = createDataSource();
        File part = partFile();
        File dir = destination.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        long written = 0;
        try {
            source.open(new DataSpec(uri));
            try (OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = source.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT) {
                    out.write(buffer, 0, read);
                    written += read;
                    if (onProgress != null) {
                        onProgress.invoke(written);
                    }
                }
            }
        } finally {
            source.close();
        }
        if (!part.renameTo(destination)) {
            part.delete();
            throw new IOException("Failed to move the download to " + destination);
        }
    }

    private DataSource createDataSource() {
        if (dataSourceFactory != null) {
            return dataSourceFactory.createDataSource();
        }
        DefaultHttpDataSource.Factory http = new DefaultHttpDataSource.Factory()
                .setUserAgent(userAgent != null ? userAgent : Player.companion.getUserAgent());
        if (headers != null) {
            http.setDefaultRequestProperties(headers);
        }
        return new DefaultDataSource.Factory(Player.companion.getInstance().getContext(), http).createDataSource();
    }

    private File partFile() {
        return new File(destination.getPath() + ".part");
    }
}

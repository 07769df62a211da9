package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Looper;
import app.media.PlayInfoLoader;
import app.media.PlayInfoSource;
import app.media.TestPlayerConf;
import app.media.VodServer;
import app.storage.DownloadStorage;
import com.google.android.exoplayer2.offline.Download;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.stream.Stream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * A caller downloads the server's HLS VOD through DownloadManager, its manifest naming its download service: the
 * media is prepared (its playlists fetched), the caller's service is asked to add it and hands it to the download
 * manager, which downloads the stream's segments to the media's directory on disk (the device's network validated:
 * the download manager's default requirement).
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadJobTest {

    /** The caller's download service, as its manifest names it. */
    public static class CallerDownloadService extends DownloadForegroundNotification {
        public CallerDownloadService() {
            super(NOTIFICATION_ID);
        }

        @Override
        protected Notification getForegroundNotification(List<Download> downloads, int notMetRequirements) {
            return new Notification();
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(20);
    }

    @Test
    public void theServersVodIsDownloadedToFilesOnDisk() throws Exception {
        TestPlayerConf.install();
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
        Bundle meta = new Bundle();
        meta.putString("com.naver.prismplayer.offline.DOWNLOAD_SERVICE_CLASS_NAME", CallerDownloadService.class.getName());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        VodServer server = new VodServer();
        try {
            TestObserver<String> prepared = DownloadManager.INSTANCE.downloadMedia(new PlayInfoSource(server.playInfo()),
                    new VideoDownloadParams(0, false, false, 0), new PlayInfoLoader()).subscribeOn(Schedulers.io()).test();
            long prepareEnd = System.currentTimeMillis() + 120000;   // the stream's preparation runs in real time too
            while (System.currentTimeMillis() < prepareEnd && prepared.valueCount() == 0 && prepared.errorCount() == 0) idle();
            prepared.assertNoErrors();
            assertEquals("v1", prepared.values().get(0));

            Intent add = shadowOf(app).getNextStartedService();
            assertNotNull("the caller's service was not asked to add the download", add);
            ServiceController<CallerDownloadService> service =
                    Robolectric.buildService(CallerDownloadService.class, add).create().startCommand(0, 1);
            Download download = null;
            long end = System.currentTimeMillis() + 120000;   // the download's threads run in real time
            while (System.currentTimeMillis() < end && (download == null || download.state != Download.STATE_COMPLETED
                    && download.state != Download.STATE_FAILED)) {
                idle();
                download = DownloadManager.INSTANCE.getDownloadManager().getDownloadIndex().getDownload("v1");
            }
            // The service handed the request to the download manager (the stream's master playlist, under the media
            // id), which downloaded the chosen variant's segments into the media's directory.
            assertNotNull(download);
            assertEquals(server.url("/media/master.m3u8"), download.request.uri.toString());
            assertEquals("download state (failure reason " + download.failureReason + ")", Download.STATE_COMPLETED,
                    download.state);
            assertTrue(server.requests().toString(), server.asked("/media/high/seg1.ts") || server.asked("/media/low/seg1.ts"));
            try (Stream<Path> files = Files.walk(DownloadStorage.getMediaDirectory(app, "v1").toPath())) {
                assertTrue(files.anyMatch(f -> f.toString().endsWith(".exo") && f.toFile().length() > 0));
            }

            // Pausing all downloads asks the caller's service to pause them, resuming all to resume them.
            DownloadManager.INSTANCE.pauseAllDownloads();
            service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
            assertTrue(DownloadManager.INSTANCE.getDownloadManager().getDownloadsPaused());
            DownloadManager.INSTANCE.resumeAllDownloads();
            service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 3);
            assertFalse(DownloadManager.INSTANCE.getDownloadManager().getDownloadsPaused());
        } finally {
            server.close();
        }
    }
}

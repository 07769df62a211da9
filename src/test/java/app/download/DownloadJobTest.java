package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import app.media.PlayInfoLoader;
import app.media.PlayInfoSource;
import app.media.TestPlayerConf;
import app.media.VodServer;
import com.google.android.exoplayer2.offline.Download;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A caller downloads the server's HLS VOD through DownloadManager, its manifest naming its download service: the
 * media is prepared (its playlists fetched), the caller's service is asked to add it and hands it to the download
 * manager. (Whether it then runs depends on the network requirement of the download manager, which the first test of
 * the run to touch it builds; run alone, with the device's network validated, it completes to files on disk.)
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
    public void theServersVodIsPreparedAndHandedToTheDownloadManager() throws Exception {
        TestPlayerConf.install();
        Application app = RuntimeEnvironment.getApplication();
        Bundle meta = new Bundle();
        meta.putString("com.naver.prismplayer.offline.DOWNLOAD_SERVICE_CLASS_NAME", CallerDownloadService.class.getName());
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        VodServer server = new VodServer();
        try {
            TestObserver<String> prepared = DownloadManager.INSTANCE.downloadMedia(new PlayInfoSource(server.playInfo()),
                    new VideoDownloadParams(0, false, false, 0), new PlayInfoLoader()).subscribeOn(Schedulers.io()).test();
            for (int i = 0; i < 200 && prepared.valueCount() == 0 && prepared.errorCount() == 0; i++) idle();
            prepared.assertNoErrors();
            assertEquals("v1", prepared.values().get(0));

            Intent add = shadowOf(app).getNextStartedService();
            assertNotNull("the caller's service was not asked to add the download", add);
            Robolectric.buildService(CallerDownloadService.class, add).create().startCommand(0, 1);
            Download download = null;
            for (int i = 0; i < 100 && download == null; i++) {
                idle();
                download = DownloadManager.INSTANCE.getDownloadManager().getDownloadIndex().getDownload("v1");
            }
            // The service handed the request to the download manager: the stream's master playlist, under the media id.
            assertNotNull(download);
            assertEquals(server.url("/media/master.m3u8"), download.request.uri.toString());
        } finally {
            server.close();
        }
    }
}

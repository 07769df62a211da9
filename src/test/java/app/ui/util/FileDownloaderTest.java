package app.ui.util;

import static org.junit.Assert.assertEquals;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A downloaded file is written under the given directory, which is created first; the path is handed back. */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void theBodyIsWrittenToANewDirectory() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("coupon image"));
            server.start();
            File dir = new File(folder.getRoot(), "downloads/images");

            String path = FileDownloader.INSTANCE
                    .downloadFile(server.url("/files/c.png").toString(), dir.getPath(), "c.png").blockingGet();

            assertEquals(new File(dir, "c.png").getAbsolutePath(), path);
            assertEquals("coupon image", new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
            assertEquals("/files/c.png", server.takeRequest().getPath());
        }
    }
}

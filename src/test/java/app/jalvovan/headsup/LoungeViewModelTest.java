package app.jalvovan.headsup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.ui.util.ResourceUtil;
import calredex.viewer.model.CalreDexLoungeResult;
import jalvovan.JalvoVanInfo;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import shopping.solrera.CalreDexViewerViewModel;
import stubserver.ViewerHost;

/** The short-clip lounge asks the clip's lounge only while the clip's answer turns its lounge on. */
@RunWith(RobolectricTestRunner.class)
public class LoungeViewModelTest {

    @Test
    public void aClipWithItsLoungeOnAsksTheClipsLoungeAndAClipWithoutDoesNot() throws Exception {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        List<String> asked = new CopyOnWriteArrayList<>();
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                return new MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("{\"name\":\"Spring lounge\",\"joinUrl\":\"https://lounge.example/join\",\"url\":\"https://lounge.example\"}");
            }
        });
        ViewerHost.startServer(server);
        try {
            CalreDexViewerViewModel store = new CalreDexViewerViewModel(new CalreDexViewerRequestInfo(
                    "https://view.portal.example/shortclips/55", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false));
            LoungeViewModel viewModel = new LoungeViewModel(store);
            viewModel.getBannerLounge().observeForever(lounge -> { });

            store.onJalvoVanResult(new Gson().fromJson("{\"title\":\"clip\"}", JalvoVanInfo.class));
            store.onJalvoVanResult(new Gson().fromJson("{\"title\":\"clip\",\"loungeEnabled\":true}", JalvoVanInfo.class));
            for (int i = 0; i < 300 && viewModel.getBannerLounge().getValue() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            }
            assertEquals(java.util.Collections.singletonList("/v1/jalvovan/55/lounge"), asked);
            CalreDexLoungeResult lounge = viewModel.getBannerLounge().getValue();
            assertEquals("Spring lounge", lounge.getName());
        } finally {
            ViewerHost.stopServer(server);
        }
    }
}

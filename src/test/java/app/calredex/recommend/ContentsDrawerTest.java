package app.calredex.recommend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import app.ui.binding.ScreenMainBinding;
import adapter.BaseViewHolder;
import android.widget.FrameLayout;
import app.ui.binding.CalreDexViewerContentsBinding;
import app.ui.binding.TextRowsBinding;
import app.ui.util.ResourceUtil;
import com.google.gson.Gson;
import java.util.Arrays;
import viewer.contents.CalreDexResult;
import viewer.contents.LiveTag;
import org.robolectric.RuntimeEnvironment;

import adapter.BaseItem;
import androidx.lifecycle.LiveData;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;

/** The viewer's drawer: its recommendations load as it opens, and a click on an entry opens what the entry links to. */
@RunWith(RobolectricTestRunner.class)
public class ContentsDrawerTest {
    private static final String CONTENTS = "{\"components\":["
            + "{\"type\":\"NOT_A_KIND\",\"component\":{}},"
            + "{\"type\":\"RECOMMEND_JALVOVAN\",\"component\":{\"subLabel\":\"clips\",\"recommendShortclips\":["
            + "{\"title\":\"first\",\"linkUrl\":\"https://view.portal.example/shortclips/11\"},{\"title\":\"second\"}]}},"
            + "{\"type\":\"RECOMMEND_JALVOVAN\",\"component\":{\"recommendShortclips\":[{\"title\":\"ignored\"}]}},"
            + "{\"type\":\"EXHIBITION\",\"component\":{\"exhibitions\":["
            + "{\"title\":\"https://shop.example/event/3\",\"contentsKey\":\"k3\",\"contentsId\":3},"
            + "{\"title\":\"https://view.portal.example/replays/9\",\"contentsKey\":\"k9\",\"contentsId\":9}]}}]}";

    private MockWebServer server;
    private CalreDexViewerContentsViewModel viewModel;

    @Before
    public void setUp() throws Exception {
        server = ViewerHost.startServer(new MockWebServer());
        viewModel = new CalreDexViewerContentsViewModel();
        viewModel.setViewerRequestInfo(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));
    }

    @After
    public void tearDown() throws Exception {
        ViewerHost.stopServer(server);
    }

    @Test
    public void openingTheDrawerLoadsTheRecommendationsOncePerOpening() throws Exception {
        server.enqueue(json(CONTENTS));
        server.enqueue(json(CONTENTS));

        viewModel.onScrollOffsetChanged(0.2f);
        List<BaseItem<?>> clips = await(viewModel.getJalvoVanItems());

        assertEquals("/v1/broadcast/7/contents", server.takeRequest(60, TimeUnit.SECONDS).getPath());
        // An unknown kind is skipped, and of two components of one kind only the first is shown.
        assertEquals(2, clips.size());
        assertEquals("first", ((CalreDexViewerRecommendJalvoVanItem) clips.get(0)).getSecondText());
        assertEquals(1, viewModel.getShortClips().getValue().size());
        assertTrue(viewModel.getBroadcasts().getValue().isEmpty());

        viewModel.onScrollOffsetChanged(0.6f);
        viewModel.onScrollOffsetChanged(0f);
        assertEquals(1, server.getRequestCount());

        viewModel.onScrollOffsetChanged(0.1f);
        assertEquals("/v1/broadcast/7/contents", server.takeRequest(60, TimeUnit.SECONDS).getPath());
    }

    @Test
    public void anExhibitionWithAWebLinkOpensThePageAndOneWithAViewerLinkChangesTheViewer() throws Exception {
        server.enqueue(json(CONTENTS));
        viewModel.onScrollOffsetChanged(0.5f);
        List<BaseItem<?>> exhibitions = await(viewModel.getExhibitionItems());
        server.takeRequest(60, TimeUnit.SECONDS);

        server.enqueue(new MockResponse().setResponseCode(200));
        BaseItem<?> webEntry = exhibitions.get(0);
        webEntry.getOnClick().invoke(webEntry);
        assertEquals("https://shop.example/event/3", await(viewModel.getOpenLinkEvents()).getUrl());
        RecordedRequest log = server.takeRequest(60, TimeUnit.SECONDS);
        assertEquals("/v1/logs/recommend", log.getPath());
        assertTrue(log.getBody().readUtf8().contains("\"contentsKey\":\"k3\""));
        assertNull(viewModel.getViewerRequestInfoLiveData().getValue());

        // The log call fails here; the viewer changes all the same.
        server.enqueue(new MockResponse().setResponseCode(500));
        BaseItem<?> viewerEntry = exhibitions.get(1);
        viewerEntry.getOnClick().invoke(viewerEntry);
        CalreDexViewerRequestInfo next = await(viewModel.getViewerRequestInfoLiveData());
        assertEquals(9L, next.getContentId());
        assertFalse(next.isLive());
    }

    @Test
    public void theDrawerListsEachKindAsItsLabelAndRowsAndShowsLoadingMeanwhile() throws Exception {
        server.enqueue(json(CONTENTS).setBodyDelay(300, TimeUnit.MILLISECONDS));
        // The viewer activity's theme (the manifest's), which the drawer inflates under.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        ScreenMainBinding binding = ScreenMainBinding.inflate(LayoutInflater.from(context));
        ViewerController controller = new ViewerController(binding, new ResumedOwner(), viewModel);

        viewModel.onScrollOffsetChanged(0.3f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.loadingAnimation.getVisibility());
        await(viewModel.getExhibitionItems());
        controller.updateSlideOffset(1f);

        // Short clips: label + 2 rows; exhibitions: label + 2 rows (the list is diffed off the main thread).
        for (int i = 0; i < 500 && binding.recyclerView.getAdapter().getItemCount() < 6; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(6, binding.recyclerView.getAdapter().getItemCount());
        binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        binding.recyclerView.layout(0, 0, 1080, 4000);
        assertEquals(6, binding.recyclerView.getChildCount());
        assertEquals(View.GONE, binding.loadingAnimation.getVisibility());
    }

    @Test
    public void aRecycledExhibitionRowDoesNotShowTheBannerOfTheRowBefore() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        CalreDexViewerContentsBinding row = CalreDexViewerContentsBinding.inflate(LayoutInflater.from(context),
                new FrameLayout(context), false);
        BaseViewHolder holder = new BaseViewHolder(row);
        Gson gson = new Gson();
        // A web page's entry with a banner: its banner shows.
        new CalreDexViewerExhibitionItem(gson.fromJson("{\"title\":\"https://shop.example/event/3\",\"banner\":{\"title\":\"Sale\"}}",
                CalreDexResult.class), null).bind(holder, row, 0);
        assertEquals(View.VISIBLE, row.containerLayout.getVisibility());

        // The row is recycled for a replay's entry with neither banner nor product: no banner.
        new CalreDexViewerExhibitionItem(gson.fromJson("{\"title\":\"https://view.portal.example/replays/9\",\"viewerKind\":\"REPLAY\"}",
                CalreDexResult.class), null).bind(holder, row, 0);
        assertEquals(View.VISIBLE, row.badge.getVisibility());
        assertEquals(View.GONE, row.containerLayout.getVisibility());
    }

    @Test
    public void aRecycledExhibitionRowOfARunningEntryHasNoOverlayOnItsThumbnail() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        CalreDexViewerContentsBinding row = CalreDexViewerContentsBinding.inflate(LayoutInflater.from(context),
                new FrameLayout(context), false);
        BaseViewHolder holder = new BaseViewHolder(row);
        Gson gson = new Gson();
        // An ended entry's thumbnail is dimmed; the row is then recycled for a running entry.
        new CalreDexViewerExhibitionItem(gson.fromJson("{\"title\":\"https://view.portal.example/replays/9\",\"isEnded\":true}",
                CalreDexResult.class), null).bind(holder, row, 0);
        new CalreDexViewerExhibitionItem(gson.fromJson("{\"title\":\"https://view.portal.example/lives/123\"}",
                CalreDexResult.class), null).bind(holder, row, 0);
        assertNull(row.imageFourth.getForeground());
    }

    @Test
    public void aRecycledProductLabelRowKeepsNoTagOfTheRowBefore() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        TextRowsBinding row = TextRowsBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
        BaseViewHolder holder = new BaseViewHolder(row);
        Gson gson = new Gson();
        new RecommendProductLabelItem(Arrays.asList(gson.fromJson("[{\"text\":\"Picks\"},{\"text\":\"Today\"}]", LiveTag[].class)), "")
                .bind(holder, row, 0);
        assertEquals("Today", row.secondText.getText().toString());

        // The row is recycled for a label of one tag: the second row is empty.
        new RecommendProductLabelItem(Arrays.asList(gson.fromJson("[{\"text\":\"Deals\"}]", LiveTag[].class)), "")
                .bind(holder, row, 0);
        assertEquals("Deals", row.firstText.getText().toString());
        assertEquals("", row.secondText.getText().toString());
    }

    /** A lifecycle owner that is resumed, as the drawer fragment's view is while shown. */
    private static final class ResumedOwner implements LifecycleOwner {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        ResumedOwner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    /** Runs the main looper until the value is set (the answers arrive on OkHttp's threads). */
    private static <T> T await(LiveData<T> data) throws InterruptedException {
        BooleanSupplier set = () -> data.getValue() != null;
        for (int i = 0; i < 500 && !set.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return data.getValue();
    }
}

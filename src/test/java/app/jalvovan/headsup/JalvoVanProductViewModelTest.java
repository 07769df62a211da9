package app.jalvovan.headsup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import adapter.BaseItem;
import app.ui.util.ResourceUtil;
import jalvovan.JalvoVanInfo;
import shopping.solrera.CalreDexViewerViewModel;

/** The short-clip product list's rules: which clip answers rebuild the rows, and what a product link opens. */
@RunWith(RobolectricTestRunner.class)
public class JalvoVanProductViewModelTest {

    private static CalreDexViewerViewModel store() {
        return new CalreDexViewerViewModel(new CalreDexViewerRequestInfo(
                "https://view.portal.example/shortclips/55", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false));
    }

    /** A clip with one product, in its own list and in an external host's (the list shown follows the host). */
    private static JalvoVanInfo clip(String title, String productKey) {
        String product = "[{\"key\":\"" + productKey + "\",\"name\":\"Shoe\",\"productBridgeUrl\":\"https://shop.example/" + productKey + "\"}]";
        return new Gson().fromJson("{\"title\":\"" + title + "\",\"nickname\":\"Shop\",\"products\":" + product
                + ",\"externalProducts\":" + product + "}", JalvoVanInfo.class);
    }

    @Test
    public void onlyAClipAnswerWithOtherProductsStatusOrBannerRebuildsTheRows() {
        CalreDexViewerViewModel store = store();
        JalvoVanProductViewModel viewModel = new JalvoVanProductViewModel(store);
        viewModel.getProductItems().observeForever(rows -> { });

        store.onJalvoVanResult(clip("clip", "p1"));
        List<BaseItem<?>> rows = viewModel.getProductItems().getValue();
        assertEquals(1, rows.size());
        // Another answer with the same products (a new title) keeps the rows.
        store.onJalvoVanResult(clip("renamed", "p1"));
        assertSame(rows, viewModel.getProductItems().getValue());
        store.onJalvoVanResult(clip("renamed", "p2"));
        assertNotSame(rows, viewModel.getProductItems().getValue());
    }

    @Test
    public void aBlankLinkShowsTheDefaultSnackBarWhileALinkOpensInTheModalUnderTheClipsHeader() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        CalreDexViewerViewModel store = store();
        JalvoVanProductViewModel viewModel = new JalvoVanProductViewModel(store);
        store.onJalvoVanResult(clip("Spring clip", "p1"));

        viewModel.openUrlRequest(" ");
        assertNotNull(viewModel.getProgressState().getValue());
        assertNull(viewModel.getPageInfo().getValue());

        viewModel.openUrlRequest("https://shop.example/p1");
        assertEquals("https://shop.example/p1", viewModel.getPageInfo().getValue().getUrl());
        assertEquals("Spring clip", viewModel.getPageInfo().getValue().getHeaderType().getTitle());
    }
}

package ui.product;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ui.util.ResourceUtil;
import shortform.ShortFormProductResult;
import viewer.ViewerViewModel;

/**
 * The short-form product module's draw: a product response (as ProductApi reads it with Gson) bound into
 * the host's container shows the representative products with their prices, hands the clicked product's
 * tracked link to the host and reports the draw.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductViewTest {

    private static final String RESPONSE = "{\"pollingIntervalInMillis\":5000,\"products\":["
            + "{\"key\":\"1\",\"name\":\"Cap\",\"price\":9000,\"represent\":false,\"liveProductStatus\":\"SALE\"},"
            + "{\"key\":\"2\",\"name\":\"Bag\",\"price\":12000,\"represent\":true,\"liveProductStatus\":\"SALE\","
            + "\"productBridgeUrl\":\"https://shop.example/p/2\"},"
            + "{\"key\":\"3\",\"name\":\"Pen\",\"price\":0,\"represent\":false,\"liveProductStatus\":\"OUTOFSTOCK\"}]}";

    @Test
    public void drawsTheRepresentativeProductsAndHandsOnTheTrackedLinks() {
        Context context = RuntimeEnvironment.getApplication();
        ResourceUtil.init(context);
        CalreDexViewerRequestInfo info = new CalreDexViewerRequestInfo("https://view.portal.example/shortclips/12?tr=sctr");
        List<String> heard = new ArrayList<>();
        ViewerViewModel listener = new ViewerViewModel() {
            @Override public void onClickProduct(String url, @Nullable String extra) { heard.add("product " + url); }
            @Override public void onClickProductMore(String url) { heard.add("more " + url); }
            @Override public void onDrawProductComplete() { heard.add("drawn"); }
            @Override public void onClickBanner(String url) { }
            @Override public void onClickBannerMore(String url) { }
            @Override public void onReady() { }
            @Override public void onDismissed() { }
            @Override public void onUrlChanged(String url) { }
        };
        FrameLayout container = new FrameLayout(context);
        ProductView view = new ProductView(context);
        view.setupContainer(container, info, listener);

        ShortFormProductResult result = new Gson().fromJson(RESPONSE, ShortFormProductResult.class);
        view.bindProductDisplay(result);

        LinearLayout strip = (LinearLayout) container.getChildAt(0);
        assertEquals(2, strip.getChildCount());
        assertEquals("Bag 12,000 won", ((TextView) strip.getChildAt(0)).getText().toString());
        strip.getChildAt(0).performClick();
        strip.getChildAt(1).performClick();
        assertEquals("drawn", heard.get(0));
        assertEquals("product https://shop.example/p/2?tr=sctr", heard.get(1));
        assertEquals("more https://view.portal.example/shortclips/12?tr=sctr", heard.get(2));

        // a sold-out product (not on sale) shows its status instead of a price, and releasing takes the strip away
        assertEquals("Sold out", result.getProducts().get(2).getDisplayPrice().toString());
        view.release();
        assertEquals(0, container.getChildCount());
    }
}

package app.options.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cart.ProductPurchaseResult;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The cart snack bar's action: it opens the page the cart request answered with. */
@RunWith(RobolectricTestRunner.class)
public class CartWebViewActionTest {

    @Test
    public void theCartActionHandsOnTheAnsweredPageOnly() {
        ProductOptionViewModel viewModel = new ProductOptionViewModel(
                new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"), "k1");
        new CartWebViewAction(new ProductPurchaseResult(null), viewModel).invoke();
        assertNull(viewModel.getGiftMessage().getValue());
        new CartWebViewAction(new ProductPurchaseResult("https://cart.example/c"), viewModel).invoke();
        assertEquals("https://cart.example/c", viewModel.getGiftMessage().getValue());
    }
}

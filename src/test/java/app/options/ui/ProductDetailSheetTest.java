package app.options.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.ui.binding.ChatPanelBinding;
import app.ui.util.ResourceUtil;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The option sheet: the fragment builds its view model and the controller that binds it to the sheet. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailSheetTest {

    @Test
    public void withoutAProductThePurchaseBarWaitsAndAPurchaseTapAsksForAnOption() throws Exception {
        // What the SDK manager's init does first: the SDK's strings are read through the application.
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        // The sheet asks its product from the server's stand-in (it has no product "k1": 404).
        stubserver.ViewerStubServer server = stubserver.ViewerHost.startServer();
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = controller.setup().get();
        ProductDetailFragment fragment = ProductDetailFragment.Companion.newInstance(
                null, "k1", new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"), null);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ChatPanelBinding binding = ChatPanelBinding.bind(fragment.requireView());
        // No product yet: no option step can be complete, so the purchase bar stays hidden.
        assertEquals(View.GONE, binding.groupPurchase.getVisibility());

        // The fragment's store keeps the view model the controller observes.
        ProductOptionViewModel viewModel = new ViewModelProvider(fragment).get(ProductOptionViewModel.class);
        try {
            // The lookup's answer first (404: its error shows), then the tap.
            assertTrue(stubserver.ViewerHost.runUntil(() -> viewModel.getSnackBarInfo().getValue() != null, 15000));
            viewModel.onPurchaseClick();
            assertTrue(stubserver.ViewerHost.runUntil(() -> stubserver.ViewerHost.findExact(activity.getWindow().getDecorView(), "Choose an option first.") != null, 15000));
        } finally {
            stubserver.ViewerHost.stopServer(server);
        }
    }
}

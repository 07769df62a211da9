package app.solrera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.braderia.BradeRiaDialogFragment;
import app.options.ui.ProductDetailFragment;
import app.options.ui.ProductOptionViewModel;
import com.navercorp.android.selective.livecommerceviewer.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * The live pages of a service app's host (not an external viewer's): the product modal (the broadcast's own products),
 * where a product bought in the viewer opens its option sheet, whose chosen option goes to the cart request and whose
 * answer shows; the group live chart row (a group shows it to such a host's viewers).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveOptionSheetJobTest {

    private ViewerStubServer server;

    /** A service app's host with its viewer logged in. The SDK's init is process-wide: every test of the class opens with it. */
    static class ServiceAppHost extends ViewerHost.Configs {
        @Override public String getServiceAppName() { return "calredex"; }
        @Override public String getUserId() { return "viewer-1"; }
        @Override public boolean isNaverLoggedIn() { return true; }
    }

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        if (server != null) ViewerHost.stopServer(server);
    }

    @Test
    public void aLiveProductBoughtInTheViewerOpensItsOptionSheetWhoseChosenOptionGoesToTheCart() throws Exception {
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new ServiceAppHost());
        String more = page.getString(R.string.product_view_more);
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.findText(page.requireView(), more) != null, 15000));
        ViewerHost.findText(page.requireView(), more).performClick();
        assertTrue(ViewerHost.runUntil(() -> modal(page) != null, 15000));
        BradeRiaDialogFragment modal = modal(page);
        // The modal's row of the product bought in the viewer (its purchase view): its option sheet opens in the modal.
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.findText(modal.requireView(), "Baby spinach") != null, 15000));
        row(ViewerHost.findText(modal.requireView(), "Baby spinach")).performClick();
        assertTrue(ViewerHost.runUntil(() -> sheet(modal) != null, 15000));
        ProductOptionViewModel sheet = new ViewModelProvider(sheet(modal)).get(ProductOptionViewModel.class);
        // The product's answer shows its option group "Size": open it and choose "1kg"; then the cart sends the option.
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.findText(sheet(modal).requireView(), "Size") != null, 15000));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/products/p-1002")));
        row(ViewerHost.findText(sheet(modal).requireView(), "Size")).performClick();
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.findText(sheet(modal).requireView(), "1kg") != null, 15000));
        ViewerHost.findText(sheet(modal).requireView(), "1kg").performClick();
        assertTrue(ViewerHost.runUntil(() -> Boolean.TRUE.equals(sheet.getProductAvailable().getValue()), 15000));
        sheet.onCartClick();
        assertTrue(ViewerHost.runUntil(() -> server.received().stream().anyMatch(r -> r.path.endsWith("/products/p-1002/cart")), 15000));
        ViewerStubServer.Request sent = server.received().stream().filter(r -> r.path.endsWith("/products/p-1002/cart")).findFirst().orElse(null);
        assertNotNull(sent);
        assertTrue(sent.body, sent.body.contains("1103"));
        // The cart's answer shows as the sheet's snack bar (the pager's next page, loaded meanwhile, shows none over it).
        String added = page.getString(R.string.option_cart_added);
        assertTrue(ViewerHost.runUntil(() -> ViewerHost.findText(sheet(modal).requireView().getRootView(), added) != null, 15000));
    }

    @Test
    public void aGroupedLivesChartRowShowsTheGroupsCountsAndItsTapOpensTheGroupsNextLive() throws Exception {
        server = ViewerHost.startServer();
        // The standby live 124 is of group 9.
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/124", new ServiceAppHost());
        View row = page.requireView().findViewById(R.id.threeTextFirst);
        assertTrue(ViewerHost.runUntil(() -> "Spring sale".contentEquals(((android.widget.TextView) row).getText())
                && ((View) row.getParent()).getVisibility() == View.VISIBLE, 15000));
        View chart = (View) row.getParent();
        assertEquals("2,480", ((android.widget.TextView) chart.findViewById(R.id.threeTextSecond)).getText().toString());
        assertEquals("15,300", ((android.widget.TextView) chart.findViewById(R.id.threeTextThird)).getText().toString());
        chart.performClick();
        app.live.promotion.CalreDexViewerGroupLiveViewModel group = new ViewModelProvider(page).get(app.live.promotion.CalreDexViewerGroupLiveViewModel.class);
        assertTrue(ViewerHost.runUntil(() -> group.getPageInfo().getValue() != null, 15000));
        assertEquals("https://view.portal.example/lives/124", group.getPageInfo().getValue().getUrl());
    }

    private static BradeRiaDialogFragment modal(HostFragment page) {
        return page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof BradeRiaDialogFragment)
                .map(f -> (BradeRiaDialogFragment) f).findFirst().orElse(null);
    }

    private static Fragment sheet(BradeRiaDialogFragment modal) {
        return modal.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof ProductDetailFragment).findFirst().orElse(null);
    }

    /** The list row that holds [view] (the row, not its text, takes the tap). */
    private static View row(View view) {
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }
}

package com.navercorp.android.selective.livecommerceviewer.ui.replay;

import static stubserver.ViewerHost.findText;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.braderia.BradeRiaDialogFragment;
import app.options.ui.ProductDetailFragment;
import app.solrera.ui.HostFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/**
 * The replay 7's product strip shows the products of its broadcast answer (the external host's own products); a tap on
 * one opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayProductStripTest {

    private final ViewerStubServer server = ViewerHost.startServer();

    @After
    public void stop() {
        org.robolectric.Shadows.shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    @Test
    public void theReplaysStripShowsItsBroadcastsProduct() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> findText(page.requireView(), "Fuji apples 3kg") != null
                && findText(page.requireView(), "Fuji apples 3kg").isShown(), 15000);
        TextView product = findText(page.requireView(), "Fuji apples 3kg");
        assertTrue(server.requests().toString(), product != null && product.isShown());
    }

    @Test
    public void aTapOnTheStripsProductOpensItsDetailSheetInTheProductModal() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/replays/7");
        ViewerHost.runUntil(() -> findText(page.requireView(), "Fuji apples 3kg") != null
                && findText(page.requireView(), "Fuji apples 3kg").isShown(), 15000);
        findText(page.requireView(), "Fuji apples 3kg").performClick();
        ViewerHost.runUntil(() -> sheet(page) != null, 15000);
        assertNotNull(sheet(page));
    }

    /** The product detail sheet open in the page's modal, else null. */
    private static Fragment sheet(HostFragment page) {
        return page.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof BradeRiaDialogFragment)
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof ProductDetailFragment).findFirst().orElse(null);
    }
}

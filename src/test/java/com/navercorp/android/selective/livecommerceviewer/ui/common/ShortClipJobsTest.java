package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static stubserver.ViewerHost.findText;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.solrera.ui.HostFragment;
import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A logged-in viewer of the host opens the short clip 501 of stubs/server/data.json: its alarm and its lounge. */
@RunWith(RobolectricTestRunner.class)
public class ShortClipJobsTest {
    ViewerStubServer server;

    /** The host's viewer is logged in. */
    static final class LoggedInConfigs extends ViewerHost.Configs {
        @Override public String getNaverLoginCookie() { return "NID_AUT=a; NID_SES=b"; }
    }

    HostFragment open() {
        server = ViewerHost.startServer();
        return ViewerHost.open("https://view.portal.example/shortclips/501", new LoggedInConfigs());
    }

    @After
    public void closeServer() {
        com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(null);
        if (server != null) ViewerHost.stopServer(server);
    }

    /** The button that shows [text] on one of the page's dialogs, else null. */
    static View dialogText(HostFragment page, String text) {
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            View found = f instanceof DialogFragment && f.getView() != null ? button(f.getView(), text) : null;
            if (found != null) return found;
        }
        return null;
    }

    static View button(View view, String text) {
        if (view instanceof android.widget.TextView && view.hasOnClickListeners()
                && ((android.widget.TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = button(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps [view] where it takes taps: itself or its nearest parent with a click listener. */
    static void tap(View view) {
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    boolean asked(String prefix) {
        return server.requests().stream().anyMatch(r -> r.startsWith(prefix));
    }

    @Test
    public void theClipsChannelRowSubscribesToItsChannelsAlarm() throws Exception {
        HostFragment page = open();
        // The page's start-up configuration shows channel profiles; the row names the clip's channel.
        ShortClipPageTest.waitUntil(() -> ViewerHost.findExact(page.requireView(), "Green Market") != null
                && asked("GET /v1/channels/") && com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager.INSTANCE.isChannelProfileShow());
        tap(ViewerHost.findExact(page.requireView(), "Green Market"));
        shadowOf(Looper.getMainLooper()).idle();
        // The alarm dialog's confirm subscribes to the channel.
        View confirm = dialogText(page, page.getString(go.AppResources.string.confirmSubscribe));
        assertNotNull(page.getChildFragmentManager().getFragments().toString(), confirm);
        confirm.performClick();
        ShortClipPageTest.waitUntil(() -> asked("POST /v1/channels/5/subscribe"));
        assertTrue(server.requests().toString(), asked("POST /v1/channels/5/subscribe"));
    }

    @Test
    public void theClipsLoungeBannerOpensTheLoungesPage() throws Exception {
        HostFragment page = open();
        ShortClipPageTest.waitUntil(() -> ShortClipPageTest.shown(page, "Green Market lounge"));
        // The banner's tap shows the lounge dialog; its look-around opens the lounge's page in the viewer.
        tap(findText(page.requireView(), "Green Market lounge"));
        shadowOf(Looper.getMainLooper()).idle();
        View lookAround = dialogText(page, page.getString(go.AppResources.string.lookAroundButtonText));
        assertNotNull(page.getChildFragmentManager().getFragments().toString(), lookAround);
        lookAround.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The host is an external viewer: the page opens in the modal sheet.
        assertNotNull(page.getChildFragmentManager().getFragments().toString(),
                page.getChildFragmentManager().findFragmentByTag(app.braderia.BradeRiaDialogFragment.Companion.getTag()));
    }

    @Test
    public void theClipsMoreRowOpensTheProductSheetListingTheHostsProducts() throws Exception {
        HostFragment page = open();
        String more = page.getString(com.navercorp.android.selective.livecommerceviewer.R.string.product_view_more);
        ShortClipPageTest.waitUntil(() -> ShortClipPageTest.shown(page, more));
        tap(findText(page.requireView(), more));
        // The host shows its own products: the sheet lists the clip answer's external products and stays open.
        ShortClipPageTest.waitUntil(() -> sheetText(page, "Cherry tomatoes 1kg") != null);
        assertNotNull(page.getChildFragmentManager().getFragments().toString(), sheetText(page, "Cherry tomatoes 1kg"));
    }

    /** The text view showing [text] in the page's modal sheet, else null. */
    static View sheetText(HostFragment page, String text) {
        Fragment sheet = page.getChildFragmentManager().findFragmentByTag(app.braderia.BradeRiaDialogFragment.Companion.getTag());
        return sheet == null || sheet.getView() == null ? null : findText(sheet.getView(), text);
    }
}

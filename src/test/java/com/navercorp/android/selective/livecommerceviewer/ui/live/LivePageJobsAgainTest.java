package com.navercorp.android.selective.livecommerceviewer.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;


import app.solrera.ui.HostFragment;
import app.ui.binding.ListBinding;

import com.google.gson.JsonObject;
import com.navercorp.android.selective.livecommerceviewer.R;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/** The live page 123 run from the start: socket events that reach its views, its alarm coupon. */
@RunWith(RobolectricTestRunner.class)
public class LivePageJobsAgainTest {

    private final ViewerStubServer server = ViewerHost.startServer();

    @After
    public void stop() {
        org.robolectric.Shadows.shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        ViewerHost.stopServer(server);
    }

    private long count(String prefix) {
        return server.requests().stream().filter(r -> r.startsWith(prefix)).count();
    }

    @Test
    public void aLayerNoticeOverTheSocketShowsInThePagesNoticeLayer() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        View layer = page.requireView().findViewById(R.id.card_view);
        assertTrue(server.requests().toString(), ViewerHost.runUntil(
                () -> server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/auth/connected")), 15000));
        server.layerNotice(123, 9, "Flash sale: carrots 30% off");
        ViewerHost.runUntil(() -> layer.getVisibility() == View.VISIBLE && ViewerHost.findText(layer, "Flash sale: carrots 30% off") != null, 15000);
        assertEquals(View.VISIBLE, layer.getVisibility());
        assertNotNull(ViewerHost.findText(layer, "Flash sale: carrots 30% off"));
    }

    @Test
    public void theAlarmCouponsDownloadAsksTheLoungeThenIssuesTheCoupons() throws Exception {
        // 123's alarm coupon is not issued yet; the broadcast's lounge answer names no lounge to register in.
        JsonObject broadcast = server.broadcast(123);
        broadcast.getAsJsonObject("extras").getAsJsonArray("coupons").get(1).getAsJsonObject().addProperty("issueStatus", "NOT_ISSUE");
        broadcast.remove("lounge");
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new LivePageJobsTest.LoggedInViewerHost());
        View coupon = page.requireView().findViewById(R.id.coupon).findViewById(R.id.included_layout).findViewById(R.id.icon_one);
        ViewerHost.runUntil(() -> coupon.getVisibility() == View.VISIBLE, 15000);
        coupon.performClick();
        assertTrue(ViewerHost.runUntil(() -> LivePageJobsTest.couponList(page.getChildFragmentManager()) != null, 15000));
        ListBinding list = ListBinding.bind(LivePageJobsTest.couponList(page.getChildFragmentManager()).requireView());
        String alarmCoupon = page.getString(R.string.coupon_message_alarm);
        ViewerHost.runUntil(() -> alarmCoupon.contentEquals(list.tvBtnDownloadCoupons.getText()), 15000);
        long lounges = count("GET /v1/broadcast/123/lounge");
        list.layoutBtnDownloadCoupons.performClick();
        ViewerHost.runUntil(() -> !list.layoutBtnDownloadCoupons.isEnabled(), 15000);
        assertTrue(count("GET /v1/broadcast/123/lounge") > lounges);
        assertEquals(1, count("POST /v2/members/5/coupons"));
        // The extras asked again show both coupons issued: nothing is left to download.
        assertFalse(list.layoutBtnDownloadCoupons.isEnabled());
    }

    @Test
    public void theBroadcastersEndOverTheSocketShowsTheFinishLayout() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123", new LivePageTest.LoggedInHost());
        View status = page.requireView().findViewById(R.id.reaction);
        assertTrue(server.requests().toString(), ViewerHost.runUntil(
                () -> server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123/auth/connected")), 15000));
        server.changeStatus(123, "END");
        ViewerHost.runUntil(() -> status.getVisibility() == View.VISIBLE
                && status.findViewById(R.id.stats_panel_detail_layout).getVisibility() == View.VISIBLE, 15000);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(View.VISIBLE, status.findViewById(R.id.stats_panel_detail_layout).getVisibility());
    }
}

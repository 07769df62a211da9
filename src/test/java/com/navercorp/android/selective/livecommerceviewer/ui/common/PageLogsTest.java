package com.navercorp.android.selective.livecommerceviewer.ui.common;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.lifecycle.ViewModelProvider;

import app.solrera.ui.HostFragment;
import live.model.FlickingLogCode;
import playerviewmodel.CalreDexPlayerPresenter;
import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A live and a replay page (stubs/server/data.json) send their view log (LCS) and their event logs (POST /log) under their own kind. */
@RunWith(RobolectricTestRunner.class)
public class PageLogsTest {
    ViewerStubServer server;

    @After
    public void stopServer() {
        shadowOf(app.scheduler.PlayerSchedulersKt.getPlayerLooper()).idle();
        if (server != null) ViewerHost.stopServer(server);
    }

    long logs() {
        return server.requests().stream().filter("POST /log"::equals).count();
    }

    /** Opens [url], waits for its view log naming [path], then taps the player's picture-in-picture: its log has [code] and goes out. */
    void assertLogs(String url, String path, FlickingLogCode code) throws InterruptedException {
        ViewerHost.online();
        server = ViewerHost.startServer();
        HostFragment page = ViewerHost.open(url);
        ViewerHost.runUntil(() -> server.requests().stream().anyMatch(r -> r.startsWith("GET /m?u=") && r.contains(path)), 15000);
        assertTrue(server.requests().toString(),
                server.requests().stream().anyMatch(r -> r.startsWith("GET /m?u=") && r.contains(path)));
        ViewerHost.runUntil(() -> page.getPlayerManager().getPlayInfo() != null, 15000);
        long logs = logs();
        new ViewModelProvider(page).get(CalreDexPlayerPresenter.class).onPipClicked(true);
        ViewerHost.runUntil(() -> logs() > logs, 15000);
        assertTrue(server.requests().toString(), logs() > logs);
        assertTrue(ShadowLog.getLogsForTag("CalreDexEventTracker").stream().anyMatch(l -> l.msg.endsWith(code.getDescription())));
    }

    @Test
    public void aLivePageSendsItsViewLogAndLogsItsEventsAsTheLives() throws Exception {
        assertLogs("https://view.portal.example/lives/123", "lives", FlickingLogCode.LIVE_LIVE_PIP_ALL_CHANGE);
    }

    @Test
    public void aReplayPageSendsItsViewLogAndLogsItsEventsAsTheReplays() throws Exception {
        assertLogs("https://view.portal.example/replays/7", "replays", FlickingLogCode.LIVE_LIVE_REPLAY_PIP_ALL_CHANGE);
    }
}

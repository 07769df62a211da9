package com.navercorp.android.selective.livecommerceviewer.tools.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;

import app.solrera.ui.HostFragment;

import chat.LiveChatList;

import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;
import viewer.SolreRaEventListener;

/** The live page's socket: it asks the broadcast's socket address, connects, and hears what other viewers do. */
@RunWith(RobolectricTestRunner.class)
public class LiveSocketTest {

    private final ViewerStubServer server = ViewerHost.startServer();

    @After
    public void stop() {
        ViewerHost.stopServer(server);
    }

    @Test
    public void anOnAirLivePagesSocketHearsAChatByAnotherViewer() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");
        CalreDexSocketManager socket = new ViewModelProvider(page).get(CalreDexViewerLiveViewModel.class).getSocketManager();
        List<LiveChatList> heard = new CopyOnWriteArrayList<>();
        socket.getListeners().add((SolreRaEventListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SolreRaEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onStreamInfoChanged")) heard.add((LiveChatList) args[0]);
                    return null;
                }));

        // The page's status check of its on-air live connects its socket; once connected it reports so.
        assertTrue(server.requests().toString(), ViewerHost.runUntil(() -> server.requests().stream()
                .anyMatch(r -> r.startsWith("GET /v1/broadcast/123/auth/connected")), 15000));
        server.chatByOtherViewer(123, "Jun", "Just ordered two bags!");
        ViewerHost.runUntil(() -> !heard.isEmpty(), 15000);
        assertEquals(1, heard.size());
        assertEquals("Just ordered two bags!", heard.get(0).getComments().get(0).getMessage());
    }
}

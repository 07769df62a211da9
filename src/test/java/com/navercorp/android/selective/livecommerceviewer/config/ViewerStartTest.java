package com.navercorp.android.selective.livecommerceviewer.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.solrera.ui.HostFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.ViewerHost;
import stubserver.ViewerStubServer;

/** The start: a host opens the viewer at a live's address, and the page plays the stream its broadcast's answer names. */
@RunWith(RobolectricTestRunner.class)
public class ViewerStartTest {

    private final ViewerStubServer server = ViewerHost.startServer();

    @After
    public void stop() {
        ViewerHost.stopServer(server);
    }

    @Test
    public void aLiveOpenedByTheHostPlaysItsBroadcastsStreamFromTheServer() throws Exception {
        HostFragment page = ViewerHost.open("https://view.portal.example/lives/123");

        assertTrue(server.requests().toString(), ViewerHost.runUntil(() -> server.requests().stream()
                .anyMatch(r -> r.startsWith("GET /media/") && r.endsWith(".ts")), 15000));
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /v1/broadcast/123?")));
        assertEquals(server.baseUrl() + "media/master.m3u8", page.getPlayerManager().getPlayInfo().getPlayback());
    }
}

package media.proxy;

import logging.Logger2;

import media.proxy.ProxyServer.ProxyHttpServer;

import px.s2_2;

import py.n0_2;

/**
 * Holds the server taken before stop() cleared ProxyServer's field, so stopping never depends on
 * that field.
 */
final class StopTask extends n0_2 implements oy.a_2<s2_2> {

    @Override
    public s2_2 invoke() {
        stopServer();
        return s2_2.a;
    }

    public final void stopServer() {
        Logger2.debug("ProxyPlayer", "HTTPD stop...", null, 4, null);

        ProxyHttpServer proxyHttpServer = server;
        proxyHttpServer.stop();

        Logger2.debug("ProxyPlayer", "HTTPD stop...done", null, 4, null);
    }

    StopTask(ProxyHttpServer server) {
        super(0);
        this.server = server;
    }

    final ProxyHttpServer server;
}

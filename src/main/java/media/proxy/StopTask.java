/*
 * Stops one ProxyHttpServer when invoked as a Kotlin no-argument function, with a debug log before
 * and after. ProxyServer.stop creates one for the server it detaches and passes it to
 * runAsCompletable.
 */
package media.proxy;

import logging.Logger2;

import media.proxy.ProxyServer.ProxyHttpServer;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

final class StopTask extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {

    @Override
    public Unit invoke() {
        stopServer();
        return Unit.INSTANCE;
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

/*
 * Logs an error from the proxy start chain and passes it to the start callback with Uri.EMPTY as
 * the address, so the caller gets the failure and no usable proxy URI.
 */
package media.proxy;

import android.net.Uri;

import logging.Logger2;

final class ErrorCallback<T> implements io.reactivex.functions.Consumer<Throwable> {

    @Override
    public final void accept(Throwable throwable) {
        Logger2.error("ProxyPlayer", "HTTPD error: " + throwable, null, 4, null);
        Uri _EMPTY = Uri.EMPTY;
        callback.invoke(_EMPTY, throwable);
    }

    ErrorCallback(kotlin.jvm.functions.Function2 callback) {
        this.callback = callback;
    }

    final kotlin.jvm.functions.Function2 callback;
}

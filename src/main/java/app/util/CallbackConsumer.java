/*
 * Adapts a Kotlin one-argument function to an RxJava Consumer, passing each received value
 * straight to the callback and ignoring what it returns.
 */
package app.util;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;

final class CallbackConsumer implements Consumer {
    private final Function1 callback;

    CallbackConsumer(Function1 callback) {
        this.callback = callback;
    }

    public final void accept(Object value) {
        this.callback.invoke(value);
    }
}

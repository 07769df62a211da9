/*
 * Lets a Function0 run as a Runnable; run discards the result but throws if the function returns
 * null.
 */
package app.download;

import kotlin.jvm.functions.Function0;

final class InvokeRunnable implements Runnable {

    private final Function0 action;

    InvokeRunnable(Function0 action) {
        this.action = action;
    }

    @Override
    public final void run() {
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(this.action.invoke(), "invoke(...)");
    }
}

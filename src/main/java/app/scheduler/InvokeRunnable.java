/*
 * Adapts a Function0 into a Runnable so runOnHandler can post it to a Handler.
 */
package app.scheduler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

final class InvokeRunnable implements Runnable {
    private final Function0 block;

    InvokeRunnable(Function0 block) {
        this.block = block;
    }

    @Override
    public final void run() {
        Object invoke = this.block.invoke();
        // Throws if the block returned null.
        Intrinsics.checkNotNullExpressionValue(invoke, "invoke(...)");
    }
}

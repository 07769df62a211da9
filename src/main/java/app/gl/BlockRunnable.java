/*
 * Wraps a no-argument Kotlin function as a Runnable that invokes it on run.
 */
package app.gl;

import kotlin.jvm.functions.Function0;

final class BlockRunnable implements Runnable {
    final Function0 block;

    BlockRunnable(Function0 block) {
        this.block = block;
    }

    @Override
    public final void run() {
        this.block.invoke();
    }
}

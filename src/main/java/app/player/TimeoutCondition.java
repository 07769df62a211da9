/*
 * Completes a pending action once a delay elapses by posting itself to a main-thread handler; a
 * zero or negative delay completes at once.
 */
package app.player;

import android.os.Handler;
import android.os.Looper;
import org.jetbrains.annotations.NotNull;

public final class TimeoutCondition extends PendingAction implements Runnable {

    @NotNull
    @Override
    public String toString() {
        return "timeout=" + timeoutMillis;
    }

    private final long timeoutMillis;
    private final Handler handler;

    public TimeoutCondition(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
        // The main looper makes run, and so complete, execute on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onStarted(int currentPriority) {
        if (timeoutMillis <= 0) {
            complete();
        } else {
            handler.postDelayed(this, timeoutMillis);
        }
    }

    @Override
    public void cancel() {
        // Removes only this instance's pending post.
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        complete();
    }

}

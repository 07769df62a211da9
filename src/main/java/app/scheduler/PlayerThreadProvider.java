/*
 * Singleton initializer for playerThreadLazy: creates the HandlerThread named PlayerThread and
 * starts it before returning.
 */
package app.scheduler;

import android.os.HandlerThread;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PlayerThreadProvider extends Lambda<HandlerThread> implements Function0<HandlerThread> {
    public static final PlayerThreadProvider INSTANCE = new PlayerThreadProvider();

    @Override
    @NotNull
    public final HandlerThread invoke() {
        HandlerThread handlerThread = new HandlerThread("PlayerThread");
        // Starting it here matters: HandlerThread.getLooper returns null for a thread that is not
        // alive, and getPlayerLooper needs a looper.
        handlerThread.start();
        return handlerThread;
    }

    private PlayerThreadProvider() {
        super(0);
    }
}

/*
 * Singleton initializer for mainHandlerLazy in PlayerSchedulersKt: each invoke builds a Handler on
 * the main looper, and the lazy keeps the first one for getMainHandler.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class MainHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

    @Override
    @NotNull
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    private MainHandlerProvider() {
        super(0);
    }
}

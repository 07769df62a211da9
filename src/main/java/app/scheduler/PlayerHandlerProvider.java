/*
 * Singleton initializer for playerHandlerLazy: builds a Handler on the player looper, which first
 * makes sure the player thread has been created and started.
 */
package app.scheduler;

import android.os.Handler;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class PlayerHandlerProvider extends Lambda<Handler> implements Function0<Handler> {
    public static final PlayerHandlerProvider INSTANCE = new PlayerHandlerProvider();

    @Override
    @NotNull
    public final Handler invoke() {
        return new Handler(PlayerSchedulersKt.getPlayerLooper());
    }

    private PlayerHandlerProvider() {
        super(0);
    }
}

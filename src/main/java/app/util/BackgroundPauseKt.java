/*
 * Adds background-related playback listeners to a HookChecker builder and returns that same
 * builder so calls can be chained. The main forms register either a LiveDeepPauseHelper or a
 * BackgroundDetector built from the given delay. The deprecated form forwards to the deep-pause
 * form. The Defaults variants stand in for Kotlin default arguments: when mask bit 1 is set, they
 * overwrite afterMs before delegating.
 */
package app.util;

import app.media.HookChecker;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import app.player.Player;

public final class BackgroundPauseKt {
    /**
     * afterMs goes to LiveDeepPauseHelper unchanged. No range check is made here, so zero or
     * negative values reach the helper as they are.
     */
    @NotNull
    public static final HookChecker deepPauseOnBackgroundLive(@NotNull HookChecker playerSessionBuilder, long afterMs) {
        Intrinsics.checkNotNullParameter(playerSessionBuilder, "$this$deepPauseOnBackgroundLive");
        playerSessionBuilder.addPlaybackListener(new LiveDeepPauseHelper(afterMs));
        return playerSessionBuilder;
    }

    /**
     * With mask bit 1 set, the caller's afterMs is discarded for 10000. For example, mask 1 with
     * afterMs 500 registers the helper with 10000, while mask 0 keeps 500.
     */
    public static HookChecker deepPauseOnBackgroundLiveDefaults(HookChecker playerSessionBuilder, long afterMs, int mask, Object marker) {
        if ((mask & 1) != 0) {
            afterMs = 10000;
        }
        return deepPauseOnBackgroundLive(playerSessionBuilder, afterMs);
    }

    /**
     * The callback is null-checked here and handed, together with afterMs, to a new
     * BackgroundDetector that is registered as a playback listener.
     */
    @NotNull
    public static final HookChecker onBackgroundStateChanged(@NotNull HookChecker playerSessionBuilder, long afterMs, @NotNull Function3<? super Player, ? super Boolean, Object, ? extends Object> callback) {
        Intrinsics.checkNotNullParameter(playerSessionBuilder, "$this$onBackgroundStateChanged");
        Intrinsics.checkNotNullParameter(callback, "callback");
        playerSessionBuilder.addPlaybackListener(new BackgroundDetector(afterMs, callback));
        return playerSessionBuilder;
    }

    /**
     * Same mask rule as the deep-pause defaults, but the default delay is 200 instead of 10000.
     */
    public static HookChecker onBackgroundStateChangedDefaults(HookChecker playerSessionBuilder, long afterMs, Function3 callback, int mask, Object marker) {
        if ((mask & 1) != 0) {
            afterMs = 200;
        }
        return onBackgroundStateChanged(playerSessionBuilder, afterMs, callback);
    }

    /**
     * Only checks its own receiver and forwards, so it registers exactly the listener
     * deepPauseOnBackgroundLive would with the same afterMs.
     */
    @NotNull
    @Deprecated(message = "use deepPauseOnBackgroundLive", replaceWith = @ReplaceWith(expression = "deepPauseOnBackgroundLive(afterMs)", imports = {}))
    public static final HookChecker sleepOnBackground(@NotNull HookChecker playerSessionBuilder, long afterMs) {
        Intrinsics.checkNotNullParameter(playerSessionBuilder, "$this$sleepOnBackground");
        return deepPauseOnBackgroundLive(playerSessionBuilder, afterMs);
    }

    /**
     * Uses the same 10000 default as deepPauseOnBackgroundLiveDefaults, so switching to the
     * replacement keeps the effective delay.
     */
    public static HookChecker sleepOnBackgroundDefaults(HookChecker playerSessionBuilder, long afterMs, int mask, Object marker) {
        if ((mask & 1) != 0) {
            afterMs = 10000;
        }
        return sleepOnBackground(playerSessionBuilder, afterMs);
    }
}

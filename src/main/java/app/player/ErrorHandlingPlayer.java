/*
 * Declares a playback engine that also takes failures through onError3, plus a DefaultImpls holder
 * of static default bodies that each get the player as an explicit argument. fail records the
 * throwable on the player, sends an Error event to the state listener if one is set, then puts the
 * engine in IDLE. The other helpers hand their arguments to a PlaybackEngine.PlayerDefaults
 * routine.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A PlaybackEngine that also receives failures through onError3; the default bodies live in
 * DefaultImpls.
 */
public interface ErrorHandlingPlayer extends PlaybackEngine {

    /**
     * DefaultImpls has no body for this method, so every implementer must supply one.
     */
    void onError3(@NotNull Throwable throwable);

    /**
     * Default method bodies of {@link ErrorHandlingPlayer}.
     */
    final class DefaultImpls {

        /**
         * Stores the error, reports it to the error callback and resets the state to idle.
         */
        public static void fail(@NotNull ErrorHandlingPlayer player, @NotNull Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            // The error is set before the listener runs and the state is reset only after it, so
            // the listener sees the player before it goes to IDLE.
            player.setError(throwable);
            Function1<app.player.PlayerState, Unit> callback = player.getStateListener();
            // With no listener set, the failure is still stored and the state still goes to IDLE.
            if (callback != null) {
                Unit unit = callback.invoke(new app.player.PlayerState.Error(throwable));
            }
            // IDLE is a PlaybackEngine.PlayerState, a different type from the
            // app.player.PlayerState event sent to the listener.
            player.setState(PlaybackEngine.PlayerState.IDLE);
        }

        @Nullable
        public static Object getExtra(@NotNull ErrorHandlingPlayer player, @NotNull String key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return PlaybackEngine.PlayerDefaults.getPropertyDefault(player, key);
        }

        public static long getCurrentPosition(@NotNull ErrorHandlingPlayer player) {
            return PlaybackEngine.PlayerDefaults.getDefaultDuration(player);
        }

        public static long getDuration(@NotNull ErrorHandlingPlayer player) {
            return PlaybackEngine.PlayerDefaults.getDefaultPosition(player);
        }

        public static boolean hasTrack(@NotNull ErrorHandlingPlayer player, int trackType) {
            return PlaybackEngine.PlayerDefaults.isDefaultFlag(player, trackType);
        }

        public static void setStateListener(@NotNull ErrorHandlingPlayer player, @Nullable PlaybackEngine.PlayerFactory listener) {
            PlaybackEngine.PlayerDefaults.setDefaultFocusChangeListener(player, listener);
        }

        public static void dispatch(@NotNull ErrorHandlingPlayer player, @NotNull PlayerAction action) {
            Intrinsics.checkNotNullParameter(action, "action");
            PlaybackEngine.PlayerDefaults.dispatchDefaultAction(player, action);
        }

        public static void setTrackEnabled(@NotNull ErrorHandlingPlayer player, int index, boolean enabled) {
            PlaybackEngine.PlayerDefaults.updateDefaultTrack(player, index, enabled);
        }
    }
}

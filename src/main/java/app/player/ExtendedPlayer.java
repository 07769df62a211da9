/*
 * Declares a player type that adds nothing beyond ErrorHandlingPlayer. For its default methods,
 * DefaultImpls forwards each call unchanged to ErrorHandlingPlayer.DefaultImpls with the same
 * receiver. The only added behaviour is a null check on some reference arguments before
 * forwarding.
 */
package app.player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import kotlin.jvm.internal.Intrinsics;

public interface ExtendedPlayer extends ErrorHandlingPlayer {

    /**
     * Adds no members to PlaybackEngine.PlayerFactory; it only gives that type a second name under
     * this interface.
     */
    public interface ExtendedListener extends PlaybackEngine.PlayerFactory {
    }

    public final class DefaultImpls {
        @Nullable
        public static Object getExtra(@NotNull ExtendedPlayer receiver, @NotNull String key) {
            // Only key is checked here; the receiver goes straight to the delegate.
            Intrinsics.checkNotNullParameter(key, "key");
            return ErrorHandlingPlayer.DefaultImpls.getExtra(receiver, key);
        }

        public static long getCurrentPosition(@NotNull ExtendedPlayer receiver) {
            return ErrorHandlingPlayer.DefaultImpls.getCurrentPosition(receiver);
        }

        public static long getDuration(@NotNull ExtendedPlayer receiver) {
            return ErrorHandlingPlayer.DefaultImpls.getDuration(receiver);
        }

        public static void fail(@NotNull ExtendedPlayer receiver, @NotNull Throwable throwable) {
            Intrinsics.checkNotNullParameter(throwable, "throwable");
            ErrorHandlingPlayer.DefaultImpls.fail(receiver, throwable);
        }

        public static boolean hasTrack(@NotNull ExtendedPlayer receiver, int type) {
            return ErrorHandlingPlayer.DefaultImpls.hasTrack(receiver, type);
        }

        /**
         * playerFactory is nullable and is passed on without a check, so a null is forwarded as
         * is.
         */
        public static void setStateListener(@NotNull ExtendedPlayer receiver, @Nullable PlaybackEngine.PlayerFactory playerFactory) {
            ErrorHandlingPlayer.DefaultImpls.setStateListener(receiver, playerFactory);
        }

        public static void dispatch(@NotNull ExtendedPlayer receiver, @NotNull PlayerAction playerAction) {
            // The check reports the argument under the name action, not playerAction.
            Intrinsics.checkNotNullParameter(playerAction, "action");
            ErrorHandlingPlayer.DefaultImpls.dispatch(receiver, playerAction);
        }

        public static void setTrackEnabled(@NotNull ExtendedPlayer receiver, int type, boolean enabled) {
            ErrorHandlingPlayer.DefaultImpls.setTrackEnabled(receiver, type, enabled);
        }
    }
}

/*
 * Builds a new ForwardingPlayer on each create call and registers an ErrorRetryPolicy as its error
 * handler before returning it.
 */
package app.media;

import android.content.Context;

import app.player.ErrorRetryPolicy;
import app.player.ForwardingPlayer;
import app.player.Player;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaPlayerFactory implements Player.PlayerFactory {
    @Override
    @NotNull
    public Player create(@NotNull Context context, @Nullable Object obj) {
        Intrinsics.checkNotNullParameter(context, "context");
        ForwardingPlayer forwardingPlayer = new ForwardingPlayer();
        // Added before the player is returned, so the handler is in place before any caller can
        // use the player.
        forwardingPlayer.addErrorHandler(new ErrorRetryPolicy());
        return forwardingPlayer;
    }
}

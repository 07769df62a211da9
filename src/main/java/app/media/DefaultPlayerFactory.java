/*
 * Builds a player by creating a ForwardingPlayer and giving it a new BasePlayerBinder as its
 * session, after rejecting a null context; the extra argument is never read.
 */
package app.media;

import android.content.Context;

import app.player.ForwardingPlayer;
import app.player.Player;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultPlayerFactory implements Player.PlayerFactory {
    @Override
    @NotNull
    public Player create(@NotNull Context context, @Nullable Object extra) {
        Intrinsics.checkNotNullParameter(context, "context");
        var player = new ForwardingPlayer();
        player.setSession(new BasePlayerBinder());
        return player;
    }
}

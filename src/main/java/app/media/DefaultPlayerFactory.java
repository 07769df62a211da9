package app.media;

import android.content.Context;

import app.player.ForwardingPlayer;
import app.player.Player;
import py.Intrinsics;
import w20.NotNull;
import w20.Nullable;

public final class DefaultPlayerFactory implements Player.PlayerFactory {
    @Override
    @NotNull
    public Player create(@NotNull Context context, @Nullable Object extra) {
        Intrinsics.p(context, "context");
        // extra is ignored; each call builds a new ForwardingPlayer with its own BasePlayerBinder.
        var player = new ForwardingPlayer();
        player.setBinder(new BasePlayerBinder());
        return player;
    }
}

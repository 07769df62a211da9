/*
 * Property delegate that holds the bridge's current player. Storing a player that differs by
 * equals calls BridgePlayer.onPlayerChanged with the new and old players, after the new value is
 * already stored.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;

public final class PlayerObserver extends ObservableProperty {
    final Object initialPlayer;
    final BridgePlayer player;

    public PlayerObserver(Object obj, Object initialPlayer, BridgePlayer player) {
        super(initialPlayer);
        // The first argument is kept in initialPlayer, and the second becomes the delegate's
        // starting value; the bridge passes the local player for both.
        this.initialPlayer = obj;
        this.player = player;
    }

    @Override
    protected void afterChange(@NotNull KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        PlaybackEngine to = (PlaybackEngine) newValue;
        PlaybackEngine from = (PlaybackEngine) oldValue;
        if (!Intrinsics.areEqual(from, to)) {
            BridgePlayer.onPlayerChanged(player, to, from);
        }
    }
}

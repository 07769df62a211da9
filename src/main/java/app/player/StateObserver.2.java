package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;

/**
 * Backs BridgePlayer's state. It reports a change only when the new state differs from the old
 * one, and it reports it as a PlaybackState update through the completion callback, which
 * getErrorCallback returns.
 */
public final class StateObserver extends ObservableProperty {
    final Object initialState;
    final BridgePlayer player;

    public StateObserver(Object initialState, Object obj, BridgePlayer player) {
        super(obj);
        this.initialState = initialState;
        this.player = player;
    }

    @Override
    protected void afterChange(@NotNull KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        Player2.PlayerState to = (Player2.PlayerState) newValue;
        Player2.PlayerState from = (Player2.PlayerState) oldValue;
        if (from != to) {
            Logger2.e("BridgePlayer", "stateChanged : oldState = " + from + " newState = " + to, null, 4, null);
            PlayerUpdate.PlaybackState playbackStateNewState = new PlayerUpdate.PlaybackState(to);
            Function1<PlayerUpdate, Unit> errorCallback = player.getErrorCallback();
            if (errorCallback != null) {
                errorCallback.invoke(playbackStateNewState);
            }
        }
    }
}

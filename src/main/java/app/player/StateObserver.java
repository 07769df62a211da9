package app.player;

import logging.Logger2;

/**
 * Delegate behind AdPlayer.state. On each actual change it sends a PlaybackState to the player's
 * outer callback, and assigning the same state again sends nothing.
 */
public final class StateObserver extends kotlin.properties.ObservableProperty {
    final Object initialState;
    final AdPlayer player;

    public StateObserver(Object initialState, Object initialValue, AdPlayer player) {
        super(initialValue);
        this.initialState = initialState;
        this.player = player;
    }

    @Override
    protected void afterChange(@org.jetbrains.annotations.NotNull kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
        PlaybackEngine.State newState = (PlaybackEngine.State) newValue;
        PlaybackEngine.State oldState = (PlaybackEngine.State) oldValue;
        if (newState != oldState) {
            Logger2.debug("AdPlayer", "stateChanged: oldState = " + oldState + " newState = " + newState, null, 4, null);
            kotlin.jvm.functions.Function1<PlayerState, kotlin.Unit> callback = this.player.getErrorCallback();
            if (callback != null) {
                callback.invoke(new PlayerState.PlaybackState(newState));
            }
        }

    }
}

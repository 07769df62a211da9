/*
 * Observable properties that turn player state assignments into outer-listener events. Kotlin's
 * ObservableProperty stores the new value before afterChange runs, so a listener that reads
 * getState() sees the new state. Only a set whose value differs from the old one is logged and
 * reported as PlayerState.PlaybackState. Re-setting the same state, for example repeated PLAYING
 * events from handleEvent, produces no event. The nested class does the same for BridgePlayer.
 */
package app.player;

import logging.Logger2;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;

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
        PlaybackEngine.PlayerState newState = (PlaybackEngine.PlayerState) newValue;
        PlaybackEngine.PlayerState oldState = (PlaybackEngine.PlayerState) oldValue;
        if (newState != oldState) {
            Logger2.debug("AdPlayer", "stateChanged: oldState = " + oldState + " newState = " + newState, null, 4, null);
            kotlin.jvm.functions.Function1<app.player.PlayerState, kotlin.Unit> callback = this.player.getStateListener();
            if (callback != null) {
                callback.invoke(new app.player.PlayerState.PlaybackState(newState));
            }
        }

    }

    /**
     * Same rule as the outer class, for a BridgePlayer; it logs through Logger2.e and notifies the
     * BridgePlayer's state listener.
     */
    public static final class BridgeStateObserver extends ObservableProperty {
        final Object initialState;
        final BridgePlayer player;

        public BridgeStateObserver(Object initialState, Object obj, BridgePlayer player) {
            super(obj);
            this.initialState = initialState;
            this.player = player;
        }

        @Override
        protected void afterChange(@NotNull KProperty property, Object oldValue, Object newValue) {
            Intrinsics.checkNotNullParameter(property, "property");
            PlaybackEngine.PlayerState to = (PlaybackEngine.PlayerState) newValue;
            PlaybackEngine.PlayerState from = (PlaybackEngine.PlayerState) oldValue;
            if (from != to) {
                Logger2.e("BridgePlayer", "stateChanged : oldState = " + from + " newState = " + to, null, 4, null);
                app.player.PlayerState.PlaybackState playbackStateNewState = new app.player.PlayerState.PlaybackState(to);
                Function1<app.player.PlayerState, Unit> errorCallback = player.getStateListener();
                if (errorCallback != null) {
                    errorCallback.invoke(playbackStateNewState);
                }
            }
        }
    }
}

/*
 * Holds a ClippingPlayer's playback state. Whenever a new value differs from the old one, it wraps
 * the value in a PlaybackState event for the state listener, and equal assignments send nothing.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ObservableProperty;
import org.jetbrains.annotations.NotNull;
import kotlin.reflect.KProperty;

public final class StateDelegate extends ObservableProperty {
  final Object initialValue;
  final ClippingPlayer clippingPlayer;

  public StateDelegate(Object initialValue, Object value, ClippingPlayer clippingPlayer) {
    super(value);
    this.initialValue = initialValue;
    this.clippingPlayer = clippingPlayer;
  }

  // Reports every change of the player state to the completion callback.
  @Override
  protected void afterChange(@NotNull KProperty property, Object oldValue, Object newValue) {
    Intrinsics.checkNotNullParameter(property, "property");
    PlaybackEngine.PlayerState newVal = (PlaybackEngine.PlayerState)newValue;
    if ((PlaybackEngine.PlayerState)oldValue != newVal) {
      // The listener is read at change time, so a listener set later still receives subsequent
      // changes.
      Function1<? super PlayerState, Unit> callback = this.clippingPlayer.getStateListener();
      if(callback != null) {
        Unit unit = callback.invoke(new PlayerState.PlaybackState(newVal));}
    }

  }

}

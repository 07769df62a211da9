package app.player;

import py.Intrinsics;
import px.Unit;
import oy.Function1;
import vy.ObservableProperty;
import w20.NotNull;
import zy.KProperty;

public final class PlayingDelegate extends ObservableProperty {
  final Object initialValue;
  final ClippingPlayer clippingPlayer;

  public PlayingDelegate(Object initialValue, Object value, ClippingPlayer clippingPlayer) {
    super(value);
    this.initialValue = initialValue;
    this.clippingPlayer = clippingPlayer;
  }


  // Announces the clipped duration once clipped playback starts.
  @Override
  protected void c(@NotNull KProperty property, Object oldValue, Object newValue) {
    Intrinsics.p(property, "property");
    boolean newVal = (Boolean)newValue;
    // Only a false-to-true change fires, so resetting to false in resetClipping sends nothing.
    if ((Boolean)oldValue != newVal && newVal) {
      Function1<PlayerEvent, Unit> call = (Function1)this.clippingPlayer.getStateCallback();
      if(call != null) {
        // The event carries the clip length from getPosition and the inner player's full duration.
        call.invoke(new PlayerEvent.DurationChanged(this.clippingPlayer.getPosition(), ClippingPlayer.getPlayer(this.clippingPlayer).getDuration()));}
    }

  }
}

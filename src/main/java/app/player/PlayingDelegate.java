/*
 * Holds a ClippingPlayer's playing-clipping flag. When it switches from false to true, it sends
 * the event listener a DurationChanged carrying the clipped content duration and the wrapped
 * engine's duration, and other changes send nothing.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ObservableProperty;
import org.jetbrains.annotations.NotNull;
import kotlin.reflect.KProperty;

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
  protected void afterChange(@NotNull KProperty property, Object oldValue, Object newValue) {
    Intrinsics.checkNotNullParameter(property, "property");
    boolean newVal = (Boolean)newValue;
    if ((Boolean)oldValue != newVal && newVal) {
      Function1<PlayerEvent, Unit> call = (Function1)this.clippingPlayer.getEventListener();
      if(call != null) {
        // For non-live content the first value is the window length and the second the full source
        // length.
        call.invoke(new PlayerEvent.DurationChanged(this.clippingPlayer.getContentDuration(), ClippingPlayer.getPlayer(this.clippingPlayer).getDuration()));}
    }

  }
}

/*
 * Removes one focus listener from its list when cancelled, holding both the listener and the list
 * only through weak references, so the subscription alone keeps neither object alive.
 */
package app.player;

import app.util.Cancelable;
import java.lang.ref.WeakReference;
import java.util.List;
import org.jetbrains.annotations.NotNull;

public final class WeakObserverSubscription implements Cancelable {
  private final WeakReference<List<PlayerFocus2.FocusListener>> subscriptions;
  private final WeakReference<PlayerFocus2.FocusListener> observer;

  public WeakObserverSubscription(
      @NotNull List<PlayerFocus2.FocusListener> subscriptions,
      @NotNull PlayerFocus2.FocusListener observer) {
    this.subscriptions = new WeakReference<>(subscriptions);
    this.observer = new WeakReference<>(observer);
  }

  @Override
  public void cancel() {
    PlayerFocus2.FocusListener strongObserver = observer.get();
    if (strongObserver == null) return;
    List<PlayerFocus2.FocusListener> list = subscriptions.get();
    if (list != null) {
      list.remove(strongObserver);
    }
    // Clearing both references makes any later cancel() return at the first null check, so
    // repeated calls have no effect.
    observer.clear();
    subscriptions.clear();
  }
}

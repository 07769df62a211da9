/*
 * Image button that shows or hides itself according to a UI context's player state and finish
 * behavior, and on click forwards a notification to the context's listener set. removeListener
 * stores the context and subscribes to both observable values. addListener only clears the stored
 * context, after which clicks and visibility updates do nothing. Neither method unsubscribes.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import app.event.PlayerListenerSet;
import app.player.Player;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Кнопка перехода к следующему видео
 */
public class NextVideoButton extends AppCompatImageView implements NextVideoListener {

  /**
   * Set by removeListener and cleared by addListener; while it is null, visibility updates and
   * click notifications are skipped.
   */
  @Nullable
  private UiContext uiState;

  @JvmOverloads
  public NextVideoButton(@NotNull Context context) {
    // Mask 6 makes the bridge constructor use null attributes and style 0.
    this(context, null, 0, 6, null);
  }

  public NextVideoButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  private final void updateVisibility() {
    UiContext localState = this.uiState;
    if (localState != null) {
      // The view becomes GONE (8) only when playback is FINISHED and the finish behavior is
      // NEXT_VIDEO; any other combination makes it VISIBLE (0). Nothing changes while no context
      // is stored.
      this.setVisibility(localState.getPlayerState().getValue() == Player.PlayerState.FINISHED && localState.getFinishBehavior().getValue() == FinishBehavior.NEXT_VIDEO ? 8 : 0);
    }

  }

  @JvmOverloads
  public NextVideoButton(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  @JvmOverloads
  public NextVideoButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Clickable, so taps reach performClick.
    this.setClickable(true);
  }

  @Override
  public void addListener(@NotNull UiContext uiContext) {
    Intrinsics.checkNotNullParameter(uiContext, "uiContext");
    this.uiState = null;
  }

  @Override
  public void removeListener(@NotNull UiContext uiContext) {
    Intrinsics.checkNotNullParameter(uiContext, "uiContext");
    // Stored first so that updateVisibility, which both listeners call, can read the context.
    this.uiState = uiContext;

    class PlayerStateListener extends Lambda implements Function1 {
      public final void onStateChanged(@NotNull Player.PlayerState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NextVideoButton.this.updateVisibility();
      }

      PlayerStateListener() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.onStateChanged((Player.PlayerState)value);
        return Unit.INSTANCE;
      }
    }

    // Both subscriptions call the same updateVisibility, because visibility depends on the two
    // values together.
    ObservableValue2.subscribe$default(uiContext.getPlayerState(), false, new PlayerStateListener(), 1, null);

    class FinishBehaviorListener extends Lambda implements Function1 {

      public void onBehaviorChanged(@NotNull FinishBehavior it) {
        Intrinsics.checkNotNullParameter(it, "it");
        NextVideoButton.this.updateVisibility();
      }

      FinishBehaviorListener() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.onBehaviorChanged((FinishBehavior)value);
        return Unit.INSTANCE;
      }
    }

    ObservableValue2.subscribe$default(uiContext.getFinishBehavior(), false, new FinishBehaviorListener(), 1, null);
  }

  @Override
  public boolean performClick() {
    UiContext state = this.uiState;
    if (state != null) {
      PlayerListenerSet listeners = state.getListeners();
      if (listeners != null) {
        // Passes this view and -1 to the listener set; mask 4 leaves the trailing null argument to
        // its default. Skipped when no context is stored or the context has no listener set.
        PlayerListenerSet.notifyViewDefault(listeners, this, -1, null, 4, null);
      }
    }

    // The base call runs after the notification, so registered click listeners and accessibility
    // handling still take place.
    return super.performClick();
  }
}

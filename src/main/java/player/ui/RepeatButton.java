/*
 * Image button that shows an icon for the UI context's repeat mode and on click forwards a
 * notification to the context's listener set. removeListener stores the context and subscribes to
 * repeat-mode changes. addListener only clears the stored context, after which clicks send
 * nothing, although the icon still follows the subscription.
 */
package player.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;
import app.event.PlayerListenerSet;
import androidx.core.content.ContextCompat;
import app.ui.AutoPlayMode;
import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;
import app.util.ObservableValue2;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RepeatButton extends AppCompatImageView implements NextVideoListener {
  /**
   * Set by removeListener and cleared by addListener; while it is null, performClick sends no
   * notification.
   */
  @Nullable
  private UiContext uiState;

  @JvmOverloads
  public RepeatButton(@NotNull Context context) {
    // Mask 6 makes the bridge constructor use null attributes and style 0.
    this(context, null, 0, 6, null);
  }

  public RepeatButton(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  @JvmOverloads
  public RepeatButton(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
  }

  @JvmOverloads
  public RepeatButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
    // Kept for performClick; the icon listener below does not read it.
    this.uiState = uiContext;

    class RepeatModeListener extends Lambda implements Function1 {
      public final void onRepeatModeChanged(@NotNull AutoPlayMode repeatMode) {
        Intrinsics.checkNotNullParameter(repeatMode, "repeatMode");
        Context context = RepeatButton.this.getContext();
        int drawableRes;
        // Maps each mode to its icon: NONE to repeat-off, ONE to repeat-one and ALL to repeat-all.
        // Any other value throws NoWhenBranchMatchedException.
        switch (repeatMode) {
          case NONE:
            drawableRes = R2.drawable.ic_repeat_off;
            break;
          case ONE:
            drawableRes = R2.drawable.ic_repeat_one;
            break;
          case ALL:
            drawableRes = R2.drawable.ic_repeat_all;
            break;
          default:
            throw new NoWhenBranchMatchedException();
        }
        // Loaded through the view's own Android context rather than the UiContext, so it works
        // whether or not a context is stored.
        Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
        RepeatButton.this.setImageDrawable(drawable);
      }

      RepeatModeListener() {
        super(1);
      }

      @Override
      public Object invoke(Object value) {
        this.onRepeatModeChanged((AutoPlayMode)value);
        return Unit.INSTANCE;
      }
    }

    ObservableValue2.subscribe$default(uiContext.getRepeatMode(), false, new RepeatModeListener(), 1, null);
  }

  @Override
  public boolean performClick() {
    UiContext state = this.uiState;
    if (state != null) {
      PlayerListenerSet listeners = state.getListeners();
      if (listeners != null) {
        // Passes this view and -7 to the listener set; mask 4 leaves the trailing null to its
        // default. Skipped without a stored context or a listener set.
        PlayerListenerSet.notifyViewDefault(listeners, this, -7, null, 4, null);
      }
    }

    // The base call still runs click listeners and accessibility events after the notification.
    return super.performClick();
  }

}

/*
 * A replay control with a retry label and a replay icon, shown only after playback finishes with
 * the replay finish behavior. Its Type sets both where the icon sits and which layout case makes
 * it visible, so a SMALL and a LARGE instance can share a screen while only one shows.
 * removeListener stores the UiContext and subscribes to player state and finish behavior. Each of
 * these, and every configuration change, reruns the visibility check. A click raises a replay
 * notification through the context.
 */
package player.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.display.DisplayUtilKt;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;
import app.util.ObservableValue2;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.player.Player;

public class ReplayButton extends AppCompatTextView implements NextVideoListener {

  public enum Type {
    SMALL, LARGE
  }

  @NotNull
  private Type type;
  /**
   * These hold the icon-to-text gaps in pixels for each type; the defaults of 1dp for large and
   * 6dp for small can be replaced from XML.
   */
  private int largePadding;
  private int smallPadding;
  private Drawable largeDrawable;
  private Drawable smallDrawable;
  /**
   * This is null until removeListener runs and is set back to null by addListener; while it is
   * null the button stays GONE and clicks notify nothing.
   */
  private UiContext uiContext;

  @JvmOverloads
  public ReplayButton(@NotNull Context context) {
    this(context, null, 0);
  }

  @JvmOverloads
  public ReplayButton(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @JvmOverloads
  public ReplayButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    largePadding = DisplayUtilKt.dpToPxMetrics(this.getResources().getDisplayMetrics(), 1f);
    smallPadding = DisplayUtilKt.dpToPxMetrics(this.getResources().getDisplayMetrics(), 6f);
    largeDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_replay_large);
    smallDrawable = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_replay_small);
    type = Type.SMALL;

    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReplayButton);
    // The XML type value indexes Type.values(), so 0 means SMALL and 1 means LARGE; with no value,
    // LARGE replaces the SMALL assigned above.
    setType(
      typedArray.hasValue(R.styleable.ReplayButton_type)
        ? Type.values()[typedArray.getInt(R.styleable.ReplayButton_type, 0)]
        : Type.LARGE
    );
    largePadding =
      typedArray.getDimensionPixelSize(R.styleable.ReplayButton_large_padding, largePadding);
    smallPadding =
      typedArray.getDimensionPixelSize(R.styleable.ReplayButton_small_padding, smallPadding);
    Drawable customLargeDrawable = typedArray.getDrawable(R.styleable.ReplayButton_large_drawable);
    largeDrawable =
      customLargeDrawable == null
        ? largeDrawable
        : customLargeDrawable;
    Drawable customSmallDrawable = typedArray.getDrawable(R.styleable.ReplayButton_small_drawable);
    smallDrawable =
      customSmallDrawable == null
        ? smallDrawable
        : customSmallDrawable;
    // setType runs again because the first call used the default paddings and drawables before the
    // custom ones were read from XML.
    setType(type);
    typedArray.recycle();

    setText(getResources().getString(R.string.retry));
    // Comparing against a fresh text view's default size means 15sp applies only when XML left the
    // size at that default.
    if (new AppCompatTextView(context).getTextSize() == getTextSize()) {
      setTextSize(15f);
    }
    setTextColor(Color.WHITE);
    setClickable(true);
  }

  public static final void refreshVisibility(ReplayButton replayButton) {
    replayButton.updateVisibility();
  }

  // Visible only once playback finished with the replay view; the small variant is used
  // in landscape when related items exist, the large one otherwise.
  private void updateVisibility() {
    Player.PlayerState playerState = uiContext != null ? uiContext.getPlayerState().getValue() : null;
    if (playerState == Player.PlayerState.FINISHED && (uiContext != null ? uiContext.getFinishBehavior().getValue() : null) == FinishBehavior.REPLAY_VIEW) {
      if (
        uiContext == null
          || uiContext.getRelatedItemList().getValue() == null
          || uiContext.getRelatedItemList().getValue().getRelatedItems() == null
          || uiContext.getRelatedItemList().getValue().getRelatedItems().isEmpty()
          || getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
      ) {
        // For example, a LARGE button shows and a SMALL one hides in portrait, or when there are
        // no related items; in landscape with related items the roles swap.
        setVisibility(type == Type.LARGE ? VISIBLE : GONE);
      } else {
        setVisibility(type == Type.SMALL ? VISIBLE : GONE);
      }
    } else {
      setVisibility(GONE);
    }
  }

  @Override
  public void addListener(@NotNull UiContext uiContext) {
    this.uiContext = null;
  }

  @Override
  public void removeListener(@NotNull UiContext uiContext) {
    this.uiContext = uiContext;
    ObservableValue2.subscribe$default(
      uiContext.getPlayerState(),
      false,
      new Function1<Player.PlayerState, Unit>() {
        @Override
        public Unit invoke(Player.PlayerState playerState) {
          refreshVisibility(ReplayButton.this);
          return Unit.INSTANCE;
        }
      },
      1,
      null
    );
    ObservableValue2.subscribe$default(
      uiContext.getFinishBehavior(),
      false,
      new Function1<FinishBehavior, Unit>() {
        @Override
        public Unit invoke(FinishBehavior finishBehavior) {
          ReplayButton.refreshVisibility(ReplayButton.this);
          return Unit.INSTANCE;
        }
      },
      1,
      null
    );
  }

  @Override
  protected void onConfigurationChanged(@Nullable Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // A rotation can flip the landscape test, so the choice between the two types is redone.
    updateVisibility();
  }

  @Override
  public boolean performClick() {
    if (uiContext != null) {
      // While the replayClicked flag is true, a click skips the notification; only a click that
      // finds the flag false sets it and notifies.
      if (uiContext.getReplayClicked().getValue()) {
        return super.performClick();
      }
      uiContext.getReplayClicked().setValue(true);
      // ReplayClickAction calls onReplyButtonChanged(true, REPLAY) on whichever listener it is
      // invoked with.
      uiContext.notifyListeners(ReplayClickAction.INSTANCE);
    }
    return super.performClick();
  }

  @NotNull
  public final Type getType() {
    return type;
  }

  /**
   * SMALL places smallDrawable left of the text and LARGE places largeDrawable above it, each with
   * its own padding. Visibility is not recomputed here.
   */
  public final void setType(@NotNull Type value) {
    type = value;
    switch (value) {
      case SMALL:
        setCompoundDrawablePadding(smallPadding);
        setCompoundDrawablesWithIntrinsicBounds(
          smallDrawable, null, null, null);
        break;
      case LARGE:
        setCompoundDrawablePadding(largePadding);
        setCompoundDrawablesWithIntrinsicBounds(
          null, largeDrawable, null, null);
        break;
    }
  }
}

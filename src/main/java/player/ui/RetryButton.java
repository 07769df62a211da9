/*
 * A retry button styled in code, with padding, centered white text and at most two lines. Once
 * removeListener has given it a UiContext, it reports each click to that context with
 * RetryClickAction. addListener clears the stored context, and after that clicks only run the
 * normal click handling.
 */
package player.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import app.display.DisplayUtilKt;
import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RetryButton extends AppCompatTextView implements NextVideoListener {
  private UiContext uiContext;

  @JvmOverloads
  public RetryButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The padding is 6dp vertical and 23dp horizontal, both converted to pixels with the screen's
    // display metrics.
    int paddingMetrics = DisplayUtilKt.dpToPxMetrics(getResources().getDisplayMetrics(), 6f);
    int paddingHorizontalMetrics = DisplayUtilKt.dpToPxMetrics(this.getResources().getDisplayMetrics(), 23f);
    setPadding(
      paddingHorizontalMetrics,
      paddingMetrics,
      paddingHorizontalMetrics,
      paddingMetrics
    );
    // Dropping the font's extra top and bottom padding keeps the text within the 6dp vertical
    // padding.
    setIncludeFontPadding(false);
    setMaxLines(2);
    setTextSize(14f);
    setTextColor(Color.WHITE);
    setGravity(Gravity.CENTER);
    setBackgroundColor(Color.parseColor("#805e5e5e"));
    setText(getResources().getString(R.string.retry));
    setClickable(true);
  }

  @JvmOverloads
  public RetryButton(@NotNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  @Override
  public void addListener(@NotNull UiContext uiContext) {
    this.uiContext = null;
  }

  @Override
  public void removeListener(@NotNull UiContext uiContext) {
    this.uiContext = uiContext;
  }

  @Override
  public boolean performClick() {
    // Unlike ReplayButton, there is no clicked flag here, so every click while a context is held
    // sends a notification.
    if (uiContext != null) {
      uiContext.notifyListeners(RetryClickAction.INSTANCE);
    }
    return super.performClick();
  }

  @JvmOverloads
  public RetryButton(@NotNull Context context) {
    this(context, null, 0);
  }
}

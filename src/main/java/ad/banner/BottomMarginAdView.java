/*
 * Places a horizontal progress-bar ad view in its parent using margins that follow the player's
 * height. When removeListener runs it subscribes to the UiContext's player height. On each height
 * value it works out a bottom margin from half the player height minus half the view's own layout
 * height, and it sets 15dp left and right margins. This happens only if the view's LayoutParams
 * are one of four known parent types, and then the params are applied again. The dp-to-px
 * conversion for the horizontal margin is done lazily and cached after first use.
 */
package ad.banner;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.display.DisplayUtilKt;
import app.ui.UiContext;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ObservableValue2;

public class BottomMarginAdView extends AdProgressBar {

    /**
     * Lazy pixel value of 15dp, read through getHorizontalMargin. It needs getResources(), so it
     * is computed on first use rather than in the field initializer.
     */
    private final Lazy horizontalMargin;

    @JvmOverloads
    public BottomMarginAdView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public BottomMarginAdView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Bit 2 replaces attrs with null and bit 4 replaces defStyleAttr with the platform horizontal
     * progress-bar style, matching the two-argument constructor's default.
     */
    public BottomMarginAdView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? android.R.attr.progressBarStyleHorizontal : defStyleAttr);
    }

    @JvmOverloads
    public BottomMarginAdView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        horizontalMargin =
                LazyKt.lazy(new Function0<Integer>() {

                    @NotNull
                    public Integer invoke() {
                        Resources resources = getResources();
                        DisplayMetrics metrics = resources.getDisplayMetrics();
                        // Uses the current display density, so on a 3.0-density screen this gives
                        // 45 px.
                        return DisplayUtilKt.dpToPx(metrics, 15.0F);
                    }
                });
    }

    private final int getHorizontalMargin() {
        return ((Number) horizontalMargin.getValue()).intValue();
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        super.removeListener(uiContext);
        // Keeps the view vertically centred in the player and applies the horizontal margin.
        ObservableValue2.subscribeDefaults(uiContext.getPlayerHeight(), false, new Function1<Integer, Unit>() {

            @NotNull
            public Unit invoke(Integer playerHeight) {
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                // Uses the raw layout height. For example, a player height of 600 px and a view
                // height of 40 px give 300 - 20 = 280 px of bottom margin. If height is a
                // wrap_content constant (-2), integer division gives playerHeight/2 + 1.
                int bottomMargin = playerHeight / 2 - getLayoutParams().height / 2;
                if (layoutParams instanceof LinearLayout.LayoutParams) {
                    ((LinearLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
                    ((LinearLayout.LayoutParams) layoutParams).leftMargin = getHorizontalMargin();
                    ((LinearLayout.LayoutParams) layoutParams).rightMargin = getHorizontalMargin();
                } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
                    ((RelativeLayout.LayoutParams) layoutParams).leftMargin = getHorizontalMargin();
                    ((RelativeLayout.LayoutParams) layoutParams).rightMargin = getHorizontalMargin();
                } else if (layoutParams instanceof android.widget.FrameLayout.LayoutParams) {
                    ((android.widget.FrameLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
                    ((android.widget.FrameLayout.LayoutParams) layoutParams).leftMargin = getHorizontalMargin();
                    ((android.widget.FrameLayout.LayoutParams) layoutParams).rightMargin = getHorizontalMargin();
                } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
                    ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = getHorizontalMargin();
                    ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = getHorizontalMargin();
                }
                // Setting the same params object again is what asks the parent to lay the view out
                // with the new margins. With any other LayoutParams type the params are set again
                // unchanged.
                setLayoutParams(layoutParams);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

}

/*
 * Hands this layout to the player as its stream ad container in removeListener and clears that
 * container in addListener; both skip the player step when the context has no player.
 * removeListener also subscribes to the context's visible state and animates this layout against
 * it.
 */
package ad.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.StreamDisplayContainer;

import app.display.DisplayUtilKt;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;

import app.player.Player;

import app.ui.NextVideoListener;
import app.ui.UiContext;

import app.util.ObservableValue2;

import app.extensions.ViewUtils;

public final class BannerConstraintLayout extends ConstraintLayout implements NextVideoListener {
    /**
     * The constructors chain to the three-argument super constructor with null attributes and a
     * zero default style.
     */
    @JvmOverloads
    public BannerConstraintLayout(@NonNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public BannerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public BannerConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addListener(@NonNull UiContext uiContext) {
        Player player = uiContext.getPlayer();
        if (player != null) {
            player.setStreamAdContainer(null);
        }
    }

    @Override
    public void removeListener(@NonNull UiContext uiContext) {
        Player player = uiContext.getPlayer();
        if (player != null) {
            player.setStreamAdContainer(new StreamDisplayContainer(this));
        }
        // The negated visible value goes to animateVisibility, so true passes false and false
        // passes true, each with 41 dp converted to pixels for this display and the context's
        // animation duration.
        ObservableValue2.observe$default(uiContext.getVisibleState(), false, (Function1<Boolean, Unit>) visible -> {
            if (visible) {
                ViewUtils.animateVisibility(this, false, DisplayUtilKt.dpToPx(getResources().getDisplayMetrics(), 41.0F), uiContext.getAnimationDuration());
            } else {
                ViewUtils.animateVisibility(this, true, DisplayUtilKt.dpToPx(getResources().getDisplayMetrics(), 41.0F), uiContext.getAnimationDuration());
            }
            return Unit.INSTANCE;
        }, 1, null);
    }
}

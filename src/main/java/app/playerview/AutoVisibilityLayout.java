/*
 * Shows or hides this constraint layout in step with a UI context's controls-visibility value.
 * removeListener subscribes to that value, and each emission animates the view to VISIBLE or GONE
 * through ViewUtils; addListener does nothing.
 */
package app.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import app.extensions.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AutoVisibilityLayout extends ConstraintLayout implements NextVideoListener {
    @JvmOverloads
    public AutoVisibilityLayout(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public AutoVisibilityLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public AutoVisibilityLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {

    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        // mask 1 leaves the boolean argument at its default value
        ObservableValue2.subscribe(uiContext.getControlsVisibility(), false, (visible) -> {
            // mask 4 leaves the last argument at its default value
            if ((Boolean) visible) {
                // The duration is nonzero only when animation is on and the view is not already
                // visible, so a repeated true snaps to VISIBLE rather than replaying the fade.
                ViewUtils.animateVisibility$default(AutoVisibilityLayout.this, View.VISIBLE, uiContext.isAnimated() && AutoVisibilityLayout.this.getVisibility() != View.VISIBLE ? uiContext.getAnimationDuration() : 0, null, 4, null);
            } else {
                // Hiding runs only from VISIBLE; an INVISIBLE or GONE view keeps its current state
                // and no animation starts.
                if (AutoVisibilityLayout.this.getVisibility() == View.VISIBLE) {
                    ViewUtils.animateVisibility$default(AutoVisibilityLayout.this, View.GONE, uiContext.isAnimated() ? uiContext.getAnimationDuration() : 0, null, 4, null);
                }
            }
            // Unit is returned because the subscriber is a Kotlin function type.
            return Unit.INSTANCE;
        }, 1, null);
    }
}

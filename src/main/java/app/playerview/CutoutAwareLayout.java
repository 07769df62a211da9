/*
 * Pads this constraint layout by the display cutout's safe insets so its children sit clear of the
 * cutout. The constructor installs a window-insets listener only on API 28 (P) and later, where
 * DisplayCutout exists; on older versions padding is left as the layout sets it.
 */
package app.playerview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.DisplayCutout;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CutoutAwareLayout extends ConstraintLayout {

    @JvmOverloads
    public CutoutAwareLayout(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public CutoutAwareLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public CutoutAwareLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setOnApplyWindowInsetsListener((view, windowInsets) -> {
                DisplayCutout displayCutout = windowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    // Cutout padding applies only while system window insets are present;
                    // otherwise every side resets to zero.
                    if (windowInsets.hasSystemWindowInsets()) {
                        setPadding(
                                displayCutout.getSafeInsetLeft(),
                                displayCutout.getSafeInsetTop(),
                                displayCutout.getSafeInsetRight(),
                                displayCutout.getSafeInsetBottom()
                        );
                    } else {
                        setPadding(0, 0, 0, 0);
                    }
                }
                // The cutout is consumed even when none was present, so the insets passed on no
                // longer carry it.
                return windowInsets.consumeDisplayCutout();
            });
        }
    }
}

/*
 * A frame that is shown only while the UiContext's alpha value is fully opaque. Every constructor
 * reaches the three-argument FrameLayout constructor. addListener does nothing, and removeListener
 * subscribes to the alpha observable so each delivered value sets the view's visibility.
 */
package ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.NextVideoListener;
import app.ui.UiContext;

import kotlin.jvm.JvmOverloads;

import kotlin.ReplaceWith;
import kotlin.Deprecated;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ObservableValue2;

@Deprecated(message = "Deprecated 2.11", replaceWith = @ReplaceWith(expression = "ReactiveVisibilityLayout", imports = {}))
public class FloatVisibilityFrameLayout extends FrameLayout implements NextVideoListener {

    @JvmOverloads
    public FloatVisibilityFrameLayout(@NotNull Context context) {
        // Mask 6 makes the bridge pass null attrs and a zero defStyleAttr.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public FloatVisibilityFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public FloatVisibilityFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument bridge: mask bits select the default values for attrs and defStyleAttr.
    public FloatVisibilityFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        ObservableValue2.observe(uiContext.getAlpha(), false, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                // Casting to Number rather than Float accepts any boxed numeric type the
                // observable delivers before it is converted to float.
                onVisibilityChanged(((Number) o).floatValue());
                return Unit.INSTANCE;
            }

            public void onVisibilityChanged(float alpha) {
                // Only an alpha of 1.0 or more counts as visible, so 0.99 gives GONE and a fading
                // view disappears at once instead of being drawn partly transparent.
                setVisibility(alpha >= 1.0f ? View.VISIBLE : View.GONE);
            }
        }, 1 ,null);
    }
}

/*
 * A bottom overlay that hides itself while an ad is playing. All constructors end in the
 * three-argument parent constructor. removeListener first runs the parent's handling, then
 * subscribes to the UiContext's stream type so each delivered value sets this view's visibility.
 */
package ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.naver.prismplayer.ui.component.viewgroup.BottomOverlayLayout;

import app.ui.AdType;
import app.ui.UiContext;

import kotlin.jvm.JvmOverloads;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ObservableValue2;

public class BottomAdOverlayLayout extends BottomOverlayLayout {

    @JvmOverloads
    public BottomAdOverlayLayout(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the bridge replaces attrs with null and defStyleAttr with
        // 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public BottomAdOverlayLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 only resets defStyleAttr to 0; the given attrs pass through.
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public BottomAdOverlayLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument bridge: mask bits select the default values for attrs and defStyleAttr.
    public BottomAdOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        super.removeListener(uiContext);
        ObservableValue2.observe(uiContext.getStreamType(), false, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                // The cast expects the observable to carry AdType values, and Unit is returned
                // because Function1 must return an object.
                onStreamTypeChanged((AdType) o);
                return Unit.INSTANCE;
            }

            public void onStreamTypeChanged(@NotNull AdType streamType) {
                // AD maps to GONE, which also frees the layout space; every other AdType maps to
                // VISIBLE.
                BottomAdOverlayLayout.this.setVisibility(streamType == AdType.AD ? View.GONE : View.VISIBLE);
            }
        }, 1, null);
    }
}

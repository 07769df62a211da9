/*
 * Shows a title text whose visibility depends on three UiContext values: the text, its enabled
 * flag and the scale. removeListener stores the context and subscribes to the combined text and
 * enabled values, which set the text and recompute visibility. It also subscribes to the scale,
 * which only recomputes visibility. addListener clears the stored context, after which
 * updateVisibility leaves the view unchanged.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.CombineExtensionsKt;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TitleTextView extends AppCompatTextView implements NextVideoListener {
    /**
     * Read by updateVisibility on each recompute; while null, visibility is not touched.
     */
    private UiContext uiContext;

    @JvmOverloads
    public TitleTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Shown only when there is text, it is enabled and the scale has reached 1.
    private final void updateVisibility() {
        UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            int hasText;
            boolean hidden = true;
            // Only length is checked, so whitespace-only text counts as text here.
            if (((CharSequence) uiContext.getText().getValue()).length() > 0) {
                hasText = 1;
            } else {
                hasText = 0;
            }
            // Worked: text "Intro", enabled true and scale 0.8 stays hidden (GONE), while scale
            // 1.0 makes it VISIBLE. Empty text or enabled false hides it at any scale.
            if (!(hasText == 0 || !((Boolean) uiContext.getTextEnabled().getValue()).booleanValue() || !(((Number) uiContext.getScale().getValue()).floatValue() >= 1.0f))) {
                hidden = false;
            }
            setVisibility(hidden ? 8 : 0);
        }
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;
        CombineExtensionsKt.combine(uiContext.getText(), uiContext.getTextEnabled(), new Function1<Pair<? extends String, ? extends Boolean>, Unit>() {
            @Override
            public Unit invoke(Pair<? extends String, ? extends Boolean> it) {
                // Only the text half of the pair is used; updateVisibility rereads the enabled
                // flag from the context.
                String text = it.component1();
                setText(text);
                updateVisibility();
                return Unit.INSTANCE;
            }
        });
        ObservableValue2.observe$default(uiContext.getScale(), false, new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float scale) {
                // The scale passed in is unused; updateVisibility reads the current value from the
                // context.
                updateVisibility();
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    @JvmOverloads
    public TitleTextView(@NotNull Context context) {
        // The shorter constructors delegate with a null or given attribute set and default style
        // 0.
        this(context, null, 0);
    }

    @JvmOverloads
    public TitleTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
}

/*
 * A FrameLayout that keeps a disappearance flag, meaning its alpha is at or below zero, and
 * reports flips of that flag to a DisappearanceChangeListener. It also holds two optional
 * callbacks that callers trigger through the notify methods: one for a UI-visibility boolean and
 * one for a float value. Detaching from the window drops only the UI-visibility callback.
 */
package ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.math.BigDecimal;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NonLinearAdContainer extends FrameLayout {

    @NotNull
    public static final Companion Companion = new Companion(null);
    private static final String TAG = "NonLinearAdContainer";
    private static final BigDecimal ZERO = new BigDecimal("0.0");
    private Callback changeUiVisibilityChangeListener;
    private VolumeListener changeScaleBiasListener;
    private boolean disappearance;
    private DisappearanceChangeListener disappearanceChangeListener;

    @JvmOverloads
    public NonLinearAdContainer(@NotNull Context context) {
        // Mask 6 (bits 2 and 4) sets the attribute set to null and the style attribute to 0.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public NonLinearAdContainer(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @JvmOverloads
    public NonLinearAdContainer(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // The starting flag uses BigDecimal equals, which also compares scale;
        // String.valueOf(0.0f) is "0.0", matching ZERO, so a view created with alpha 0 starts
        // disappeared, and one at the default 1.0 does not.
        this.disappearance = Intrinsics.areEqual(new BigDecimal(String.valueOf(getAlpha())), ZERO);
    }

    public NonLinearAdContainer(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Nullable
    public final Callback getChangeUiVisibilityChangeListener() {
        return this.changeUiVisibilityChangeListener;
    }

    public final void setChangeUiVisibilityChangeListener(@Nullable Callback callback) {
        this.changeUiVisibilityChangeListener = callback;
    }

    @Nullable
    public final VolumeListener getChangeScaleBiasListener() {
        return this.changeScaleBiasListener;
    }

    public final void setChangeScaleBiasListener(@Nullable VolumeListener volumeListener) {
        this.changeScaleBiasListener = volumeListener;
    }

    public final boolean getDisappearance() {
        return this.disappearance;
    }

    /**
     * Sets the flag without notifying the listener; the next setAlpha compares against this value.
     */
    public final void setDisappearance(boolean disappearance) {
        this.disappearance = disappearance;
    }

    @Nullable
    public final DisappearanceChangeListener getDisappearanceChangeListener() {
        return this.disappearanceChangeListener;
    }

    public final void setDisappearanceChangeListener(@Nullable DisappearanceChangeListener listener) {
        this.disappearanceChangeListener = listener;
    }

    /**
     * Both notify methods do nothing when no callback is set.
     */
    public final void notifyUiVisibilityChanged(boolean visible) {
        Callback eventHandler = this.changeUiVisibilityChangeListener;
        if (eventHandler != null) {
            eventHandler.onValueChanged(visible);
        }
    }

    public final void notifyChangeScaleBias(float f) {
        VolumeListener volumeListener = this.changeScaleBiasListener;
        if (volumeListener != null) {
            volumeListener.onVolumeChanged(f);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The visibility callback is cleared after the parent's handling, so later
        // notifyUiVisibilityChanged calls are no-ops until one is set again; the scale-bias and
        // disappearance listeners stay.
        super.onDetachedFromWindow();
        this.changeUiVisibilityChangeListener = null;
    }

    @Override
    public void setAlpha(float f) {
        super.setAlpha(f);
        // Any alpha at or below zero counts as disappeared; for example, setAlpha(0.5f) gives
        // compareTo 1 and false, while setAlpha(0f) gives 0 and true.
        boolean disappearing = new BigDecimal(String.valueOf(f)).compareTo(ZERO) <= 0;
        // The listener fires only on a change, so repeated setAlpha(0f) calls notify once.
        if (this.disappearance != disappearing) {
            this.disappearance = disappearing;
            DisappearanceChangeListener listener = this.disappearanceChangeListener;
            if (listener != null) {
                listener.onDisappearanceChanged(this.disappearance);
            }
        }
    }
}

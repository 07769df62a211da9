/*
 * A FrameLayout marked as a PlayerContainer. Its constructors mirror the standard view
 * constructors, and the shorter ones fill in attrs and defStyleAttr through a mask-driven
 * constructor.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NextVideoFrameLayout extends FrameLayout implements PlayerContainer {
    @JvmOverloads
    public NextVideoFrameLayout(@NotNull Context context)  {
        this(context, null, 0, 6, null);
    }

    /**
     * @see #NextVideoFrameLayout(Context)
     */
    @JvmOverloads
    public NextVideoFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * {@code mask}에 설정된 비트의 인자를 기본값으로 대치하여 생성합니다.
     */
    public NextVideoFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 swaps attrs for null, and bit 4 swaps defStyleAttr for 0. Mask 6 from the
        // one-argument form resets both, and mask 4 keeps the caller's attrs.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * @see #NextVideoFrameLayout(Context)
     */
    @JvmOverloads
    public NextVideoFrameLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

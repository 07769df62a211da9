/*
 * Makes a LinearLayout usable as a PlayerContainer. The one- and two-argument constructors route
 * through a constructor that takes a bit mask, which swaps omitted arguments for null attrs or a
 * zero style before reaching the full constructor.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.JvmOverloads;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NextVideoLinearLayout extends LinearLayout implements PlayerContainer {
    /**
     * 지정된 {@code context}를 이용하여 NextVideoLinearLayout를 생성합니다.
     *
     * @param context 뷰 생성에 필요한 {@code Context}
     */
    @JvmOverloads
    public NextVideoLinearLayout(@NotNull Context context)  {
        this(context, null, 0, 6, null);
    }

    /**
     * @see #NextVideoLinearLayout(Context)
     */
    @JvmOverloads
    public NextVideoLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * {@code mask}에 설정된 비트의 인자를 기본값으로 대치하여 생성합니다.
     */
    public NextVideoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // With mask 4 from the two-argument constructor, attrs passes through and defStyleAttr
        // becomes 0. With mask 6, both are replaced.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * @see #NextVideoLinearLayout(Context)
     */
    @JvmOverloads
    public NextVideoLinearLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // The null check can only follow super, because Java requires the super call to come
        // first.
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}

/*
 * Immutable value holding a DisplayMode, a ScreenModeKind and a FeedState, with field-wise
 * equality, copy and positional accessors. The constructor taking a bit mask fills omitted fields
 * with UNKNOWN, NORMAL and FEED. Companion.getDefault hands out one shared instance built with all
 * three defaults.
 */
package analytics2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ViewMetrics {
    public static final @NotNull Companion Companion;
    private static final @NotNull ViewMetrics DEFAULT;
    @NotNull private final FeedState pageMode;
    @NotNull private final DisplayMode playType;
    @NotNull private final ScreenModeKind screenSize;

    static {
        Companion = new Companion(null);
        // Mask 7 (binary 111) sets bits 1, 2 and 4, so every field takes its default and the null
        // arguments are never read.
        DEFAULT = new ViewMetrics(null, null, null, 7, null);
    }

    public ViewMetrics() {
        this(null, null, null, 7, null);
    }

    public ViewMetrics(@NotNull DisplayMode playType, @NotNull ScreenModeKind screenSize, @NotNull FeedState pageMode) {
        Intrinsics.checkNotNullParameter(playType, "playType");
        Intrinsics.checkNotNullParameter(screenSize, "screenSize");
        Intrinsics.checkNotNullParameter(pageMode, "pageMode");
        this.playType = playType;
        this.screenSize = screenSize;
        this.pageMode = pageMode;
    }

    public ViewMetrics(DisplayMode playType, ScreenModeKind screenSize, FeedState pageMode, int $mask, DefaultConstructorMarker $constructor_marker) {
        // Each set bit replaces one argument with its default. For example, mask 5 sets bits 1 and
        // 4, giving UNKNOWN and FEED while screenSize keeps the passed value, which the delegated
        // constructor then null-checks.
        this(($mask & 1) != 0 ? DisplayMode.UNKNOWN : playType, ($mask & 2) != 0 ? ScreenModeKind.NORMAL : screenSize, ($mask & 4) != 0 ? FeedState.FEED : pageMode);
    }

    /**
     * Set bits take the field from receiver instead of the argument. For example, mask 6 keeps
     * receiver's screenSize and pageMode and uses the passed playType, which copy then
     * null-checks.
     */
    public static ViewMetrics copy$default(ViewMetrics receiver, DisplayMode playType, ScreenModeKind screenSize, FeedState pageMode, int $mask, Object obj) {
        if ((($mask & 1) != 0)) playType = receiver.playType;
        if ((($mask & 2) != 0)) screenSize = receiver.screenSize;
        if ((($mask & 4) != 0)) pageMode = receiver.pageMode;
        return receiver.copy(playType, screenSize, pageMode);
    }

    /**
     * The components follow constructor order (playType, screenSize, pageMode), not field
     * declaration order, in which pageMode comes first.
     */
    @NotNull
    public final DisplayMode component1() {
        return this.playType;
    }

    @NotNull
    public final ScreenModeKind component2() {
        return this.screenSize;
    }

    @NotNull
    public final FeedState component3() {
        return this.pageMode;
    }

    @NotNull
    public final ViewMetrics copy(@NotNull DisplayMode playType, @NotNull ScreenModeKind screenSize, @NotNull FeedState pageMode) {
        Intrinsics.checkNotNullParameter(playType, "playType");
        Intrinsics.checkNotNullParameter(screenSize, "screenSize");
        Intrinsics.checkNotNullParameter(pageMode, "pageMode");
        return new ViewMetrics(playType, screenSize, pageMode);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this != other) {
            if ((other instanceof ViewMetrics)) {
                ViewMetrics viewMetrics = (ViewMetrics) other;
                // After the same-reference shortcut, the three fields are compared. A fresh new
                // ViewMetrics() therefore equals Companion.getDefault() even though they are
                // distinct objects.
                if (!Intrinsics.areEqual(this.playType, viewMetrics.playType) || !Intrinsics.areEqual(this.screenSize, viewMetrics.screenSize) || !Intrinsics.areEqual(this.pageMode, viewMetrics.pageMode)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @NotNull
    public final FeedState getPageMode() {
        return this.pageMode;
    }

    @NotNull
    public final DisplayMode getPlayType() {
        return this.playType;
    }

    @NotNull
    public final ScreenModeKind getScreenSize() {
        return this.screenSize;
    }

    @Override
    public int hashCode() {
        DisplayMode displayMode = this.playType;
        int result = (displayMode != null ? displayMode.hashCode() : 0) * 31;
        ScreenModeKind screenModeKind = this.screenSize;
        int result2 = (result + (screenModeKind != null ? screenModeKind.hashCode() : 0)) * 31;
        FeedState feedState = this.pageMode;
        // The result is (h(playType)*31 + h(screenSize))*31 + h(pageMode) in wrapping int
        // arithmetic, over the same fields that equals compares.
        return result2 + (feedState != null ? feedState.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "ViewMetrics(playType=" + this.playType + ", screenSize=" + this.screenSize + ", pageMode=" + this.pageMode + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        @NotNull
        public final ViewMetrics getDefault() {
            return ViewMetrics.DEFAULT;
        }
    }
}

/*
 * Null-aware Boolean tests, plus small helpers that run a block or return a value only when a
 * condition holds; each one handles null explicitly instead of unboxing it.
 */
package app.extensions;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

public final class BooleanExtensionKt {
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    /**
     * 조건이 참일 때만 block을 수행한다.
     *
     * @param condition 조건
     * @param block 수행할 블록
     */
    public static final void runIf(boolean condition, @org.jetbrains.annotations.NotNull Function0<Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        if (condition) {
            // block runs synchronously on the caller's thread, at most once.
            block.invoke();
        }
    }

    public static final boolean isFalse(@org.jetbrains.annotations.Nullable Boolean $this$isFalse) {
        // Only an actual false matches; null returns false here, unlike isFalseOrNull.
        return Intrinsics.areEqual($this$isFalse, Boolean.FALSE);
    }

    public static final boolean isFalseOrNull(@org.jetbrains.annotations.Nullable Boolean $this$isFalseOrNull) {
        return $this$isFalseOrNull == null || !$this$isFalseOrNull.booleanValue();
    }

    /** isFalseOrNull under the name JalvoVanProductResult calls. */
    public static final boolean isNotTrue(@org.jetbrains.annotations.Nullable Boolean value) {
        return isFalseOrNull(value);
    }

    public static final boolean isTrueOrNull(@org.jetbrains.annotations.Nullable Boolean $this$isTrueOrNull) {
        // Null counts as true here, the mirror image of isFalseOrNull.
        return $this$isTrueOrNull == null || $this$isTrueOrNull.booleanValue();
    }

    /**
     * A missing value reads as false.
     */
    public static final boolean orFalse(@org.jetbrains.annotations.Nullable Boolean $this$orFalse) {
        return $this$orFalse != null && $this$orFalse.booleanValue();
    }

    public static final boolean isTrue(@org.jetbrains.annotations.Nullable Boolean $this$isTrue) {
        return Intrinsics.areEqual($this$isTrue, Boolean.TRUE);
    }

    /**
     * 조건에 맞을 때만 객체를 반환한다. 반대의 경우 null을 반환한다.
     *
     * @receiver 조건
     * @param value 객체
     */
    @org.jetbrains.annotations.Nullable
    public static final <T> T takeIfTrue(@org.jetbrains.annotations.Nullable Boolean $this$takeIfTrue, T value) {
        // Returns value only for an actual true; false and null both give null, so a null result
        // cannot tell a failed condition from a null value argument.
        return Intrinsics.areEqual($this$takeIfTrue, Boolean.TRUE) ? value : null;
    }
}

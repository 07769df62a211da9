package app.extensions;

import oy.a_2;

import px.s2_2;

import py.l0_2;

public final class BooleanExtensionKt {
    /**
     * Named constants for passing feature on/off flags.
     */
    public static final boolean ENABLED = true;
    public static final boolean DISABLED = false;

    /**
     * 조건이 참일 때만 block을 수행한다.
     *
     * @param condition 조건
     * @param block 수행할 블록
     */
    public static final void runIf(boolean condition, @w20.l_2 a_2<s2_2> block) {
        l0_2.p(block, "block");
        if (condition) {
            block.invoke();
        }
    }

    /**
     * Null is not false here. Use isFalseOrNull when a missing value should count as false.
     */
    public static final boolean isFalse(@w20.m_2 Boolean $this$isFalse) {
        return l0_2.g($this$isFalse, Boolean.FALSE);
    }

    /**
     * Treats a missing value as false.
     */
    public static final boolean isFalseOrNull(@w20.m_2 Boolean $this$isFalseOrNull) {
        return $this$isFalseOrNull == null || !$this$isFalseOrNull.booleanValue();
    }

    /**
     * Treats a missing value as true, the opposite default from isFalseOrNull.
     */
    public static final boolean isTrueOrNull(@w20.m_2 Boolean $this$isTrueOrNull) {
        return $this$isTrueOrNull == null || $this$isTrueOrNull.booleanValue();
    }

    public static final boolean isTrue(@w20.m_2 Boolean $this$isTrue) {
        return l0_2.g($this$isTrue, Boolean.TRUE);
    }

    /**
     * 조건에 맞을 때만 객체를 반환한다. 반대의 경우 null을 반환한다.
     *
     * @receiver 조건
     * @param value 객체
     */
    @w20.m_2
    public static final <T> T takeIfTrue(@w20.m_2 Boolean $this$takeIfTrue, T value) {
        // A null receiver gives null, just as false does.
        return l0_2.g($this$takeIfTrue, Boolean.TRUE) ? value : null;
    }
}

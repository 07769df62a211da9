/*
 * Input filter that removes line breaks and collapses spaces in typed or pasted text, and drops a
 * single space typed after a trailing space. A null return keeps the input, "" discards it, and
 * any other return replaces it. Errors are logged and the input passes through unchanged.
 */
package app.calredex.viewer;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLogger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.extensions.StringExtensionKt;

/**
 * 1. 한 라인의 마지막에 공백을 2개 이상 입력할 수 없다.(연속된 공백을 한개만 입력 가능함)<br>
 * 2. enter key는 입력할수 없다.<br>
 */
public final class DoubleSpaceNewLineFilter implements InputFilter  {
    private static final String logTag = DoubleSpaceNewLineFilter.class.getSimpleName();

    @Override
    public @Nullable CharSequence filter(@Nullable CharSequence source, int start, int end, @Nullable Spanned dest, int dstart, int dend) {
        try {
            if (source == null) return null;

            // Input is processed only when it holds a newline or a space; anything else returns
            // null and is kept.
            if (kotlin.text.StringsKt.contains(source, '\n', false) || kotlin.text.StringsKt.contains(source, " ", false)) {
                boolean isLastLineBeforeSpace = false;
                // Only input that is exactly one space is compared with the last char of the whole
                // text dest; a lone "\n" goes to the removal branch.
                if (Intrinsics.areEqual(source, " ") && dest != null) {
                    Character last = kotlin.text.StringsKt.lastOrNull(dest);
                    isLastLineBeforeSpace = last != null && last.charValue() == ' ';
                }

                if (isLastLineBeforeSpace) {
                    return "";
                } else {
                    // Line breaks are removed first, then spaces are collapsed, so spaces left
                    // next to each other after a break is removed can be merged.
                    return StringExtensionKt.collapseSpaces(StringExtensionKt.removeLineBreaks(source.toString()));
                }
            } else {
                return null;
            }
        } catch (Throwable throwable) {
            AppLogger.INSTANCE.logError(logTag, "DoubleSpaceAndNewLineInputFilter > error:"+throwable.getMessage()+" source:"+source+" dest:"+dest, throwable);
            // A failure lets the input through instead of blocking it.
            return null;
        }
    }

    /**
     * Companion has no members besides its constructors.
     */
    public static final @NotNull DoubleSpaceNewLineFilter.Companion Companion = new DoubleSpaceNewLineFilter.Companion((DefaultConstructorMarker)null);
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

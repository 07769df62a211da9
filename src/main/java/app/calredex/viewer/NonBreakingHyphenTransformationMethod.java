/*
 * While text is displayed, replaces each ASCII hyphen with U+2011, a non-breaking hyphen, and each
 * plain space with U+00A0, a no-break space, so the text does not wrap at them. The stored text
 * itself is left unchanged.
 */
package app.calredex.viewer;

import android.text.method.ReplacementTransformationMethod;

import org.jetbrains.annotations.NotNull;

public final class NonBreakingHyphenTransformationMethod extends ReplacementTransformationMethod {

    @NotNull
    public static final NonBreakingHyphenTransformationMethod INSTANCE = new NonBreakingHyphenTransformationMethod();

    @NotNull
    private static final char[] HYPHENS = {'-', '\u2011'};
    @NotNull
    private static final char[] SPACES = {' ', '\u00A0'};
    /**
     * ReplacementTransformationMethod maps original[i] to replacement[i], so these two arrays must
     * stay the same length and aligned pair by pair.
     */
    @NotNull
    private static final char[] ORIGINAL_CHARS = {HYPHENS[0], SPACES[0]};
    @NotNull
    private static final char[] REPLACEMENT_CHARS = {HYPHENS[1], SPACES[1]};

    private NonBreakingHyphenTransformationMethod() {
        // Singleton
    }

    @Override
    @NotNull
    protected char[] getOriginal() {
        return ORIGINAL_CHARS;
    }

    @Override
    @NotNull
    protected char[] getReplacement() {
        return REPLACEMENT_CHARS;
    }
}

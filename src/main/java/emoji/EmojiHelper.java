package emoji;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into the characters a user sees (an emoji with its modifiers, joiners and variation
 * selectors, a flag's two regional indicators, a letter with its combining marks stay one piece) and
 * tells emoji pieces from plain text, for the chat input's byte limit (ByteLengthChecker).
 */
public final class EmojiHelper {
    @NotNull
    public static final EmojiHelper INSTANCE = new EmojiHelper();

    private static final int ZERO_WIDTH_JOINER = 0x200D;
    private static final int COMBINING_KEYCAP = 0x20E3;

    private EmojiHelper() {
    }

    /** The text's characters in order; joined together they give the text back. */
    @NotNull
    public final List<String> splitCharacters(@NotNull String text) {
        List<String> pieces = new ArrayList<>();
        int start = 0;
        int i = 0;
        boolean joinNext = false;
        int regionalIndicators = 0;
        while (i < text.length()) {
            int cp = text.codePointAt(i);
            boolean regional = isRegionalIndicator(cp);
            boolean attaches = i > 0 && (joinNext || isExtender(cp) || (regional && regionalIndicators % 2 == 1));
            if (i > 0 && !attaches) {
                pieces.add(text.substring(start, i));
                start = i;
                regionalIndicators = 0;
            }
            regionalIndicators = regional ? regionalIndicators + 1 : 0;
            joinNext = cp == ZERO_WIDTH_JOINER;
            i += Character.charCount(cp);
        }
        if (start < text.length()) {
            pieces.add(text.substring(start));
        }
        return pieces;
    }

    /** How many of the text's characters are emoji. */
    public final int countEmojis(@NotNull String text) {
        int count = 0;
        for (String piece : splitCharacters(text)) {
            if (isEmoji(piece)) {
                count++;
            }
        }
        return count;
    }

    /** The text without its emoji characters. */
    @NotNull
    public final String removeEmojis(@NotNull String text) {
        StringBuilder rest = new StringBuilder();
        for (String piece : splitCharacters(text)) {
            if (!isEmoji(piece)) {
                rest.append(piece);
            }
        }
        return rest.toString();
    }

    private static boolean isEmoji(String piece) {
        int first = piece.codePointAt(0);
        if (first >= 0x1F000 && first <= 0x1FAFF) {
            return true;
        }
        for (int i = 0; i < piece.length(); ) {
            int cp = piece.codePointAt(i);
            if (cp == 0xFE0F || cp == COMBINING_KEYCAP || cp == ZERO_WIDTH_JOINER) {
                return true;
            }
            i += Character.charCount(cp);
        }
        // Dingbats, miscellaneous symbols and arrows drawn as emoji (e.g. U+2764, U+2600).
        return ((first >= 0x2300 && first <= 0x23FF) || (first >= 0x2600 && first <= 0x27BF) || (first >= 0x2B00 && first <= 0x2BFF))
                && Character.getType(first) == Character.OTHER_SYMBOL;
    }

    /** Code points that belong to the character before them. */
    private static boolean isExtender(int cp) {
        int type = Character.getType(cp);
        return cp == ZERO_WIDTH_JOINER
                || (cp >= 0xFE00 && cp <= 0xFE0F)
                || (cp >= 0x1F3FB && cp <= 0x1F3FF)
                || (cp >= 0xE0020 && cp <= 0xE007F)
                || type == Character.NON_SPACING_MARK
                || type == Character.ENCLOSING_MARK
                || type == Character.COMBINING_SPACING_MARK;
    }

    private static boolean isRegionalIndicator(int cp) {
        return cp >= 0x1F1E6 && cp <= 0x1F1FF;
    }
}

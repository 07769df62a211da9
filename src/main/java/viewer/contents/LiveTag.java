package viewer.contents;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

/**
 * One piece of a drawer label (read by Gson): its text, drawn in its colour ("#RRGGBB") and bold
 * when the server says so. A label is a list of these, written one after the other.
 */
public final class LiveTag {
    @Nullable private String text;
    @Nullable private String textColorCode;
    @Nullable private Boolean bold;

    @Nullable
    public String getText() {
        return text;
    }

    @Nullable
    public String getTextColorCode() {
        return textColorCode;
    }

    @Nullable
    public Boolean getBold() {
        return bold;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        return this == other || (other instanceof LiveTag
                && Arrays.equals(new Object[] {text, textColorCode, bold}, new Object[] {((LiveTag) other).text, ((LiveTag) other).textColorCode, ((LiveTag) other).bold}));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[] {text, textColorCode, bold});
    }

    @Override
    public String toString() {
        return "LiveTag(text=" + text + ", textColorCode=" + textColorCode + ", bold=" + bold + ")";
    }
}

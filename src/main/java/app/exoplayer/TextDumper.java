/*
 * Builds an indented text dump. startBlock writes a name line and indents by two spaces, endBlock
 * undoes the indent, and fields print as name = value. Calls should be paired: startBlock("a"),
 * addField("x", 1), endBlock() gives "a:" and then "  x = 1".
 */
package app.exoplayer;

import com.google.android.exoplayer2.C;
import java.util.Arrays;
import java.util.Locale;

import androidx.annotation.Nullable;

public final class TextDumper {
    private static final int INDENT_STEP = 2;
    private final StringBuilder builder = new StringBuilder();
    private int indentLevel;

    public TextDumper addByteArray(String name, @Nullable byte[] bytes) {
        // A null array prints length 0 and hash 0, which is what Arrays.hashCode gives for null.
        return appendIndented(String.format(Locale.US, "%s = length %d, hash %X\n", name, bytes != null ? Integer.valueOf(bytes.length) : Integer.valueOf(0), Arrays.hashCode(bytes)));
    }

    public TextDumper addTime(String name, long timeUs) {
        // C.TIME_UNSET prints as UNSET TIME instead of its raw value.
        return this.addField(name, timeUs == C.TIME_UNSET ? "UNSET TIME" : Long.valueOf(timeUs));
    }

    public TextDumper startBlock(String name) {
        appendIndented(name + ":\n");
        indentLevel += INDENT_STEP;
        return this;
    }

    public TextDumper addField(String name, @Nullable Object value) {
        return appendIndented(name + " = " + value + "\n");
    }

    public TextDumper addBlock(Dumpable object) {
        object.dump(this);
        return this;
    }

    public TextDumper endBlock() {
        indentLevel -= INDENT_STEP;
        return this;
    }

    @Override
    public String toString() {
        return this.builder.toString();
    }

    private TextDumper appendIndented(String text) {
        // Only the first line of the text is indented. A negative level adds no spaces.
        for (int i = 0; i < indentLevel; ++i) {
            builder.append(' ');
        }
        builder.append(text);
        return this;
    }

    public static interface Dumpable {
        public void dump(TextDumper dumper);
    }
}

package app.calredex.viewer;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat input's byte limit: 4 bytes a character, 8 an emoji (with its joiners), never a split emoji. */
@RunWith(RobolectricTestRunner.class)
public class ByteLengthCheckerTest {

    private EditText input(String text) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        editText.setSelection(text.length());
        return editText;
    }

    @Test
    public void aPastedTextIsCutToTheWholeCharactersThatFit() {
        String pasted = "ab\uD83D\uDE00cd"; // a b grinning-face c d
        EditText editText = input(pasted);
        ByteLengthChecker.INSTANCE.checkMaxLength(editText, pasted, 16, "", 0);
        assertEquals("ab\uD83D\uDE00", editText.getText().toString());

        String family = "x\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67y"; // x, man-ZWJ-woman-ZWJ-girl, y
        editText = input(family);
        ByteLengthChecker.INSTANCE.checkMaxLength(editText, family, 12, "", 0);
        assertEquals("x\uD83D\uDC68\u200D\uD83D\uDC69\u200D\uD83D\uDC67", editText.getText().toString());
    }

    @Test
    public void aTypedCharacterOverTheLimitBringsBackTheLastText() {
        EditText editText = input("abcd");
        ByteLengthChecker.INSTANCE.checkMaxLength(editText, "abcd", 12, "abc", 1);
        assertEquals("abc", editText.getText().toString());

        editText = input("abc");
        ByteLengthChecker.INSTANCE.checkMaxLength(editText, "abc", 12, "ab", 1);
        assertEquals("abc", editText.getText().toString());
    }
}

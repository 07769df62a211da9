/*
 * Limits the text in an EditText to a byte budget, counting each emoji that EmojiHelper finds as 8
 * and every other remaining char as 4. checkMaxLength decides whether to trim or restore,
 * countBytes does the counting, and replaceText writes the result back and repositions the cursor.
 * Any Throwable raised while checking is logged and swallowed, so the field keeps whatever text it
 * already had.
 */
package app.calredex.viewer;

import android.widget.EditText;

import emoji.EmojiHelper;
import logging.AppLogger;
import logging.DebugLogger;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 문자열의 byte값 확인 후 길이 체크 및 반영하는 클래스
 */
public final class ByteLengthChecker {
    /**
     * Weight of one emoji; the per-char weight of 4 is passed separately by isExactLimit and
     * isOverLimit.
     */
    private static final int BYTES_PER_EMOJI = 8;
    private static final String tag = ByteLengthChecker.class.getSimpleName();

    private ByteLengthChecker() {
    }

    public static final @NotNull ByteLengthChecker INSTANCE = new ByteLengthChecker();

    /**
     * 이모지+문자열의 byte값 확인 후 길이 체크 및 반영
     * (이모지를 8byte로 계산, 일반문자열을 4byte로 계산)
     *
     * @param maxLengthByte 최대 byte
     * @param lastString 길이 초과 시 되돌릴 값
     */
    public final void checkMaxLength(@NotNull EditText editText, @Nullable String str, int maxLengthByte, @NotNull String lastString, int before){
        //매개변수 체크
        if(str==null) return;

        // When `before` is 0, either restore lastString or keep the longest prefix of str that
        // fits; otherwise restore lastString only when str is over budget.
        try{
            if(isUnlimited(before)){
                // If lastString already fills the budget exactly, nothing more can fit, so the
                // earlier text is put back without trimming str.
                if(isExactLimit(lastString,maxLengthByte)){
                    replaceText(editText, lastString);
                }else{
                    //문자열 체크
                    StringBuilder newString = new StringBuilder();
                    // Grows the prefix one split piece at a time so an emoji is never cut in half;
                    // if every piece fits, the text is left untouched.
                    for (String word : EmojiHelper.INSTANCE.splitCharacters(str)) {
                        // Example with a budget of 16: "ab" costs 8, so adding an emoji gives 16
                        // and is kept, while adding a further char gives 20 and stops the loop.
                        if(isOverLimit(newString.toString() + word,maxLengthByte)){
                            replaceText(editText, newString.toString());
                            return;
                        }else{
                            newString.append(word);
                        }
                    }
                }
            }else{
                //제한 초과했을때 마지막 val로 업데이트
                if(isOverLimit(str, maxLengthByte)){
                    replaceText(editText, lastString);
                }
            }
        }catch (Throwable e){
            AppLogger.INSTANCE.logError(tag,"StringLengthChecker > checkMaxLength > editText:"+editText+" str:"+str+", maxLengthByte:"+maxLengthByte+" lastString:"+lastString+", before:"+before , e);
        }
    }

    /**
     * Returns emoji count × 8 plus the length of the emoji-free text × bytesPerChar; one emoji and
     * two plain chars give 8 + 2×4 = 16.
     */
    private int countBytes(String text, int bytesPerChar) {
        final EmojiHelper helper = EmojiHelper.INSTANCE;
        int emojiBytes = helper.countEmojis(text) * BYTES_PER_EMOJI;
        int strBytes = helper.removeEmojis(text).length() * bytesPerChar; // 문자열의 길이에 바이트 단위를 곱함

        //check log
        DebugLogger.log(tag, "emojiBytes="+emojiBytes+", strBytes="+strBytes+", (emojisBytes + strBytes)="+(emojiBytes + strBytes));
        return emojiBytes + strBytes;
    }

    /**
     * The cursor target is read before setText, because setText replaces the text and its
     * selection.
     */
    private void replaceText(EditText editText, String result) {
        int selectionStart;
        // A cursor in the middle moves one place left; a cursor at the end gets 0, which sends it
        // to the new end below.
        if (editText.getSelectionStart() != editText.getText().length()) {
            selectionStart = editText.getSelectionStart() - 1;
        } else {
            selectionStart = 0;
        }

        //check log
        DebugLogger.log(tag, "editText.selectionStart="+editText.getSelectionStart()+", text.length="+editText.getText().length()+", selectionStart="+selectionStart);

        // Example: length 10 with the cursor at 4 gives 3, which stays 3 after a shorter result; a
        // cursor at 1 gives 0 and lands at the end.
        editText.setText(result);
        // 0 이하이면 커서를 텍스트 끝으로 이동
        editText.setSelection(selectionStart > 0 ? Math.min(selectionStart, editText.getText().length()) : editText.getText().length());
    }

    /**
     * Tests whatever int it receives against 0; checkMaxLength passes `before` here.
     */
    private boolean isUnlimited(int maxLengthByte) {
        return maxLengthByte == 0;
    }

    private boolean isExactLimit(String text, int maxLengthByte) {
        return countBytes(text, 4) == maxLengthByte;
    }

    /**
     * Strictly greater, so text costing exactly maxLengthByte is allowed.
     */
    private boolean isOverLimit(String text, int maxLengthByte) {
        return countBytes(text, 4) > maxLengthByte;
    }
}

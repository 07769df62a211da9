package chat

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan

/**
 * One chat comment: the server's answer to a sent comment (v1/broadcast/{id}/comment) and an entry of
 * the chat lists; a comment that failed to send is built locally with no commentNo and no time.
 */
data class CreateChatResult(
    val commentNo: Long? = null,
    val createdAtMilli: Long? = null,
    val message: String? = null,
    val commentType: String? = null,
    val userId: String? = null,
    val nickname: String? = null,
) {
    /** When the comment was created, in milliseconds (null for a comment that was not sent). */
    val timestamp: Long? get() = createdAtMilli

    /** The writer's name shown in the list and the report dialog. */
    val name: String? get() = nickname

    /** The writer's id shown in the report dialog. */
    val id: String? get() = userId

    fun isMyChat(myUserId: String?): Boolean = !myUserId.isNullOrEmpty() && myUserId == userId

    /** = [isMyChat], the name the live chat view model asks it by. */
    fun isMine(myUserId: String?): Boolean = isMyChat(myUserId)

    /** "name message", the name in bold; the viewer's own comments show the name in bold italics. */
    fun toDisplayText(context: Context, myUserId: String): CharSequence {
        val text = SpannableStringBuilder()
        val writer = nickname.orEmpty()
        if (writer.isNotEmpty()) {
            val style = if (isMyChat(myUserId)) Typeface.BOLD_ITALIC else Typeface.BOLD
            text.append(writer, StyleSpan(style), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE).append(' ')
        }
        return text.append(message.orEmpty())
    }
}

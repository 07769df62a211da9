/*
 * Matches a ParserException whose message contains "sync byte"; any other throwable, or a null
 * message, gives false.
 */
package app.player

import com.google.android.exoplayer2.ParserException
object SyncByteErrorMatcher : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        if (throwable !is ParserException) return false
        return throwable.message?.contains("sync byte") == true
    }
}

package app.player

import ua.n3_2

object SyncByteErrorMatcher : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        if (throwable !is n3_2) return false
        // A null message counts as no match. The substring check is case-sensitive.
        return throwable.message?.contains("sync byte") == true
    }
}

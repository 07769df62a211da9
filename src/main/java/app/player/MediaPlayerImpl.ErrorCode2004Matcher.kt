package app.player

import ua.r3_2

object ErrorCode2004Matcher : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        // Matches only r3_2 with X exactly 2004. Every other throwable returns false.
        return throwable is r3_2 && throwable.X == 2004
    }
}

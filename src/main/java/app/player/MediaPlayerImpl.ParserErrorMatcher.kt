/*
 * Matches any throwable that is a PlayerException; every other throwable gives false.
 */
package app.player

object ParserErrorMatcher : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean = throwable is PlayerException
}

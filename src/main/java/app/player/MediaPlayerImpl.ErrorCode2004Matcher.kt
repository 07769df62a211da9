package app.player

import com.google.android.exoplayer2.PlaybackException
object ErrorCode2004Matcher : (Throwable) -> Boolean {
    override fun invoke(throwable: Throwable): Boolean {
        // Matches only PlaybackException with errorCode exactly 2004. Every other throwable returns false.
        return throwable is PlaybackException && throwable.errorCode == 2004
    }
}

package app.exoplayer

import com.google.android.exoplayer2.Player

/** ExoPlayer's Player.STATE_* as its name, for logs; another value as its number. */
fun playbackStateToString(playbackState: Int): String = when (playbackState) {
    Player.STATE_IDLE -> "IDLE"
    Player.STATE_BUFFERING -> "BUFFERING"
    Player.STATE_READY -> "READY"
    Player.STATE_ENDED -> "ENDED"
    else -> playbackState.toString()
}

package app.display

import android.view.KeyEvent
import app.player.Player

/**
 * Maps a key to a [KeyAction] for the player's current state: the play/pause keys (and the
 * centre/enter key) toggle playback, the direction keys show the controls, other keys are UNKNOWN.
 */
object KeyActionMapper {
    @JvmStatic
    fun map(keyCode: Int, state: Player.PlayerState?): KeyAction = when (keyCode) {
        KeyEvent.KEYCODE_MEDIA_PLAY -> if (state == Player.PlayerState.PLAYING) KeyAction.SHOW else KeyAction.PLAY
        KeyEvent.KEYCODE_MEDIA_PAUSE -> if (state == Player.PlayerState.PLAYING) KeyAction.PAUSE else KeyAction.SHOW
        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER ->
            when (state) {
                Player.PlayerState.PLAYING -> KeyAction.PAUSE
                Player.PlayerState.PAUSED -> KeyAction.PLAY
                else -> KeyAction.SHOW
            }
        KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_LEFT,
        KeyEvent.KEYCODE_DPAD_RIGHT -> KeyAction.SHOW
        else -> KeyAction.UNKNOWN
    }
}

package app.display;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import app.player.Player;
import org.junit.Test;

public class KeyActionMapperTest {
    @Test
    public void playPauseKeysToggleByState() {
        assertEquals(KeyAction.PAUSE, KeyActionMapper.map(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, Player.PlayerState.PLAYING));
        assertEquals(KeyAction.PLAY, KeyActionMapper.map(KeyEvent.KEYCODE_DPAD_CENTER, Player.PlayerState.PAUSED));
        assertEquals(KeyAction.SHOW, KeyActionMapper.map(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, Player.PlayerState.BUFFERING));
        assertEquals(KeyAction.SHOW, KeyActionMapper.map(KeyEvent.KEYCODE_MEDIA_PLAY, Player.PlayerState.PLAYING));
        assertEquals(KeyAction.PAUSE, KeyActionMapper.map(KeyEvent.KEYCODE_MEDIA_PAUSE, Player.PlayerState.PLAYING));
    }

    @Test
    public void directionKeysShowOthersUnknown() {
        assertEquals(KeyAction.SHOW, KeyActionMapper.map(KeyEvent.KEYCODE_DPAD_LEFT, null));
        assertEquals(KeyAction.UNKNOWN, KeyActionMapper.map(KeyEvent.KEYCODE_VOLUME_UP, Player.PlayerState.PLAYING));
    }
}

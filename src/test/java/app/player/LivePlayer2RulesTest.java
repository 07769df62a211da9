package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.media.MediaSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LivePlayer2: loads end in load, which only stores the source; stop and release clear it, not the position. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayer2RulesTest {

    @Test
    public void loadStoresTheSourceAndStopKeepsThePosition() {
        LivePlayer2 player = new LivePlayer2();
        assertFalse(player.startFrom(0L));
        assertFalse(player.reload());

        player.prepareSource(MediaSource.EMPTY);
        assertSame(MediaSource.EMPTY, player.getSource());
        player.play();
        player.seekTo(5000L);
        assertTrue(player.startFrom(0L));
        assertTrue(player.isPlaying());

        player.stop();
        assertNull(player.getSource());
        assertFalse(player.isPlaying());
        assertEquals(5000L, player.getCurrentPosition());
        assertFalse(player.reload());
    }
}

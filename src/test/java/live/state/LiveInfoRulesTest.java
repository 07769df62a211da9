package live.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import calredex.viewer.model.CalreDexPlayerInfo;
import calredex.viewer.model.CalreDexPlayerInfoKt;
import calredex.viewer.model.CalreDexSessionStatus;

import org.junit.Test;

import solrera.LivePhaseMapper;

/** What the viewer reads from a broadcast's info: its phase (blinded by a closed panel) and the player info. */
public class LiveInfoRulesTest {
    @Test
    public void closedPanelBlindsTheBroadcastWhateverItsStatus() {
        LivePhaseMapper<LiveInfo, CalreDexSessionStatus> mapper = new LivePhaseMapper<>();
        assertEquals(CalreDexSessionStatus.BLIND, mapper.apply(new LiveInfo(1L, "t", "p", CalreDexSessionStatus.ONAIR, PanelState.CLOSE)));
        assertEquals(CalreDexSessionStatus.ONAIR, mapper.apply(new LiveInfo(1L, "t", "p", CalreDexSessionStatus.ONAIR, PanelState.OPEN)));
        assertEquals(CalreDexSessionStatus.END, mapper.apply(new LiveInfo(1L, "t", "p", CalreDexSessionStatus.END, null)));
        assertNull(mapper.apply(null));
    }

    @Test
    public void playerInfoNeedsAPlaybackAndCarriesTheBroadcastId() {
        assertNull(CalreDexPlayerInfoKt.createPlayerInfo(new LiveInfo(7L, "t", "  ", CalreDexSessionStatus.ONAIR, null), false));
        CalreDexPlayerInfo info = CalreDexPlayerInfoKt.createPlayerInfo(new LiveInfo(7L, null, "{\"media\":1}", CalreDexSessionStatus.ONAIR, null), true);
        assertEquals("7", info.getContentId());
        assertEquals("", info.getTitle());
        assertEquals("", info.getPlayUrl());
        assertEquals("{\"media\":1}", info.getPlayback());
    }
}

package app.calredex.viewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.List;

import live.model.FlickingLogCode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The click log goes out under the code of the viewer kind the request names: live, replay or short clip. */
@RunWith(RobolectricTestRunner.class)
public class CalreDexEventTrackerTest {
    private static CalreDexViewerRequestInfo request(String url) {
        return new CalreDexViewerRequestInfo(url, null, "", false, null, null, null, false, null, 0, 0, 0, 0, false);
    }

    private static List<String> sentLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CalreDexEventTracker")) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static List<String> sendFlickLeftFor(String url) {
        ShadowLog.clear();
        CalreDexEventTracker.INSTANCE.updateRequestInfo(request(url), null);
        CalreDexEventTracker.INSTANCE.sendEventsByStatus(FlickingLogCode.LIVE_LIVE_FLICKING_LEFT, null,
                FlickingLogCode.LIVE_LIVE_REPLAY_FLICKING_LEFT, FlickingLogCode.LIVE_SHORT_CLIP_FLICKING_LEFT);
        return sentLogs();
    }

    @Test
    public void eachViewerKindSendsOnlyItsOwnCode() {
        List<String> live = sendFlickLeftFor("https://view.portal.example/lives/1");
        assertEquals(1, live.size());
        assertTrue(live.get(0).endsWith(FlickingLogCode.LIVE_LIVE_FLICKING_LEFT.getDescription()));

        List<String> replay = sendFlickLeftFor("https://view.portal.example/replays/2");
        assertEquals(1, replay.size());
        assertTrue(replay.get(0).endsWith(FlickingLogCode.LIVE_LIVE_REPLAY_FLICKING_LEFT.getDescription()));

        List<String> shortClip = sendFlickLeftFor("https://view.portal.example/shortclips/3");
        assertEquals(1, shortClip.size());
        assertTrue(shortClip.get(0).endsWith(FlickingLogCode.LIVE_SHORT_CLIP_FLICKING_LEFT.getDescription()));
    }

    @Test
    public void aRequestOfNoKnownKindSendsNothing() {
        assertEquals(0, sendFlickLeftFor("https://view.portal.example/other/4").size());
    }
}

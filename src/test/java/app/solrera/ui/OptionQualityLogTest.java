package app.solrera.ui;

import static org.junit.Assert.assertEquals;

import ads2.VideoTrack;
import app.calredex.viewer.CalreDexEventTracker;
import app.media.HdrFormat;
import calredex.viewer.model.CalreDexSessionStatus;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import java.util.ArrayList;
import java.util.List;
import live.model.FlickingLogCode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Choosing a video quality in the option list sends that quality's click log (Dolby Vision has its own). */
@RunWith(RobolectricTestRunner.class)
public class OptionQualityLogTest {
    private static final VideoTrack TRACK =
            new VideoTrack("t1", 0, 1920, 1080, 0f, 1080, 0, false, "1080p", null, null, null, HdrFormat.NONE);

    @Before
    public void onAir() {
        CalreDexViewerRequestInfo live = new CalreDexViewerRequestInfo(
                "https://view.portal.example/lives/1", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false);
        CalreDexEventTracker.INSTANCE.updateRequestInfo(live, () -> CalreDexSessionStatus.ONAIR);
        ShadowLog.clear();
    }

    private static List<String> sentLogs() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CalreDexEventTracker")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void aChosenQualityLogsItsOwnCode() {
        new CalreDexViewerOptionItem("1080p", "", false, null, true, TRACK).notifySelected();
        List<String> logs = sentLogs();
        assertEquals(1, logs.size());
        assertEquals(true, logs.get(0).endsWith(FlickingLogCode.LIVE_LIVE_RESOLUTION_1080P_DOLBY.getDescription()));
    }

    @Test
    public void theSelectedItemOrOneWithoutATrackLogsNothing() {
        new CalreDexViewerOptionItem("1080p", "", true, null, false, TRACK).notifySelected();
        new CalreDexViewerOptionItem("1080p", "", false, null, false, "not a track").notifySelected();
        assertEquals(0, sentLogs().size());
    }
}

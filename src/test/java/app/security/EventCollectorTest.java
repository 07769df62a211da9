package app.security;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report keeps one record per check name; later events of a name go into that record. */
@RunWith(RobolectricTestRunner.class)
public class EventCollectorTest {

    @Test
    public void laterEventsOfANameUpdateItsOneRecord() throws Exception {
        EventCollector collector = new EventCollector();
        collector.addEvent("root", EventRecord.EventType.COMPLETE, 5L);
        collector.addEvent("root", EventRecord.EventType.COMPLETE, null);
        collector.addEvent("root", EventRecord.EventType.INCOMPLETE, 7L);
        collector.addEvent("hook", EventRecord.EventType.INCOMPLETE, 3L);

        JSONObject report = collector.collectReports();
        assertEquals(2, report.length());
        JSONObject root = report.getJSONObject("root");
        assertEquals("[5,null]", root.getJSONArray("COMPLETE").toString());
        assertEquals("[7]", root.getJSONArray("INCOMPLETE").toString());
        assertEquals("[3]", report.getJSONObject("hook").getJSONArray("INCOMPLETE").toString());
    }
}

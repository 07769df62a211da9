package app.media2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MetadataParserRulesTest {

    private static final String TRACKS = "{\"tracks\":["
            + "{\"trackId\":\"t1\",\"trackType\":\"overlay\",\"components\":["
            + "  {\"componentId\":\"c1\",\"componentType\":\"banner\",\"serviceId\":\"s\",\"version\":\"1\",\"visible\":true,"
            + "   \"events\":[{\"eventId\":\"e1\",\"criteria\":\"time\",\"method\":{\"range\":{\"startTime\":1000,\"endTime\":4000}},"
            + "     \"regions\":[{\"color\":{\"bgColor\":\"80FF0000\",\"alpha\":0.5},\"position\":{\"x\":1,\"y\":2}}]},"
            + "    {\"eventId\":\"bad\",\"criteria\":\"time\",\"method\":{\"sometimes\":{}}}]},"
            + "  {\"componentId\":\"broken\"}]},"
            + "42,"
            + "{\"trackType\":\"no id\"}]}";

    /** The job: a metadata track response is parsed into tracks, components, events and regions; bad entries drop out. */
    @Test
    public void parseTracksFnReadsTheTracksOfAResponse() throws Exception {
        List<MetadataTrack> tracks = ParseTracksFn.INSTANCE.apply(new com.naver.prismplayer.api.HttpResponse(200, TRACKS));

        assertEquals(1, tracks.size());
        MetadataTrack track = tracks.get(0);
        assertEquals("t1", track.getTrackId());
        assertEquals(1, track.getComponents().size());
        ViewerViewModel component = track.getComponents().get(0);
        assertEquals("c1", component.getComponentId());
        // The event with an unknown timing kind is dropped, its sibling stays.
        assertEquals(1, component.getEvents().size());
        DrmInfo event = component.getEvents().get(0);
        assertEquals(new BroadcastItem(Config.RANGE, 1000L, 3000L, null, 8, null), event.getTime());
        ExceptionBase region = event.getRegions().get(0);
        assertEquals(0x80FF0000, region.getColor());
        assertEquals(0.5f, region.getAlpha(), 0f);
        assertEquals(2f, region.getPosition().y, 0f);
        assertEquals("com.naver.prismplayer.metadata.c1", new PlatformMetadata(component).getType());
    }

    @Test
    public void timingKindsAndTheirWindows() throws Exception {
        BroadcastItem range = MetadataParserKt.parseTime(new JSONObject("{\"range\":{\"startTime\":1000,\"endTime\":1500}}"));
        assertTrue(MetadataParserKt.containsTime(range, 1000));
        assertTrue(MetadataParserKt.containsTime(range, 1500));
        assertFalse(MetadataParserKt.containsTime(range, 1501));

        BroadcastItem periodic = MetadataParserKt.parseTime(new JSONObject("{\"periodic\":{\"intervalTime\":10000,\"exposureTime\":2000}}"));
        assertTrue(MetadataParserKt.containsTime(periodic, 21500));
        assertFalse(MetadataParserKt.containsTime(periodic, 25000));
        assertFalse(MetadataParserKt.containsTime(periodic, -500));
        BroadcastItem noInterval = MetadataParserKt.parseTime(new JSONObject("{\"periodic\":{\"intervalTime\":0,\"exposureTime\":2000}}"));
        assertFalse(MetadataParserKt.containsTime(noInterval, 0));

        BroadcastItem point = MetadataParserKt.parseTime(new JSONObject("{\"point\":{\"pointTime\":300}}"));
        assertFalse(MetadataParserKt.containsTime(point, 299));
        assertTrue(MetadataParserKt.containsTime(point, 100000));

        BroadcastItem table = MetadataParserKt.parseTime(new JSONObject(
                "{\"timeTable\":[{\"startTime\":0,\"exposureTime\":10},{\"startTime\":100,\"exposureTime\":10}]}"));
        assertEquals(2, table.getItems().size());
        assertTrue(MetadataParserKt.containsTime(table, 105));
        assertFalse(MetadataParserKt.containsTime(table, 50));
        BroadcastItem emptyTable = MetadataParserKt.parseTime(new JSONObject("{\"timeTable\":[]}"));
        assertFalse(MetadataParserKt.containsTime(emptyTable, 0));

        assertNull(MetadataParserKt.parseTime(new JSONObject("{}")));
        assertNull(MetadataParserKt.parseTime(new JSONObject("{\"range\":{\"startTime\":1}}")));
    }

    @Test
    public void colorsAndSkippedEntries() throws Exception {
        // Eight characters without '#' are read as ARGB; unparseable or missing colours give 0.
        assertEquals(0x80FF0000, MetadataParserKt.parseColor("80FF0000"));
        assertEquals(0xFF00FF00, MetadataParserKt.parseColor("#00FF00"));
        assertEquals(0, MetadataParserKt.parseColor("green-ish"));
        assertEquals(0, MetadataParserKt.parseColor(null));
        // A colour object without bgColor drops its region.
        assertNull(MetadataParserKt.parseRegion(new JSONObject("{\"color\":{\"alpha\":1}}")));
        assertEquals(0, MetadataParserKt.parseTracks(new JSONArray("[1, \"x\", {}]")).size());
    }
}

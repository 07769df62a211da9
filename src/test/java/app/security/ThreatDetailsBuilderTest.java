package app.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The details of a finding: the first listed path under its own key, the others in an array only when there are
 * more, and fixed defaults for a missing source and value. The keys are the SDK's hidden strings: the test gives
 * StringDecoder a key of its own (the SDK's is not known), so they come out as distinct placeholders.
 */
@RunWith(RobolectricTestRunner.class)
public class ThreatDetailsBuilderTest {
    private static byte[] sdkKey;

    @BeforeClass
    public static void useATestKey() {
        sdkKey = StringDecoder.key;
        StringDecoder.key = new byte[] {0x5A};
    }

    @AfterClass
    public static void restoreKey() {
        StringDecoder.key = sdkKey;
    }

    private static JSONObject details(String[] paths, String value, String source) throws Exception {
        DetectionResult result = new DetectionResult("finding", new Options.ListSettings() {
            @Override public String[] getAllowedNames() { return new String[0]; }
            @Override public String[] getRequiredNames() { return paths; }
            @Override public String[] getBlockedNames() { return null; }
        }, value, source);
        CheckConfig config = new CheckConfig() {
            @Override public String getVersion() { return null; }
            @Override public EventCollector getRules() { return null; }
            @Override public DetailsSource getOutcome() { return null; }
            @Override public String getName() { return null; }
            @Override public DetectionResult getResult() { return result; }
            @Override public String getLabel() { return null; }
            @Override public String getPath() { return null; }
        };
        return new ThreatDetailsBuilder().buildDetails(config);
    }

    @Test
    public void firstPathStandsAloneAndTheRestGoIntoAnArrayOnlyWhenThereAreMore() throws Exception {
        JSONObject three = details(new String[] {"a", "b", "c"}, "store", "v1");
        assertEquals("finding", three.getString(ThreatDetailsBuilder.typeKey));
        assertEquals("a", three.getString(ThreatDetailsBuilder.firstValueKey));
        assertEquals("[\"b\",\"c\"]", three.getJSONArray(ThreatDetailsBuilder.extraValuesKey).toString());
        assertEquals("v1", three.getString(ThreatDetailsBuilder.messageKey));
        assertEquals("store", three.getString(ThreatDetailsBuilder.statusKey));

        JSONObject one = details(new String[] {"a"}, "store", "v1");
        assertEquals("a", one.getString(ThreatDetailsBuilder.firstValueKey));
        assertFalse(one.has(ThreatDetailsBuilder.extraValuesKey));

        JSONObject none = details(new String[0], "store", "v1");
        assertFalse(none.has(ThreatDetailsBuilder.firstValueKey));
        assertFalse(none.has(ThreatDetailsBuilder.extraValuesKey));
    }

    @Test
    public void missingSourceAndValueAreWrittenWithTheirDefaults() throws Exception {
        JSONObject json = details(new String[] {"a"}, null, null);
        assertEquals("", json.getString(ThreatDetailsBuilder.messageKey));
        // The value's default is the same hidden string PrefixCheck reads a missing value as.
        assertEquals(StringDecoder.decode("C0AD8A"), json.getString(ThreatDetailsBuilder.statusKey));
    }
}

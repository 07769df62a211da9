package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.audio.analytics.TimeUtils;
import audio.mixing.AudioNormalizeParams;

@RunWith(RobolectricTestRunner.class)
public class MediaSettingsRulesTest {

    /** The job: settings kept in SharedPreferences are read through the cache and survive it. */
    @Test
    public void cachedPreferencesMapReadsThroughAndRemovesOnNull() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("media-test", Context.MODE_PRIVATE);
        PreferencesStringMap stored = new PreferencesStringMap(prefs);
        CachedStringMap map = new CachedStringMap(stored, 2);

        map.set("quality", "720");
        assertEquals("720", prefs.getString("quality", null));
        // A change behind the cache's back is not seen once the value is cached.
        prefs.edit().putString("quality", "1080").commit();
        assertEquals("720", map.get("quality"));
        // null removes the key in both places.
        map.set("quality", null);
        assertNull(map.get("quality"));
        assertNull(prefs.getString("quality", null));

        // putAll replaces the whole stored map.
        prefs.edit().putString("old", "x").putInt("count", 5).commit();
        CachedStringMap copy = new CachedStringMap(new PreferencesStringMap(
                RuntimeEnvironment.getApplication().getSharedPreferences("media-test-2", Context.MODE_PRIVATE)), 2);
        copy.set("new", "y");
        stored.putAll(copy);
        assertNull(prefs.getString("old", null));
        assertEquals("y", prefs.getString("new", null));
    }

    @Test
    public void stageLabelsDifferFromTheirNames() {
        assertEquals("REAL", ApiConfig.ApiStage.RELEASE.getLabel());
        assertEquals("STAGE", ApiConfig.ApiStage.CANDIDATE.getLabel());
        assertEquals("DEV", ApiConfig.ApiStage.DEVELOPMENT.getLabel());
    }

    @Test
    public void normalizeParamsCompareMetadataByContent() {
        AudioNormalizeParams a = new AudioNormalizeParams(AudioNormalizeParams.NormalizeMode.CLIENT, -16f, new byte[]{1, 2});
        AudioNormalizeParams b = new AudioNormalizeParams(AudioNormalizeParams.NormalizeMode.CLIENT, -16f, new byte[]{1, 2});
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertNotEquals(a, new AudioNormalizeParams(AudioNormalizeParams.NormalizeMode.CLIENT, -16f, null));
        assertNotEquals(a, new AudioNormalizeParams(AudioNormalizeParams.NormalizeMode.CLIENT, -16.5f, new byte[]{1, 2}));
    }

    @Test
    public void negativeMillisBecomeZeroSeconds() {
        assertEquals(1.5, TimeUtils.millisToSeconds(1500), 0.0);
        assertEquals(0.0, TimeUtils.millisToSeconds(-10), 0.0);
    }
}

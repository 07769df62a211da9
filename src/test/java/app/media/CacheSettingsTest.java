package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

import analytics2.PlaybackProperties;
import app.player.Player;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

@RunWith(RobolectricTestRunner.class)
public class CacheSettingsTest {

    @Before
    public void installTestConfiguration() {
        TestPlayerConf.install();
    }

    /** The job: settings from the old preference file move into the encrypted store on first use. */
    @Test
    public void legacyPreferencesMoveIntoTheEncryptedStore() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences legacy = context.getSharedPreferences("NeonPlayerPreference", Context.MODE_PRIVATE);
        legacy.edit().putString("playerGroup.2", "7").putInt("count", 3).commit();

        CacheSettings settings = new CacheSettings(context);

        assertEquals("7", settings.getString("playerGroup.2"));
        assertEquals("3", settings.getString("count"));
        assertTrue(legacy.getAll().isEmpty());
        settings.putString("quality", "1080p");
        assertEquals("1080p", settings.getString("quality"));

        // What reaches the preference file is encrypted: no key or value in plain text.
        SharedPreferences stored = context.getSharedPreferences("com.naver.prismplayer.pref", Context.MODE_PRIVATE);
        long deadline = System.currentTimeMillis() + 60000;
        while (stored.getAll().size() < 3 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertFalse(stored.getAll().isEmpty());
        for (Map.Entry<String, ?> entry : stored.getAll().entrySet()) {
            assertFalse(entry.getKey(), entry.getKey().contains("quality") || entry.getKey().contains("playerGroup"));
            assertFalse(String.valueOf(entry.getValue()).contains("1080p"));
        }
    }
}

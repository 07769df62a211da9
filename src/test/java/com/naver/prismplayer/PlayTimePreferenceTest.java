package com.naver.prismplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.media.CacheSettings;
import com.naver.prismplayer.analytics.pcpt.model.PctModel;
import com.naver.prismplayer.analytics.pcpt.model.PctModelWrapper;
import com.naver.prismplayer.analytics.pcpt.model.PlayTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A play-time payload kept in the player's settings comes back as play time; empty or other payloads are not kept. */
@RunWith(RobolectricTestRunner.class)
public class PlayTimePreferenceTest {
    @Test
    public void aPlayTimeWithEntriesIsKeptAndReadBack() {
        CacheSettings settings = new CacheSettings(RuntimeEnvironment.getApplication());
        PlayTime playTime = new PlayTime();
        playTime.getInfos().add("entry");
        PlayerPreferenceExtensionKt.setPlayTime(settings, new PctModelWrapper("https://pt.example/log?a=1&b=2", playTime));

        PctModelWrapper kept = PlayerPreferenceExtensionKt.getPlayTime(settings);
        assertEquals("https://pt.example/log?a=1&b=2", kept.getFullUrl());
        assertTrue(kept.getData() instanceof PlayTime);
        assertEquals(1, ((PlayTime) kept.getData()).getInfos().size());
    }

    @Test
    public void anEmptyPlayTimeReadsAsNoneAndAnotherPayloadIsNotKept() {
        CacheSettings settings = new CacheSettings(RuntimeEnvironment.getApplication());
        PlayerPreferenceExtensionKt.setPlayTime(settings, new PctModelWrapper("https://pt.example/log", new PlayTime()));
        assertNull(PlayerPreferenceExtensionKt.getPlayTime(settings));

        PlayerPreferenceExtensionKt.setPlayTime(settings, null);
        PlayerPreferenceExtensionKt.setPlayTime(settings, new PctModelWrapper("https://pc.example/log", new PctModel() { }));
        assertNull(settings.getString("playTime"));
    }
}

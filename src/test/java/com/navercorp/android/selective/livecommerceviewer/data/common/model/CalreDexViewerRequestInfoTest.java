package com.navercorp.android.selective.livecommerceviewer.data.common.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start request's URL parsing (the root activity's intent extra). */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerRequestInfoTest {
    private static CalreDexViewerRequestInfo request(String url) {
        return new CalreDexViewerRequestInfo(url, null, "", false, null, null, null, false, null, 0, 0, 0, 0, false);
    }

    @Test
    public void pathGivesKindAndIdAndExternalService() {
        CalreDexViewerRequestInfo info = request("https://view.portal.example/externals/svc1/lives/123?tr=a&tr=b");
        assertEquals(123L, info.getLiveId());
        assertEquals(123L, info.getContentId());
        assertEquals("svc1", info.getExternalServiceId());
        assertTrue(info.getExternalServiceAttached());
        assertEquals("svc1", CalreDexViewerSdkConfigsManager.INSTANCE.getExternalServiceId());
    }

    @Test
    public void unreadableIdCountsAsZero() {
        assertEquals(0L, request("https://view.portal.example/lives/abc").getLiveId());
    }

    @Test
    public void soundOffFeatureIsTakenOnce() {
        CalreDexViewerRequestInfo info = request("https://view.portal.example/lives/5?offFeature=sound&offFeature=swipe&x=1");
        assertTrue(info.takeSoundOffFeature());
        assertFalse(info.takeSoundOffFeature());
        assertFalse(info.getUrl().contains("sound"));
        assertTrue(info.getUrl().contains("offFeature=swipe"));
    }

    @Test
    public void anEncodedQueryValueStaysOneParameter() {
        CalreDexViewerRequestInfo info = request("https://view.portal.example/lives/5?referer=https%3A%2F%2Fshop.example%2Flist%3Fa%3D1%26tr%3Dother&tr=sctr");
        assertEquals("sctr", info.getTr2());
    }
}

package ui.overlay.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.ui.util.ResourceUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.PlatformInfo;

/** The overlay PIP stops its player when the status it shows is one of the live-status messages. */
@RunWith(RobolectricTestRunner.class)
public class PipLiveStatusViewInfoTest {

    @Before
    public void setUp() {
        ResourceUtil.init((Application) RuntimeEnvironment.getApplication());
    }

    @Test
    public void theLiveStatusMessagesAreKnownAndOtherTextsAreNot() {
        assertTrue(new PipLiveStatusViewInfo(PlatformInfo.Messages.standby(), true, false).isKnownStatusText());
        assertTrue(new PipLiveStatusViewInfo(PlatformInfo.Messages.temporary(), true, true).isKnownStatusText());
        assertTrue(new PipLiveStatusViewInfo(PlatformInfo.Messages.blind(), true, false).isKnownStatusText());
        assertFalse(new PipLiveStatusViewInfo("On air", true, false).isKnownStatusText());
        assertFalse(new PipLiveStatusViewInfo(null, false, false).isKnownStatusText());
    }
}

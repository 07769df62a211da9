package com.navercorp.android.selective.livecommerceviewer.tools.polling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import params.LiveExtraParamsHolder;

/** The polling mode rules of BaseCalreDexPollingManager, through the replay viewer's manager. */
@RunWith(RobolectricTestRunner.class)
public class PollingModeRulesTest {

    private static CalreDexViewerReplayPollingManager manager() {
        return new CalreDexViewerReplayPollingManager(null, new LiveExtraParamsHolder());
    }

    @Test
    public void forcedPollingModeHoldsUntilPollingIsSwitchedOnAgain() {
        CalreDexViewerReplayPollingManager manager = manager();
        manager.changePollingMode(true, null, null, null, null, true);
        assertTrue(manager.isStopPolling());

        // A later plain "off" does not lift a forced mode.
        manager.changePollingMode(false, null, null, null, null, false);
        assertTrue(manager.isStopPolling());

        // setPollingPaused(true) is the page's "polling on" (the value becomes isPageSelected): it starts
        // from a clean state, force flag included.
        manager.setPollingPaused(true);
        assertFalse(manager.isStopPolling());
    }

    @Test
    public void pollingModeStartIsStampedOnlyWhenItTurnsOn() throws InterruptedException {
        CalreDexViewerReplayPollingManager manager = manager();
        assertEquals(0L, manager.getPollingInterval());

        // Intervals alone change no mode.
        manager.changePollingMode(null, 20000, null, null, null, false);
        assertEquals(0L, manager.getPollingInterval());

        manager.changePollingMode(true, null, null, null, null, false);
        long first = manager.getPollingInterval();
        assertTrue(first > 0L);

        Thread.sleep(5);
        manager.changePollingMode(true, null, null, null, null, false);
        assertEquals(first, manager.getPollingInterval());
    }

    @Test
    public void theExtrasOfAPollingTickCarryTheEffectivePollingMode() {
        LiveExtraParamsHolder holder = new LiveExtraParamsHolder();
        CalreDexViewerReplayPollingManager manager = new CalreDexViewerReplayPollingManager(null, holder);
        manager.changePollingMode(true, null, null, null, null, false);
        assertTrue(holder.getPollingParams().getParam14());

        manager.changePollingMode(false, null, null, null, null, false);
        assertFalse(holder.getPollingParams().getParam14());
        assertFalse(holder.getLongPollingParams().getParam14());
    }
}

package com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import calredex.viewer.model.AlarmType;
import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import datastore.ShoppingLiveViewerReplayDataStore;
import live.state.LiveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The replay alarm's prompt: none until the alarm's state and the replay's channel are known, then the opposite action. */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerReplayAlarmViewModelTest {

    @Test
    public void thePromptOffersTheOppositeOfTheKnownAlarmStateForTheReplaysChannel() {
        ShoppingLiveViewerReplayDataStore store =
                new ShoppingLiveViewerReplayDataStore(new CalreDexViewerRequestInfo("https://view.portal.example/replays/7"));
        CalreDexViewerReplayAlarmViewModel viewModel = new CalreDexViewerReplayAlarmViewModel(store);
        viewModel.getAlarmStatus().observeForever(on -> { });
        assertNull(viewModel.getAlarmAlertInfo());

        // The alarm is on, but no replay (channel) is known yet.
        viewModel.setAlarmEnabled(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(viewModel.getAlarmAlertInfo());

        store.setLiveInfoResult(new Gson().fromJson("{\"id\":7,\"sessionStatus\":\"END\",\"channelId\":\"5\",\"nickname\":\"Shop\"}", LiveInfo.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlarmType.ALARM_OFF, viewModel.getAlarmAlertInfo().getAlarmType());
        assertEquals(Long.valueOf(5L), viewModel.getChannelId(false));

        viewModel.setAlarmEnabled(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlarmType.ALARM_ON, viewModel.getAlarmAlertInfo().getAlarmType());
        assertEquals("Shop", viewModel.getAlarmAlertInfo().getNickname());
    }
}

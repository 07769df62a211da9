package app.solrera.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import calredex.viewer.model.CalreDexSessionStatus;

import live.state.LiveInfo;

import request.LiveExtras;
import request.RequestParams;

/**
 * The live page's store: starting playback, a newer extras answer updates the kept one and a start without params clears
 * it; a broadcast info keeps the page's current status, and the first one its own.
 */
@RunWith(RobolectricTestRunner.class)
public class SolreRaViewModelTest {
    private final Gson gson = new Gson();

    private LiveExtras extras(String json) {
        return gson.fromJson(json, LiveExtras.class);
    }

    private LiveData<LiveExtras> observedExtras(SolreRaViewModel store) {
        LiveData<LiveExtras> extras = store.observeViewerCount();
        extras.observeForever(value -> { });
        return extras;
    }

    @Test
    public void aNewerExtrasAnswerWinsWhereItHasValuesAndKeepsTheRest() {
        SolreRaViewModel store = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));
        LiveData<LiveExtras> kept = observedExtras(store);

        store.startPlayback(extras("{\"polling\":true,\"extraPollingInterval\":5000}"), new RequestParams(), false, null);
        store.startPlayback(extras("{\"extraPollingInterval\":3000}"), new RequestParams(), false, null);

        assertEquals(Boolean.TRUE, kept.getValue().getPolling());
        assertEquals(Integer.valueOf(3000), kept.getValue().getExtraPollingInterval());

        store.startPlayback(extras("{\"polling\":false}"), null, false, null);
        assertNull(kept.getValue());
    }

    @Test
    public void aBroadcastInfoKeepsItsOwnStatusAndOneWithoutACarriesTheCurrentOne() {
        SolreRaViewModel store = new SolreRaViewModel(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));

        store.showCouponDetail(new LiveInfo(7L, "live", null, CalreDexSessionStatus.ONAIR, null));
        assertEquals(CalreDexSessionStatus.ONAIR, store.observePlayerState().getValue().getSessionStatus());

        store.showCouponDetail(new LiveInfo(7L, "live again", null, null, null));
        assertEquals("live again", store.observePlayerState().getValue().getTitle());
        assertEquals(CalreDexSessionStatus.ONAIR, store.observePlayerState().getValue().getSessionStatus());

        store.showCouponDetail(new LiveInfo(7L, "live ended", null, CalreDexSessionStatus.END, null));
        assertEquals(CalreDexSessionStatus.END, store.observePlayerState().getValue().getSessionStatus());
    }
}

package app.lounge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.braderia.ModalWebViewRequestInfo;
import calredex.jalvovan.JalvoVanStatus;
import calredex.viewer.model.CalreDexLoungeResult;
import calredex.viewer.model.CalreDexSessionStatus;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;
import kotlin.coroutines.Continuation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The lounge's join button: only before the live, with a loaded lounge, and while nothing else covers the page. */
@RunWith(RobolectricTestRunner.class)
public class LoungeViewModelHelperTest {

    static final class Page implements LoungeViewModel, LifecycleOwner {
        final LifecycleRegistry lifecycle = new LifecycleRegistry(this);
        final MutableLiveData<CalreDexSessionStatus> status = new MutableLiveData<>(CalreDexSessionStatus.STANDBY);
        final MutableLiveData<Boolean> alarmOn = new MutableLiveData<>(false);
        final MutableLiveData<Boolean> loungeShown = new MutableLiveData<>(false);
        final MutableLiveData<Boolean> warningOn = new MutableLiveData<>(false);
        final MutableLiveData<Boolean> notificationsOn = new MutableLiveData<>(false);
        final MutableLiveData<Boolean> promotionVisible = new MutableLiveData<>(false);

        Page() {
            lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }

        @NonNull @Override public Lifecycle getLifecycle() { return lifecycle; }
        @Override public long getLoungeId() { return 7L; }
        @Override public String getLoungeTitle() { return "lounge"; }
        @Override public String getLoungeUrl() { return "v1/lounges/7"; }
        @Override public LifecycleOwner getLoungeLifecycle() { return this; }
        @Override public LiveData<Boolean> isLoungeVisible() { return loungeShown; }
        @Override public LiveData<Boolean> getAlarmOn() { return alarmOn; }
        @Override public LiveData<Boolean> getWarningOn() { return warningOn; }
        @Override public LiveData<Boolean> getNotificationsOn() { return notificationsOn; }
        @Override public LiveData<Boolean> getPromotionVisible() { return promotionVisible; }
        @Override public LiveData<CalreDexSessionStatus> getAlarmInfo() { return status; }
        @Override public LiveData<JalvoVanStatus> getLoungeEvents() { return null; }
        @Override public Object requestLounge(long id, Continuation<? super CalreDexLoungeResult> continuation) {
            return new CalreDexLoungeResult("Spring sale", "https://portal.example/lounge/7/join", "https://portal.example/lounge/7");
        }
        @Override public void showWebView(CalreDexViewerWebViewRequestInfo info) { }
        @Override public void openUrl(String url) { }
        @Override public void showExpandedView(ModalWebViewRequestInfo info) { }
    }

    @Test
    public void theLoungeCanBeJoinedBeforeTheLiveWhenNothingElseShows() {
        Page page = new Page();
        LoungeViewModelHelper helper = new LoungeViewModelHelper(page);
        helper.getJoinEnabled().observeForever(value -> { });

        helper.onToggleChanged(() -> true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.TRUE, helper.getJoinEnabled().getValue());

        page.alarmOn.setValue(true);
        assertEquals(Boolean.FALSE, helper.getJoinEnabled().getValue());
        page.alarmOn.setValue(false);
        page.status.setValue(CalreDexSessionStatus.ONAIR);
        assertEquals(Boolean.FALSE, helper.getJoinEnabled().getValue());
        page.status.setValue(CalreDexSessionStatus.STANDBY);
        assertEquals(Boolean.TRUE, helper.getJoinEnabled().getValue());

        helper.onVisibilityChanged(false);
        assertEquals(Boolean.FALSE, helper.getJoinEnabled().getValue());
    }
}

package fenviria.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.braderia.ModalWebViewRequestInfo;
import app.livechat.dialog.CalreDexCommonDialog;
import app.solrera.ui.HostFragment;
import calredex.viewer.model.AlarmAlertInfo;
import calredex.viewer.model.AlarmType;
import calredex.viewer.model.CalreDexSnackBarInfo;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

/** The page's alarm presenter: a finished alarm step only hands its snack bar on, the alarm-off step asks first in a dialog over the page. */
@RunWith(RobolectricTestRunner.class)
public class AlarmDialogPresenterTest {
    private final List<CalreDexSnackBarInfo> alerts = new ArrayList<>();
    private HostFragment page;
    private AlarmDialogPresenter presenter;

    @Before
    public void setUp() {
        // The viewer's activity theme (an AppCompat one): the page's snack bars need it.
        org.robolectric.android.controller.ActivityController<FragmentActivity> started = Robolectric.buildActivity(FragmentActivity.class);
        started.get().setTheme(com.navercorp.android.selective.livecommerceviewer.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity activity = started.setup().get();
        page = HostFragment.Companion.newInstance(new CalreDexViewerRequestInfo(
                "https://view.portal.example/lives/123", null, "", false, null, null, null, false, null, 0, 0, 0, 0, false));
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        presenter = new AlarmDialogPresenter(page, new AlarmViewActions() {
            @Override public void updateAlarmFlags(boolean alarmOn, boolean couponOn, boolean isCoupon) { }
            @Override public void refreshAlarm() { }
            @Override public void dismissAlarm() { }
            @Override public void showExpandedView(@NotNull ModalWebViewRequestInfo info) { }
            @Override public void showAlert(@NotNull CalreDexSnackBarInfo snackBarInfo) { alerts.add(snackBarInfo); }
            @Override public void showWebView(@NotNull CalreDexViewerWebViewRequestInfo info) { }
            @Override public void openUrl(@NotNull String url) { }
            @Override public void setSubscribed(boolean subscribed) { }
        });
    }

    @Test
    public void aFinishedStepHandsItsSnackBarOnAndTheAlarmOffStepAsksInADialog() {
        CalreDexSnackBarInfo done = new CalreDexSnackBarInfo();
        presenter.handleAlarmInfo(new AlarmAlertInfo(AlarmType.ALARM_OFF_COMPLETE, "Shop", null, null, false, done));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alerts.size());
        assertSame(done, alerts.get(0));
        assertNull(page.getChildFragmentManager().findFragmentByTag(CalreDexCommonDialog.TAG));

        presenter.handleAlarmInfo(new AlarmAlertInfo(AlarmType.ALARM_OFF, "Shop", null, "https://shop.example/channel", false, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.getChildFragmentManager().findFragmentByTag(CalreDexCommonDialog.TAG) instanceof CalreDexCommonDialog);
        assertEquals(1, alerts.size());
    }
}

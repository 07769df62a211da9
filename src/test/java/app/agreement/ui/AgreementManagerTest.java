package app.agreement.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import org.robolectric.RuntimeEnvironment;
import api.ApiError;
import app.braderia.ModalWebViewRequestInfo;
import app.ui.util.ResourceUtil;
import app.viewer.prefs.CalreDexViewerPrefs;
import calredex.viewer.model.AgreementResult;
import calredex.viewer.model.CalreDexSnackBarInfo;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The operating-policy agreement: ask the server when nothing is kept, show the policy page while it is not accepted, retry an update once. */
@RunWith(RobolectricTestRunner.class)
public class AgreementManagerTest {
    private final List<String> asked = new ArrayList<>();
    private final List<ModalWebViewRequestInfo> shown = new ArrayList<>();
    private final List<CalreDexSnackBarInfo> alerts = new ArrayList<>();
    private final List<String> updates = new ArrayList<>();
    private AgreementManager manager;

    @Before
    public void setUp() {
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        manager = new AgreementManager(new AgreementManager.Callbacks() {
            @Override public CalreDexViewerRequestInfo getRequestInfo() { return null; }
            @Override public boolean isMuted() { return false; }
            @Override public void showExpandedView(ModalWebViewRequestInfo value) { shown.add(value); }
            @Override public void showAlert(CalreDexSnackBarInfo value) { alerts.add(value); }
            @Override public void requestLogin() { }
            @Override public void requestAgreementIsAccepted(String tag) { asked.add(tag); }
            @Override public void requestNoneNaverAuthTypeAgreementUpdate(String tag, String[] types, Function0<Unit> onSuccess) { updates.add(tag); }
        });
    }

    @Test
    public void nothingKeptAsksTheServerAndANotAcceptedAnswerShowsThePolicy() {
        manager.refresh();
        assertEquals(1, asked.size());

        manager.updateAgreements(asked.get(0), Arrays.asList(
                new AgreementResult(false, "https://solution/policy", "LIVESOLUTION_OPERATE_POLICY")));
        assertEquals("https://solution/policy", shown.get(0).getUrl());
        assertEquals(1, CalreDexViewerPrefs.INSTANCE.getAgreementLocalInfo().getAgreementList().size());

        manager.refresh(); // kept today: no second request, the policy shows again
        assertEquals(1, asked.size());
        assertEquals(2, shown.size());
    }

    @Test
    public void aFailedUpdateIsRetriedOnceThenShown() {
        ApiError error = new ApiError(500, null, null, null); // adjust to ApiError's constructor
        manager.retryUpdate("t", new String[] {"LIVESOLUTION_OPERATE_POLICY"}, null, error);
        assertEquals(1, updates.size());
        manager.retryUpdate("t", new String[] {"LIVESOLUTION_OPERATE_POLICY"}, null, error);
        assertEquals(1, updates.size());
        assertEquals(1, alerts.size());
    }
}

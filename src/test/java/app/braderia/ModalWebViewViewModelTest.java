package app.braderia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.ui.util.ResourceUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import urlinfo.TitleInfo;

@RunWith(RobolectricTestRunner.class)
public class ModalWebViewViewModelTest {
    private static final String HOST = "https://view.portal.example";

    private ModalWebViewViewModel model;

    @Before
    public void setUp() {
        // Set before the model subscribes (in its constructor), so its io work runs in place.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ResourceUtil.init(RuntimeEnvironment.getApplication());
        model = new ModalWebViewViewModel();
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    private TitleInfo titleFor(String url) {
        model.updateTitleInfo("Live", url, true);
        return model.getTitleInfo().getValue();
    }

    @Test
    public void theFirstHandlerThatTakesTheUrlBuildsTheHeaderElseTheUrlIsShown() {
        model.getTitleInfo().observeForever(info -> { });

        assertTrue(titleFor("tel:0123") instanceof TitleInfo.TitleInfoEmpty);
        assertTrue(titleFor(HOST + "/share/1") instanceof TitleInfo.TitleInfoTypeA);
        assertTrue(titleFor(HOST + "/products/1") instanceof TitleInfo.TitleInfoTypeE);
        // the external handler comes before the product one
        assertEquals(new TitleInfo.TitleInfoText("Live", "https://other.example/products/1", 0, 0),
                titleFor("https://other.example/products/1"));
        assertEquals(new TitleInfo.TitleInfoText("", HOST + "/lives/1", 0, 0), titleFor(HOST + "/lives/1"));
    }

    @Test
    public void aTabPageRaisesTheTabEventOnceTitleUrlAndBackStateAreKnown() {
        List<TitleInfo> titles = new ArrayList<>();
        model.getTitleInfo().observeForever(titles::add);
        model.getTabEvent().observeForever(event -> { });

        model.onTitleChanged(null);
        model.onUrlChanged(HOST + "/tabs/2");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(titles.isEmpty());

        model.onCanGoBackChanged(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new TitleInfo.TitleInfoTypeF("", 0, 0), titles.get(0));
        assertEquals(Integer.valueOf(6), model.getTabEvent().getValue());
    }

    @Test
    public void onlyLookupAndTimeoutErrorsShowTheMessageAndABurstShowsItOnce() {
        List<String> messages = new ArrayList<>();
        model.getWebErrorMessage().observeForever(messages::add);

        model.onReceivedError(null);
        model.onReceivedError(-1);
        assertTrue(messages.isEmpty());

        model.onReceivedError(-2);
        model.onReceivedError(-6);
        assertEquals(1, messages.size());
        assertEquals(ResourceUtil.getString(go.AppResources.Strings.WEB_ERROR_MESSAGE), messages.get(0));
    }
}

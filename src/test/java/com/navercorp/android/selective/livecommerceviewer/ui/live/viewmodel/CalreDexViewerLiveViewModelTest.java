package com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import calredex.viewer.model.FlickDirection;

import com.google.gson.Gson;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import config.ViewerConfig;
import customconfig.CustomConfigResult;
import urls.UrlUtils;

/**
 * The live page's view model as its no-argument providers build it (over the viewer's current request): it wires its
 * state holders, hears its socket, and goes through page selection and reset. No server answers (a closed local
 * port), so the page's start requests fail and are only logged.
 */
@RunWith(RobolectricTestRunner.class)
public class CalreDexViewerLiveViewModelTest {
    @Before
    public void setUp() {
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        UrlUtils.setBaseUrlOverride("http://127.0.0.1:9");
        CalreDexViewerSdkConfigsManager.INSTANCE.setViewerRequestInfo(new CalreDexViewerRequestInfo("https://view.portal.example/lives/7"));
    }

    @After
    public void tearDown() {
        UrlUtils.setBaseUrlOverride(null);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void aLivePageIsBuiltSelectedAndReset() {
        CalreDexViewerLiveViewModel viewModel = new CalreDexViewerLiveViewModel();

        viewModel.setupWithFlickingDirection(FlickDirection.IDLE);
        ShadowLooper.idleMainLooper();
        assertTrue(viewModel.getSocketManager().getListeners().contains(viewModel));

        // Leaving the page tears its state down without a server either.
        viewModel.resetViewModel();
    }

    @Test
    public void aConfigurationWithoutLogoAndWithTheChannelProfileOffShowsNeither() {
        CalreDexViewerLiveViewModel viewModel = new CalreDexViewerLiveViewModel();
        viewModel.getLoading().observeForever(shown -> { });
        CustomConfigResult served = CalreDexViewerSdkUiConfigsManager.INSTANCE.getCustomConfigResult();
        CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(
                new Gson().fromJson("{\"channelProfileShow\":false,\"otherLivesButtonEnable\":true}", CustomConfigResult.class));
        try {
            // The service's configuration names no logo address.
            viewModel.onLiveInfoChanged(new ViewerConfig(null, null, null));
            assertEquals(Boolean.FALSE, viewModel.getLoading().getValue());
            assertEquals(Boolean.FALSE, viewModel.getProfileVisible().getValue());
        } finally {
            CalreDexViewerSdkUiConfigsManager.INSTANCE.setCustomConfigResult(served);
        }
    }
}

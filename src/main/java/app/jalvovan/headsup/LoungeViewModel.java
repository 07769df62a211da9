/*
 * Backs a clip's lounge banner and dialog by handing most of the work to a LoungeViewModelHelper
 * that receives this view model as its source. The helper's join-enabled, result and name LiveData
 * are exposed as the banner's visibility, its lounge and the lounge name. Visibility changes,
 * JalvoVan updates and dialog button clicks are forwarded to the helper. Lounge data is fetched
 * through the base API repository, and alarm and visibility answers come from the LoungeSaleSource
 * defaults.
 */
package app.jalvovan.headsup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.JalvoVanBaseViewModel;

import app.lounge.LoungeBannerHost;
import app.lounge.LoungeSaleSource;
import app.lounge.LoungeViewModelHelper;
import app.viewer.state.ViewerState;

import kotlin.jvm.internal.Intrinsics;

import shopping.solrera.ViewerLiveData;

import jalvovan.JalvoVanInfo;
import calredex.jalvovan.JalvoVanStatus;
import calredex.viewer.model.CalreDexLoungeResult;
import calredex.viewer.model.CalreDexSessionStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public final class LoungeViewModel extends JalvoVanBaseViewModel implements LoungeSaleSource, LoungeBannerHost {
    // region variables
    @NotNull
    private final ViewerLiveData dataStore;

    @NotNull
    private final LoungeViewModelHelper loungeRepository;

    /**
     * These three are taken from the helper once at construction; later changes reach callers only
     * through these same LiveData objects.
     */
    @NotNull
    private final LiveData<Boolean> loungeConnected;

    @NotNull
    private final LiveData<CalreDexLoungeResult> loungeInfo;

    @NotNull
    private final LiveData<String> loungeName;

    @NotNull
    private final LifecycleOwner lifecycleOwner;

    @NotNull
    private final String loungeUrl;
    // endregion

    // region constructor
    public LoungeViewModel(@NotNull ViewerLiveData dataStore) {
        super();
        Intrinsics.checkNotNullParameter(dataStore, "dataStore");

        this.dataStore = dataStore;
        // The helper gets this before lifecycleOwner and loungeUrl are assigned. Until the last
        // two constructor lines run, getLoungeLifecycle() and getLoungeTitle() return null,
        // including during initialize().
        loungeRepository = new LoungeViewModelHelper(this);
        loungeConnected = loungeRepository.getJoinEnabled();
        loungeInfo = loungeRepository.getLoungeResult();
        loungeName = loungeRepository.getLoungeName();

        initialize();
        // The view model itself is the lifecycle owner given to the helper through
        // getLoungeLifecycle.
        lifecycleOwner = this;
        // The path keeps its {jalvovanId} placeholder, and getLoungeTitle() returns it
        // unchanged.
        loungeUrl = "v1/jalvovan/{jalvovanId}/lounge";
    }
    // endregion

    // region override
    @NotNull
    @Override
    public LiveData<Boolean> isBannerVisible() {
        return loungeConnected;
    }

    @Override
    public void onBannerClick(@NotNull String loungeName) {
        Intrinsics.checkNotNullParameter(loungeName, "loungeName");
        // Only hands the clicked name to the helper; nothing opens here.
        loungeRepository.setLoungeName(loungeName);
    }

    @NotNull
    @Override
    public LiveData<CalreDexLoungeResult> getBannerLounge() {
        return loungeInfo;
    }

    @Nullable
    @Override
    public LiveData<Boolean> getAlarmOn() {
        // The defaults receive this as the source, so they read through the overrides in this
        // class.
        return LoungeSaleSource.LoungeSaleDefaults.getAlarmOn(this);
    }

    @Nullable
    @Override
    public LiveData<CalreDexSessionStatus> getAlarmInfo() {
        return LoungeSaleSource.LoungeSaleDefaults.getAlarmInfo(this);
    }

    @Override
    public long getLoungeId() {
        // The lounge id is the clip's JalvoVan id taken from the request info.
        return getViewerRequestInfo().getJalvoVanId();
    }

    @NotNull
    @Override
    public LiveData<JalvoVanStatus> getLoungeEvents() {
        // Live status events come straight from the viewer state.
        return getDataStore().getLiveStatus();
    }

    @Nullable
    @Override
    public Object requestLounge(long lounge, @NotNull Continuation<? super CalreDexLoungeResult> continuation) {
        // Continuation form of a suspend call: it passes through either the lounge result or the
        // coroutine suspension marker unchanged.
        return getApiRepository().fetchLounge(lounge, continuation);
    }

    @Nullable
    @Override
    public LiveData<Boolean> isLoungeVisible() {
        return LoungeSaleSource.LoungeSaleDefaults.isLoungeVisible(this);
    }

    @Override
    public void onPageVisibilityChanged(boolean visible) {
        super.onPageVisibilityChanged(visible);
        // The base class handles the change first, then the helper is told.
        loungeRepository.onVisibilityChanged(visible);
    }

    @Override
    public void setJalvoVan(@NotNull JalvoVanInfo value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Does not call the base setter; the info goes only to the helper's toggle handler.
        loungeRepository.onToggleChanged(value);
    }

    @Override
    public ViewerState getViewerState() {
        // getViewerState and getDataStore return the same dataStore.
        return getDataStore();
    }

    @Override
    @NotNull
    protected ViewerLiveData getDataStore() {
        return dataStore;
    }

    @NotNull
    @Override
    public String getLoungeTitle() {
        return loungeUrl;
    }

    @NotNull
    @Override
    public LifecycleOwner getLoungeLifecycle() {
        return lifecycleOwner;
    }

    @NotNull
    public final LiveData<String> getLoungeName() {
        return loungeName;
    }

    @NotNull
    @Override
    public String getLoungeUrl() {
        // The URL is the request info's external service id, not the path held in loungeUrl.
        return getViewerRequestInfo().getExternalServiceId();
    }
    // endregion

    public final void onClickLoungeDialogRegisterButton() {
        // The lounge dialog's buttons: register joins, look around opens the lounge's home, cancel logs the cancel.
        loungeRepository.joinLounge();
    }

    public final void onClickLoungeDialogLookAroundButton() {
        loungeRepository.navigateHome();
    }

    public final void onClickLoungeDialogCancelButton() {
        loungeRepository.cancelLounge();
    }
}

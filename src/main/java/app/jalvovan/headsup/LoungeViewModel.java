package app.jalvovan.headsup;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.r_2;

import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.JalvoVanBaseViewModel;

import app.lounge.LoungeBannerHost;
import app.lounge.LoungeSaleSource;
import app.lounge.LoungeViewModelHelper;
import app.viewer.state.ViewerState;

import py.l0_2;

import shopping.solrera.ViewerLiveData;

import jalvovan.JalvoVanInfo;
import calredex.jalvovan.JalvoVanStatus;
import calredex.viewer.model.CalreDexLoungeResult;
import calredex.viewer.model.CalreDexSessionStatus;

import w20.l_2;
import w20.m_2;

import yx.d_2;

/**
 * Lounge view model for a short clip. It serves as both the sale source and the banner host, and
 * hands all lounge state to a LoungeViewModelHelper built around this instance.
 */
public final class LoungeViewModel extends JalvoVanBaseViewModel implements LoungeSaleSource, LoungeBannerHost {
    // region variables
    @l_2
    private final ViewerLiveData dataStore;

    @l_2
    private final LoungeViewModelHelper loungeRepository;

    @l_2
    private final LiveData<Boolean> loungeConnected;

    @l_2
    private final LiveData<CalreDexLoungeResult> loungeInfo;

    @l_2
    private final LiveData<String> loungeName;

    @l_2
    private final r_2 lifecycleOwner;

    @l_2
    private final String loungeUrl;
    // endregion

    // region constructor
    public LoungeViewModel(@l_2 ViewerLiveData dataStore) {
        super();
        l0_2.p(dataStore, "dataStore");

        this.dataStore = dataStore;
        // The helper gets this before lifecycleOwner and loungeUrl are assigned. Until the last
        // two constructor lines run, getLifecycleOwner() and getLoungeApiPath() return null,
        // including during initialize().
        loungeRepository = new LoungeViewModelHelper(this);
        // These three LiveData are read from the helper once here. The getters below always return
        // these same instances.
        loungeConnected = loungeRepository.getJoinEnabled();
        loungeInfo = loungeRepository.getLoungeResult();
        loungeName = loungeRepository.getLoungeName();

        initialize();
        lifecycleOwner = this;
        // The path keeps its {jalvovanId} placeholder, and getLoungeApiPath() returns it
        // unchanged.
        loungeUrl = "v1/jalvovan/{jalvovanId}/lounge";
    }
    // endregion

    // region override
    @l_2
    @Override
    public LiveData<Boolean> isBannerVisible() {
        return loungeConnected;
    }

    @Override
    public void onBannerClick(@l_2 String loungeName) {
        l0_2.p(loungeName, "loungeName");
        loungeRepository.setLoungeName(loungeName);
    }

    @l_2
    @Override
    public LiveData<CalreDexLoungeResult> getBannerLounge() {
        return loungeInfo;
    }

    @m_2
    @Override
    public LiveData<Boolean> isSaleOngoing() {
        // All sale-related values come from the LoungeSaleSource defaults applied to this
        // instance.
        return LoungeSaleSource.LoungeSaleDefaults.isSaleOngoing(this);
    }

    @m_2
    @Override
    public LiveData<CalreDexSessionStatus> getSessionStatus() {
        return LoungeSaleSource.LoungeSaleDefaults.getSessionStatus(this);
    }

    @Override
    public long getLoungeJalvoVanId() {
        return getViewerRequestInfo().getJalvoVanId();
    }

    @l_2
    @Override
    public LiveData<JalvoVanStatus> getJalvoVanLiveStatus() {
        return getDataStore().getLiveStatus();
    }

    /**
     * The fetch result for the given lounge id and continuation is passed straight through.
     */
    @m_2
    @Override
    public Object requestLounge(long lounge, @l_2 d_2<? super CalreDexLoungeResult> continuation) {
        return getApiRepository().fetchLounge(lounge, continuation);
    }

    @m_2
    @Override
    public LiveData<Boolean> isSaleVisible() {
        return LoungeSaleSource.LoungeSaleDefaults.isSaleVisible(this);
    }

    @Override
    public void onPageVisibilityChanged(boolean visible) {
        // Base visibility handling runs before the helper learns of the change.
        super.onPageVisibilityChanged(visible);
        loungeRepository.onVisibilityChanged(visible);
    }

    /**
     * The clip is not stored here. It is only passed to the helper as a toggle change.
     */
    @Override
    public void setJalvoVan(@l_2 JalvoVanInfo value) {
        l0_2.p(value, "value");
        loungeRepository.onToggleChanged(value);
    }

    @Override
    public ViewerState getViewerState() {
        return getDataStore();
    }

    @Override
    @l_2
    protected ViewerLiveData getDataStore() {
        return dataStore;
    }

    @l_2
    @Override
    public String getLoungeApiPath() {
        return loungeUrl;
    }

    @l_2
    @Override
    public r_2 getLifecycleOwner() {
        return lifecycleOwner;
    }

    @l_2
    public final LiveData<String> getLoungeNameData() {
        return loungeName;
    }

    @l_2
    @Override
    public String getViewerServiceId() {
        return getViewerRequestInfo().getServiceId();
    }
    // endregion

    public final void reloadLounge() {
        // Reload maps to joinLounge. Start and stop below map to navigateHome and cancelLounge.
        loungeRepository.joinLounge();
    }

    public final void startLounge() {
        loungeRepository.navigateHome();
    }

    public final void stopLounge() {
        loungeRepository.cancelLounge();
    }
}

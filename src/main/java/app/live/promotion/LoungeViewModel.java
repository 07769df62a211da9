package app.live.promotion;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;

import app.extensions.BooleanExtensionKt;
import app.solrera.ui2.SolreRaDataSource;
import app.lounge.LoungeBannerHost;
import app.lounge.LoungeStateSource;
import app.lounge.LoungeViewModelHelper;
import app.braderia.ModalWebViewRequestInfo;
import app.viewer.state.ViewerState;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;

import calredex.jalvovan.JalvoVanStatus;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import live.state.LiveInfo;

import logging.AppLogger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import calredex.viewer.model.CalreDexLoungeResult;
import calredex.viewer.model.CalreDexSessionStatus;
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo;

/**
 * LoungeViewModel is responsible for managing the logic and data related to the live lounge functionality.
 * It handles lounge registration and interactions with the lounge helper.
 */
public final class LoungeViewModel extends CalreDexBaseViewModel implements LoungeStateSource, LoungeBannerHost, LifecycleOwner {

    public static final Companion Companion = new Companion(null);
    /**
     * Contains a {broadcastId} placeholder that this class never fills in. getLoungeTitle returns
     * it as is.
     */
    private static final String loungeUrlTemplate = "v1/broadcast/{broadcastId}/lounge";
    private static final String logTag = LoungeViewModel.class.getSimpleName();

    @NotNull
    private final SolreRaDataSource dataStore;

    // Helper for handling lounge-related data operations
    @NotNull
    private final LoungeViewModelHelper loungeRepository;
    @NotNull
    private final LiveData<Boolean> registeredState;
    @NotNull
    private final LiveData<CalreDexLoungeResult> loungeResult;
    @NotNull
    private final LiveData<String> loungeNameState;
    @NotNull
    private final androidx.lifecycle.LifecycleOwner owner;
    /** The view model's own lifecycle: resumed from its creation until it is cleared (the lounge helper's calls run in it). */
    @NotNull
    private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

    /**
     * Constructor for LoungeViewModel.
     * Initializes the lounge helper and sets up the live data objects.
     */
    public LoungeViewModel(@NotNull SolreRaDataSource dataStore) {
        this.dataStore = dataStore;
        lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);

        // The helper is created first because the three LiveData fields below are taken from it.
        // It receives this view model as its state source.
        this.loungeRepository = new LoungeViewModelHelper(this);
        this.registeredState = loungeRepository.getJoinEnabled();
        this.loungeResult = loungeRepository.getLoungeResult();
        this.loungeNameState = loungeRepository.getLoungeName();

        // Runs before owner is assigned below.
        attachViewer();

        // The view model acts as its own owner value for getOwner().
        this.owner = this;
    }

    /**
     * Shows the lounge registration web view if the lounge URL is valid.
     * This method checks the validity of the lounge URL from the loungeResult LiveData.
     */
    private final void showLoungeRegisterWebView2() {
        // Reads only the current value and does not wait for a fetch. A null result or a null join
        // URL goes to the logging branch.
        CalreDexLoungeResult result = (CalreDexLoungeResult) getBannerLounge().getValue();

        String joinUrl = result == null ? null : result.getJoinUrlValue();
        if (joinUrl != null) {
            // External viewers open the join URL in the modal web view; otherwise the viewer's own
            // web view is used.
            if (CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
                showExpandedView(new ModalWebViewRequestInfo(null, null, joinUrl, null, 11, null));
            } else {
                showWebView(new CalreDexViewerWebViewRequestInfo(joinUrl, false, 0, 6, null));
            }
        } else {
            AppLogger appLogger = AppLogger.INSTANCE;
            String TAG = logTag;

            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            Object obj = getBannerLounge().getValue();
            String loungeUrl = getLoungeUrl();
            // Logs both the lounge result and getLoungeUrl(), so a missing join URL can be traced
            // to its request.
            AppLogger.log(appLogger, TAG, TAG + " > showLoungeRegisterWebView() > invalid url, loungeResult.value = " + obj + " > " + loungeUrl, null, 4, null);
        }

    }

    /**
     * Called when the lounge banner is clicked.
     * This method updates the lounge name in the helper.
     *
     * @param loungeName The name of the lounge to set as the current name.
     */
    @Override
    public void onBannerClick(@NotNull String loungeName) {
        Intrinsics.checkNotNullParameter(loungeName, "loungeName");
        this.loungeRepository.setLoungeName(loungeName);
    }

    /**
     * Requests the lounge info, then either shows the lounge register web view
     * or invokes the given callback.
     *
     * @param doOnLoungeRegistered The callback to be invoked when the lounge is registered.
     */
    @Override
    public void setOnDismissListener(@NotNull Function0<Unit> doOnLoungeRegistered) {
        Intrinsics.checkNotNullParameter(doOnLoungeRegistered, "doOnLoungeRegistered");
        // The outcome is handled asynchronously in the helper's callback, not when this method
        // returns.
        this.loungeRepository.requestLoungeInfo(it -> {
            Intrinsics.checkNotNullParameter(it, "it");

            // The register web view is shown when isNameEmpty is false or null. Only a definite
            // true runs doOnLoungeRegistered.
            if (BooleanExtensionKt.isFalseOrNull(it.isNameEmpty())) {
                showRegisterWebViewFor(LoungeViewModel.this);
            } else {
                doOnLoungeRegistered.invoke();
            }

            return Unit.INSTANCE;
        });
    }

    /**
     * The store's lounge-registered callback (the alarm's banner clearing) is not the lounge's: the coupon download's
     * registration result comes through {@link #setOnDismissListener}.
     */
    @Override
    public void setOnRegisterListener(@NotNull Function0<Unit> doOnRegister2) {
    }

    /**
     * Handles changes in the loading state.
     * This method is called when the loading state changes and updates the helper accordingly.
     *
     * @param isLoading True if the data is currently loading, false otherwise.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        super.onLoadingChanged(isLoading);
        // The loading flag is passed on to the helper as its visibility state.
        this.loungeRepository.onVisibilityChanged(isLoading);
    }

    /**
     * Forwards the live info to the lounge helper when the flag is set.
     *
     * @param value The LiveInfo object containing data related to the live event.
     */
    @Override
    public void showCoupon(@NotNull LiveInfo value, boolean b) {
        Intrinsics.checkNotNullParameter(value, "value");

        // Live info reaches the helper only when the flag is true; otherwise it is ignored.
        if (!b) return;

        this.loungeRepository.onToggleChanged(value);
    }

    @NotNull
    @Override
    public LiveData<Boolean> isBannerVisible() {
        return registeredState;
    }

    @Override
    public long getLoungeId() {
        return getPlaybackPosition();
    }

    @Override
    @NotNull
    public String getLoungeTitle() {
        return loungeUrlTemplate;
    }

    @Override
    @NotNull
    public LiveData<CalreDexLoungeResult> getBannerLounge() {
        return loungeResult;
    }

    @NotNull
    public final LiveData<String> getLoungeNameState() {
        return loungeNameState;
    }

    // The lounge dialog's buttons (the page shows the dialog for the banner's lounge name): register joins
    // (cancelLoungeRequest), look around opens the lounge's home (stopLounge), cancel logs the cancel (loadLounge).
    public final void loadLounge() {
        loungeRepository.cancelLounge();
    }

    public final void stopLounge() {
        loungeRepository.navigateHome();
    }

    public final void cancelLoungeRequest() {
        loungeRepository.joinLounge();
    }

    /** The live's status: the lounge's join shows before the live starts. */
    @Override
    @Nullable
    public LiveData<CalreDexSessionStatus> getAlarmInfo() {
        return alarmInfoLive();
    }

    /** The live page has no switch of its own that hides the lounge's join (the other lounges' default too). */
    @Override
    @Nullable
    public LiveData<Boolean> getAlarmOn() {
        return null;
    }

    @Override
    @Nullable
    public LiveData<Boolean> isLoungeVisible() {
        return LoungeStateSource.LoungeStateDefaults.isLoungeVisible(this);
    }

    @Override
    @Nullable
    public LiveData<JalvoVanStatus> getLoungeEvents() {
        return LoungeStateSource.LoungeStateDefaults.getLoungeEvents(this);
    }

    @Override
    public void onResume() {
        // Every resume retries showing the register web view from the latest lounge result.
        showLoungeRegisterWebView2();
    }

    @Override
    @Nullable
    public Object requestLounge(long liveId, @NotNull Continuation<? super CalreDexLoungeResult> continuation) {
        // Called through a Continuation, so the result may be a coroutine suspension marker
        // instead of a CalreDexLoungeResult.
        return getAgreementHelper().fetchLounge(liveId, continuation);
    }

    @Override
    @NotNull
    public androidx.lifecycle.LifecycleOwner getLoungeLifecycle() {
        return owner;
    }

    @Override
    public ViewerState getViewerState() {
        return getRepository();
    }

    @Override
    @NotNull
    public String getLoungeUrl() {
        return getCurrentRequestInfo().getLoungeTitle();
    }

    @Override
    @NotNull
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    protected void onCleared() {
        lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onCleared();
    }

    @Override
    @NotNull
    protected SolreRaDataSource getRepository() {
        return dataStore;
    }

    /**
     * Static bridge used by the requestLoungeInfo callback.
     */
    public static final void showRegisterWebViewFor(LoungeViewModel this$0) {
        this$0.showLoungeRegisterWebView2();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}

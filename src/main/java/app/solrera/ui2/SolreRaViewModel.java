/*
 * Holds the viewer's broadcast state as pairs of a writable AppChecker source and a read-only
 * LiveData view, with most views passed through FlickingDirection.distinctUntilChanged. Each
 * setter writes a source, forwards the value to every listener from getListeners() that is a
 * ViewerContract, or does both; some setters only forward. Observers read state through the
 * observe methods, each of which returns one of those views. showCouponDetail is the main path: it
 * fills in a missing session status from the held info, publishes the info to the SDK configs
 * manager and to its source, then derives the session status, pushes it through showLiveInfo and
 * notifies listeners.
 */
package app.solrera.ui2;

import androidx.lifecycle.LiveData;

import app.extensions.BooleanExtensionKt;
import app.viewer.state.ViewerListener;
import app.viewer.state.ViewerStateHolder;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import livedata.AppChecker;
import livedata.FlickingDirection;

import live.state.LiveInfo;
import live.state.PanelState;

import androidx.annotation.NonNull;
import org.jetbrains.annotations.Nullable;

import request.RequestParamsType;
import request.LiveExtras;
import request.RequestParams;

import calredex.viewer.model.PromotionsResult;
import calredex.viewer.model.CalreDexSessionStatus;

import clip.ShortClipInfo;

public final class SolreRaViewModel extends ViewerStateHolder implements
        ViewerMessageView, ViewerCallbacks, ViewerStateView, ViewerEventSink, ViewerListView,
        ViewerSessionView, ViewerPlaybackView, ViewerPresenterView {

    /**
     * Status held just before the latest showLiveInfo call; this class writes it only through
     * setStatus, which updateLiveInfo calls, and getLiveInfo2 reads it.
     */
    @Nullable
    private CalreDexSessionStatus previousStatus;

    /**
     * Set by onLiveIdChanged and returned unchanged by getLiveId; null until the first call.
     */
    @Nullable
    private Long liveId;

    @NonNull
    private final AppChecker<LiveInfo> liveInfoSource = new AppChecker<>();

    /**
     * Exposed by observePlayerState; this view is the source itself, so showCouponDetail reads
     * back exactly what it last wrote.
     */
    @NonNull
    private final LiveData<LiveInfo> liveInfo = liveInfoSource;

    @NonNull
    private final AppChecker<CalreDexSessionStatus> statusSource = new AppChecker<>();

    @NonNull
    private final LiveData<CalreDexSessionStatus> status;

    @NonNull
    private final AppChecker<LiveExtras> liveExtrasSource;

    @NonNull
    private final LiveData<LiveExtras> liveExtras;

    @NonNull
    private final AppChecker<Boolean> chatVisibleSource;

    @NonNull
    private final LiveData<Boolean> chatVisible;

    @NonNull
    private final AppChecker<Boolean> playingSource;

    @NonNull
    private final LiveData<Boolean> playing;

    @NonNull
    private final AppChecker<Boolean> refreshingSource;

    @NonNull
    private final LiveData<Boolean> refreshing;

    @NonNull
    private final AppChecker<ShortClipInfo> hiddenJalvoVanSource;

    @NonNull
    private final LiveData<ShortClipInfo> hiddenJalvoVan;

    @NonNull
    private final AppChecker<ShortClipInfo> shownJalvoVanSource;

    @NonNull
    private final LiveData<ShortClipInfo> shownJalvoVan;

    @NonNull
    private final AppChecker<Boolean> fullScreenSource;

    @NonNull
    private final LiveData<Boolean> fullScreen;

    @NonNull
    private final AppChecker<PromotionsResult> promotionsSource;

    @NonNull
    private final LiveData<PromotionsResult> promotions;

    @NonNull
    private final AppChecker<Boolean> errorSource;

    @NonNull
    private final LiveData<Boolean> error;

    /**
     * A MediatorLiveData, though here only setChatEnabled feeds it, through setValue.
     */
    @NonNull
    private final androidx.lifecycle.MediatorLiveData<Boolean> chatEnabledSource;

    @NonNull
    private final LiveData<Boolean> chatEnabled;

    /**
     * The request info goes to ViewerStateHolder; liveInfoSource and statusSource come from their
     * field initialisers, which Java runs after super() and before this body, so statusSource
     * already exists when status wraps it.
     */
    public SolreRaViewModel(@NonNull CalreDexViewerRequestInfo calreDexViewerRequestInfo) {
        super(calreDexViewerRequestInfo);
        status = FlickingDirection.distinctUntilChanged(statusSource);
        liveExtrasSource = new AppChecker<>();
        liveExtras = FlickingDirection.distinctUntilChanged(liveExtrasSource);
        chatVisibleSource = new AppChecker<>();
        // chatVisible is not passed through distinctUntilChanged, unlike its neighbours.
        chatVisible = chatVisibleSource;
        playingSource = new AppChecker<>();
        playing = FlickingDirection.distinctUntilChanged(playingSource);
        refreshingSource = new AppChecker<>();
        refreshing = FlickingDirection.distinctUntilChanged(refreshingSource);
        hiddenJalvoVanSource = new AppChecker<>();
        hiddenJalvoVan = FlickingDirection.distinctUntilChanged(hiddenJalvoVanSource);
        shownJalvoVanSource = new AppChecker<>();
        shownJalvoVan = FlickingDirection.distinctUntilChanged(shownJalvoVanSource);
        fullScreenSource = new AppChecker<>();
        fullScreen = FlickingDirection.distinctUntilChanged(fullScreenSource);
        promotionsSource = new AppChecker<>();
        promotions = FlickingDirection.distinctUntilChanged(promotionsSource);
        errorSource = new AppChecker<>();
        error = FlickingDirection.distinctUntilChanged(errorSource);
        chatEnabledSource = new androidx.lifecycle.MediatorLiveData<>();
        chatEnabled = FlickingDirection.distinctUntilChanged(chatEnabledSource);
    }

    @Override
    public void setMuted(boolean isPlaying) {
        // Writes the source read by observeVisible and passes the same flag to each contract
        // listener's setChatVisible.
        this.chatVisibleSource.setValue(isPlaying);
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).setChatVisible(isPlaying);
            }
        }
    }

    @Override
    public void setOnRegistrationResult(@NonNull Function0<Unit> function0) {
        // Only forwards the callback; nothing is stored here, so a listener added later does not
        // get it.
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).setOnDismissListener(function0);
            }
        }
    }

    @Override
    public void showNoticeList(@NonNull PromotionsResult promotionsResult) {
        // The result backs observeProducts and also goes to each contract listener's showNotice.
        this.promotionsSource.setValue(promotionsResult);
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).showNotice(promotionsResult);
            }
        }
    }

    @Override
    public void setPlayerReady(boolean isUiVisible) {
        // The flag backs observeLoading and also goes to each listener's setPlaying.
        this.playingSource.setValue(isUiVisible);
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).setPlaying(isUiVisible);
            }
        }
    }

    @Override
    public void requestProductList(@NonNull RequestParamsType broadcastItem) {
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).requestProductList(broadcastItem);
            }
        }
    }

    @Override
    public void showLiveInfo(@Nullable CalreDexSessionStatus calreDexSessionStatus) {
        // updateLiveInfo stores the status being replaced into previousStatus before the new one
        // is set; swapping these lines would make getLiveInfo2 return the new status. Example:
        // with S1 held, showLiveInfo(S2) leaves previousStatus at S1 and status at S2.
        this.updateLiveInfo(this.statusSource.getValue());
        this.statusSource.setValue(calreDexSessionStatus);
    }

    @Override
    public void showCouponDetail(@Nullable final LiveInfo playerState) {
        // True only when no info was held and a non-null one arrives, as on a first load; a later
        // update, or a null one, gives false.
        boolean isInitialLoading = this.liveInfoSource.getValue() == null && playerState != null;
        LiveInfo liveInfo2;
        if (playerState != null) {
            // The new info keeps its own status (a broadcast answer or the socket's info can change it); one that names none
            // carries the current info's status over
            LiveInfo current = this.observePlayerState().getValue();
            // Example: held info with status S and new info with a null status give a copy
            // carrying S; with no held info, the copy keeps null.
            liveInfo2 = playerState.copyWithStatus(playerState.getSessionStatus() != null || current == null ? playerState.getSessionStatus() : current.getSessionStatus());
        } else {
            liveInfo2 = null;
        }
        // The SDK configs manager gets the same value as the source, null included, and it gets
        // that value first.
        CalreDexViewerSdkConfigsManager.INSTANCE.setLiveInfo(liveInfo2);
        this.liveInfoSource.setValue(liveInfo2);
        PanelState panelState;
        Boolean closed;
        // closed stays null when there is no info or the info has no panel state.
        if (liveInfo2 != null && (panelState = liveInfo2.getPanelState()) != null) {
            closed = panelState.isClosed();
        } else {
            closed = null;
        }
        // A closed panel reports BLIND whatever the info says; otherwise the info's own status
        // goes through, or null when the info is null.
        this.showLiveInfo(BooleanExtensionKt.isTrue(closed) ? CalreDexSessionStatus.BLIND : liveInfo2 != null ? liveInfo2.getSessionStatus() : null);
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                // With null info the method returns at the first contract listener, so none is
                // called with null; the status was already pushed above.
                if (liveInfo2 == null) {
                    return;
                }
                ((ViewerContract) listener).showCoupon(liveInfo2, isInitialLoading);
            }
        }
    }

    @Override
    public void onBackPressed() {
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).onResume();
            }
        }
    }

    @Override
    public void startPlayback(@Nullable LiveExtras liveExtras, @Nullable final RequestParams playbackInfo, boolean shouldReleasePrevious, @Nullable Long renderFrameInterval) {
        // Starting needs both extras and request params; otherwise the held extras are cleared to
        // null and no listener is asked for player info.
        if (liveExtras != null && playbackInfo != null) {
            LiveExtras current = this.liveExtrasSource.getValue();
            if (current != null) {
                // Incoming extras are merged into the held ones; a null merge result keeps the
                // incoming extras as they are.
                LiveExtras merged = current.merge(liveExtras, playbackInfo);
                if (merged != null) {
                    liveExtras = merged;
                }
            }
            // The value stored here is the same one passed to each listener's requestPlayerInfo.
            this.liveExtrasSource.setValue(liveExtras);
            for (ViewerListener listener : getListeners()) {
                if (listener instanceof ViewerContract) {
                    ((ViewerContract) listener).requestPlayerInfo(liveExtras, playbackInfo, shouldReleasePrevious, renderFrameInterval);
                }
            }
        } else {
            this.liveExtrasSource.setValue(null);
        }
    }

    @Override
    public void showToast(@NonNull String message) {
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).showMessage(message);
            }
        }
    }

    @Override
    public void setOnLoungeRegistered(@Nullable Function0<Unit> function0) {
        // The contract takes no null: a cleared callback (the alarm's, once loading ends) reaches no listener.
        if (function0 == null) return;
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).setOnRegisterListener(function0);
            }
        }
    }

    @Override
    public void setPaused2(boolean showPlayer) {
        // Backs observeMuted and also goes to each listener's setRefreshing.
        this.refreshingSource.setValue(showPlayer);
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).setRefreshing(showPlayer);
            }
        }
    }

    @Override
    public void onSessionStart() {
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).dismissDialog();
            }
        }
    }

    @Override
    public void setBuffering(boolean chatEnabled) {
        // Only forwards to setLiveVisible; no LiveData keeps this flag.
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).setLiveVisible(chatEnabled);
            }
        }
    }

    @Override
    public void showWinnerDialog(@NonNull WinnerDialogItem winnerDialogItem) {
        for (ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerContract) {
                ((ViewerContract) listener).setWinnerDialogItem(winnerDialogItem);
            }
        }
    }

    @Override
    public void setError(boolean isHeartShow) {
        // Only writes the source read by observeError; listeners are not told.
        this.errorSource.setValue(isHeartShow);
    }

    @Override
    @Nullable
    public Long getLiveId() {
        return this.liveId;
    }

    @Override
    @Nullable
    public CalreDexSessionStatus getLiveInfo2() {
        // Returns the status held before the latest showLiveInfo, not the current one;
        // observeLiveStatus gives the current one.
        return this.previousStatus;
    }

    @Override
    @NonNull
    public LiveData<Boolean> observeLoading() {
        // Returns the view written by setPlayerReady.
        return this.playing;
    }

    @Override
    @NonNull
    public LiveData<PromotionsResult> observeProducts() {
        // Returns the view written by showNoticeList.
        return this.promotions;
    }

    @Override
    @NonNull
    public LiveData<ShortClipInfo> observeCoupons() {
        // Returns the view written by hideProduct.
        return this.hiddenJalvoVan;
    }

    @Override
    public void showProduct(@Nullable ShortClipInfo jalvoVanInfo) {
        this.shownJalvoVanSource.setValue(jalvoVanInfo);
    }

    @Override
    @NonNull
    public LiveData<Boolean> observeConnected() {
        // Returns the view written by setChatEnabled.
        return this.chatEnabled;
    }

    @Override
    public void onLiveIdChanged(@Nullable Long l) {
        this.liveId = l;
    }

    public void setStatus(@Nullable CalreDexSessionStatus calreDexSessionStatus) {
        this.previousStatus = calreDexSessionStatus;
    }

    @Override
    @NonNull
    public LiveData<CalreDexSessionStatus> observeLiveStatus() {
        // Returns the view written by showLiveInfo.
        return this.status;
    }

    @Override
    public void hideProduct(@Nullable ShortClipInfo jalvoVanInfo) {
        this.hiddenJalvoVanSource.setValue(jalvoVanInfo);
    }

    @Override
    @NonNull
    public LiveData<Boolean> observeVisible() {
        // Returns the view written by setMuted.
        return this.chatVisible;
    }

    @Override
    @NonNull
    public LiveData<Boolean> observeMuted() {
        // Returns the view written by setPaused2.
        return this.refreshing;
    }

    @Override
    public void setFullScreen(boolean isVisible) {
        this.fullScreenSource.setValue(isVisible);
    }

    @Override
    public void setChatEnabled(boolean isConnected) {
        this.chatEnabledSource.setValue(isConnected);
    }

    @Override
    @NonNull
    public LiveData<Boolean> observeError() {
        return this.error;
    }

    @Override
    @NonNull
    public LiveData<LiveExtras> observeViewerCount() {
        // Returns the view written by startPlayback.
        return this.liveExtras;
    }

    @Override
    public void updateLiveInfo(@Nullable CalreDexSessionStatus value) {
        // Called by showLiveInfo with the status about to be replaced.
        this.setStatus(value);
    }

    @Override
    @NonNull
    public LiveData<LiveInfo> observePlayerState() {
        // Returns the view written by showCouponDetail.
        return this.liveInfo;
    }

    @Override
    @NonNull
    public LiveData<Boolean> observeChatEnabled() {
        // Returns the view written by setFullScreen.
        return this.fullScreen;
    }

    @Override
    @NonNull
    public LiveData<ShortClipInfo> observeNotices() {
        // Returns the view written by showProduct.
        return this.shownJalvoVan;
    }

    /** The channel alarm is on: the view state's live flag, which the alarm view model reads as its loading state. */
    public void setAlarmEnabled(boolean enabled) {
        setLive(enabled);
    }

    /** The broadcast's session status ({@link #observeLiveStatus()}). */
    @NonNull
    public LiveData<CalreDexSessionStatus> getLiveStatus() {
        return observeLiveStatus();
    }

    /** The lounge presenter's loading flag is the view state's loading flag. */
    @Override
    public void setLoading2(boolean state) {
        setLoading(state);
    }
}

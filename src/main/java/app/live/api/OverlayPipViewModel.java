/*
 * Runs the picture-in-picture overlay for one live or replay broadcast. It turns broadcast info,
 * playback URLs, preview-video URLs, extras and group info fetched through a lazily created
 * repository into LiveData that the overlay observes: stream, preview, buffering, status message,
 * replay image, and started or finished signals. A lazily built polling manager calls
 * onPollingTypeChanged to trigger each request, and a lazily built socket manager pushes updates
 * through the listener callbacks. onStartPip wires network listeners and starts polling, onStop
 * pauses polling and disconnects the socket, and onFinishPip releases polling, the socket, every
 * Rx subscription and the network observer. For live broadcasts, watching time grows by one second
 * per reward-check tick, is stored per broadcast id, and is reported to the server when a reward
 * policy matches.
 */
package app.live.api;

import android.net.Network;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;
import com.navercorp.android.selective.livecommerceviewer.livesolution.ShoppingLiveViewerExternalTokenManager;
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager;
import com.navercorp.android.selective.livecommerceviewer.tools.polling.CalreDexOverlayPipPollingManager;
import com.navercorp.android.selective.livecommerceviewer.tools.socket.CalreDexSocketManager;

import app.events.RxBus;
import app.events.ViewerEvents;
import app.extensions.AnyExtensionKt;
import app.extensions.BooleanExtensionKt;
import app.extensions.RxSchedulersKt;
import app.network.interceptor.ErrorMapper;
import app.player.Player;
import app.viewer.prefs.CalreDexViewerPrefs;

import chat.ReplyChat;
import chat.LiveChatList;

import params.LiveExtraParamsHolder;
import request.LiveExtras;
import extras.LiveExtrasParams;
import extras.LiveExtrasType;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import viewer.SolreRaEventListener;

import live.model.FlickingLogCode;
import live.state.LiveInfo;

import solrera.polling.ExtendedPollingManager;
import solrera.polling.LivePollingType;
import solrera.polling.PollingManager;
import solrera.polling.PollingTypeObserver;

import logging.AppLogger;
import logging.DebugLogger;

import network.NetworkCallbackListener;
import network.NetworkMonitor;
import network.NetworkObserverGroup;
import api.ApiError;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import product.ExternalProductsSessionIoInfo;

import platform.PlatformInfo;

import grouplive.GroupLiveInfo;
import broadcast.DrmInfo;
import broadcast.MapSerializable;
import broadcast.LiveResult;

import shop.live.player.PlayerUtils;

import calredex.reward.LiveRewardConfigResult;
import calredex.reward.LiveRewardDurationTimePolicy;
import calredex.viewer.model.PlaybackResult;
import calredex.viewer.model.CalreDexPlayerInfo;
import calredex.viewer.model.CalreDexProduct;
import calredex.viewer.model.CalreDexSessionIoPromotionWinnerDataResult;
import calredex.viewer.model.CalreDexSessionStatus;

import sessionio.ProductResult;
import sessionio.Clock;
import rebate.RebateResult;
import clip.ShortClipInfo;

import app.calredex.viewer.CalreDexEventTracker;
import app.calredex.viewer.SingleEvent;

import ui.overlay.model.PipLiveStatusViewInfo;

/**
 * View model for one overlay session. It is bound to the broadcast in viewerRequestInfo for its
 * whole life and acts as listener for socket events, polling ticks, network changes and player
 * state.
 */
public final class OverlayPipViewModel
        implements SolreRaEventListener, PollingTypeObserver, NetworkCallbackListener, PlaybackListener {

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Simple class name, used both as the logger tag and as a prefix inside most log messages
     * here.
     */
    private static final String tag = OverlayPipViewModel.class.getSimpleName();

    /**
     * Amount added to watchingTimeMillis on each LIVE_REWARD_CHECK tick that passes the condition,
     * whatever time really passed between ticks.
     */
    private static final long oneSecondMillis = TimeUnit.SECONDS.toMillis(1);
    /**
     * Debounce window for refresh clicks. Clicks arriving less than 500 ms apart collapse into a
     * single requestLiveInfo3 call once 500 ms pass without another click.
     */
    private static final long halfSecondMillis = 500L;

    @NotNull
    private final CalreDexViewerRequestInfo viewerRequestInfo;
    /**
     * When null, extraParamsHolder is never initialised, and requestLiveDuration and
     * requestLiveExtras3 return without sending anything.
     */
    @Nullable
    private final String statUniqueId;
    /**
     * Copied once from the request info. A value of 0 makes requestLiveInfo3,
     * requestLivePlayback2, requestLiveExtras3 and requestLiveDuration return without a network
     * call.
     */
    private final long liveId;

    /**
     * Holds a LiveRepository that is only built on the first getRepository call.
     */
    @NotNull
    private final Lazy repository;
    /**
     * Raw session status, written only through setLiveStatus with postValue. The overlay mediator
     * maps it to a message, and the reward check and duration report read its current value.
     */
    @NotNull
    private final MutableLiveData<CalreDexSessionStatus> liveStatus;
    /**
     * Holds the first non-null video id seen. setVideoId ignores later ids once a value is
     * present.
     */
    @NotNull
    private final MutableLiveData<String> videoId;
    @NotNull
    private final LiveData<String> videoIdLiveData;
    /**
     * Main-stream player info posted by updateVideoHlsUrl. It is exposed without distinct
     * filtering, so an equal value posted again is delivered again.
     */
    @NotNull
    private final MutableLiveData<CalreDexPlayerInfo> playbackMutable;
    @NotNull
    private final LiveData<CalreDexPlayerInfo> playbackLiveData;
    /**
     * Preview-video player info used before the broadcast starts. null is posted when there is no
     * preview to play.
     */
    @NotNull
    private final MutableLiveData<CalreDexPlayerInfo> hlsMutable;
    /**
     * distinctUntilChanged drops a value equal (by equals) to the last one delivered, so repeated
     * polls returning the same preview do not restart it.
     */
    @NotNull
    private final LiveData<CalreDexPlayerInfo> videoHlsLiveData;

    @NotNull
    private final MutableLiveData<Boolean> bufferingMutable;
    @NotNull
    private final LiveData<Boolean> bufferingLiveData;

    /**
     * Feeds the overlay status message. It combines liveStatus and liveFinishEvent as sources with
     * direct posts from postOverlayState, and the last writer wins.
     */
    @NotNull
    private final MediatorLiveData<PipLiveStatusViewInfo> overlayStateMediator;
    @NotNull
    private final LiveData<PipLiveStatusViewInfo> overlayStateLiveData;

    /**
     * Holds the background image value taken from the back info once a replay has finished. The
     * public getter exposes it as the replay video id.
     */
    @NotNull
    private final MutableLiveData<String> replayVideoIdMutable;
    @NotNull
    private final LiveData<String> replayVideoLiveData;

    /**
     * Exposed through getVodImageVisibleLiveData. It becomes true after a finished replay with an
     * image and false when playback starts.
     */
    @NotNull
    private final MutableLiveData<Boolean> refreshEnabledMutable;
    @NotNull
    private final LiveData<Boolean> refreshEnabledLiveData;

    /**
     * Signal that the live broadcast finished. The overlay only turns it into the finished message
     * for live requests, because observeLiveData adds it as a source only in that case.
     */
    @NotNull
    private final MutableLiveData<Unit> liveFinishEvent;
    @NotNull
    private final MutableLiveData<Unit> playerFinishedMutable;
    @NotNull
    private final LiveData<Unit> playerFinishedLiveData;
    @NotNull
    private final MutableLiveData<Unit> pipStartedMutable;
    @NotNull
    private final LiveData<Unit> pipStartedLiveData;

    /**
     * Refresh-click stream created lazily. Emissions before startRefreshDebounce subscribes are
     * dropped, as PublishSubject keeps no history.
     */
    @NotNull
    private final Lazy clickRefreshSubject;

    /**
     * Shared by every request subscription here and also handed to the socket manager. onFinishPip
     * disposes it, and subscribeEvents clears it.
     */
    @NotNull
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Guard against overlapping preview-URL requests. It is set before fetchVideoHlsUrl and reset
     * in both the success and error handlers.
     */
    private boolean videoHlsRequesting;
    private final boolean live;
    private long watchingTimeMillis; //유저가 재생한 시간
    /**
     * Last player state reported by onStartPip or onPlayerStateChanged, starting at IDLE. It
     * decides whether a new stream may replace the current one and whether an ended broadcast
     * shows the finish view.
     */
    @NotNull
    private Player.PlayerState playerState;
    /**
     * null until the first broadcast-info response. handleLiveInfo uses that null to detect the
     * first result, and onLiveInfoUpdated ignores socket updates while it is still null.
     */
    @Nullable
    private LiveInfo liveInfo;
    /**
     * Refreshed together with playerState. When true, an ended broadcast shows the finish view
     * even while the player is still active.
     */
    private boolean liveTimeMachine;
    @NotNull
    private final LiveExtraParamsHolder extraParamsHolder;
    /**
     * Reward configuration from the POLLING extras response. While it is null, sendWatchingTime
     * finds no policy and never reports.
     */
    @Nullable
    private LiveRewardConfigResult liveExtras;
    /**
     * Starts at 30000 ms (30 s). Only the first broadcast-info result can replace it.
     */
    private long durationTimeMillis; //서버에서 내려온 duration.
    /**
     * Pending external-token retry. While non-null, later failures reuse it, and a successful
     * watching-time call resets it to null.
     */
    @Nullable
    private SingleEvent<Unit> retryHandler;
    /**
     * Polling manager built by PipPollingManagerFactory on first access, with this instance
     * registered as its polling observer.
     */
    @NotNull
    private final Lazy pollingController;
    /**
     * Socket manager built by SocketManagerFactory on first access. Building it also connects it.
     */
    @NotNull
    private final Lazy socketManager;

    /**
     * Registered in the constructor and unregistered in onFinishPip. Listeners are attached only
     * in onStartPip.
     */
    @NotNull
    private final NetworkObserverGroup networkObserver;

    public OverlayPipViewModel(
            @NotNull CalreDexViewerRequestInfo viewerRequestInfo,
            @Nullable String statUniqueId
    ) {
        // Fails fast with a NullPointerException if viewerRequestInfo is null.
        Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");

        this.viewerRequestInfo = viewerRequestInfo;
        this.statUniqueId = statUniqueId;
        this.liveId = viewerRequestInfo.getLiveId();
        this.repository = LazyKt.lazy(RepositoryFactory.INSTANCE);
        this.liveStatus = new MutableLiveData<>();
        this.videoId = new MutableLiveData<>();
        this.videoIdLiveData = videoId;
        this.playbackMutable = new MutableLiveData<>();
        this.playbackLiveData = playbackMutable;
        this.hlsMutable = new MutableLiveData<>();
        this.videoHlsLiveData = Transformations.distinctUntilChanged(hlsMutable);
        this.bufferingMutable = new MutableLiveData<>();
        this.bufferingLiveData = Transformations.distinctUntilChanged(bufferingMutable);
        this.overlayStateMediator = new MediatorLiveData<>();
        this.overlayStateLiveData = Transformations.distinctUntilChanged(overlayStateMediator);
        this.replayVideoIdMutable = new MutableLiveData<>();
        this.replayVideoLiveData = Transformations.distinctUntilChanged(replayVideoIdMutable);
        this.refreshEnabledMutable = new MutableLiveData<>();
        this.refreshEnabledLiveData = Transformations.distinctUntilChanged(refreshEnabledMutable);
        this.liveFinishEvent = new MutableLiveData<>();
        this.playerFinishedMutable = new MutableLiveData<>();
        this.playerFinishedLiveData = playerFinishedMutable;
        this.pipStartedMutable = new MutableLiveData<>();
        this.pipStartedLiveData = pipStartedMutable;
        // Lazy delegates defer creation of the repository and the refresh subject until first use.
        this.clickRefreshSubject = LazyKt.lazy(PublishSubjectFactory.INSTANCE);

        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        // Live flag fixed at construction, read by handleLiveInfo and the player-state handlers to
        // decide on finish messages.
        this.live = viewerRequestInfo.isLive();

        this.playerState = Player.PlayerState.IDLE;

        // The holder is only initialised with the stat id and tr when statUniqueId is present;
        // otherwise it stays in its default state.
        LiveExtraParamsHolder extraParams = new LiveExtraParamsHolder();
        String hash = statUniqueId;
        if (hash != null) {
            extraParams.init(hash, viewerRequestInfo.getTr());
        }
        this.extraParamsHolder = extraParams;
        this.durationTimeMillis = 30000L;

        // Polling and socket managers are lazy, so nothing polls or connects until onStartPip, a
        // polling callback or handleLiveInfo first touches them.
        this.pollingController = LazyKt.lazy(new PipPollingManagerFactory());
        this.socketManager = LazyKt.lazy(new SocketManagerFactory());
        this.networkObserver = new NetworkObserverGroup();
        // Registration happens now, but until onStartPip adds listeners no component is notified
        // of network changes.
        networkObserver.register();

        // subscribeEvents clears disposables, so it runs before any request subscription is added.
        // observeLiveData needs the mediator and status fields built above.
        subscribeEvents();
        observeLiveData();
    }

    // login cookies are never written to logs
    private static String loginCookieForLog() {
        return CalreDexViewerSdkConfigsManager.INSTANCE.getNaverLoginCookie() != null ? "<hidden>" : "null";
    }

    /**
     * Sends the watching-time report and keeps the subscription in disposables. Without a login it
     * returns silently, even for external viewers whose reward check passes without login. On
     * success the retry handler is cleared; on failure the error path may retry this same call
     * with the same arguments after a token refresh.
     */
    private final void requestWatchingTime(final long liveId, final int durationTime, final long watchingTimeMillisecond, final String statUniqueId, final String status, final boolean collectDurationTime){
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn()) {
            return;
        }
        AppLogger.INSTANCE.info(tag, tag + " > 시청보상 API 요청 - liveId=" + liveId + ", durationTime=" + durationTime + ", collectDurationTime=" + collectDurationTime + ", writeCommentOnce=" + CalreDexViewerPrefs.INSTANCE.isWriteCommentOnce(liveId) + ", outdatedRewardDuration=" + CalreDexViewerPrefs.INSTANCE.getOutdatedRewardDuration(liveId) + ", watchingTimeMillisecond=" + watchingTimeMillisecond + ", statUniqueId=" + statUniqueId + ", livestatus=" + status + ", 로그인여부=" + CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn() + ", userId=" + CalreDexViewerSdkConfigsManager.INSTANCE.getUserResultId() + ", loginCookies=" + loginCookieForLog() + ", CalreDexViewerSdkConfigsManager." + "isExternalViewer()=" + CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer() + ", requestDt() 폴링 호출됨");
        // The long log above records all inputs. Only presence of the login cookie is logged,
        // through loginCookieForLog.
        io.reactivex.disposables.Disposable c_ = getRepository().fetchDt(liveId, durationTime, statUniqueId, status, collectDurationTime)
                .subscribe(
                        () -> onWatchingTimeSuccess(liveId, watchingTimeMillisecond, durationTime, status, collectDurationTime, statUniqueId, this)
                        ,
                        t1 -> onWatchingTimeError(liveId, watchingTimeMillisecond, durationTime, status, collectDurationTime, statUniqueId, this, t1)
                );
        // Adding the subscription to disposables lets onFinishPip cancel an in-flight report.
        RxSchedulersKt.addTo(c_, this.disposables);
    }

    /** onWatchingTimeSuccess as OverlayPipBackTask (the success action in class form) calls it. */
    static void logWatchingTimeSuccess(final long liveId, final long watchingTimeMillisecond, final int durationTime, final String status, final boolean collectDurationTime, final String statUniqueId, final OverlayPipViewModel viewModel) {
        // Forwards unchanged to the private success handler so it can be reached from outside the
        // class.
        onWatchingTimeSuccess(liveId, watchingTimeMillisecond, durationTime, status, collectDurationTime, statUniqueId, viewModel);
    }

    /** onWatchingTimeError as ErrorHandler (the error action in class form) calls it. */
    static void logWatchingTimeError(final long liveId, final long watchingTimeMillisecond, final int durationTime, final String status, final boolean collectDurationTime, final String statUniqueId, final OverlayPipViewModel viewModel, final Throwable t1) {
        // Forwards unchanged to the private error handler so it can be reached from outside the
        // class.
        onWatchingTimeError(liveId, watchingTimeMillisecond, durationTime, status, collectDurationTime, statUniqueId, viewModel, t1);
    }

    /**
     * Logs the request data and clears retryHandler, so the next failure builds a new retry
     * handler with its own error and action.
     */
    private static final void onWatchingTimeSuccess(final long liveId, final long watchingTimeMillisecond, final int durationTime,  final String status, final boolean collectDurationTime, final String statUniqueId, final OverlayPipViewModel viewModel) {
        AppLogger.INSTANCE.info(tag, "API 응답(성공) : API = v1/broadcast/{id}/events/duration-time 데이터확인 - " + tag + " > " + "requestDt()" + " : \n(1) 요청데이터 : liveId:" + liveId + " > watchingTimeMillisecond" + "=" + watchingTimeMillisecond + ", > durationTimeMillis" + "=" + durationTime + ", > status" + "=" + status + ", > collectDurationTime" + "=" + collectDurationTime + ", > statUniqueId" + "=" + statUniqueId + ", > loginCookie" + "=" + loginCookieForLog() + "   \n");
        viewModel.clearRetryHandler();
    }

    /**
     * Logs the failure, then hands the mapped ApiError to requestExternalTokenAndRetry. The retry
     * closure re-calls requestWatchingTime with exactly the captured arguments, including the
     * watching time at the moment of the original request.
     */
    private static final void onWatchingTimeError(final long liveId, final long watchingTimeMillisecond, final int durationTime, final String status, final boolean collectDurationTime, final String statUniqueId, final OverlayPipViewModel viewModel, final Throwable t1) {
        AppLogger.INSTANCE.error(tag, "API 응답(실패) : API = v1/broadcast/{id}/events/duration-time 데이터확인 - " + tag + " > " + "requestDt()" + " : \n(1) 요청데이터 : liveId:" + liveId + " > watchingTimeMillisecond" + "=" + watchingTimeMillisecond + ", > durationTime" + "=" + durationTime + ", > status" + "=" + status + ", > collectDurationTime" + "=" + collectDurationTime + ", > 로그인여부=" + CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn() + " > userId=" + CalreDexViewerSdkConfigsManager.INSTANCE.getUserResultId() + " > statUniqueId=" + statUniqueId + ", > loginCookie" + "=" + loginCookieForLog() + "   \n(2) 응답에러 : errorCode=null" + ", message=" + t1.getMessage() + "", t1.getCause());
        viewModel.requestExternalTokenAndRetry(ErrorMapper.INSTANCE.toApiError(t1), () -> {
            viewModel.requestWatchingTime(liveId, durationTime, watchingTimeMillisecond, statUniqueId, status, collectDurationTime);
            return Unit.INSTANCE;
        });
    }

    /**
     * One reward-check tick. External viewers count while the status is on air or temporary; other
     * viewers also need to be logged in. Each counted tick adds one second, stores the total per
     * broadcast id, tries a report and passes the total on. Example: a stored 59000 becomes 60000
     * after one passing tick.
     */
    private final void onRewardCheck() {
        CalreDexSessionStatus status = liveStatus.getValue();
        // With no status posted yet, nothing is counted.
        if (status == null) return;

        boolean condition = CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()?
                status.isOnAir() || status.isTemporary()
                :
                CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn() && (status.isOnAir() || status.isTemporary());

        if (!condition) {
            // 리워드 폴링 조건이 충족히지 않으면 시청시간 체크하지 않음
            return;
        }

        watchingTimeMillis += oneSecondMillis;
        // Stored per liveId so onStartPip can resume the count for the same broadcast instead of
        // starting from 0.
        CalreDexViewerPrefs.INSTANCE.putWatchingTime(liveId, watchingTimeMillis);

        sendWatchingTime();

        CalreDexViewerSdkConfigsManager.INSTANCE.onLiveSolutionViewerWatchingTimeMillisecondsReceived(watchingTimeMillis);
    }

    /**
     * Reports watching time only when liveExtras yields a policy for the stored outdated duration
     * and current time, that policy has a duration, and the broadcast's write-comment-once flag is
     * set. It then stores the policy duration as rewarded and sends a report with
     * collectDurationTime true.
     */
    private final void sendWatchingTime() {
        // A null liveExtras gives a null policy, so no report is sent until POLLING extras have
        // arrived.
        LiveRewardDurationTimePolicy policy = liveExtras == null? null : liveExtras.findDurationTimePolicy(CalreDexViewerPrefs.INSTANCE.getOutdatedRewardDuration(liveId), watchingTimeMillis);
        CalreDexViewerPrefs prefs = CalreDexViewerPrefs.INSTANCE;
        boolean writeCommentOnce = CalreDexViewerPrefs.INSTANCE.isWriteCommentOnce(liveId);

        if (policy != null && policy.getDurationTime() != null && writeCommentOnce) {
            AppLogger.INSTANCE.info(tag, (PlatformInfo.Companion.isPipMode()?"PIP":"풀뷰어")+": 시청보상 됨, statUniqueId=" + statUniqueId + ", watchingTime=" + watchingTimeMillis + " 로그인여부=" + CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn() + ", userId=" + CalreDexViewerSdkConfigsManager.INSTANCE.getUserResultId() + ", loginCookies=" + loginCookieForLog());
            prefs.putRewardedDuration(liveId, policy.getDurationTime());
            // The (int) cast keeps watching time exact up to Integer.MAX_VALUE ms (about 596
            // hours); larger values wrap.
            requestLiveDuration(true, (int) watchingTimeMillis);
        }
    }

    /**
     * Polling variant. It reports the server-given duration (30000 by default) with
     * collectDurationTime false.
     */
    private final void requestLiveDuration(){
        requestLiveDuration(false, (int) durationTimeMillis);
    }

    /**
     * Validates the shared inputs before calling requestWatchingTime with the current status name
     * and accumulated watching time.
     */
    private final void requestLiveDuration(final boolean collectDurationTime, final int durationTime) {
        final String statUniqueId = this.statUniqueId;
        if (statUniqueId == null) return;

        final CalreDexSessionStatus value = liveStatus.getValue();
        // The status is sent as its enum constant name; with no status posted, it stays null.
        final String status = value != null? value.name() :null;

        // Skips and logs a warning instead of sending when the broadcast id is 0, no status is
        // known, or the stat id is empty.
        if (liveId == 0L || status == null || status.length() ==0 || statUniqueId.length() == 0) {
            AppLogger logger = AppLogger.INSTANCE;
            String TAG = tag;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            AppLogger.warn$default(logger, TAG, tag + " > requestDt 요청안함 > liveId:" + liveId + "  status:" + status + "  statUniqueId:" + statUniqueId + " > " + viewerRequestInfo.getLogInfo(), null, 4, null);
            return;
        }
        requestWatchingTime(liveId, durationTime, watchingTimeMillis, statUniqueId, status, collectDurationTime);
    }

    /**
     * Fetches extras for the given parameters. Automatic POLLING requests are skipped when a known
     * broadcast status is not broadcasting; if no broadcast info or status exists yet, the request
     * still goes out. Responses go to handleLiveExtras, and errors are only logged.
     */
    private final void  requestLiveExtras3(final LiveExtrasParams extras) {
        if (extras == null) {
            return;
        }
        if (liveId == 0L) {
            return;
        }
        if (this.statUniqueId == null) {
            return;
        }
        final LiveExtrasType type = extras.getType();
        if (type == LiveExtrasType.POLLING) {
            LiveInfo currentLiveInfo = this.liveInfo;
            if (currentLiveInfo != null) {
                CalreDexSessionStatus liveStatus = currentLiveInfo.getSessionStatus();
                if (liveStatus != null && !liveStatus.isBroadcasting()) {
                    // For automatic polling, call this API only when the broadcast state is on the air.
                    return;
                }
            }
        }
        // type is captured before the call so the error log names the type even though the
        // response is not available.
        io.reactivex.disposables.Disposable liveExtrasRequest = getRepository().fetchLiveExtras(liveId, extras)
                .subscribe(
                        response -> onLiveExtrasSuccess(this,extras, response)
                        ,
                        t1 -> onLiveExtrasError(this,type, t1)
                );
        RxSchedulersKt.addTo(liveExtrasRequest, disposables);
    }

    /**
     * Logs request and response, then applies the response through handleLiveExtras.
     */
    private static final void onLiveExtrasSuccess(final OverlayPipViewModel viewModel, final LiveExtrasParams extras, final LiveExtras response) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.info(TAG, "API 응답(성공) : v3/broadcast/{id}/extras - " + tag + " > " + "requestLiveExtras()" + " : \n(1) 요청데이터 : liveId=" + viewModel.liveId + ", externalServiceId=" + viewModel.viewerRequestInfo.getExternalServiceId() + ", type:" + extras.getType() + " \n(2) 응답데이터 : response=" + response);
        Intrinsics.checkNotNullExpressionValue(response, "response");
        viewModel.handleLiveExtras(extras, response);
    }

    /**
     * Logs the failure only. Neither state nor polling mode changes, and the next polling tick
     * tries again.
     */
    private static final void onLiveExtrasError(final OverlayPipViewModel viewModel, final LiveExtrasType type, final Throwable t1) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        ApiError apiError = ErrorMapper.INSTANCE.toApiError(t1);
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        long liveId = viewModel.liveId;
        String externalServiceId = viewModel.viewerRequestInfo.getExternalServiceId();
        Integer errorCode = apiError.getErrorCode();
        String message = apiError.getErrorMessage();
        appLogger.error(TAG, "API 응답(실패) : v3/broadcast/{id}/extras - " + tag + " > " + "requestLiveExtras()" + " : \n(1) 요청데이터 : liveId=" + liveId + ", externalServiceId=" + externalServiceId + ", type:" + type + " \n(2) 응답에러 : errorCode=" + errorCode + ", message=" + message, apiError.getThrowable());
    }

    /**
     * Checks which broadcast the group currently points to. A null info, null group id or group id
     * 0 sends nothing. A success passes the returned broadcast id to onGroupInfoChanged.
     */
    private final void requestGroupLiveInfo2(final LiveInfo currentLiveInfo){
        final Long groupId = currentLiveInfo != null ? currentLiveInfo.getGroupId() : null;
        if (groupId == null || groupId.longValue() == 0L) {
            return;
        }
        io.reactivex.disposables.Disposable groupRequest = getRepository().fetchGroupLiveInfo(liveId, groupId).subscribe(
                                response -> onGroupLiveInfoSuccess(this,groupId, response),
                                t1 ->onGroupLiveInfoError(this,groupId, t1)
                        );
        RxSchedulersKt.addTo(groupRequest, disposables);
    }

    private static final void onGroupLiveInfoSuccess(final OverlayPipViewModel viewModel, final Long groupId, final GroupLiveInfo response) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.info(TAG, "API 응답(성공) : v1/broadcast-group/{id} - " + tag + " > " + "requestGroupLiveInfo()" + " : \n(1) 요청데이터 : liveId=" + viewModel.liveId + ", externalServiceId=" + viewModel.viewerRequestInfo.getExternalServiceId() + ", groupId=" + groupId + " \n(2) 응답데이터 : response=" + response);
        // A null response, or one without a broadcast id, passes null and so posts no finish
        // event.
        viewModel.onGroupInfoChanged(response != null ? response.getLiveId() : null);
    }

    private static final void onGroupLiveInfoError(final OverlayPipViewModel viewModel, final Long groupId, final Throwable t1) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        ApiError apiError = ErrorMapper.INSTANCE.toApiError(t1);
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        long liveId = viewModel.liveId;
        String externalServiceId = viewModel.viewerRequestInfo.getExternalServiceId();
        Integer errorCode = apiError.getErrorCode();
        String message = apiError.getErrorMessage();
        appLogger.error(TAG, "API 응답(실패) : v1/broadcast-group/{id} - " + tag + " > " + "requestGroupLiveInfo()" + " : \n(1) 요청데이터 : liveId=" + liveId + ", externalServiceId=" + externalServiceId + ", groupId=" + groupId + " \n(2) 응답에러 : errorCode=" + errorCode + ", message=" + message, apiError.getThrowable());
    }

    /**
     * Fetches broadcast info, which drives most other state through handleLiveInfo. When the
     * device reports no connection, it posts TEMPORARY instead; the overlay then shows the
     * temporary message and no request is made.
     */
    private final void requestLiveInfo3(){
        if (liveId == 0L) return;

        if (NetworkMonitor.INSTANCE.isDisconnected(null)){
            AppLogger.INSTANCE.info(tag, "CalreDexViewerOverlayPipViewModel > OffLine > PipViewModel > requestLiveInfo()");
            setLiveStatus(false, CalreDexSessionStatus.TEMPORARY);
            return;
        }

        // tr is captured for the log lines of both outcomes.
        final String tr = viewerRequestInfo.getTr();
        io.reactivex.disposables.Disposable liveInfoRequest = getRepository().fetchLiveInfo(liveId, viewerRequestInfo.getTr())
                .subscribe(
                    response -> onLiveInfoSuccess(this,tr, response)
                    ,
                    t1 -> onLiveInfoError(this,tr, t1)
                );
        RxSchedulersKt.addTo(liveInfoRequest, disposables);
    }

    /**
     * Logs the response and passes it to handleLiveInfo, which updates status, playback, polling
     * and finish state.
     */
    private static final void onLiveInfoSuccess(final OverlayPipViewModel viewModel, final String tr, final LiveInfo response) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(tr, "$tr");
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.info(TAG, "API 응답(성공) : v1/broadcast/{id}?needTimeMachine=true - " + tag + " > " + "requestLiveInfo()" + " : \n(1) 요청데이터 : liveId=" + viewModel.liveId + ", externalServiceId=" + viewModel.viewerRequestInfo.getExternalServiceId() + ", tr=" + tr + " \n(2) 응답데이터 : response=" + AnyExtensionKt.toJsonObject(response, "playback") + ", (playback==null):" + (response.getPlayback() == null));
        Intrinsics.checkNotNullExpressionValue(response, "response");
        viewModel.handleLiveInfo(response);
    }

    /**
     * Logs the failure only; liveInfo and the status keep their previous values.
     */
    private static final void onLiveInfoError(final OverlayPipViewModel viewModel, final String tr, final Throwable t1) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        Intrinsics.checkNotNullParameter(tr, "$tr");
        ApiError apiError = ErrorMapper.INSTANCE.toApiError(t1);
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        long liveId = viewModel.liveId;
        String externalServiceId = viewModel.viewerRequestInfo.getExternalServiceId();
        Integer errorCode = apiError.getErrorCode();
        String message = apiError.getErrorMessage();
        appLogger.error(TAG, "API 응답(실패) : v1/broadcast/{id}?needTimeMachine=true - " + tag + " > " + "requestLiveInfo()" + " : \n(1) 요청데이터 : liveId=" + liveId + ", externalServiceId=" + externalServiceId + ", tr=" + tr + " \n(2) 응답에러 : errorCode=" + errorCode + ", message=" + message, apiError.getThrowable());
    }

    /**
     * Fetches only the stream URL. In the worst case there is one attempt plus ten retries,
     * separated by about 30 s of timer waits in total, before the retry handler stream ends and
     * stops resubscribing.
     */
    private final void  requestLivePlayback2(){
        if (liveId == 0L) return;
        io.reactivex.disposables.Disposable playbackRequest = getRepository().fetchLivePlayback(liveId)
                .retryWhen(
                        // retried up to 10 times, 3 seconds apart
                        it -> it.take(10L).flatMap(
                                throwable -> io.reactivex.Flowable.timer(3L, TimeUnit.SECONDS)
                        )
                )
                .subscribe(
                        playback -> onLivePlaybackSuccess(this,playback),
                        t1 -> onLivePlaybackError(this,t1)
                );
        RxSchedulersKt.addTo(playbackRequest, disposables);
    }

    /**
     * Copies the new playback into liveInfo, when one exists, and offers it to updateVideoHlsUrl.
     * If liveInfo is null, updateVideoHlsUrl treats the broadcast as not playable and posts
     * nothing.
     */
    private static final void onLivePlaybackSuccess(final OverlayPipViewModel viewModel, final PlaybackResult playbackResult) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        String playback = playbackResult.getPlaybackValue();
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.info(TAG, "API 응답(성공) : v2/broadcast/{id}/play-info?needTimeMachine=true - " + tag + " > " + "requestLivePlayback()" + " : \n(1) 요청데이터 : viewerId:" + viewModel.liveId + " \n(2) 응답데이터 : playback == null:" + (playback == null));
        LiveInfo liveInfo = viewModel.liveInfo;
        if (liveInfo != null) {
            viewModel.liveInfo = liveInfo.copyWithPlayback(playback);
        }
        viewModel.updateVideoHlsUrl(playback);
    }

    /**
     * Reached only after the retries run out. It logs and changes no state.
     */
    private static final void onLivePlaybackError(final OverlayPipViewModel viewModel, final Throwable t1) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        ApiError apiError = ErrorMapper.INSTANCE.toApiError(t1);
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        long liveId = viewModel.liveId;
        Integer errorCode = apiError.getErrorCode();
        String message = apiError.getErrorMessage();
        appLogger.error(TAG, "API 응답(실패) : v2/broadcast/{id}/play-info?needTimeMachine=true - " + tag + " > " + "requestLivePlayback()" + " : \n(1) 요청데이터 : viewerId:" + liveId + " \n(2) 응답에러 : errorCode=" + errorCode + ", message=" + message, apiError.getThrowable());
    }

    /**
     * True when the info asks to show a web view for its redirect URL, or to switch broadcasts
     * according to the request info. handleLiveInfo treats true as the end of this overlay.
     */
    private final boolean hasRedirectUrl(final LiveInfo liveInfo){
        if (liveInfo.needShowWebView(liveInfo.getRedirectUrl())) {
            AppLogger logger = AppLogger.INSTANCE;
            String TAG = tag;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            logger.info(TAG, tag + " > hasRedirectUrl > needShowWebView, response:" + liveInfo.getRedirectUrl());
            return true;
        } else if (liveInfo.isChangeLiveByRequestInfo()) {
            AppLogger logger = AppLogger.INSTANCE;
            String TAG = tag;
            Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
            logger.info(TAG, tag + " > hasRedirectUrl > changeLiveByRequestInfo, response:" + liveInfo.getRedirectUrl());
            return true;
        }
        return false;
    }

    /**
     * Clearing first removes every subscription already in disposables. A Close or Reload event
     * from the bus is answered by posting a ResumeEvent back on the same bus.
     */
    private final void subscribeEvents() {
        disposables.clear();
        disposables.add(RxBus.observe().filter(
                event -> isPlayerEvent(event)
                ).subscribe(
                event -> onSocketEvent(this,event)
                )
        );
    }

    /**
     * Only Close and Reload events pass; every other bus event is ignored.
     */
    private static final boolean isPlayerEvent(Object event){
        Intrinsics.checkNotNullParameter(event, "event");
        return (event instanceof ViewerEvents.CloseEvent) || (event instanceof ViewerEvents.ReloadEvent);
    }

    /**
     * The event content is not used; both event kinds lead to the same call.
     */
    private static final void onSocketEvent(final OverlayPipViewModel viewModel, final Object event){
        viewModel.postLiveFinishEvent();
    }

    /**
     * A hidden (blind) broadcast always posts BLIND, whatever its status. postValue allows calls
     * from network callbacks, and several posts before the main thread runs deliver only the last
     * one.
     */
    private final void setLiveStatus(boolean hidden, CalreDexSessionStatus status) {
        if (hidden) {
            liveStatus.postValue(CalreDexSessionStatus.BLIND);
        } else {
            liveStatus.postValue(status);
        }
    }

    /**
     * Turns polling on or off. Turning it on also fetches broadcast info at once rather than
     * waiting for the first polling tick.
     */
    private final void setPipActive(boolean active) {
        getPollingController().setPollingEnabled(active);
        if (active) {
            requestLiveInfo3();
        }
    }

    /**
     * The first non-null id wins. A null argument, or any id once a value exists, is ignored.
     */
    private void setVideoId(final String videoId) {
        if (this.videoId.getValue() == null && videoId != null){
            this.videoId.postValue(videoId);
        }
    }

    private void postOverlayState(PipLiveStatusViewInfo info){
        overlayStateMediator.postValue(info);
    }
    /**
     * setValue must be called on the main thread; onPlayerStateChanged is the only caller.
     */
    private void setBuffering(boolean isBuffering){
        bufferingMutable.setValue(isBuffering);
    }

    private final void setRefreshEnabled(boolean enabled) {
        refreshEnabledMutable.setValue(enabled);
    }

    /**
     * Does not touch liveFinishEvent. It announces the end over the bus as a ResumeEvent, while
     * the overlay finish message comes only from showLiveFinishView2.
     */
    private void postLiveFinishEvent(){
        ViewerEvents.ResumeEvent event = new ViewerEvents.ResumeEvent();
        RxBus.post(event);
    }

    /**
     * Posts the main stream for a live request only when the URL is non-blank and liveInfo says
     * playable; a null liveInfo or null playable flag counts as not playable. It also posts when
     * the player type matches, or when the player is not in a playing state, so it does not
     * replace a stream already playing otherwise.
     */
    private final void updateVideoHlsUrl(final String playback){
        if (!viewerRequestInfo.isLive()) return;
        if (playback == null || StringsKt.isBlank(playback)) return;
        if (BooleanExtensionKt.isFalseOrNull(liveInfo != null? liveInfo.isPlayable() : null)) return;
        if (OverlayPipInfoHolder.INSTANCE.isPlayerTypeMatched()
                || !CalreDexPrismPlayerManager.Companion.getPlayingStates().contains(playerState)) {
            // The content id comes from the request, and the title falls back to an empty string
            // when liveInfo or its title is null.
            playbackMutable.postValue(new CalreDexPlayerInfo(
                    String.valueOf(viewerRequestInfo.getContentId()),
                    liveInfo != null && liveInfo.getTitle() != null? liveInfo.getTitle() : "",
                    null,
                    null,
                    playback,
                    false,
                    12,
                    null));
        }
    }

    /**
     * Wires the status and finish sources into the overlay mediator. Status drives messages for
     * live and replay requests; the finish signal is wired only for live requests.
     */
    private final void  observeLiveData() {
        MediatorLiveData<PipLiveStatusViewInfo> observers = overlayStateMediator;

        if (viewerRequestInfo.isLive() || viewerRequestInfo.isReplay()) {
            observers.addSource(liveStatus, status ->
                    onLiveStatusChanged(this,status));
        }

        if (viewerRequestInfo.isLive()) {
            observers.addSource(liveFinishEvent, unit ->
                    onLiveFinished(this,unit));
        }
    }

    /**
     * Maps a status to an overlay message. NONE and BLIND always post. STANDBY posts only when the
     * player type does not match. Any other status posts nothing, so the previous message stays.
     */
    private static final void onLiveStatusChanged(OverlayPipViewModel viewModel, CalreDexSessionStatus status) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        if (status == null) {
            return;
        }

        switch (status) {
            case NONE:
                viewModel.postOverlayState(new PipLiveStatusViewInfo(PlatformInfo.Companion.getStandbyMessage(), true, false, 4, null));
                break;
            case STANDBY:
                if (!OverlayPipInfoHolder.INSTANCE.isPlayerTypeMatched()) {
                    viewModel.postOverlayState(new PipLiveStatusViewInfo(PlatformInfo.Companion.getStandbyMessage(), true, false, 4, null));
                }
                break;
            case TEMPORARY:
                // The temporary message is built with a different constructor from the other
                // cases, matching the ERROR branch in onPlayerStateChanged.
                viewModel.postOverlayState(new PipLiveStatusViewInfo(PlatformInfo.Companion.getTemporaryMessage(), true, true));
                break;
            case BLIND:
                viewModel.postOverlayState(new PipLiveStatusViewInfo(PlatformInfo.Companion.getBlindMessage(), true, false, 4, null));
                break;
            default:
                break;
        }
    }

    /**
     * Any value posted to liveFinishEvent, whatever it is, replaces the current message with the
     * finished message.
     */
    private static final void onLiveFinished(OverlayPipViewModel viewModel, Unit status) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.postOverlayState(new PipLiveStatusViewInfo(PlatformInfo.Companion.getFinishedMessage(), true, false, 4, null));
    }

    /**
     * Subscribes to the refresh subject with a 500 ms debounce and delivers on the main thread.
     * Each call adds an independent subscription to the subject.
     */
    private final void startRefreshDebounce() {
        io.reactivex.disposables.Disposable refreshDebounce = getClickRefreshSubject().debounce(halfSecondMillis, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        unit -> onRefreshClicked(this, unit)
                );
        RxSchedulersKt.addTo(refreshDebounce, disposables);
    }

    /**
     * A debounced click re-fetches broadcast info, which then flows through handleLiveInfo like a
     * polling result.
     */
    private static final void onRefreshClicked(OverlayPipViewModel viewModel, Unit unit) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        viewModel.requestLiveInfo3();
    }

    /**
     * Loads the preview video before the broadcast starts, for live requests only. Example: with
     * standby id "v1" and the back player already holding content id "v1", nothing is requested.
     * With no preview or no id, the preview is cleared and the standby message shown.
     */
    private final void requestVideoHlsUrlIfNeeded(final LiveInfo liveInfo) {
        if (!viewerRequestInfo.isLive()) return;
        final String vid = liveInfo.getStandbyVideoId();
        OverlayPipBackInfo backInfo = OverlayPipInfoHolder.INSTANCE.getInfo();
        CalreDexPlayerInfo backPlayerInfo = backInfo != null? backInfo.getPlaybackInfo() : null;
        String currentVid = backPlayerInfo != null? backPlayerInfo.getContentId() : null;
        if (liveInfo.hasPreviewVideo() && vid != null) {
            // Also skips while an earlier preview request is still in flight, so polling does not
            // stack requests.
            if (videoHlsRequesting || vid.equals(currentVid)) return;

            videoHlsRequesting = true;
            io.reactivex.disposables.Disposable videoHlsRequest = getRepository().fetchVideoHlsUrl(vid).subscribe(
                            playback -> onVideoHlsUrlSuccess(this,vid, playback),
                            t1 -> onVideoHlsUrlError(this,vid, t1)
                    );
            RxSchedulersKt.addTo(videoHlsRequest, disposables);
        } else {
            hlsMutable.postValue(null);
            postOverlayState(new PipLiveStatusViewInfo(PlatformInfo.Companion.getStandbyMessage(), true, false, 4, null));
        }
    }

    /**
     * Clears the in-flight flag before anything else, so the next poll may request again. A null
     * URL posts nothing; otherwise the preview is posted under its video id with an empty title.
     */
    private static final void onVideoHlsUrlSuccess(final OverlayPipViewModel viewModel, final String vid, PlaybackResult playbackResult) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        String playback = playbackResult.getPlaybackValue();
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.info(TAG, "API 응답(성공) : v2/video/hls-url - " + tag + " > " + "requestVideoHlsUrl()" + " : \n(1) 요청데이터 : viewerId:" + viewModel.liveId + ", externalServiceId:" + viewModel.viewerRequestInfo.getExternalServiceId() + ", vid:" + vid + " \n(2) 응답데이터 : playback == null:" + (playback == null));
        viewModel.videoHlsRequesting = false;
        if (playback != null) {
            viewModel.hlsMutable.postValue(
                    new CalreDexPlayerInfo(vid, "", null, null, playback, true, 12, null));
        }
    }

    /**
     * Logs and clears the in-flight flag so a later poll can try again.
     */
    private static final void onVideoHlsUrlError(final OverlayPipViewModel viewModel, final String vid, final Throwable t1) {
        Intrinsics.checkNotNullParameter(viewModel, "this$0");
        ApiError apiError = ErrorMapper.INSTANCE.toApiError(t1);
        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        long liveId = viewModel.liveId;
        String externalServiceId = viewModel.viewerRequestInfo.getExternalServiceId();
        Integer errorCode = apiError.getErrorCode();
        String message = apiError.getErrorMessage();
        appLogger.error(TAG, "API 응답(실패) : v2/video/hls-url - " + tag + " > " + "requestVideoHlsUrl()" + " : \n(1) 요청데이터 : viewerId:" + liveId + ", externalServiceId:" + externalServiceId + ", vid:" + vid + " \n(2) 응답에러 : errorCode=" + errorCode + ", message=" + message, apiError.getThrowable());
        viewModel.videoHlsRequesting = false;
    }

    /**
     * Only external viewers retry through a token refresh; for everyone else the failure ends with
     * the log. The handler built for the first failure is kept until a success clears it, so later
     * failures invoke that same handler with its original error and action.
     */
    private final void requestExternalTokenAndRetry(ApiError apiError, Function0<Unit> retryAction) {
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isExternalViewer()) {
            return;
        }
        SingleEvent<Unit> handler = retryHandler;
        if (handler != null) {
            handler.accept(Unit.INSTANCE);
        } else {
            retryHandler = new SingleEvent<>(new ExternalTokenRetry(apiError, retryAction));
            // Read back into a local before use, so only a handler actually stored in the field is
            // invoked.
            SingleEvent<Unit> event = retryHandler;
            if (event != null) {
                event.accept(Unit.INSTANCE);
            }
        }
    }

    private final void clearRetryHandler() {
        retryHandler = null;
    }

    /**
     * Finishes the overlay when the group now points to a different broadcast. Example: with
     * liveId 100, a group id of 200 posts the finish event, while null or 100 does nothing; the
     * boxed value is unboxed for the comparison.
     */
    private void onGroupInfoChanged(@Nullable Long groupLiveId) {
        if (groupLiveId != null && groupLiveId != liveId) {
            postLiveFinishEvent();
        }
    }

    /**
     * POLLING responses only replace the reward configuration. LONG_POLLING responses reconfigure
     * the polling intervals and then tell the socket manager about the new polling state. Other
     * types are ignored.
     */
    private final void handleLiveExtras(LiveExtrasParams extras, LiveExtras response) {
        switch (extras.getType()) {
            case POLLING:
                liveExtras = response.getRewardConfig();
                break;
            case LONG_POLLING:
                getPollingController().changePollingMode(
                        response.getPolling(),
                        response.getExtraPollingInterval(),
                        response.getCommentPollingInterval(),
                        response.getGroupLivePollingIntervalInMillis(),
                        response.getGroupLiveCountPollingIntervalInMillis(),
                        false
                );
                // Read after changePollingMode so the socket manager sees the stop flag as changed
                // by this response.
                getSocketManager().onPollingStateChanged(getPollingController().isStopPolling(), liveStatus.getValue());
                break;
            default:
                break;
        }
    }

    /**
     * Applies a broadcast-info result, from the network or merged from a socket update. isFirst is
     * taken before overwriting liveInfo. A redirect ends the overlay before any other step, so
     * polling, status and duration are not updated for that result.
     */
    private final void handleLiveInfo(LiveInfo result) {
        final boolean isFirst = this.liveInfo == null;
        this.liveInfo = result;

        if (hasRedirectUrl(result)) {
            postLiveFinishEvent();
            return;
        }

        CalreDexSessionStatus liveStatus = result.getSessionStatus();
        // A null status is treated as not pre-live and falls to the playable check.
        if ((liveStatus == null || !liveStatus.isPreLive() ? false :true)) {
            requestVideoHlsUrlIfNeeded(result);
        } else {
            if (result.isPlayable()) {
                this.updateVideoHlsUrl(result.getPlayback());
            }
        }

        // Polling is updated first so the socket manager reads the stop flag that this result
        // produced.
        getPollingController().onPollingUpdate(result);
        getSocketManager().onPollingStateChanged(getPollingController().isStopPolling(), result.getSessionStatus());

        // Example: a first result with a null duration keeps 30000, and a later result carrying
        // 60000 does not replace it.
        if (isFirst) {
            Long durationTime = result.getDurationMillis();
            this.durationTimeMillis = durationTime != null? durationTime : 30000L;
        }

        // Posted after the stream decision, so the overlay message follows the same result.
        setLiveStatus(result.isBlind(), result.getSessionStatus());
        setVideoId(result.getVid());

        // Finishes only for live requests. The player must be inactive unless the time-machine
        // flag is set, which finishes even while playing.
        if (live && result.isEnded() && (liveTimeMachine || !playerState.isActive())) {
            showLiveFinishView2("liveInfo > isLiveTimeMachine:" + liveTimeMachine + " > playerState.isPlayerAlive():" + playerState.isActive());
        }
    }

    /**
     * Makes no network call. Only a FINISHED state with a non-blank background image in the back
     * info fills the replay value and turns the refresh image on.
     */
    private void requestLiveInfoOnFinished(Player.PlayerState playerState) {
        if (playerState != Player.PlayerState.FINISHED) {
            return;
        }

        OverlayPipBackInfo backInfo = OverlayPipInfoHolder.INSTANCE.getInfo();
        String vid = backInfo != null? backInfo.getPipBgImage(): null;
        if (vid == null || StringsKt.isBlank(vid)){
            return;
        }

        replayVideoIdMutable.setValue(vid);
        setRefreshEnabled(true);
    }

    public final boolean isLive() {
        return live;
    }

    @NotNull
    public final LiveData<CalreDexPlayerInfo> getPlaybackLiveData() {
        return playbackLiveData;
    }

    @NotNull
    public final LiveData<CalreDexPlayerInfo> getVideoHlsLiveData() {
        return videoHlsLiveData;
    }

    @NotNull
    public final LiveData<Unit> getPipStartedLiveData() {
        return pipStartedLiveData;
    }

    @NotNull
    public final LiveData<Unit> getPlayerFinishedLiveData() {
        return playerFinishedLiveData;
    }

    @NotNull
    public final LiveData<Boolean> getBufferingLiveData() {
        return bufferingLiveData;
    }

    /**
     * Same object as the refresh-enabled data: true after a finished replay with an image, false
     * once playback starts.
     */
    @NotNull
    public final LiveData<Boolean> getVodImageVisibleLiveData() {
        return refreshEnabledLiveData;
    }

    @NotNull
    public final LiveData<PipLiveStatusViewInfo> getOverlayStateLiveData() {
        return overlayStateLiveData;
    }

    @NotNull
    public final LiveData<String> getVideoIdLiveData() {
        return videoIdLiveData;
    }

    @NotNull
    public final CalreDexViewerRequestInfo getRequestInfo() {
        return viewerRequestInfo;
    }

    @NotNull
    public final LiveData<String> getReplayVideoLiveData() {
        return replayVideoLiveData;
    }

    @Nullable
    public final LiveInfo getLiveInfo() {
        return liveInfo;
    }

    /**
     * Only has an effect after startRefreshDebounce has subscribed, which onStartPip does for live
     * requests only.
     */
    public final void notifyRefresh() {
        getClickRefreshSubject().onNext(Unit.INSTANCE);
    }

    /**
     * The cast matches the object RepositoryFactory returns.
     */
    @NotNull
    private final LiveRepository getRepository(){
        return (LiveRepository)repository.getValue();
    }

    @NotNull
    private final CalreDexSocketManager getSocketManager(){
        return (CalreDexSocketManager)socketManager.getValue();
    }

    @NotNull
    private final ExtendedPollingManager getPollingController(){
        return (ExtendedPollingManager) pollingController.getValue();
    }

    @NotNull
    private final io.reactivex.subjects.PublishSubject<Unit> getClickRefreshSubject() {
        return (io.reactivex.subjects.PublishSubject)clickRefreshSubject.getValue();
    }

    /**
     * The reason only goes to the debug log. The posted Unit shows the finished message only for
     * live requests, since observeLiveData wires this source only for them.
     */
    private final void showLiveFinishView2(final String reason) {
        DebugLogger.log(tag, "showLiveFinishView() > reason:" + reason);
        liveFinishEvent.postValue(Unit.INSTANCE);
    }

    /**
     * Socket-pushed playback change. A non-null URL is copied into liveInfo. If the broadcast is
     * playable, a null or blank URL triggers a fresh playback fetch and a real one is offered to
     * updateVideoHlsUrl. Without liveInfo nothing is played.
     */
    @Override
    public void onProductSelected(@Nullable PlaybackResult playbackResult) {
        String playback = playbackResult != null? playbackResult.getPlaybackValue() : null;

        AppLogger appLogger = AppLogger.INSTANCE;
        String TAG = tag;
        Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
        appLogger.info(TAG, tag + " > updatePlayBackFromSocket > playback:" + playback + " > " + viewerRequestInfo.getLogInfo());
        if (playback != null) {
            LiveInfo liveInfo = this.liveInfo;
            if (liveInfo != null) {
                this.liveInfo = liveInfo.copyWithPlayback(playback);
            }
        }
        LiveInfo liveInfo = this.liveInfo;
        if ((liveInfo != null && liveInfo.isPlayable())){
            if (playback == null || StringsKt.isBlank(playback)) {
                requestLivePlayback2();
            } else {
                updateVideoHlsUrl(playback);
            }
        }
    }

    /**
     * Delegates to the interface's default behaviour; this view model adds nothing for this event.
     * The same holds for every other ListenerDefaults or DefaultImpls delegation below.
     */
    @Override
    public void onExternalSessionIoInfo(@NotNull ExternalProductsSessionIoInfo externalSession) {
        SolreRaEventListener.ListenerDefaults.onExternalSessionIoInfo(this, externalSession);
    }

    @Override
    public void onUserNotified(@Nullable Long userId, @Nullable String userName) {
        SolreRaEventListener.ListenerDefaults.onUserNotified(this, userId, userName);
    }

    /**
     * The broadcast end from the socket switches polling mode through the default-argument entry
     * point rather than finishing the overlay directly.
     */
    @Override
    public void onLiveEnded() {
        PollingManager.DefaultImpls.changePollingMode$default(getPollingController(), Boolean.TRUE, null, null, null, null, true, 30, null);
    }

    /**
     * Single dispatcher for polling ticks. Every type except reward-check is logged, and each type
     * calls one request or counting method.
     */
    @Override
    public void onPollingTypeChanged(@NotNull LivePollingType pollingType) {
        Intrinsics.checkNotNullParameter(pollingType, "pollingType");
        if (pollingType != LivePollingType.LIVE_REWARD_CHECK) {
            AppLogger.INSTANCE.info(tag, "CalreDexViewerOverlayPipViewModel > " +
                    (PlatformInfo.Companion.isPipMode()?"PIP":"풀뷰어") +
                    ": " + pollingType.name() + " 폴링 트리거동작");
        }
        switch (pollingType) {
            case LIVE_INFO:
                requestLiveInfo3();
                break;
            case LIVE_EXTRA:
                requestLiveExtras3(extraParamsHolder.getPollingParams());
                break;
            case LIVE_EXTRA_LONG:
                requestLiveExtras3(extraParamsHolder.getLongPollingParams());
                break;
            case LIVE_DURATION_TIME:
                requestLiveDuration();
                break;
            case LIVE_REWARD_CHECK:
                onRewardCheck();
                break;
            case LIVE_GROUP_INFO:
                // Passes the current liveInfo, so before the first info arrives the group request
                // returns without calling.
                requestGroupLiveInfo2(liveInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPipSizeChanged() {
        notifyPipEvent(
                FlickingLogCode.LIVE_LIVE_PIP_SIZE_CHANGE, FlickingLogCode.LIVE_LIVE_REPLAY_PIP_SIZE_CHANGE);
    }

    /**
     * Final teardown. Touching the polling and socket getters here builds them if never used, and
     * building the socket connects it before it is released. After dispose, anything added to
     * disposables is disposed at once, so later requests never deliver.
     */
    @Override
    public void onFinishPip() {
        AppLogger.INSTANCE.info(tag, "CalreDexViewerOverlayPipViewModel > onFinishPip()");
        getPollingController().release();
        getSocketManager().release();
        disposables.dispose();
        networkObserver.unregister();
    }

    /**
     * Live requests send the first code, replay requests the second, and requests that are neither
     * send nothing.
     */
    public final void notifyPipEvent(@NotNull FlickingLogCode liveAceEvent, @NotNull FlickingLogCode replayAceEvent) {
        Intrinsics.checkNotNullParameter(liveAceEvent, "liveAceEvent");
        Intrinsics.checkNotNullParameter(replayAceEvent, "replayAceEvent");
        if (viewerRequestInfo.isLive()) {
            CalreDexEventTracker.INSTANCE.sendEvent(liveAceEvent);
        } else if (viewerRequestInfo.isReplay()) {
            CalreDexEventTracker.INSTANCE.sendEvent(replayAceEvent);
        }
    }

    @Override
    public void onRestart() {
        AppLogger.INSTANCE.info(tag, "CalreDexViewerOverlayPipViewModel > onRestart");
        // Resumes polling with an immediate info fetch. The socket is not reconnected here.
        setPipActive(true);
    }

    /**
     * Stores player state first, then signals the start and attaches the network listeners;
     * repeated calls attach them again. For live requests, watching time is restored before
     * polling starts so the reward count continues from the stored total. Replay requests only
     * poll and check for a finished player.
     */
    @Override
    public void onStartPip(@NotNull Player.PlayerState playerState, boolean isLiveTimeMachine) {
        Intrinsics.checkNotNullParameter(playerState, "playerState");
        this.playerState = playerState;
        this.liveTimeMachine = isLiveTimeMachine;

        pipStartedMutable.setValue(Unit.INSTANCE);
        networkObserver.addListener(getPollingController());
        networkObserver.addListener(getSocketManager());
        networkObserver.addListener(this);

        AppLogger.INSTANCE.info(tag, "CalreDexViewerOverlayPipViewModel > onStartPip() > " + viewerRequestInfo.getLogInfo() + " playerState:" + playerState);
        if (viewerRequestInfo.isLive()) {
            this.watchingTimeMillis = CalreDexViewerPrefs.INSTANCE.getWatchingTime(liveId);
            setPipActive(true);
            getSocketManager().setListeners(CollectionsKt.listOf(this));
            startRefreshDebounce();
        } else if (viewerRequestInfo.isReplay()) {
            setPipActive(true);
            requestLiveInfoOnFinished(playerState);
        }
    }

    /**
     * Records state and the time-machine flag, then updates buffering. FINISHED signals the player
     * when the type matches, otherwise shows the finish view for live. ERROR shows the temporary
     * message for live only. Every other state clears buffering.
     */
    @Override
    public void onPlayerStateChanged(@NotNull Player.PlayerState state, boolean isLiveTimeMachine) {
        Intrinsics.checkNotNullParameter(state, "state");
        this.playerState = state;
        this.liveTimeMachine = isLiveTimeMachine;

        switch (state) {
            case INITIAL_BUFFERING:
            case BUFFERING:
                setBuffering(true);
                break;
            case FINISHED:
            {
                setBuffering(false);
                if (OverlayPipInfoHolder.INSTANCE.isPlayerTypeMatched()){
                    playerFinishedMutable.setValue(Unit.INSTANCE);
                } else {
                    if (live) {
                        showLiveFinishView2("playerState");
                    }
                }
                break;
            }
            case ERROR:
                setBuffering(false);
                if (live) {
                    postOverlayState(new PipLiveStatusViewInfo(PlatformInfo.Companion.getTemporaryMessage(), true, true));
                }
                break;
            default:
                setBuffering(false);
                break;
        }
    }

    @Override
    public void onPipMoved() {
        notifyPipEvent(
                FlickingLogCode.LIVE_LIVE_PIP_MOVE, FlickingLogCode.LIVE_LIVE_REPLAY_PIP_MOVE);
    }

    /**
     * Merges the pushed fields into the current info and runs the full handleLiveInfo path. It is
     * ignored until a first info response exists.
     */
    @Override
    public void onLiveInfoUpdated(@NotNull LiveInfo liveInfoEvent) {
        Intrinsics.checkNotNullParameter(liveInfoEvent, "liveInfo");
        if (liveInfo != null) {
            DebugLogger.log(tag, "[CalreDexViewerOverlayPipViewModel]::updateLiveInfoEvent::" + liveId);
            final LiveInfo lInfo = liveInfo.updateWith(liveInfoEvent);
            DebugLogger.log(tag, "[CalreDexViewerOverlayPipViewModel]::onSuccessLiveInfoResult####CALL::updateLiveInfoEvent####");
            handleLiveInfo(lInfo);
        }
    }

    @Override
    public void onPlayStarted() {
        // Clears the overlay message once frames play; the null text and false flag hide the
        // status view.
        postOverlayState(new PipLiveStatusViewInfo(null,false,false, 4, null));
        setRefreshEnabled(false);
    }

    @Override
    public void onStop() {
        AppLogger.INSTANCE.info(tag, "CalreDexViewerOverlayPipViewModel > onStop");
        // Pauses polling and drops the socket connection, but keeps subscriptions and listeners
        // for onRestart.
        setPipActive(false);
        getSocketManager().disconnect();
    }

    @Override
    public void onSessionResult(@NotNull final LiveResult groupInfo) {
        Intrinsics.checkNotNullParameter(groupInfo, "result");
        DebugLogger.log(tag, "[CalreDexViewerOverlayPipViewModel]::updateGroupLiveInfo::" + liveId);
        // Uses the same rule as the group-info poll: a different broadcast id ends the overlay.
        onGroupInfoChanged(groupInfo.getLiveId());
    }

    @Override
    public void onNetworkAvailable(@Nullable Network network) {
        // Re-fetches only for live requests that already have info; before the first response the
        // normal start path does the fetch.
        if (viewerRequestInfo.isLive() && liveInfo != null) {
            requestLiveInfo3();
        }
    }

    @Override
    public void onNetworkLost(@Nullable Network network) {
        NetworkCallbackListener.DefaultImpls.onNetworkLost(this, network);
    }

    @Override
    public void onPromotionDetailChanged(@Nullable DrmInfo promotionDetail) {
        SolreRaEventListener.ListenerDefaults.onPromotionDetailChanged(this, promotionDetail);
    }

    @Override
    public void onViewerCountChanged(long count) {
        SolreRaEventListener.ListenerDefaults.onViewerCountChanged(this, count);
    }

    @Override
    public void onChatReplied(@NotNull ReplyChat chatReply) {
        SolreRaEventListener.ListenerDefaults.onChatReplied(this, chatReply);
    }

    @Override
    public void onCouponApplied(@Nullable ShortClipInfo banner) {
        SolreRaEventListener.ListenerDefaults.onCouponApplied(this, banner);
    }

    @Override
    public void onProductListUpdated(@NotNull List<ProductResult> shortClips) {
        SolreRaEventListener.ListenerDefaults.onProductListUpdated(this, shortClips);
    }

    @Override
    public void onStreamInfoChanged(@Nullable LiveChatList chatList) {
        SolreRaEventListener.ListenerDefaults.onStreamInfoChanged(this, chatList);
    }

    @Override
    public void onPromotionResult(@NotNull CalreDexSessionIoPromotionWinnerDataResult winnerResult) {
        SolreRaEventListener.ListenerDefaults.onPromotionResult(this, winnerResult);
    }

    @Override
    public void onPurchaseQuantityChanged(@Nullable CalreDexProduct product) {
        SolreRaEventListener.ListenerDefaults.onPurchaseQuantityChanged(this, product);
    }

    @Override
    public void onCouponRemoved(@Nullable ShortClipInfo banner) {
        SolreRaEventListener.ListenerDefaults.onCouponRemoved(this, banner);
    }

    @Override
    public void onLiveStarted(long count) {
        SolreRaEventListener.ListenerDefaults.onLiveStarted(this, count);
    }

    @Override
    public void onRealTimeStatusResult(@NotNull Clock coupon) {
        SolreRaEventListener.ListenerDefaults.onRealTimeStatusResult(this, coupon);
    }

    @Override
    public void onResultReceived(@NotNull MapSerializable resultData) {
        SolreRaEventListener.ListenerDefaults.onResultReceived(this, resultData);
    }

    @Override
    public void onNoticeReceived(@NotNull RebateResult notice) {
        SolreRaEventListener.ListenerDefaults.onNoticeReceived(this, notice);
    }

    @Override
    public void onMessageSent(@Nullable Long commentId, @Nullable String userId) {
        SolreRaEventListener.ListenerDefaults.onMessageSent(this, commentId, userId);
    }

    @Override
    public void onRequestFailed(@Nullable Long commentId, @Nullable String userId) {
        SolreRaEventListener.ListenerDefaults.onRequestFailed(this, commentId, userId);
    }

    /**
     * Retry step run through SingleEvent with a Unit. It asks the token manager to fetch a new
     * external token when the error is a token error, passing the original retry action to run
     * afterwards.
     */
    static final class ExternalTokenRetry extends Lambda<Unit> implements Function1<Unit, Unit> {

        final ApiError apiError;
        final Function0<Unit> retryAction;

        ExternalTokenRetry(ApiError apiError, Function0<Unit> retryAction) {
            // Arity 1, matching Function1.
            super(1);
            this.apiError = apiError;
            this.retryAction = retryAction;
        }

        @Override
        public Unit invoke(@NotNull Unit it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ShoppingLiveViewerExternalTokenManager.INSTANCE.requestExternalTokenIfExternalTokenError(apiError,
                    new RetryAction(retryAction));
            return Unit.INSTANCE;
        }

        /**
         * Wraps the retry closure so the token manager can run it as a Function0 after fetching a
         * token.
         */
        static final class RetryAction extends Lambda<Unit> implements Function0<Unit> {

            final Function0<Unit> action;

            RetryAction(Function0<Unit> action) {
                super(0);
                this.action = action;
            }

            @Override
            public Unit invoke() {
                action.invoke();
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Has no members; it exists so the public static Companion field has a type.
     */
    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Creates the refresh subject on first access through getClickRefreshSubject.
     */
    static final class PublishSubjectFactory extends Lambda<io.reactivex.subjects.PublishSubject<Unit>> implements Function0<io.reactivex.subjects.PublishSubject<Unit>> {
        public static final PublishSubjectFactory INSTANCE = new PublishSubjectFactory();

        PublishSubjectFactory() {
            super(0);
        }

        @NotNull
        @Override
        public final io.reactivex.subjects.PublishSubject<Unit> invoke() {
            return io.reactivex.subjects.PublishSubject.create();
        }
    }
    /**
     * Creates the repository on first access through getRepository.
     */
    static final class RepositoryFactory extends Lambda<LiveRepository> implements Function0<LiveRepository> {
        public static final RepositoryFactory INSTANCE = new RepositoryFactory();

        RepositoryFactory() {
            super(0);
        }

        @NotNull
        @Override
        public final LiveRepository invoke() {
            return new LiveRepository();
        }
    }
    /**
     * Inner class, so it reads this instance's request info and params holder when first used. It
     * registers this view model as the polling observer, which routes every tick to
     * onPollingTypeChanged.
     */
    final class PipPollingManagerFactory extends Lambda<CalreDexOverlayPipPollingManager> implements Function0<CalreDexOverlayPipPollingManager> {

        PipPollingManagerFactory() {
            super(0);
        }

        @NotNull
        @Override
        public final CalreDexOverlayPipPollingManager invoke() {
            CalreDexOverlayPipPollingManager pollingManager = new CalreDexOverlayPipPollingManager(viewerRequestInfo, extraParamsHolder);
            pollingManager.setPollingTypes(CollectionsKt.listOf(OverlayPipViewModel.this));
            return pollingManager;
        }
    }

    /**
     * Inner class, so it reads this instance's liveId and shares its disposables. The manager
     * connects to its own channel before it is returned, so first access always opens the
     * connection.
     */
    final class SocketManagerFactory extends Lambda<CalreDexSocketManager> implements Function0<CalreDexSocketManager> {

        SocketManagerFactory() {
            super(0);
        }

        @NotNull
        @Override
        public final CalreDexSocketManager invoke() {
            CalreDexSocketManager socketManager = new CalreDexSocketManager(liveId, disposables);
            socketManager.connect(socketManager.getChannel());
            return socketManager;
        }
    }
}

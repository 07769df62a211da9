/*
 * Serves as the abstract base for live page view models. It exposes a repository that each
 * subclass supplies, as LiveData streams and yes/no checks that the pages read, and keeps one
 * private mutable flag. It lazily builds an AgreementManager whose callbacks route back into this
 * view model, run the agreement API calls through requestApi and hand each result or error back to
 * the manager. The contract, listener and polling callbacks are forwarded to their interfaces'
 * shared defaults.
 */
package app.live.promotion

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.agreement.data.AgreementHelper
import app.agreement.ui.AgreementManager
import app.extensions.isTrueOrNull
import app.extensions.requestApi
import request.LiveExtras
import viewer.SolreRaEventListener
import app.solrera.ui2.SolreRaDataSource
import app.solrera.ui2.ViewerContract
import app.braderia.ModalWebViewRequestInfo
import clip.ShortClipInfo as JalvoVanInfo
import app.viewer.state.CalreDexViewerBaseViewModel
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import live.state.LiveInfo
import extensions.createLottieImagesFromResource
import go.AppResources
import app.player.Player
import platform.PlatformInfo
import solrera.polling.PollingTypeObserver
import shop.live.player.CalreDexStateCache
import calredex.viewer.model.PromotionsResult
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexSnackBarInfo

/**
 * Every LiveData getter below calls the repository again on each read instead of caching the
 * result. So an observer gets whatever the repository's observe method returns at that moment.
 */
abstract class CalreDexBaseViewModel : CalreDexViewerBaseViewModel(), ViewerContract,
    SolreRaEventListener, PollingTypeObserver {

    /**
     * Read only inside getters and methods, never in a property initializer. That way the
     * subclass's override is already set when the repository is first used.
     */
    protected abstract val repository: SolreRaDataSource

    /**
     * Renames the JVM getter because the Kotlin default getAgreementHelper() would clash with the
     * explicit getAgreementHelper() further down.
     */
    @get:JvmName("agreementHelperValue")
    val agreementHelper: AgreementHelper by lazy { AgreementHelper() }

    /**
     * Written only by setFlag and published read-only through flagData, so outside code cannot set
     * it without also going through the repository step in setFlag.
     */
    private val flag: MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    val flagData: LiveData<Boolean>
        get() = flag

    /**
     * The JVM rename avoids a clash with the explicit getAgreementManager() below. The manager is
     * built on first access, and its callbacks reach back into this view model through the
     * this@CalreDexBaseViewModel labels.
     */
    @get:JvmName("agreementManagerValue")
    val agreementManager: AgreementManager by lazy {
        AgreementManager(callbacks = object : AgreementManager.Callbacks {
            // This is a getter, not a stored copy, so the manager reads the request info current
            // at each call.
            override val requestInfo: CalreDexViewerRequestInfo
                get() = this@CalreDexBaseViewModel.currentRequestInfo

            override fun isMuted(): Boolean {
                return this@CalreDexBaseViewModel.isMuted()
            }

            override fun showExpandedView(value: ModalWebViewRequestInfo) {
                this@CalreDexBaseViewModel.showExpandedView(value)
            }

            override fun showAlert(value: CalreDexSnackBarInfo) {
                this@CalreDexBaseViewModel.showAlert(value)
            }

            override fun requestLogin() {
                this@CalreDexBaseViewModel.isLoggedIn()
            }

            override fun requestAgreementIsAccepted(tag: String) {
                // Passes the caller's tag through unchanged, so the manager can match the result
                // or error from checkAccepted() to the request that asked for it.
                requestApi(
                    action = { agreementHelper.checkAccepted() },
                    onSuccess = { agreementManager.updateAgreements(tag = tag, result = it) },
                    onError = { agreementManager.reportError(tag = tag, apiError = it) },
                )
            }

            override fun requestNoneNaverAuthTypeAgreementUpdate(
                tag: String,
                types: Array<String>,
                onSuccess: (() -> Unit)?,
            ) {
                // Both branches get the same tag, types and optional callback. On success the
                // manager is told the update went through. On error, retryUpdate also receives the
                // API error. A null onSuccess is forwarded as is.
                requestApi(
                    action = { agreementHelper.updateNoneNaverAuth(types) },
                    onSuccess = {
                        agreementManager.notifyUpdateSucceeded(
                            tag = tag,
                            types = types,
                            onUpdateSucceeded = onSuccess,
                        )
                    },
                    onError = {
                        agreementManager.retryUpdate(
                            tag = tag,
                            types = types,
                            onUpdateSucceeded = onSuccess,
                            apiError = it,
                        )
                    }
                )

            }
        })
    }

    /**
     * Holds the current value of channelInfo and is null until that LiveData has received a value.
     */
    val status: LiveExtras?
        get() = channelInfo.value

    /**
     * Renamed so it does not clash with getPlaybackPosition() below. Its value is the liveId of
     * the repository's own request info, not of currentRequestInfo, which getLiveId() reads.
     */
    @get:JvmName("playbackPositionValue")
    val playbackPosition: Long
        get() {
            return repository.requestInfo.liveId
        }

    /**
     * The JVM getter is named channelInfoLive, and the LiveData comes from the repository's
     * observeViewerCount().
     */
    @get:JvmName("channelInfoLive")
    val channelInfo: LiveData<LiveExtras>
        get() = repository.observeViewerCount()

    /** The page's request (the view state's), as the page view models read it: property or call. */
    val viewerRequestInfo: CalreDexViewerRequestInfo
        get() = currentRequestInfo

    /**
     * Call form of viewerRequestInfo. Both return currentRequestInfo.
     */
    fun viewerRequestInfo(): CalreDexViewerRequestInfo = currentRequestInfo

    fun getLiveId(): Long = currentRequestInfo.liveId

    fun liveStatusLiveData(): LiveData<CalreDexSessionStatus> = alarmInfo

    fun playerStateLiveData(): LiveData<Player.PlayerState> = playbackStatusLive

    val isFullScreenMode: Boolean
        get() = isFullScreen

    /** The viewer plays in the picture-in-picture window (PlatformInfo's state). */
    @get:JvmName("isPipModeValue")
    val isPipMode: Boolean
        get() = PlatformInfo.isPipMode()

    fun isPipMode(): Boolean = PlatformInfo.isPipMode()

    /** Shows [info] as the page's snack bar (the base view model's alert channel). */
    fun showSnackBar(info: CalreDexSnackBarInfo) = showAlert(info)

    val eventLiveData: LiveData<LiveInfo>
        get() = repository.observePlayerState()

    /**
     * The rename keeps this getter apart from getEventValue() below. It is null until the
     * player-state LiveData has a value.
     */
    @get:JvmName("eventValueOrNull")
    val eventValue: LiveInfo?
        get() {
            return eventLiveData.value
        }

    /**
     * The session status stream comes from observeLiveStatus(). liveState and liveStatusLiveData()
     * both read it.
     */
    @get:JvmName("alarmInfoLive")
    val alarmInfo: LiveData<CalreDexSessionStatus>
        get() = repository.observeLiveStatus()

    val liveState: CalreDexSessionStatus?
        get() {
            return alarmInfo.value
        }

    /**
     * Asks the repository directly through getLiveInfo2() rather than reading the alarmInfo
     * LiveData, so the two can differ if the LiveData has not yet been updated.
     */
    val currentLiveState: CalreDexSessionStatus?
        get() {
            return repository.getLiveInfo2()
        }

    val streamInfoData: LiveData<PromotionsResult?>
        get() = repository.observeProducts()

    val couponData: LiveData<JalvoVanInfo?>
        get() = repository.observeNotices()

    val orderData: LiveData<JalvoVanInfo?>
        get() = repository.observeCoupons()

    /**
     * False until the LiveData holds a non-null value, including before its first emission.
     */
    fun hasCouponData(): Boolean {
        return couponData.value != null
    }

    fun hasOrderData(): Boolean {
        return orderData.value != null
    }

    /**
     * A null liveState gives false. Otherwise the result is the status's isBlind.
     */
    fun isOnAir2(): Boolean {
        val status = liveState
        return status != null && status.isBlind
    }

    val playingData: LiveData<Boolean?>
        get() = repository.observeChatEnabled()

    /**
     * Hands the nullable value straight to isTrueOrNull, so what a null value gives is up to that
     * helper, unlike isReady().
     */
    fun isPlaying(): Boolean {
        return isTrueOrNull(playingData.value)
    }

    val readyData: LiveData<Boolean?>
        get() = repository.observeMuted()

    /**
     * Comparing with == true makes both null and false give false.
     */
    fun isReady(): Boolean {
        return readyData.value == true
    }

    /**
     * False until playbackStatusLive has a state. After that the result is that state's
     * isActive().
     */
    fun hasAvailableSchedule(): Boolean {
        val state = playbackStatusLive.value
        return state != null && state.isActive()
    }

    /**
     * True on either path. The first needs status ONAIR and isCouponEnabled false. The second
     * needs the liveId to be valid in CalreDexStateCache and the status's isBlind to be false.
     * Example: ONAIR with isCouponEnabled true fails the first path and falls to the second. A
     * null status fails both, since null?.isBlind == false is false.
     */
    fun isLiveEnded(): Boolean {
        val sessionStatus = repository.getLiveInfo2()
        val isOnAirAndNotShowingCoupon = sessionStatus == CalreDexSessionStatus.ONAIR && !isCouponEnabled
        // The cache is keyed by text, so the Long is converted first. For example,
        // playbackPosition 12345 is looked up as "12345".
        val isValidLiveIdAndOnAirOrAfterLive = CalreDexStateCache.isValidLiveId(playbackPosition.toString())
                && (sessionStatus?.isBlind == false)
        return isOnAirAndNotShowingCoupon || isValidLiveIdAndOnAirOrAfterLive
    }

    /**
     * Both isChatEnabled() and isCommentEnabled() read this stream, and isAlarmOn exposes it
     * again.
     */
    @get:JvmName("alarmOnLive")
    val alarmOn: LiveData<Boolean?>
        get() = repository.observeVisible()

    /**
     * A null or missing value counts as false.
     */
    fun isChatEnabled(): Boolean {
        return alarmOn.value ?: false
    }

    /**
     * Same value and null rule as isChatEnabled().
     */
    fun isCommentEnabled(): Boolean {
        return alarmOn.value ?: false
    }

    /**
     * MutableLiveData's value setter must run on the main thread. The safe cast skips the
     * repository step for repositories that are not ViewerStateMutator, so only flag changes for
     * those.
     */
    fun setFlag(value: Boolean) {
        flag.value = value
        // The rotation tap's landscape flag is the page's landscape state (warningOn, which isMuted() reads).
        (repository as? app.viewer.state.ViewerStateMutator)?.setRefreshing(value)
    }

    /**
     * The JVM getter is named alarmSubscribedLive, and the LiveData comes from observeError().
     */
    @get:JvmName("alarmSubscribedLive")
    val alarmSubscribed: LiveData<Boolean>
        get() = repository.observeError()

    // The call forms and names the like view model reads the members above by.

    fun getPlaybackPosition(): Long = playbackPosition

    /**
     * Call forms of eventValue, agreementManager and agreementHelper. They exist because the
     * renamed JVM getters no longer carry these names.
     */
    fun getEventValue(): LiveInfo? = eventValue

    fun getAgreementManager(): AgreementManager = agreementManager

    fun getAgreementHelper(): AgreementHelper = agreementHelper

    /** The page's loading flag (the page is the selected one; the base view model's quizEnabled). */
    val quizEnabledData: LiveData<Boolean>
        get() = quizEnabled

    /** The page's paused flag (the base view model's promotionVisible). */
    val isPromotionVisible: LiveData<Boolean>
        get() = promotionVisible

    /** The value of [isPromotionVisible]: the page is paused. */
    val isAudioOn: Boolean
        get() = promotionVisible.value == true

    /** [alarmOn], the flag isChatEnabled() reads. */
    val isAlarmOn: LiveData<Boolean?>
        get() = alarmOn

    /** The likers' icons of [this] broadcast: the viewer's like animation set (the broadcast holds none of its own). */
    protected fun LiveInfo.getLikers(context: Context?) =
        context.createLottieImagesFromResource(AppResources.LikeIcons.resId)

    // The contract and listener defaults, once for every live view model; a view model overrides what it handles.
    override fun setOnDismissListener(doOnDismiss: (() -> Unit)?) =
        ViewerContract.ViewerContractKt.setOnDismissListener(this, doOnDismiss)

    /**
     * Each contract override passes this as the first argument, so the shared default body runs
     * against this view model's own members.
     */
    override fun showNotice(value: PromotionsResult) = ViewerContract.ViewerContractKt.showNotice(this, value)

    override fun setWinnerDialogItem(value: app.solrera.ui2.WinnerDialogItem) =
        ViewerContract.ViewerContractKt.setWinnerDialogItem(this, value)

    override fun showMessage(msg: String) = ViewerContract.ViewerContractKt.showMessage(this, msg)

    override fun dismissDialog() = ViewerContract.ViewerContractKt.dismissDialog(this)

    override fun requestProductList(requestParamsType: request.RequestParamsType) =
        ViewerContract.ViewerContractKt.requestProductList(this, requestParamsType)

    override fun setLiveVisible(isVisible: Boolean) = ViewerContract.ViewerContractKt.setLiveVisible(this, isVisible)

    override fun requestPlayerInfo(value: request.LiveExtras, requestParams: request.RequestParams, isEntering2: Boolean, productKey: Long?) =
        ViewerContract.ViewerContractKt.requestPlayerInfo(this, value, requestParams, isEntering2, productKey)

    override fun onResume() = ViewerContract.ViewerContractKt.onResume(this)

    override fun setChatVisible(isVisible: Boolean) = ViewerContract.ViewerContractKt.setChatVisible(this, isVisible)

    override fun setRefreshing(value: Boolean) = ViewerContract.ViewerContractKt.setRefreshing(this, value)

    /**
     * The listener overrides forward in the same way to SolreRaEventListener.ListenerDefaults,
     * along with their arguments.
     */
    override fun onLiveEnded() = viewer.SolreRaEventListener.ListenerDefaults.onLiveEnded(this)

    override fun onLiveStarted(version: Long) = viewer.SolreRaEventListener.ListenerDefaults.onLiveStarted(this, version)

    override fun onLiveInfoUpdated(data: LiveInfo) = viewer.SolreRaEventListener.ListenerDefaults.onLiveInfoUpdated(this, data)

    override fun onMessageSent(id: Long?, data: String?) = viewer.SolreRaEventListener.ListenerDefaults.onMessageSent(this, id, data)

    override fun onChatReplied(data: chat.ReplyChat) = viewer.SolreRaEventListener.ListenerDefaults.onChatReplied(this, data)

    override fun onSessionResult(data: broadcast.LiveResult) = viewer.SolreRaEventListener.ListenerDefaults.onSessionResult(this, data)

    override fun onNoticeReceived(data: rebate.RebateResult) = viewer.SolreRaEventListener.ListenerDefaults.onNoticeReceived(this, data)

    override fun onCouponApplied(data: clip.ShortClipInfo?) = viewer.SolreRaEventListener.ListenerDefaults.onCouponApplied(this, data)

    override fun onCouponRemoved(data: clip.ShortClipInfo?) = viewer.SolreRaEventListener.ListenerDefaults.onCouponRemoved(this, data)

    override fun onProductSelected(result: calredex.viewer.model.PlaybackResult?) =
        viewer.SolreRaEventListener.ListenerDefaults.onProductSelected(this, result)

    override fun onRealTimeStatusResult(result: sessionio.Clock) =
        viewer.SolreRaEventListener.ListenerDefaults.onRealTimeStatusResult(this, result)

    override fun onUserNotified(id: Long?, data: String?) = viewer.SolreRaEventListener.ListenerDefaults.onUserNotified(this, id, data)

    override fun onResultReceived(data: broadcast.MapSerializable) = viewer.SolreRaEventListener.ListenerDefaults.onResultReceived(this, data)

    override fun onPromotionResult(data: calredex.viewer.model.CalreDexSessionIoPromotionWinnerDataResult) =
        viewer.SolreRaEventListener.ListenerDefaults.onPromotionResult(this, data)

    override fun onViewerCountChanged(result: Long) = viewer.SolreRaEventListener.ListenerDefaults.onViewerCountChanged(this, result)

    override fun onProductListUpdated(products: List<sessionio.ProductResult>) =
        viewer.SolreRaEventListener.ListenerDefaults.onProductListUpdated(this, products)

    override fun onPromotionDetailChanged(data: broadcast.DrmInfo?) =
        viewer.SolreRaEventListener.ListenerDefaults.onPromotionDetailChanged(this, data)

    override fun onPurchaseQuantityChanged(data: calredex.viewer.model.CalreDexProduct?) =
        viewer.SolreRaEventListener.ListenerDefaults.onPurchaseQuantityChanged(this, data)

    override fun onRequestFailed(id: Long?, data: String?) = viewer.SolreRaEventListener.ListenerDefaults.onRequestFailed(this, id, data)

    override fun onStreamInfoChanged(streamInfo: chat.LiveChatList?) =
        viewer.SolreRaEventListener.ListenerDefaults.onStreamInfoChanged(this, streamInfo)

    override fun onExternalSessionIoInfo(externalProductsSessionIoInfo: product.ExternalProductsSessionIoInfo) =
        viewer.SolreRaEventListener.ListenerDefaults.onExternalSessionIoInfo(this, externalProductsSessionIoInfo)

    /**
     * Forwards to the observer's DefaultImpls.checkPollingType, which has a different name from
     * the override.
     */
    override fun onPollingTypeChanged(pollingType: solrera.polling.LivePollingType) =
        solrera.polling.PollingTypeObserver.DefaultImpls.checkPollingType(this, pollingType)

    /**
     * Given with a fully qualified name, and forwards to ViewerContractKt like the other contract
     * overrides.
     */
    override fun showCoupon(value: live.state.LiveInfo, isValid: Boolean) =
        app.solrera.ui2.ViewerContract.ViewerContractKt.showCoupon(this, value, isValid)

    override fun setPlaying(value: Boolean) = app.solrera.ui2.ViewerContract.ViewerContractKt.setPlaying(this, value)
}

/*
 * Singleton entry point that starts the live viewer in one of three ways: as its own activity, as
 * a fragment in a host container, or as embedded product modules bound into host views. It keeps
 * shared state in application, fragmentManager, viewerEventListener and productModuleMap, and
 * isInitialized() checks application plus the configs manager's configs. The two start paths
 * validate the URL, run initialization once, then do per-launch setup in initExtra. bindProduct
 * lazily initializes the module state on its first call, and releaseProductModule tears that state
 * down so the next bind initializes again. Host lifecycle hooks either forward to the root or
 * pager fragment or post RxBus events.
 */
package com.navercorp.android.selective.livecommerceviewer.config

import android.app.Application
import android.content.Context
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import urls.UrlUtils
import app.events.RxBus
import app.events.ViewerEvents
import extensions.findFragment
import extensions.hasDialogFragment
import extensions.hasVisibleFragment
import extensions.isShoppingLiveUrl
import extensions.isTrueOrNull
import extensions.showFragment
import extensions.updateUrlParameter
import app.solrera.ui.CalreDexViewerRootFragment
import app.pager.CalreDexViewerPagerFragment
import app.calredex.viewer.CalreDexEventTracker
import app.calredex.viewer.ViewerKind
import app.ui.util.ResourceUtil
import app.ui.util.ToastUtil
import platform.PlatformInfo
import com.naver.prismplayer.service.PlaybackService
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.prismplayer.background.CalreDexViewerPlayBackService
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerRootActivity
import shortform.ShortFormPropertyResult
import go.AppResources
import viewer.CalreDexViewerPageCallback as ProductModule
import product.ProductModuleFactory
import com.google.gson.Gson as JsonParser
import live.model.FlickingLogCode
import logging2.LoggerHolder
import logging.AppLogger
import network.NetworkMonitor
import app.player.Player
import app.player.PlayerFocus2
import calredex.viewer.model.CalreDexSessionStatus
import calredex.viewer.model.CalreDexViewerErrorType
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import calredex.viewer.model.ShowExternalNoticeInfo
import shopping.live.network.CalreDexLcsRetrofit
import urls.UrlUtils as ViewerAnalyticsModule
import webview.WebViewLauncherFactory
import launcher.ShoppingLiveViewerLauncher
import shop.live.player.CalreDexPlayerConfig

object CalreDexViewerSdkManager {
    private val TAG = CalreDexViewerSdkManager::class.java.simpleName
    const val VERSION_NAME = "4.0.11"

    /**
     * Only startWithFragment assigns this, and findRootFragment reads it. In the activity path it
     * stays null, so getRootFragment, startPip and onUserLeaveHint find no fragment there.
     */
    private var fragmentManager: FragmentManager? = null

    // 뷰어 이벤트 리스너
    internal var viewerEventListener: CalreDexViewerEventListener? = null
        /**
         * startWithFragment overwrites this listener on every call, before any validation. If the
         * argument is omitted, the listener becomes null.
         */
        private set

    /**
     * Every method below has an empty default body, so an implementer overrides only the callbacks
     * it needs.
     */
    @Deprecated("제거 예정")
    interface CalreDexViewerEventListener {
        fun onSendPromotionComment() {}

        // 플레이어가 재생을 시작함
        fun onPlayerStarted() {}

        // 프로모션 상품 드롭레이어 노출됨을 알림
        fun onShowStartPromotionPopUpLayer() {}

        fun onShowPromotionWinnerPopUpLayer() {}

        // 사용자가 프로모션 당첨 팝업에 대해 확인함
        fun onClickPromotionWinnerDialogOkBtn() {}

        fun onPageSelected(
            currentLiveUrl: String,
            status: CalreDexSessionStatus?,
            type: ViewerKind
        ) {
        }

        /**
         * 사용자가 질문 작성 팝업에 진입하는 시점에 호출됨.
         */
        fun onShowReplyPopUpLayer() {}

        fun onClickReplyBtn() {}

        /**
         * 사용자가 질문을 전송함
         */
        fun onSendQuestion() {}

        /**
         * 뷰어가 닫힐 때 호출되는 콜백
         */
        fun onViewerFinished() {}

        /**
         * 프로필 버튼 클릭 시 콜백
         */
        fun onProfileButtonClicked(status: CalreDexSessionStatus?) {}

        // 알림 설정 버튼 클릭했을 때
        fun onClickProfileIfAlarmOn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 알림 해제 버튼 클릭했을 때
        fun onClickProfileIfAlarmOff(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 팝업레이어에서 알림 설정 ( 확인 ) 버튼 클릭
        fun onClickAlarmOnOkBtn() {}

        // 팝업레이어에서 알림 설정 ( 취소 ) 버튼 클릭
        fun onClickAlarmOnCancelBtn() {}

        // 팝업레이어에서 알림 해제 ( 확인 ) 버튼 클릭
        fun onClickAlarmOffOkBtn() {}

        // 팝업레이어에서 알림 해제 ( 취소 ) 버튼 클릭
        fun onClickAlarmOffCancelBtn() {}

        // 방송 한정 쿠폰 버튼 클릭
        fun onClickCouponBtn() {}

        // 참여 인증 ( 이벤트 ) 버튼 클릭
        fun onClickPromotionBtn() {}

        // 하단 좋아요 버튼 클릭
        fun onClickLikeBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 댓글 버튼 클릭 시 콜백
        fun onClickStartCommentBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 더보기 버튼 클릭 시 콜백
        fun onClickMoreBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 쇼핑라이브 제목 클릭 시 콜백
        fun onClickLiveTitle(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 상품 캐러셀 클릭 시 콜백
        fun onClickBottomProduct(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 상품 캐러셀 더보기 클릭 시 콜백
        fun onClickBottomProductMoreBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 오늘드림 상품 캐러셀 클릭 시 콜백
        fun onClickBottomTodayDispatchProduct(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 지금할인 상품 캐러셀 클릭 시 콜백
        fun onClickBottomLiveDiscountProduct(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 곧 품절예정 상품 캐러셀 클릭 시 콜백
        fun onClickBottomOutOfStockSoonProduct(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 예약구매 상품 캐러셀 클릭 시 콜백
        fun onClickBottomBookedProduct(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 도착보장 상품 캐러셀 클릭 시 콜백
        fun onClickBottomArrivalGuaranteeProduct(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 예약구매 상품 캐러셀 더보기 버튼 클릭
        fun onClickBookedProductMoreBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 하단 라이브 배너 클릭 시 콜백
        fun onClickBottomLiveBanner(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 상품 리스트 모달 예약구매 상품 카드의 상품 이미지 클릭 시 콜백
        fun onClickModalBookedProductImage(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 상품 리스트 모달 예약구매 상품 카드의 상품명, 가격영역 클릭 시 콜백
        fun onClickModalBookedProductInfo(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 상품 리스트 모달 일반 상품 카드의 상품 이미지 클릭 시 콜백
        fun onClickModalProductImage(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 상품 리스트 모달 일반 상품 카드의 상품명, 가격영역 클릭 시 콜백
        fun onClickModalProductInfo(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 상품 리스트 모달 카트 버튼 클릭 시 콜백
        fun onClickModalCartBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        fun onClickModalProductTab(status: CalreDexSessionStatus?, type: ViewerKind) {}

        fun onClickModalProductSeekToBtn() {}

        // 상품 리스트 모달 쿠폰 탭 선택 시 콜백
        fun onClickModalCouponTab() {}

        // 실시간 모드 전환 버튼 클릭 시 콜백
        fun onClickRealTimeModeBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 신고 버튼 클릭 시 콜백
        fun onClickReportBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 신고사유 선택 다이얼로그 열기 시 콜백
        fun onShowReportCommentDialog(status: CalreDexSessionStatus?, type: ViewerKind) {}

        fun onShowOtherLiveBtn() {}

        // 해당 라이브 공유하기 클릭 시 콜백
        fun onClickShareBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        fun onClickFaqBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 라이브 시청 방식 변경 버튼 클릭 시 콜백
        fun onClickResolutionBtn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 상단 영역 확대/축소 클릭 시 콜백
        fun onZoomIn(status: CalreDexSessionStatus?, type: ViewerKind) {}

        // 전체화면 플레이어에서 자막 활성화/비활성화 시 콜백
        fun onSubTitleChanged(isSubTitle: Boolean) {}

        // 좌측 상단 알림 배너 클릭 시 콜백
        fun onClickNotificationBanner() {}

        fun onClickWatchRealTimeBtn() {}

        fun onCLickReplayHighLightOnBtn() {}

        fun onClickGroupLiveDisplay() {}

        fun onClickReplayHighLight() {}

        // 뷰어 에러 발생시 해당 콜백 함수 제공
        fun onClickErrorDialog(error: CalreDexViewerErrorType, retry: Boolean) {}

        // 사용자 pip 시작 콜백
        fun onMoveValdeMex() {}

        fun onClickCommentList(status: CalreDexSessionStatus?, type: ViewerKind) {}

        fun onClickValdeMexPauseBtn() {}

        fun onClickValdeMexPlayBtn() {}

        fun onClickValdeMexCloseBtn() {}

        // pip 시 pause 버튼 클릭하면 콜백 전달
        fun onClickOsPipPauseBtn() {}

        // pip 시 play 버튼 클릭하면 콜백 전달
        fun onClickOsPipPlayBtn() {}

        // pip 상태 시 콜백 제공
        fun onOsPipModeChanged(isOsPip: Boolean) {}

        // 인앱 pip 상태 시 콜백 제공
        fun onValdeMexModeChanged(isValdeMex: Boolean, isOsPip: Boolean) {}

        fun onClickPauseBtn(type: ViewerKind) {}

        fun onValdeMexBackPressed() {}

        fun onRealTimeModeChanged(isRealTime: Boolean) {}

        fun onRefreshLive() {}

        // 전체 화면 더블 터치 시 콜백
        fun onSeekByDoubleTap(type: ViewerKind, isForward: Boolean) {}

        fun onSendComment() {}

        // 공유 시 콜백
        fun onShareClicked(url: String) {}

        fun onShowReplayBtn() {}

        // 댓글 리스트 확장할 시 콜백
        fun onExpandCommentList() {}

        fun onClickShowRecentCommentBtn() {}

        fun onWriteMode(isWriteMode: Boolean) {}

        // 플레이어 오류 시 콜백
        fun onPlayerError() {}

        fun onClickSeekingBar(type: ViewerKind, isSeeking: Boolean) {}

        // 신고사유 선택 다이얼로그 신고하기 클릭 시 콜백
        fun onClickReportCommentDialogBtn(
            status: CalreDexSessionStatus?,
            type: ViewerKind,
            isReplyReport: Boolean
        ) {
        }

        fun onOsPipSuccess() {}
    }

    /**
     * Returns null until init or the first bindProduct has stored application.
     */
    fun getApplicationContext(): Context? = application?.applicationContext

    /**
     * Set by init and initProductModule. releaseProductModule does not reset it, so after a
     * release isInitialized() depends only on the configs manager.
     */
    var application: Application? = null
        private set

    /**
     * Maps productModuleName, derived from a viewer URL, to one module instance. Null means the
     * product-module side is not initialized. An empty map still counts as initialized.
     */
    private var productModuleMap: HashMap<String, ProductModule>? = null

    /**
     * Looks up the root fragment by its tag in the saved fragmentManager. It returns null when no
     * manager is saved, when nothing has that tag, or when the fragment has another type. Any
     * throwable is logged and turned into null.
     */
    private fun findRootFragment(): CalreDexViewerRootFragment? {
        return try {
            val fragment = fragmentManager?.findFragmentByTag(CalreDexViewerRootFragment.getTag())
            fragment as? CalreDexViewerRootFragment
        } catch (e: Throwable) {
            AppLogger.logError(TAG, "findRootFragment() > error ", e)
            null
        }
    }

    /**
     * Adds the tracker query parameters tr, fm and sn to endUrl. Their values come from the
     * trackers block of calreDexProperty, which Gson parses into ShortFormPropertyResult. The
     * fallback URL is built up front with tr=sflsc, fm=main and sn=sf. For example, unparsable
     * property text yields endUrl carrying exactly those three values.
     */
    private fun getProductModuleUrl(endUrl: String, calreDexProperty: String): String {
        val fallbackUrl = endUrl
            .updateUrlParameter("tr", "sflsc")
            .updateUrlParameter("fm", "main")
            .updateUrlParameter("sn", "sf")

        // A Gson syntax error, or a null result or trackers reached through the platform type,
        // throws inside this block. It is then logged and replaced by fallbackUrl.
        return runCatching {
            val shortFormPropertyResult =
                JsonParser().fromJson(calreDexProperty, ShortFormPropertyResult::class.java)

            endUrl.updateUrlParameter("tr", shortFormPropertyResult.trackers.playbackTrackerId)
                .updateUrlParameter("fm", shortFormPropertyResult.trackers.featureTrackerId)
                .updateUrlParameter("sn", shortFormPropertyResult.trackers.screenNameTrackerId).apply {
                    AppLogger.logDebug(
                        TAG,
                        "ProductModule > $TAG > bindProduct > propertyResult 파싱 성공 > endUrl=$endUrl, url=${this}, fm=${shortFormPropertyResult.trackers.featureTrackerId}, sn=${shortFormPropertyResult.trackers.screenNameTrackerId}, tr=${shortFormPropertyResult.trackers.playbackTrackerId}"
                    )
                }
        }.onFailure {
            AppLogger.logError(
                TAG,
                "ProductModule > $TAG > bindProduct > propertyResult 파싱 에러 > message:${it.message}, endUrl=$endUrl, calreDexProperty=$calreDexProperty",
                it
            )
        }.getOrElse {
            fallbackUrl
        }
    }

    /**
     * Configs must be initialized before the UI configs. Both init and initProductModule rely on
     * this pair.
     */
    private fun initConfigs(
        application: Application,
        configs: CalreDexViewerSdkConfigs,
        uiConfigs: CalreDexViewerSdkUiConfigs,
    ) {
        CalreDexViewerSdkConfigsManager.init(application, configs)
        CalreDexViewerSdkUiConfigsManager.init(uiConfigs)
    }

    /**
     * Registers the focus hints 210→"END" and 200→"PIP" and gives the "SELECTIVE" group the
     * priorities 210 and 200. Only init calls this; the bindProduct path never does.
     */
    private fun initPrismPlayer(application: Application) {
        PlayerFocus2.Companion.putHints(
            210 to "END",
            200 to "PIP"
        )
        PlayerFocus2.Companion.setGroupPriorities(
            "SELECTIVE",
            210,
            200
        )
        // When the configs manager's host-app flag is set, the player service gets this SDK's
        // session factory. Otherwise a player is installed with CalreDexPlayerConfig.
        if (CalreDexViewerSdkConfigsManager.isNaverApp) {
            PlaybackService.addSessionFactory(CalreDexViewerPlayBackService.getSessionFactory())
        } else {
            Player.companion.install(CalreDexPlayerConfig(application, 2032))
        }
    }

    /**
     * Initialization for the embedded product-module path, run only on the first bindProduct after
     * startup or release. It combines what init and initExtra do, but without the player setup and
     * without storing viewerRequestInfo in the configs manager. The launch log is therefore sent
     * once per initialization, not once per bound module.
     */
    private fun initProductModule(
        application: Application,
        configs: CalreDexViewerSdkConfigs,
        uiConfigs: CalreDexViewerSdkUiConfigs,
        viewerRequestInfo: CalreDexViewerRequestInfo
    ) {
        this.application = application
        initNelo(application, configs)
        initConfigs(application, configs, uiConfigs)

        // userResultId is read from the configs manager, so this line must run after initConfigs.
        LoggerHolder.setLoggedInUser(CalreDexViewerSdkConfigsManager.userResultId)
        LoggerHolder.setRequestInfo(viewerRequestInfo)
        UrlUtils.setServerPhase(viewerRequestInfo.serverPhase)
        ViewerAnalyticsModule.setServerPhase(viewerRequestInfo.serverPhase)
        CalreDexLcsRetrofit.INSTANCE.reset()

        CalreDexEventTracker.INSTANCE.initTracker(application.applicationContext)

        sendExeAceLog(viewerRequestInfo)

        // Paired with NetworkMonitor.stop() in releaseProductModule.
        NetworkMonitor.start()
    }

    /**
     * Returns true when the request info reports empty content, after showing the no-video toast.
     * The context is only logged.
     */
    private fun isInvalidEndUrl(
        context: Context?,
        viewerRequestInfo: CalreDexViewerRequestInfo,
    ): Boolean {
        viewerRequestInfo.run {
            if (isEmptyContent) {
                ToastUtil.showShortToast(AppResources.ResIds.NO_VIDEO_DATA_TOAST)
                AppLogger.logWarn(
                    TAG,
                    "CalreDexViewerSdkManager: ${ResourceUtil.getString(AppResources.ResIds.NO_VIDEO_DATA_TOAST)}, context=$context, liveEndUrl=$url"
                )
                return true
            }
        }
        return false
    }

    /**
     * When the request should open in a web view, it launches the web view and returns true. With
     * a null context, `?: return true` skips the launch but still returns true, so the caller
     * stops anyway.
     */
    private fun isShowLiveOnWebView(context: Context?, viewerRequestInfo: CalreDexViewerRequestInfo): Boolean {
        viewerRequestInfo.run {
            if (isWebview) {
                AppLogger.logDebug(TAG, "라이브 뷰어가 웹으로 실행됨: SolreRaSdkManager > isShowLiveOnWebView(), url=${url}")
                WebViewLauncherFactory.getLauncher().launch(context ?: return true, CalreDexViewerWebViewRequestInfo(url))
                return true
            }
        }
        return false
    }

    /**
     * Null tells every caller to abort. Because || short-circuits, the empty-content check runs
     * first, and an empty request never reaches the web view launch.
     */
    private fun makeViewerRequestInfo(context: Context?, liveEndUrl: String): CalreDexViewerRequestInfo? {
        val viewerRequestInfo = CalreDexViewerRequestInfo(liveEndUrl)
        if (isInvalidEndUrl(context, viewerRequestInfo) || isShowLiveOnWebView(context, viewerRequestInfo)) {
            return null
        }
        return viewerRequestInfo
    }

    /**
     * Picks the launch log code by the first flag that is true, in the order isLive, isReplay,
     * isJalvoVanType. When none is true, no event is sent.
     */
    private fun sendExeAceLog(viewerRequestInfo: CalreDexViewerRequestInfo) {
        when {
            viewerRequestInfo.isLive -> FlickingLogCode.LIVE_LIVE_EXE
            viewerRequestInfo.isReplay -> FlickingLogCode.LIVE_LIVE_REPLAY_EXE
            viewerRequestInfo.isJalvoVanType -> FlickingLogCode.LIVE_SHORT_CLIP_EXE
            else -> null
        }?.let { CalreDexEventTracker.INSTANCE.sendEvent(it) }
    }

    /**
     * endUrl을 key 값으로 ProductModule 인스턴스를 관리하는 함수
     * key 값으로 검색시 인스턴스 없음 > 생성(create)
     * key 값으로 검색시 인스턴스 있음 > 데이터 업데이트(resume)
     */
    fun bindProduct(
        endUrl: String,
        calreDexProperty: String,
        application: Application,
        configs: CalreDexViewerSdkConfigs,
        uiConfigs: CalreDexViewerSdkUiConfigs,
        parentView: ViewGroup,
        onUrlChanged: ((url: String) -> Unit)? = null,
        onEvent: ((String) -> Unit)? = null,
        onError: ((String) -> Unit)? = null,
        onFinished: (() -> Unit)? = null
    ) {
        // A URL that is not a shopping-live URL is ignored without logging or any callback.
        if (endUrl.isShoppingLiveUrl().not()) return
        AppLogger.logDebug(TAG, "ProductModule > $TAG > bindProduct 시작 > endUrl=$endUrl, property:$calreDexProperty")
        val url = getProductModuleUrl(endUrl, calreDexProperty)
        // A null result means a toast or a web view launch already handled the request. Nothing is
        // initialized or bound.
        val viewerRequestInfo = makeViewerRequestInfo(application.applicationContext, url)
            ?: return
        val key = viewerRequestInfo.productModuleName
        // application, configs and uiConfigs are used only here. On later binds before a release
        // they are ignored.
        if (isInitializedProductModule().not()) {
            initProductModule(application, configs, uiConfigs, viewerRequestInfo)
            productModuleMap = hashMapOf()
        }
        productModuleMap?.run {
            // For an existing key the module only gets onPageSelected. The new parentView and
            // callbacks are not passed on, so the module keeps those from its creation.
            if (containsKey(key)) {
                AppLogger.logDebug(TAG, "ProductModule > $TAG > bindProduct > resume(인스턴스 존재) > key=$key, endUrl=$endUrl, liveEndUrl=$url")
                get(key)?.onPageSelected()
            } else {
                AppLogger.logDebug(TAG, "ProductModule > $TAG > bindProduct > create(인스턴스 없음) > key=$key, endUrl=$endUrl, liveEndUrl=$url")
                put(key, ProductModuleFactory.create(parentView, viewerRequestInfo, onUrlChanged, onEvent, onError, onFinished))
            }
        }
    }

    /**
     * Posts the URL on RxBus for whichever viewer component subscribes. It does not check
     * initialization.
     */
    fun changeLive(broadCastUrl: String) {
        AppLogger.logDebug(TAG, "CalreDexViewerSdkManager > changeLive : broadCastUrl=$broadCastUrl")
        ViewerEvents.UrlEvent(broadCastUrl).run {
            RxBus.post(this)
        }
    }

    fun finishCalreDexViewerPip(context: Context, requestServiceForLog: String) {
        ShoppingLiveViewerLauncher.finishPip(context, requestServiceForLog)
    }

    /**
     * Sets up the application, logger, configs and player, but not productModuleMap.
     * startWithActivity calls this only when isInitialized() is false, so later configs are
     * ignored until something clears the configs manager.
     */
    fun init(
        application: Application,
        configs: CalreDexViewerSdkConfigs,
        uiConfigs: CalreDexViewerSdkUiConfigs,
    ) {
        this.application = application
        initNelo(application, configs)
        initConfigs(application, configs, uiConfigs)
        initPrismPlayer(application)
    }

    /**
     * Per-launch setup that both start paths run before showing the viewer. Unlike
     * initProductModule, it leaves NetworkMonitor alone.
     */
    fun initExtra(viewerRequestInfo: CalreDexViewerRequestInfo, context: Context) {
        LoggerHolder.setLoggedInUser(CalreDexViewerSdkConfigsManager.userResultId)
        LoggerHolder.setRequestInfo(viewerRequestInfo)
        UrlUtils.setServerPhase(viewerRequestInfo.serverPhase)
        ViewerAnalyticsModule.setServerPhase(viewerRequestInfo.serverPhase)
        CalreDexLcsRetrofit.INSTANCE.reset()
        CalreDexLcsRetrofit.INSTANCE.reset()
        CalreDexLcsRetrofit.INSTANCE.reset()

        // Storing the request here is what lets showExternalNotice read the current liveId later.
        CalreDexViewerSdkConfigsManager.viewerRequestInfo = viewerRequestInfo

        CalreDexLcsRetrofit.INSTANCE.reset()

        // The tracker is given the caller's context as passed, not the application context.
        CalreDexEventTracker.INSTANCE.initTracker(context)
    }

    /**
     * Works on the manager passed in, not the saved one. It returns the pager fragment's own
     * onBackPressed result, or false when no pager fragment of that type is found.
     */
    fun onBackPressed(fragmentManager: FragmentManager): Boolean {
        val isBackPressedForPagerFragment = (fragmentManager.findFragment(CalreDexViewerPagerFragment.getFragmentTag()) as? CalreDexViewerPagerFragment)?.onBackPressed() ?: false
        AppLogger.logDebug(TAG, "$TAG > onBackPressed > backPressed:$isBackPressedForPagerFragment")
        return isBackPressedForPagerFragment
    }

    /**
     * Refreshes the logged-in user before posting CloseEvent, so that log entries after the event
     * carry the new user.
     */
    fun onLogin() {
        LoggerHolder.setLoggedInUser(CalreDexViewerSdkConfigsManager.userResultId)
        AppLogger.logDebug(
            TAG,
            "로그인 성공 > userId=${CalreDexViewerSdkConfigsManager.userResultId} > isNaverLoggedIn()=${CalreDexViewerSdkConfigsManager.isNaverLoggedIn()}"
        )
        ViewerEvents.CloseEvent().run {
            RxBus.post(this)
        }
    }

    /**
     * Same refresh as onLogin, but it posts ReloadEvent instead of closing.
     */
    fun onLogout() {
        LoggerHolder.setLoggedInUser(CalreDexViewerSdkConfigsManager.userResultId)
        AppLogger.logDebug(
            TAG,
            "로그아웃 성공 > isNaverLoggedIn()=${CalreDexViewerSdkConfigsManager.isNaverLoggedIn()}"
        )
        ViewerEvents.ReloadEvent().run {
            RxBus.post(this)
        }
    }

    /**
     * Rebuilds the key from endUrl. A missing map or module makes the call a no-op, but the debug
     * line is still logged.
     */
    fun onPageNotSelectedProductModule(endUrl: String) {
        if (endUrl.isShoppingLiveUrl().not()) return
        CalreDexViewerRequestInfo(endUrl).productModuleName.let { key ->
            productModuleMap?.get(key)?.onPageNotSelected()
            AppLogger.logDebug(TAG, "ProductModule > $TAG > onPageNotSelectedProductModule > moduleKey=$key, endUrl=$endUrl")
        }
    }

    /**
     * Mirror of onPageNotSelectedProductModule. It does not create a module when the key is
     * unknown.
     */
    fun onPageSelectedProductModule(endUrl: String) {
        if (endUrl.isShoppingLiveUrl().not()) return
        CalreDexViewerRequestInfo(endUrl).productModuleName.let { key ->
            productModuleMap?.get(key)?.onPageSelected()
            AppLogger.logDebug(TAG, "ProductModule > $TAG > onPageSelectedProductModule > moduleKey=$key, endUrl=$endUrl")
        }
    }

    /**
     * Notifies the root fragment only when no dialog fragment is showing and either the viewer
     * fragment is visible or the app is in PiP. For example, a visible viewer with a dialog on top
     * does nothing. Visibility is checked on the manager passed in, but the fragment is fetched
     * through the saved manager, so in the activity path nothing is called.
     */
    fun onUserLeaveHint(fragmentManager: FragmentManager) {
        val isViewerFragmentVisible = fragmentManager.hasVisibleFragment(CalreDexViewerRootFragment.getTag())
        val isInPip = PlatformInfo.isInPip()
        val isPossible = !fragmentManager.hasDialogFragment() && (isViewerFragmentVisible || isInPip)
        if (isPossible) {
            val viewerRootFragment = getRootFragment()
            viewerRootFragment?.onUserLeaveHint()
        }
        AppLogger.logDebug(TAG, "$TAG > onUserLeaveHint > isViewerVisible:$isViewerFragmentVisible > isInPip:$isInPip > possible:$isPossible")
    }

    /**
     * Unbinds every module with a reason tagged by its key, then nulls the map, so the next
     * bindProduct runs initProductModule again. The configs manager finish, network stop and
     * status-provider clear run even when no map existed.
     */
    fun releaseProductModule() {
        AppLogger.logDebug(TAG, "ProductModule > $TAG > releaseProductModule")
        productModuleMap?.forEach {
            it.value.unbindProduct("[${it.key}] releaseProductModule")
        }
        productModuleMap?.clear()
        productModuleMap = null

        CalreDexViewerSdkConfigsManager.finish()
        NetworkMonitor.stop()
        CalreDexEventTracker.INSTANCE.clearStatusProvider()
    }

    /**
     * liveId comes from the request that initExtra stored last. If neither start path has run,
     * liveId is null and the notice is still posted.
     */
    fun showExternalNotice(message: String, imageUrl: String? = null, landingUrl: String? = null) {
        AppLogger.logDebug(TAG, "CalreDexViewerSdkManager > showExternalNotice : message=$message, imageURL=$imageUrl, landingURL=$landingUrl")
        val viewerRequestInfo = CalreDexViewerSdkConfigsManager.viewerRequestInfo
        val liveId = viewerRequestInfo?.liveId
        ViewerEvents.NoticeEvent(ShowExternalNoticeInfo(liveId, message, imageUrl, landingUrl)).run {
            RxBus.post(this)
        }
    }

    /**
     * checkPipMode 파라미터로 pip 모드 일때 전체화면 실행 유무를 파라미터로 전달함.
     */
    fun showCalreDexFullViewer(context: Context, checkPipMode: Boolean) {
        if (checkPipMode) {
            if (PlatformInfo.isInPip()) {
                ShoppingLiveViewerLauncher.showFullViewer(context)
            }
        } else {
            ShoppingLiveViewerLauncher.showFullViewer(context)
        }
    }

    /**
     * Only pauses the root fragment's player. When no root fragment is found through the saved
     * manager, it does nothing.
     */
    fun startPip() {
        AppLogger.logDebug(TAG, "$TAG > startPip")
        getRootFragment()?.pausePlayer()
    }

    /**
     * activity 에서 SDK 초기화 및 뷰어 실행시 동작합니다.
     */
    fun startWithActivity(
        context: Context,
        liveEndUrl: String,
        application: Application,
        configs: CalreDexViewerSdkConfigs,
        uiConfigs: CalreDexViewerSdkUiConfigs
    ) {
        AppLogger.logDebug(TAG, "라이브 뷰어 시작 요청: CalreDexViewerSdkManager > startWithActivity() : liveEndUrl=$liveEndUrl ==========>")
        // The checks' toasts read the SDK's resources.
        ResourceUtil.init(application)

        // Reads useActivity from the configs passed in, not from the stored configs, because this
        // check runs before init.
        if (configs.useActivity.not()) {
            ResourceUtil.getString(AppResources.ResIds.SDK_APP_NOT_SUPPORTED).run {
                ToastUtil.showLongToast(this)
                AppLogger.logWarn(TAG, "CalreDexViewerSdkManager > startWithActivity > 실패 > useActivity:${configs.useActivity}")
            }
            return
        }

        val viewerRequestInfo = makeViewerRequestInfo(context, liveEndUrl)
        if (viewerRequestInfo == null) {
            return
        }

        // Init runs only once. initExtra runs on every launch, so the logger, server phase and
        // tracker follow the newest request.
        if (isInitialized().not()) {
            init(application, configs, uiConfigs)
        }
        initExtra(viewerRequestInfo, context)
        sendExeAceLog(viewerRequestInfo)
        CalreDexViewerRootActivity.startWithInfo(context, viewerRequestInfo)

        // The configs manager is told the liveId only after the activity start has been requested.
        CalreDexViewerSdkConfigsManager.onLiveSolutionViewerStarted(viewerRequestInfo.liveId)
    }

    /**
     * fragment 에서 SDK 초기화 및 뷰어 실행시 동작합니다.
     */
    fun startWithFragment(
        fragmentManager: FragmentManager,
        @IdRes containerId: Int,
        context: Context,
        liveEndUrl: String,
        viewerEventListener: CalreDexViewerEventListener? = null
    ) {
        AppLogger.logDebug(TAG, "라이브 뷰어 시작 요청: CalreDexViewerSdkManager > startWithFragment() : liveEndUrl=$liveEndUrl ==========>")
        // The listener and manager are saved before validation. A rejected call still replaces
        // them.
        ResourceUtil.init(context)

        this.viewerEventListener = viewerEventListener
        this@CalreDexViewerSdkManager.fragmentManager = fragmentManager

        // isTrueOrNull treats missing configs like useActivity = true. The host must call init
        // before this path, or it only shows the not-supported toast.
        if (CalreDexViewerSdkConfigsManager.configs?.useActivity.isTrueOrNull()) {
            ResourceUtil.getString(AppResources.ResIds.SDK_APP_NOT_SUPPORTED).run {
                ToastUtil.showLongToast(this)
                AppLogger.logWarn(
                    TAG,
                    "CalreDexViewerSdkManager > startWithFragment > 실패 > useActivity:${CalreDexViewerSdkConfigsManager.configs?.useActivity}"
                )
            }
            return
        }

        val viewerRequestInfo = makeViewerRequestInfo(context, liveEndUrl)
        if (viewerRequestInfo == null) {
            return
        }

        // The lookup uses the manager passed in, which was just saved, so getRootFragment below
        // sees the same fragment.
        fragmentManager
            .findFragmentByTag(CalreDexViewerRootFragment.getTag())
            .let {
                it != null
            }
            .let { hasRootFragment ->
                AppLogger.logDebug(TAG, "CalreDexViewerSdkManager > startWithFragment > 성공 > hasRootFragment:$hasRootFragment liveEndUrl:$liveEndUrl")
                if (hasRootFragment) {
                    // An existing root fragment receives the new request directly. initExtra and
                    // the launch log are skipped here, so stored request info and the logger
                    // context stay at the previous launch.
                    getRootFragment()?.onReceiveStartViewerEvent(viewerRequestInfo)
                } else {
                    initExtra(viewerRequestInfo, context)
                    sendExeAceLog(viewerRequestInfo)
                    fragmentManager.showFragment(
                        newFragment = CalreDexViewerRootFragment.newInstance(viewerRequestInfo),
                        containerId = containerId
                    )
                }
            }
    }

    /**
     * Removes only the module for this URL. The map stays non-null even when it becomes empty, so
     * the next bindProduct does not initialize again.
     */
    fun unbindProduct(endUrl: String) {
        if (endUrl.isShoppingLiveUrl().not()) return
        productModuleMap?.let { moduleMap ->
            val key = CalreDexViewerRequestInfo(endUrl).productModuleName
            moduleMap[key]?.unbindProduct("unbindProduct by user")
            moduleMap.remove(key)
            AppLogger.logDebug(TAG, "ProductModule > $TAG > unbindProduct > moduleKey=$key, endUrl=$endUrl")
        }
    }

    /**
     * Alias kept so that callers go through findRootFragment's error handling.
     */
    private fun getRootFragment(): CalreDexViewerRootFragment? = findRootFragment()

    /**
     * Logger setup runs before configs in both init paths.
     */
    private fun initNelo(application: Application, configs: CalreDexViewerSdkConfigs) {
        LoggerHolder.init(application, configs)
    }

    /**
     * True only when the application is stored here and the configs manager holds configs.
     * startWithActivity uses this to decide whether to call init.
     */
    fun isInitialized(): Boolean = application != null && CalreDexViewerSdkConfigsManager.configs != null

    /**
     * bindProduct uses this to choose between first-time initialization and reusing the existing
     * map.
     */
    fun isInitializedProductModule(): Boolean = isInitialized() && productModuleMap != null
}

package app.solrera.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import app.extensions.setPortrait
import android.app.PictureInPictureParams
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.braderia.ModalWebViewLauncherKt.showModalWebView
import app.braderia.HeaderType
import app.braderia.ModalWebViewRequestInfo
import app.braderia.ViewType
import com.navercorp.android.selective.livecommerceviewer.ui.common.modalpager.ShoppingLiveViewerModalPagerTab
import live.viewer.modal.ModalPagerFragment
import app.replay.headsup.PlayerOptionDialog
import app.livechat.dialog.LiveDialogFactory
import fenviria.alarm.AlarmDialogPresenter
import app.viewer.state.CalreDexViewerBaseViewModel
import app.viewer.state.SolreRaFragmentHelper
import calredex.viewer.model.CalreDexSnackBarInfo
import com.navercorp.android.selective.livecommerceviewer.ui.common.report.ShoppingLiveViewerReportDialog
import share.ShareUrlHelper
import viewer.ViewerViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.pager.CalreDexViewerPagerFragment
import app.solrera.ui2.SolreRaViewModel
import app.ui.binding.PlayerLayoutBinding
import app.ui.binding.CalreDexPlayerControlBinding
import app.ui.binding.CalreDexViewerBinding2
import app.replay.headsup.PromotionButtonPresenter
import app.replay.headsup.CalreDexReplayController2
import app.replay.headsup.CalreDexReplayController
import app.replay.headsup.ReplayUserActionPortraitHolder
import app.replay.headsup.ReplayHeaderController
import replay.ReplayInteractionViewModel
import app.live.detail.LiveUserActionController
import app.replay.headsup.ReplayHeadsUpPresenter
import app.live.detail.LiveStatsController
import app.live.detail.LiveNoticeController
import app.live.detail.SolreRaController
import app.live.detail.SolreRaHeader
import app.live.player.LivePlayerViewModel
import app.live.promotion.LiveNoticeViewModel
import app.live.promotion.FooterBarBinding
import app.live.detail.LiveToolTipViewController
import app.replay.OverlayPanelBinding
import app.replay.headsup.ReplayToolTipViewController
import app.live.promotion.LoungeViewModel as LiveLoungeViewModel
import app.lounge.LoungeBannerView
import com.navercorp.android.selective.livecommerceviewer.ui.live.view.chat.CalreDexViewerLiveChatWriteViewController
import com.navercorp.android.selective.livecommerceviewer.ui.live.view.chat.CalreDexViewerLiveChatListViewController
import app.replay.BroadcastLoungeViewModel
import app.webview.WebViewFragment
import app.viewer.state.CalreDexViewerBaseFragment
import app.viewer.state.ViewerStateMutator
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import calredex.viewer.model.FlickDirection
import calredex.viewer.model.ShowExternalNoticeInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import app.live.promotion.CalreDexViewerLiveMoreViewModel
import app.live.promotion.CalreDexViewerGroupLiveViewModel
import app.live.promotion.CalreDexViewerLiveCouponViewModel
import app.live.promotion.LiveLikeViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveAlarmViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveChatViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayAlarmViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayChatViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayHeadsUpViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayLikeViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanAlarmViewModel
import app.jalvovan.JalvoVanController
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanRewardsViewModel
import jalvovan.rewards.JalvoVanRewardsController
import app.jalvovan.JalvoVanFragment
import app.jalvovan.headsup.HeadsUpViewModel
import app.jalvovan.headsup.LoungeViewModel as JalvoVanLoungeViewModel
import app.ui.binding.ViewerLayoutBinding
import shopping.solrera.CalreDexViewerViewModel
import app.jalvovan.headsup.JalvoVanProductViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.view.product.CalreDexViewerJalvoVanProductViewController
import datastore.LiveChatDataStore
import app.live.promotion.ProductListViewModel
import app.ui.binding.CalreDexViewerBinding
import com.navercorp.android.selective.livecommerceviewer.ui.live.view.CalreDexViewerLiveBottomProductViewController
import com.navercorp.android.selective.livecommerceviewer.ui.replay.view.CalreDexViewerReplayBottomProductViewController
import com.navercorp.android.selective.livecommerceviewer.ui.replay.view.CalreDexViewerReplayChatListViewController
import com.navercorp.android.selective.livecommerceviewer.ui.replay.view.ReplayHighlightIndexController
import datastore.ShoppingLiveViewerReplayDataStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import platform.PlatformInfo
import playerviewmodel.CalreDexPlayerPresenter
import qs.CalreDexViewerReplayMoreViewModel
import app.replay.ReplayProductViewModel
import app.replay.ReplayViewModel
import pip.PIPManager
import playerviewmodel.CalreDexViewerPrismVideoViewController
import qs.CalreDexViewerReplayPromotionViewModel

/**
 * One page of the viewer pager (PagerAdapter creates it per PagerItemInfo): it holds the page's
 * request (argument "solreRaRequestInfo") and the page's player, and takes the pager's, the root
 * activity's and the root fragment's calls for the page.
 */
open class HostFragment : CalreDexViewerBaseFragment() {

    /** The page's player, once one is bound to the page. */
    var playerManager: CalreDexPrismPlayerManager? = null

    /** Direction of the flick that selected this page last. */
    var lastFlickDirection: FlickDirection = FlickDirection.IDLE
        private set

    /** Distance of this page from the pager's scroll position (0 = fully shown, 1 or more = off screen). */
    var progress: Float = Float.NaN
        private set

    /** The page's content that takes the pager's gestures (zoom of the video). */
    var contentGestureListener: LiveGestureDetector.GestureListener? = null

    private var isScaling = false

    /** Holds the page's web view (WebViewFragment) over the page's content. */
    private var webViewContainer: FrameLayout? = null

    /** The page's content: the player layout that the page's pieces (SolreRaBinder ...) bind. */
    var contentBinding: PlayerLayoutBinding? = null
        private set

    /**
     * The page's player controls (play/pause, the seek bar and play times) in the page's player view: the player
     * view binds them to the page's player when it attaches one (the replay's seek controls bind here too).
     */
    var playerControls: CalreDexPlayerControlBinding? = null
        private set

    /** The live page's store (its SolreRaViewModel); null for a page that is not live. */
    private val liveStore: SolreRaViewModel?
        get() = ViewModelProvider(this)[PageStores::class.java].liveStore

    /** The replay page's store; null for a page that is not a replay. */
    private val replayStore: ShoppingLiveViewerReplayDataStore?
        get() = ViewModelProvider(this)[PageStores::class.java].replayStore

    /** The short-clip page's store (the short-clip viewer state); null for a page that is not a short clip. */
    private val jalvoVanStore: CalreDexViewerViewModel?
        get() = ViewModelProvider(this)[PageStores::class.java].jalvoVanStore

    /** The page's store, whichever kind of page it is (the player and its presenter play over it). */
    private val pageStore: ViewerStateMutator?
        get() = liveStore ?: replayStore ?: jalvoVanStore

    /**
     * The page's pieces take their view models from the page (ViewModelProvider(page), viewModels()), that is from
     * this factory: the page's view models are built over the page's store, every other one by the fragment's own.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        PageViewModelFactory(super.defaultViewModelProviderFactory)
    }

    /** The page's id for the OS picture-in-picture (the page's request). */
    val pipId: String
        get() = requestInfo?.typeInfo.orEmpty()

    /**
     * The OS picture-in-picture of the activity that shows the page; null while the page has no
     * activity or the device has no OS picture-in-picture.
     */
    val platformInfo: PipPlatform?
        get() = activity?.takeIf { PlatformInfo.pip.isSupported }?.let { PipPlatform(it) }

    private val pagerFragment: CalreDexViewerPagerFragment?
        get() = parentFragment as? CalreDexViewerPagerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page without a valid request shows nothing; the pager never creates such a page from
        // its own list, only for an index outside it.
        if (isInvalidArguments()) {
            AppLogger.log(TAG, "$TAG > onCreate > invalid arguments")
        }
        // A web page over the page (its web view, a modal web page) talks to the page through the JavaScript interface
        // named SolreRaConstants.LIVE_BRIDGE_NAME.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: androidx.fragment.app.FragmentManager, f: androidx.fragment.app.Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is WebViewFragment) findWebView(v)?.addJavascriptInterface(LiveBridge(::onBridgeMessage), app.calredex.viewer.SolreRaConstants.LIVE_BRIDGE_NAME)
            }
        }, true)
    }

    private fun findWebView(view: View): android.webkit.WebView? = view as? android.webkit.WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    /** A web page's bridge message (JSON, a WebDataResult): the page's view model shows its message and hands on its go-to button. */
    private fun onBridgeMessage(json: String) {
        // A message that does not parse is logged and dropped, as the replay's onBridgeMessage drops it.
        val provider = bridge.BridgeJsonProvider { text -> runCatching { com.google.gson.Gson().fromJson(text, calredex.viewer.model.WebDataResult::class.java) }
            .onFailure { AppLogger.error(TAG, "$TAG > onBridgeMessage", it) }.getOrNull() }
        if (liveStore != null) ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].onBridgeMessage(json, provider)
        // The policy page's agreement reaches the live page's agreement checks that wait for it (the more menu's share
        // and report, the likes' retry).
        if (liveStore != null) provider.parse(json)?.agreement?.let { answer ->
            ViewModelProvider(this)[CalreDexViewerLiveMoreViewModel::class.java].agreementManager.onPolicyAnswered(answer)
            ViewModelProvider(this)[LiveLikeViewModel::class.java].agreementManager.onPolicyAnswered(answer)
        }
        if (replayStore != null) ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java].onBridgeMessage(json, null, provider)
    }

    /**
     * The page's JavaScript interface: a web page posts its message (JSON) through postMessage, a reading (no file names
     * the page's call); it reaches the page on the main thread.
     */
    class LiveBridge(private val onMessage: (String) -> Unit) {
        @android.webkit.JavascriptInterface
        fun postMessage(json: String) {
            android.os.Handler(android.os.Looper.getMainLooper()).post { onMessage(json) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = FrameLayout(inflater.context)
        if (requestInfo != null) contentBinding = PlayerLayoutBinding.inflate(inflater, root, true)
        webViewContainer = FrameLayout(inflater.context).apply {
            id = View.generateViewId()
            visibility = View.GONE
        }
        root.addView(webViewContainer, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val info = requestInfo ?: return
        val binding = contentBinding ?: return
        // The page's player plays in the content's player view, over the page's store, for as long as the view lives.
        val store = pageStore
        playerControls = CalreDexPlayerControlBinding.inflate(layoutInflater, binding.playerView, true)
        if (store != null) playerManager = CalreDexPrismPlayerManager(viewLifecycleOwner, binding.playerView, store)
        // The play button of a video played to its end plays it again from its start.
        playerControls?.playControlButton?.setOnReplayListener { playerManager?.resetToStart() }
        // The page's player controller hands the page view model's play info to the page's player (and its events on).
        playerManager?.let {
            addPlayerListeners(it)
            val video = CalreDexViewerPrismVideoViewController(binding, this, viewLifecycleOwner, it, PIPManager(), null)
            // The pager's pinches over the page zoom the page's video (the controller's zoom layout).
            contentGestureListener = object : LiveGestureDetector.GestureListener {
                override fun onScaleChange(detector: ScaleGestureDetector, currentScale: Float) = video.onScaleBegin(detector)
                override fun onScaleEnd(detector: ScaleGestureDetector, currentScale: Float) = video.onScaleEnd(detector)
            }
        }
        SolreRaBinder(binding, this, viewLifecycleOwner, info)
        // The page's standby image layer (until the video plays) follows the page's view model and takes its taps and flicks.
        LiveStandbyController(binding, this, viewLifecycleOwner, info)
        // A replay page lays its overlay over the content (under the web view), with its promotion button, its badges (viewer count, brand day, Dolby, blind notice, likes) and its heads-up card.
        if (replayStore != null) {
            val overlay = CalreDexViewerBinding2.inflate(layoutInflater, view as ViewGroup, false)
            view.addView(overlay.root, 1)
            PromotionButtonPresenter(overlay, this, viewLifecycleOwner)
            CalreDexReplayController2(overlay, this, viewLifecycleOwner)
            ReplayHeadsUpPresenter(overlay, this, viewLifecycleOwner)
            // The like, FAQ and profile/alarm column of the overlay.
            ReplayUserActionPortraitHolder(overlay, this, viewLifecycleOwner)
            // The overlay's header (title, logos, PiP, rotation, more, back-to-clip and close buttons); its recommend button opens the pager's recommend drawer.
            ReplayHeaderController(overlay, this, viewLifecycleOwner)
            ViewModelProvider(this)[ReplayInteractionViewModel::class.java].recommendClickEvent().observe(viewLifecycleOwner) { openRecommendDrawer() }
            // The nudge's tap or a flick to the right opens the replay's right content layer: the pager's recommend drawer
            // (the contents drawer, whose rows log LIVE_LIVE_REPLAY_LAYER_LIVE/ITEM as "VIEWER_RIGHT_LAYER").
            ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java].layerEvent.observe(viewLifecycleOwner) { openRecommendDrawer() }
            // The page's close (the header's close button) ends the viewer: the root fragment's, else the activity.
            ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java].finishViewerEvent().observe(viewLifecycleOwner) { finishViewer() }
            // The header's rotation (the page's landscape flag) turns the activity.
            ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java].landscapeLiveData().observe(viewLifecycleOwner, ::turnActivity)
            // The first page's pager request waits for the configuration that enables swiping (init-config, asked after the
            // page's start): once the selected replay's swipe is enabled while the pager holds only this page, it asks again.
            // The selected replay's swipe switches the pager's swipe (off while its chat list is dragged).
            ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java].isSwipeEnabled.observe(viewLifecycleOwner) {
                if (ViewModelProvider(this)[PageStores::class.java].isPageStarted) pagerFragment?.setViewPagerEnable(it)
                if (it && pagerFragment?.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(com.navercorp.android.selective.livecommerceviewer.R.id.view_pager)?.adapter?.itemCount == 1) notifyFlicking(lastFlickDirection)
            }
            // The header's PIP button (the replay view model's start-PIP event).
            ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java].startPipEvent().observe(viewLifecycleOwner) { startPip() }
            // The overlay's tool-tips (the page's recommend tip at the header's recommend button).
            ReplayToolTipViewController(overlay, this, viewLifecycleOwner)
            // The replay's dialogs (errors, messages, login, chat report, alarm, option menu, report, share, lounge).
            playerManager?.let { CalreDexReplayController(this, it) }
            // The replay's product strip in the overlay's content layout.
            viewLifecycleOwner.lifecycle.addObserver(CalreDexViewerReplayBottomProductViewController(overlay, this, viewLifecycleOwner))
            // The replay chat's list (the overlay's chat list layout, its second image the list's shadow) over the page's replay chat view model.
            viewLifecycleOwner.lifecycle.addObserver(CalreDexViewerReplayChatListViewController(overlay, overlay.couponView.secondaryImage, this, viewLifecycleOwner))
            // The replay's highlight index (its button and rows in the overlay) over the page's highlight index view model.
            ReplayHighlightIndexController(overlay.root, this, viewLifecycleOwner)
        }
        // A live page lays its overlay over the content (under the web view), with the page's product strip and its group live chart row.
        if (liveStore != null) {
            ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].playInfo.observe(viewLifecycleOwner, ::notifyFlicking)
            // The selected live's swipe switches the pager's swipe (updateSwipeEnable, which waits for the view model's ready flag).
            ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].isSwipeEnabled.observe(viewLifecycleOwner) {
                if (ViewModelProvider(this)[PageStores::class.java].isPageStarted) pagerFragment?.setViewPagerEnable(it)
            }
            // The header's rotation (the page's landscape flag) turns the activity.
            ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].warningOn.observe(viewLifecycleOwner, ::turnActivity)
            // The page's toast (a web page's bridge message of the toast type).
            ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].toastMessage.observe(viewLifecycleOwner) { app.extensions.MiscExtensionKt.showToastFromFragment(this, it) }
            val liveOverlay = CalreDexViewerBinding.inflate(layoutInflater, view as ViewGroup, false)
            view.addView(liveOverlay.root, 1)
            viewLifecycleOwner.lifecycle.addObserver(CalreDexViewerLiveBottomProductViewController(liveOverlay, this, viewLifecycleOwner))
            LiveStatsController(liveOverlay, this, viewLifecycleOwner)
            // The live chat: its list (the chat layout's list, its second image the list's shadow) and its input (chat or notice mode) over the page's chat view model.
            viewLifecycleOwner.lifecycle.addObserver(CalreDexViewerLiveChatListViewController(liveOverlay, liveOverlay.controlBinding.secondaryImage, this, viewLifecycleOwner))
            viewLifecycleOwner.lifecycle.addObserver(CalreDexViewerLiveChatWriteViewController(liveOverlay, this, viewLifecycleOwner))
            // A chat's long press (the chat's report target) asks the chat report dialog, whose confirm reports the chat.
            ViewModelProvider(this)[CalreDexViewerLiveChatViewModel::class.java].let { chat ->
                chat.getReportTarget().observe(viewLifecycleOwner) { target ->
                    LiveDialogFactory.INSTANCE.showChatReportDialog(target, childFragmentManager) { chat.reportChat(target.commentNo) }
                }
            }
            // The live's alarm dialogs (the replay's and the short clip's presenter): the alarm's steps and the device's notification settings prompt.
            ViewModelProvider(this)[CalreDexViewerLiveAlarmViewModel::class.java].let { alarm ->
                val alarmDialogs = AlarmDialogPresenter(this, alarm)
                alarm.alarmStateLiveData.onNew(viewLifecycleOwner, alarmDialogs::handleAlarmInfo)
                alarm.alarmNoticeLiveData.onNew(viewLifecycleOwner) { alarmDialogs.showNotificationSettingDialog() }
                // The overlay's notification banner (push): its tap asks to subscribe to the viewer's notifications.
                NotificationBannerHolder(liveOverlay.productBinding.stubBinding, alarm.alarmHelper, alarm.alarmController, viewLifecycleOwner)
            }
            // The coupon icon's tap (all coupons) opens the modal pager on its coupon tab, whose download issues the coupons.
            ViewModelProvider(this)[CalreDexViewerLiveCouponViewModel::class.java].allCouponsClickLive.onNew(viewLifecycleOwner) {
                showModalPager(ShoppingLiveViewerModalPagerTab.COUPON)
            }
            // The live's lounge banner (the overlay's stub) over the page's lounge view model.
            LoungeBannerView(this, liveOverlay.stubView, ViewModelProvider(this)[LiveLoungeViewModel::class.java])
            // The banner's tap asks the lounge dialog (join, look around, cancel).
            ViewModelProvider(this)[LiveLoungeViewModel::class.java].let { lounge ->
                lounge.loungeNameState.onNew(viewLifecycleOwner) {
                    LiveDialogFactory.INSTANCE.showLoungeDialog(childFragmentManager, it, lounge::cancelLoungeRequest,
                        lounge::stopLounge, lounge::loadLounge)
                }
            }
            // The live's top notice layer (the overlay's card) with the socket's notices.
            LiveNoticeController(liveOverlay, this, viewLifecycleOwner)
            // The live's like, coupon, FAQ, start-chat and profile/alarm column (the overlay's coupon layout).
            LiveUserActionController(liveOverlay, this, viewLifecycleOwner)
            // The overlay's tool-tips (the page's recommend tip at the header's recommend button).
            LiveToolTipViewController(liveOverlay, this, viewLifecycleOwner)
            // The live's status layouts (standby, temporary, blind, finish), top badge, notice and reply lines, event banner and likes; its "watch real time" goes to the page's player.
            ViewModelProvider(this)[LivePlayerViewModel::class.java].playerManager = playerManager
            SolreRaController(liveOverlay, this, viewLifecycleOwner)
            // The overlay's header (service logo, title, PIP, close, more, rotation, recommend and back-to-short-clip; its landscape form from its stub);
            // its recommend button opens the pager's recommend drawer, and its close (requestRefresh, where the replay's twin finishes) ends the viewer.
            SolreRaHeader(liveOverlay, this, viewLifecycleOwner)
            ViewModelProvider(this)[FooterBarBinding::class.java].recommendClickEvent().observe(viewLifecycleOwner) { openRecommendDrawer() }
            ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].refreshSignal.observe(viewLifecycleOwner) { finishViewer() }
            // The header's more menu: its sheet, its share (the system's chooser with the URL) and its report (the reason dialog).
            val more = ViewModelProvider(this)[CalreDexViewerLiveMoreViewModel::class.java]
            more.moreMenuVisibleLive.onNew(viewLifecycleOwner) { visible -> if (visible) playerManager?.let { PlayerOptionDialog().show(childFragmentManager, it) } }
            more.shareUrlLive.onNew(viewLifecycleOwner) { ShareUrlHelper.share(this, it) }
            more.reportSupportLive.onNew(viewLifecycleOwner) { if (it) ShoppingLiveViewerReportDialog { playerManager?.getCurrentPosition() ?: 0L }.show(childFragmentManager, more) }
            // The header's PIP button (onPipClicked's replay signal).
            ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].replaySignal.observe(viewLifecycleOwner) { startPip() }
        }
        // A short-clip page lays its overlay over the content (under the web view), with its heads-up card.
        if (jalvoVanStore != null) {
            val jalvoVanOverlay = ViewerLayoutBinding.inflate(layoutInflater, view as ViewGroup, false)
            view.addView(jalvoVanOverlay.root, 1)
            JalvoVanController(this, jalvoVanOverlay)
            // The heads-ups hold theirs for a viewer who has not seen the swipe guide until their resume state turns
            // false. A clip page has no swipe guide: the page shown to the user releases them, when it comes to the front
            // and after each clip answer (or clip text) that queues one while it is in front.
            val headsUp = ViewModelProvider(this)[HeadsUpViewModel::class.java]
            val pageLifecycle = viewLifecycleOwner.lifecycle
            val release = Runnable {
                if (pageLifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) headsUp.onResumeStateChanged(false)
            }
            viewLifecycleOwner.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    headsUp.onResumeStateChanged(true)
                    release.run()
                }
            })
            jalvoVanStore?.jalvoVan?.observe(viewLifecycleOwner) { view.post(release) }
            jalvoVanStore?.clipText?.observe(viewLifecycleOwner) { view.post(release) }
            // The clip's rewards panel (the overlay's third stub) and its popups.
            JalvoVanRewardsController(this, jalvoVanOverlay)
            ViewModelProvider(this)[CalreDexViewerJalvoVanRewardsViewModel::class.java].webViewRequestInfo.onNew(viewLifecycleOwner, ::showWebView)
            // The clip's product strip in the overlay's content layout; its view model hears the page's selection from the start.
            viewLifecycleOwner.lifecycle.addObserver(CalreDexViewerJalvoVanProductViewController(this, jalvoVanOverlay))
            // The clip's lounge banner (the overlay's first stub) over the page's lounge view model; its dialog's links open in the page.
            val lounge = ViewModelProvider(this)[JalvoVanLoungeViewModel::class.java]
            LoungeBannerView(this, jalvoVanOverlay.stubOne, lounge)
            lounge.popup.observe(viewLifecycleOwner) { showWebView(it) }
            // The clip's channel row (the overlay's icon-and-caption row, our reading): its name; a tap asks about its alarm.
            jalvoVanStore?.jalvoVan?.observe(viewLifecycleOwner) { jalvoVanOverlay.includedBinding.captionText.text = it?.channelName }
            // The clip's title (the store's getTitle(), which nothing showed): the overlay's first text (our reading).
            jalvoVanStore?.title?.observe(viewLifecycleOwner) { jalvoVanOverlay.textView1.text = it }
            val alarm = ViewModelProvider(this)[CalreDexViewerJalvoVanAlarmViewModel::class.java]
            // Its icon shows the alarm's state (the page store's alarm flag, the alarm view model's loading state).
            alarm.loadingState.observe(viewLifecycleOwner) { jalvoVanOverlay.includedBinding.iconImage.isSelected = it == true }
            jalvoVanOverlay.includedBinding.root.setOnClickListener { alarm.toggleAlarm() }
            // The short clip's dialogs: the player's and the clip's errors, the login prompts, the alarm's and the lounge's.
            JalvoVanFragment(this)
        }
    }

    /**
     * The page's view models that implement the player's listeners hear the page's player (the manager attaches them to
     * each player it plays): the player presenter, and the live page's or the replay page's view model and highlight index.
     */
    private fun addPlayerListeners(manager: CalreDexPrismPlayerManager) {
        val provider = ViewModelProvider(this)
        val presenter = provider[CalreDexPlayerPresenter::class.java]
        manager.addEventListener(presenter)
        manager.addUiEventListener(presenter)
        // The host's event listener hears that the page's player started playing (once a load).
        manager.addEventListener(object : app.player.PlayerEventListener {
            override fun onPlayStarted() { CalreDexViewerSdkManager.viewerEventListener?.onPlayerStarted() }
        })
        if (liveStore != null) manager.addEventListener(provider[CalreDexViewerLiveViewModel::class.java].playerEventListener)
        if (replayStore != null) {
            manager.addEventListener(provider[CalreDexViewerReplayViewModel::class.java])
            val index = provider[ReplayViewModel::class.java]
            manager.addEventListener(index)
            manager.addUiEventListener(index)
            // The replay chat follows the playback (first frame, progress, seeks); the likes stop with the player's end.
            manager.addEventListener(provider[CalreDexViewerReplayChatViewModel::class.java])
            manager.addEventListener(provider[CalreDexViewerReplayLikeViewModel::class.java])
        }
    }

    override fun onDestroyView() {
        if (liveStore != null) ViewModelProvider(this)[LivePlayerViewModel::class.java].playerManager = null
        webViewContainer = null
        contentBinding = null
        playerControls = null
        contentGestureListener = null
        playerManager = null
        super.onDestroyView()
    }

    /** Suspends until the page's player plays (or is paused or buffering), or the page is gone. */
    suspend fun awaitPlayerReady() {
        while (isAdded && playerManager?.isPlayerActive() != true) {
            delay(PLAYER_READY_CHECK_INTERVAL_MS)
        }
    }

    /**
     * What a page view model asks to open, once the page has a view: its modal web pages (the modal sheet), its web
     * pages (the page's web view), its snack bars and another live (the root's changeLive).
     */
    private fun observeOpeners(model: CalreDexViewerBaseViewModel) {
        viewLifecycleOwnerLiveData.observe(this) { owner ->
            owner ?: return@observe
            model.pageInfo.onNew(owner) { showModalWebView(childFragmentManager, it, model as? ViewerViewModel, null) }
            model.popup.onNew(owner, ::showWebView)
            model.notice.onNew(owner, ::showWebView)
            // Only the selected page's snack bars show (the pager's next page, not started, would take the screen's one).
            model.progressState.onNew(owner) { if (ViewModelProvider(this)[PageStores::class.java].isPageStarted) CalreDexSnackBarInfo.showOnView(it, view) }
            model.productRequest.onNew(owner) { (pagerFragment?.parentFragment as? SolreRaRoot ?: activity as? SolreRaRoot)?.changeLive(it) }
            // The live page's error dialogs and login prompts (the replay's and the short clip's controllers show theirs).
            if (liveStore != null) {
                model.errorLive.onNew(owner) { liveDialogs.handleError(it) }
                model.loginMessage.onNew(owner) { liveDialogs.showLoginPrompt(it) }
            }
        }
    }

    private val liveDialogs by lazy { object : SolreRaFragmentHelper(this) {} }

    /** Observes what is set from now on (a view built again opens nothing that was asked before it). */
    private fun <T> LiveData<T>.onNew(owner: LifecycleOwner, action: (T & Any) -> Unit) {
        var stale = value != null
        observe(owner) { if (stale) stale = false else if (it != null) action(it) }
    }

    /**
     * The product strip's "more": the page's product modal pager (its product tab and its cart button) in the modal
     * sheet, as the short clip's strip shows its product sheet; the host's listener hears the tap.
     */
    fun showProductModal() {
        val info = requestInfo ?: return
        if (!isAdded || childFragmentManager.isStateSaved) return
        showModalPager(ShoppingLiveViewerModalPagerTab.PRODUCT)
        CalreDexViewerSdkManager.viewerEventListener?.onClickBottomProductMoreBtn(null, info.viewerKind)
    }

    /** A header's recommend tap: the pager's recommend drawer opens. */
    private fun openRecommendDrawer() {
        pagerFragment?.showDrawerPage(android.view.Gravity.END)
    }

    /** A page's close ends the viewer: the root fragment's finish, else the activity's. */
    fun finishViewer() {
        (pagerFragment?.parentFragment as? CalreDexViewerRootFragment)?.finishViewer() ?: activity?.finish()
    }

    /** The selected page turned landscape or back: the activity follows (a portrait page leaves a portrait activity as it is). */
    private fun turnActivity(landscape: Boolean?) {
        val activity = activity ?: return
        if (!ViewModelProvider(this)[PageStores::class.java].isPageStarted) return
        if (landscape == true || activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) activity.setPortrait(landscape == true)
    }

    /** Leaves the landscape full-screen playback (the replay's option and report menus close into portrait). */
    fun exitFullscreen() {
        if (pageStore?.isLandscape() == true) activity?.setPortrait(false)
    }

    fun setWebViewVisible(isVisible: Boolean) {
        webViewContainer?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Back closes the page's top modal (a blank modal page's own back comes here), else goes back in the open web page,
     * else closes it; with neither open the page leaves back to the pager.
     */
    override fun onBackPressed(): Boolean {
        childFragmentManager.fragments.filterIsInstance<app.braderia.BradeRiaDialogFragment>().lastOrNull()?.let { it.dismiss(); return true }
        val webPage = childFragmentManager.findFragmentByTag(WebViewFragment.getTag()) as? WebViewFragment ?: return false
        if (!webPage.onBackPressed()) closeWebView(webPage)
        return true
    }

    private fun closeWebView(webPage: WebViewFragment) {
        childFragmentManager.beginTransaction().remove(webPage).commit()
        setWebViewVisible(false)
    }

    /** The page's web page: its close (the close button, the page's own close, an SSL error's cancel) closes it as back does. */
    class PageWebViewFragment : WebViewFragment() {
        override fun closeViewer() {
            (parentFragment as? HostFragment)?.closeWebView(this)
        }
    }

    /** Opens the web page over the page's content (one web view a page: a new one replaces the last). */
    fun showWebView(webViewInfo: CalreDexViewerWebViewRequestInfo) {
        val container = webViewContainer ?: return
        if (!isAdded || childFragmentManager.isStateSaved) return
        childFragmentManager.beginTransaction()
            .replace(container.id, PageWebViewFragment().apply { arguments = androidx.core.os.bundleOf(WebViewFragment.ARG_URL to webViewInfo.url) },
                WebViewFragment.getTag())
            .commit()
        setWebViewVisible(true)
    }

    /**
     * Opens the product/coupon modal pager on [tab] in the modal sheet, which the pager closes and where a product's
     * option sheet opens; the coupon tab only for the coupons.
     */
    fun showModalPager(tab: ShoppingLiveViewerModalPagerTab) {
        val info = requestInfo ?: return
        if (!isAdded || childFragmentManager.isStateSaved) return
        showModalWebView(childFragmentManager, ModalWebViewRequestInfo(ViewType.HalfViewType, HeaderType.MinimalHeaderType(), info.url, null),
            null, ModalPagerFragment.newInstance(info, tab, tab == ShoppingLiveViewerModalPagerTab.COUPON))
    }

    /**
     * Opens the web page and, once the request's display delay has passed, lets the page's player go
     * on in the OS picture-in-picture when the user leaves for the web page's links.
     */
    fun showWebViewWithPip(webViewInfo: CalreDexViewerWebViewRequestInfo) {
        showWebView(webViewInfo)
        lifecycleScope.launch { startPipCoroutine(webViewInfo.displayDelayTime, this@HostFragment, true) }
    }

    /**
     * The pager tells the page how far it is from the scroll position; the player takes it as its
     * exposure value (PagerFlags' rules: muted from half away on, stopped when fully away).
     */
    fun setProgress(progress: Float) {
        this.progress = progress
        playerManager?.setExposureRatio(progress)
    }

    fun onPageSelected(direction: FlickDirection) {
        lastFlickDirection = direction
        AppLogger.log(TAG, "$TAG > onPageSelected > $direction > ${requestInfo?.typeInfo}")
        selectPage(direction)
        playerManager?.play()
    }

    fun onPageDeselected() {
        playerManager?.pause()
        selectPage(null)
    }

    /**
     * The page's store hears whether the page is selected (its loading flag; false drops the page's work), and the
     * page's view model starts the page (its requests, polling and socket) or resets it.
     */
    private fun selectPage(direction: FlickDirection?) {
        if (!isAdded) return
        val stores = ViewModelProvider(this)[PageStores::class.java]
        if ((direction != null) == stores.isPageStarted) return
        stores.isPageStarted = direction != null
        // A newly selected page tells the pager, which asks the server's pager for the pages around it (a live page
        // once it has started, through its view model's flick direction).
        if (direction != null && liveStore == null) notifyFlicking(direction)
        // The host's event listener hears of the newly selected page (its status is not known yet).
        if (direction != null) requestInfo?.let { CalreDexViewerSdkManager.viewerEventListener?.onPageSelected(it.url, null, it.type2) }
        // The host's configs hear the selected broadcast's watching time so far (the viewer's record a broadcast).
        if (direction != null) requestInfo?.let { CalreDexViewerSdkConfigsManager.configs?.onPageSelected(app.viewer.prefs.CalreDexViewerPrefs.INSTANCE.getWatchingTime(it.contentId)) }
        liveStore?.let { store ->
            val viewModel = ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java]
            if (direction != null) {
                store.setLoading(true)
                viewModel.setupWithFlickingDirection(direction)
            } else {
                viewModel.resetViewModel()
                store.setLoading(false)
            }
        }
        replayStore?.let { store ->
            val viewModel = ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java]
            if (direction != null) {
                store.setSelectedPage(true)
                viewModel.onPageSelected(direction)
            } else {
                viewModel.reset()
                store.setSelectedPage(false)
            }
        }
        // The short-clip page's store hears the selection the same way (its loading flag).
        jalvoVanStore?.setLoading(direction != null)
    }

    private fun notifyFlicking(direction: FlickDirection) {
        requestInfo?.let { pagerFragment?.notifyFlicking(it, direction) }
    }

    fun resumePlayer() {
        playerManager?.play()
    }

    fun pause(isTemporaryStatus: Boolean) {
        AppLogger.log(TAG, "$TAG > pause > isTemporaryStatus:$isTemporaryStatus")
        playerManager?.pause()
    }

    fun stopPlayerIfPlaying() {
        val manager = playerManager ?: return
        if (manager.isPlaying()) {
            manager.stopPlayer(false)
        }
    }

    /** The drawer's contents chose another broadcast: the viewer's root (fragment, else activity) switches to it. */
    fun applyRequestInfo(info: CalreDexViewerRequestInfo?) {
        if (info == null || info.isSameContent(requestInfo)) return
        ((pagerFragment?.parentFragment as? SolreRaRoot) ?: (activity as? SolreRaRoot))?.changeLive(info)
    }

    /** The host's notice shows on a live page (its notice banner). */
    fun showExternalNotice(info: ShowExternalNoticeInfo) {
        if (liveStore != null) ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].showExternalNotice(info)
    }

    /** The host's login or logout: a started page starts again (its user, configuration and broadcast asked anew). */
    fun restartPage() {
        if (!isAdded || !ViewModelProvider(this)[PageStores::class.java].isPageStarted) return
        selectPage(null)
        selectPage(FlickDirection.IDLE)
    }

    /** A link from the drawer's contents opens in the web view over the viewer, the drawer closed. */
    fun handleOpenLink(info: CalreDexViewerWebViewRequestInfo?) {
        info ?: return
        AppLogger.log(TAG, "$TAG > handleOpenLink > ${info.url}")
        pagerFragment?.closeDrawerPage(android.view.Gravity.END)
        showWebView(info)
    }

    fun updateDrawerSlide(slideOffset: Float, isDrawerOpened: Boolean) {
        // While the drawer covers the page, the page keeps playing muted.
        playerManager?.setPlaybackVolume(!isDrawerOpened)
        // A replay's right layer is the drawer: once it is closed, the layer is no longer open.
        if (!isDrawerOpened && replayStore != null) ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java].onLayerClosed()
    }

    fun onSoundOnClose() {
        pagerFragment?.setSoundOnButtonVisible(false)
    }

    /** Touching the sound-on button turns the page's sound on. */
    fun onSoundTouch() {
        playerManager?.setPlaybackVolume(true)
        pagerFragment?.setSoundOnButtonVisible(false)
    }

    fun onVolumeKeyPressed() {
        onSoundTouch()
    }

    // The pager's gesture layout sees the touches over the page first and hands them on to the
    // page's content.
    fun onTouch(event: MotionEvent) {
        contentGestureListener?.onTouch(event)
    }

    fun onScaleBegin() {
        isScaling = true
    }

    /**
     * A long press over a short clip reaches its player presenter (`onLongPressJalvoVanPlayer`), whose permission
     * dialog the clip's fragment shows. No file names the permission its button checks, so it checks none.
     */
    fun onLongPress() {
        if (jalvoVanStore != null) ViewModelProvider(this)[CalreDexPlayerPresenter::class.java].onLongPressJalvoVanPlayer {}
    }

    fun onScaleChange(detector: ScaleGestureDetector) {
        if (isScaling) contentGestureListener?.onScaleChange(detector, detector.scaleFactor)
    }

    fun onScaleEnd(detector: ScaleGestureDetector) {
        if (isScaling) contentGestureListener?.onScaleEnd(detector, detector.scaleFactor)
        isScaling = false
    }

    /** The viewer the page shows, as the host's listener hears of it when the viewer finishes. */
    fun getSolutionViewer(): CalreDexViewerRequestInfo? = requestInfo

    /** The host's sign-in page returned: the page starts again with the viewer's user. */
    fun handleActivityResult(requestCode: Int) {
        AppLogger.log(TAG, "$TAG > handleActivityResult > requestCode:$requestCode")
        restartPage()
    }

    /** Leaving the viewer with the home key goes on in the OS picture-in-picture (startPip's rules). */
    fun onUserLeaveHint() {
        AppLogger.log(TAG, "$TAG > onUserLeaveHint")
        startPip()
    }

    /**
     * The page plays on in the OS picture-in-picture of its activity where the host allows it
     * (isStartPipPossible of its configs) and the page's view model can start it now.
     */
    private fun startPip() {
        val possible = liveStore?.let { ViewModelProvider(this)[CalreDexViewerLiveViewModel::class.java].isStartPipPossible() }
            ?: replayStore?.let { ViewModelProvider(this)[CalreDexViewerReplayViewModel::class.java].isStartPipPossible() }
        if (possible == true && CalreDexViewerSdkConfigsManager.configs?.isStartPipPossible == true) platformInfo?.enterPip()
    }

    /** The page's stores, kept in the page's view-model store: they live as long as the view models built over them. */
    private class PageStores(info: CalreDexViewerRequestInfo?) : ViewModel() {
        val liveStore = info?.takeIf { it.isLive }?.let { SolreRaViewModel(it) }
        val replayStore = info?.takeIf { it.isReplay }?.let { ShoppingLiveViewerReplayDataStore(it) }
        val jalvoVanStore = info?.takeIf { it.isJalvoVanType }?.let { CalreDexViewerViewModel(it) }

        /** The page's view model was started by a selection and not reset since. */
        var isPageStarted = false
    }

    private inner class PageViewModelFactory(private val fragmentFactory: ViewModelProvider.Factory) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val model: ViewModel? = when (modelClass) {
                PageStores::class.java -> PageStores(requestInfo)
                CalreDexViewerLiveViewModel::class.java -> liveStore?.let { CalreDexViewerLiveViewModel(it) }
                CalreDexPlayerPresenter::class.java -> pageStore?.let { CalreDexPlayerPresenter(it) }
                CalreDexViewerLiveChatViewModel::class.java -> liveStore?.let { CalreDexViewerLiveChatViewModel(LiveChatDataStore(it)) }
                CalreDexViewerLiveMoreViewModel::class.java -> liveStore?.let { CalreDexViewerLiveMoreViewModel(it) }
                LiveLikeViewModel::class.java -> liveStore?.let { LiveLikeViewModel(it) }
                ProductListViewModel::class.java -> liveStore?.let { ProductListViewModel(it) }
                CalreDexViewerGroupLiveViewModel::class.java -> liveStore?.let { CalreDexViewerGroupLiveViewModel(it) }
                CalreDexViewerLiveCouponViewModel::class.java -> liveStore?.let { CalreDexViewerLiveCouponViewModel(it) }
                CalreDexViewerLiveAlarmViewModel::class.java -> liveStore?.let { CalreDexViewerLiveAlarmViewModel(it) }
                LiveLoungeViewModel::class.java -> liveStore?.let { LiveLoungeViewModel(it) }
                LiveNoticeViewModel::class.java -> liveStore?.let { LiveNoticeViewModel(it) }
                FooterBarBinding::class.java -> liveStore?.let { FooterBarBinding(it.requestInfo) }
                OverlayPanelBinding::class.java -> replayStore?.let { OverlayPanelBinding(it.requestInfo) }
                CalreDexViewerReplayViewModel::class.java -> replayStore?.let { CalreDexViewerReplayViewModel(it) }
                CalreDexViewerReplayLikeViewModel::class.java -> replayStore?.let { CalreDexViewerReplayLikeViewModel(it) }
                CalreDexViewerReplayChatViewModel::class.java -> replayStore?.let { CalreDexViewerReplayChatViewModel(it) }
                CalreDexViewerReplayMoreViewModel::class.java -> replayStore?.let { CalreDexViewerReplayMoreViewModel(it) }
                ReplayViewModel::class.java -> replayStore?.let { ReplayViewModel(it) }
                ReplayProductViewModel::class.java -> replayStore?.let { ReplayProductViewModel(it) }
                CalreDexViewerJalvoVanViewModel::class.java -> jalvoVanStore?.let { CalreDexViewerJalvoVanViewModel(it) }
                JalvoVanProductViewModel::class.java -> jalvoVanStore?.let { JalvoVanProductViewModel(it) }
                HeadsUpViewModel::class.java -> jalvoVanStore?.let { HeadsUpViewModel(it) }
                JalvoVanLoungeViewModel::class.java -> jalvoVanStore?.let { JalvoVanLoungeViewModel(it) }
                CalreDexViewerJalvoVanAlarmViewModel::class.java -> jalvoVanStore?.let { CalreDexViewerJalvoVanAlarmViewModel(it) }
                CalreDexViewerJalvoVanRewardsViewModel::class.java -> jalvoVanStore?.let { CalreDexViewerJalvoVanRewardsViewModel() }
                CalreDexViewerReplayPromotionViewModel::class.java -> replayStore?.let { CalreDexViewerReplayPromotionViewModel(it) }
                CalreDexViewerReplayHeadsUpViewModel::class.java -> replayStore?.let { CalreDexViewerReplayHeadsUpViewModel(it) }
                BroadcastLoungeViewModel::class.java -> replayStore?.let { BroadcastLoungeViewModel(it) }
                CalreDexViewerReplayAlarmViewModel::class.java -> replayStore?.let { CalreDexViewerReplayAlarmViewModel(it) }
                else -> null
            }
            @Suppress("UNCHECKED_CAST")
            return (model as T? ?: fragmentFactory.create(modelClass, extras)).also { (it as? CalreDexViewerBaseViewModel)?.let(::observeOpeners) }
        }
    }

    /** The OS picture-in-picture of the page's activity. */
    class PipPlatform(private val activity: Activity) {
        /**
         * Lets the activity enter picture-in-picture by itself when the user leaves it (Android 12
         * on), or stops that; pipId names the page that asks.
         */
        fun enterPip() {
            activity.enterPictureInPictureMode(PictureInPictureParams.Builder().build())
        }

        fun updatePip(pipId: String, isAutoEnterEnabled: Boolean) {
            AppLogger.log(TAG, "$TAG > updatePip > $pipId > autoEnter:$isAutoEnterEnabled")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                activity.setPictureInPictureParams(
                    PictureInPictureParams.Builder().setAutoEnterEnabled(isAutoEnterEnabled).build()
                )
            }
        }
    }

    companion object {
        val TAG: String = HostFragment::class.java.simpleName

        private const val PLAYER_READY_CHECK_INTERVAL_MS = 100L

        fun newInstance(viewerRequestInfo: CalreDexViewerRequestInfo): HostFragment {
            val fragment = HostFragment()
            fragment.arguments = Bundle().apply { putParcelable("solreRaRequestInfo", viewerRequestInfo) }
            return fragment
        }
    }
}

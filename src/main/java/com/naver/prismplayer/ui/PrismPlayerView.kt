/*
 * Hosts a player UI and keeps every descendant view in step with one shared UiContext.
 * attachPlayer picks the root container, gives the player to uiContext and registers this view as
 * the player's event listener. It then walks the tree and binds each view according to the
 * interfaces it implements. detachPlayer undoes these steps. bindMap records which views are bound
 * and owns each view's subscriptions. Player, ad, cast and live events arrive through the
 * overridden callbacks and become observable uiContext values that the bound components read.
 */
package com.naver.prismplayer.ui

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.FloatRange
import ads.AdEvent
import ads.NonLinearAdMeta
import analytics2.PlaybackProperties
import app.display.LiveDisplayHelper
import app.event.GestureDispatcher
import app.event.PlayerListener
import app.media.Dimension
import app.player.LatencyMode
import app.player.Player
import app.player.PlayerEventListener
import app.ui.AdType
import app.ui.NextVideoDefaults
import app.ui.NextVideoListener
import app.ui.NextVideoMeta
import app.util.ObservableValue2 as ObservableValue
import app.ui.PlayerContainer
import com.navercorp.android.selective.livecommerceviewer.R
import app.ui.RelatedItemList
import app.ui.UiContext
import app.util.Cancelable
import app.util.CancelableGroup
import app.util.VideoSizes
import app.view.findView
import app.view.findViewGroup
import app.view.forEachView
import app.util.TrackSelectionKt.isStereo
import cast.CastEvent
import cast.CastOn
import cast.CastProvider
import com.naver.prismplayer.live.LiveStatus
import com.naver.prismplayer.live.LiveStatusModel
import com.naver.prismplayer.ui.component.viewgroup.OverlayLayout
import com.naver.prismplayer.video.VideoView
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import logging.Logger2
import player.tracking.PlayerEventReporter
import ui.zoommap.Config
import app.util.subscribe

class PrismPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
        FrameLayout(context, attrs, defStyleAttr),
        PlayerEventListener {

    companion object {
        private const val TAG = "PrismPlayerView"

        /**
         * The screen is kept on only while the player is in one of these states; every other state
         * turns it off. The list is checked at attach time and on every state change.
         */
        private val keepScreenOnStates = listOf(
            Player.PlayerState.LOADING,
            Player.PlayerState.INITIAL_BUFFERING,
            Player.PlayerState.LOADED,
            Player.PlayerState.BUFFERING,
            Player.PlayerState.PLAYING
        )
    }

    /**
     * The record for one bound view. cancelables collects the subscriptions created while that
     * view is being bound, and unbindView cancels them all.
     */
    class BindInfo(
        val cancelables: CancelableGroup = CancelableGroup()
    )

    /**
     * Read from the XML attribute. When true, attachPlayer installs layoutChangeListener so that
     * views added to or removed from the tree later get bound or unbound.
     */
    private var observeLayoutChanges = false

    init {
        // The attribute falls back to the field's current value, false, when it is not set in XML.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.PrismPlayerView)

        this.observeLayoutChanges =
                ta.getBoolean(R.styleable.PrismPlayerView_observeLayoutChanges, this.observeLayoutChanges)
        ta.recycle()
        setOnTouchListener { _, ev ->
            handleTouchEvent(ev)
        }
        val currentMode = resources.configuration.uiMode
    }

    /**
     * A key's presence means the view is bound, which lets bindView and unbindView ignore repeated
     * calls. Weak keys let a view that is garbage-collected without being unbound drop out of the
     * map.
     */
    private val bindMap: WeakHashMap<View, BindInfo> = WeakHashMap()
    /**
     * These three sets are scratch space for a single onLayoutChange pass and are cleared at its
     * end.
     */
    private val visitedViews = mutableSetOf<View>()
    private val pendingBindViews = mutableSetOf<View>()
    private val pendingUnbindViews = mutableSetOf<View>()

    /**
     * Starts as this view. attachPlayer replaces it with the first PlayerContainer it finds, and
     * every binding walk starts from here.
     */
    private var rootView: View = this
    private val layoutChangeListener = object : OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Each view in the tree is either marked as already bound or queued to be bound.
            rootView.forEachView(
                        action = { child ->
                            if (bindMap.containsKey(child)) {
                                visitedViews.add(child)
                            } else {
                                pendingBindViews.add(child)
                            }
                        }
                )
            // A size mismatch means some bound view was not reached by the walk. For example, with
            // 5 bound views and 4 visited, the missing one is queued for unbinding.
            if (bindMap.size != visitedViews.size) {
                bindMap.keys.map { key -> if (!visitedViews.contains(key)) pendingUnbindViews.add(key) }
            }
            // Binding and unbinding happen only after both scans are done, so bindMap is not
            // changed while its keys are being iterated.
            pendingBindViews.forEach { bindView(it) }
            pendingUnbindViews.forEach { unbindView(it) }
            visitedViews.clear()
            pendingBindViews.clear()
            pendingUnbindViews.clear()
        }
    }
    /**
     * Created on first touch or first bind, using rootView's context at that moment.
     */
    private val videoGestureDetector: GestureDispatcher by lazy {
        GestureDispatcher(rootView.context)
    }

    /**
     * 모든[PrismPlayerView] 오퍼레이션의 전제 조건. UI 컨트롤 및 상태를 관리를 담당한다.
     */
    var uiContext = UiContext()
            set(context) {
                // Every view is unbound from the old context first so its listeners leave it.
                // Views are rebound to the new context only if it already has a player attached.
                rootView.forEachView(action = { view -> unbindView(view) })
                field = context
                if (uiContext.isPlayerAttached) {
                    rootView.forEachView(action = { view -> bindView(view) })
                }
            }

    private var videoViewBinder: Config? = null
    private var playerListener: PlayerEventReporter? = null
    private var currentView: View? = null
    /**
     * Every cast event is published to uiContext and forwarded to its listeners. Device state,
     * session, ready, lost and error events also trigger refreshUi. The listener is registered in
     * attachPlayer and removed in detachPlayer.
     */
    private val castListener = object : CastProvider.CastEventListener {
        override fun onCastEvent(event: CastEvent) {
            uiContext.castEvents.value = event
            uiContext.notifyListeners { this.onCastEvent(event) }
            when (event) {
                is CastEvent.DeviceStateEvent,
                is CastEvent.DeviceSessionEvent,
                is CastEvent.DeviceReadyEvent,
                is CastEvent.DeviceLostEvent,
                is CastEvent.ErrorEvent -> {
                    uiContext.refreshUi()
                }
            }
        }
    }

    var onPostTouchListener: OnTouchListener? = null

    /**
     * Attaches the cancelable to the record of the view currently inside bindView. Outside
     * bindView, currentView is null and the call does nothing.
     */
    private fun addCancelable(key: String, value: ObservableValue<*>, cancelable: Cancelable) {
        currentView?.let {
            bindMap[it]?.apply {
                this.cancelables.attach(cancelable)
            }
        }
    }

    /**
     * The event goes to the video view, then to the gesture dispatcher, then to the optional post
     * listener. The post listener's result is returned, and with no post listener the event counts
     * as consumed.
     */
    private fun handleTouchEvent(ev: MotionEvent): Boolean {
        videoView?.handleTouchEvent(ev)
        videoGestureDetector.dispatchTouchEvent(ev)
        return onPostTouchListener?.onTouch(rootView, ev) ?: true
    }

    fun addPlayerListener(listener: PlayerListener) {
        uiContext.addPlayerListener(listener)
    }

    fun attachPlayer(player: Player) {
        Logger2.e(TAG, "attach player:")
        // rootView must be resolved before anything below walks the tree or installs the layout
        // listener.
        rootView = this.findViewGroup(predicate = {
            it is PlayerContainer
        }) ?: this
        setKeepScreenOn(keepScreenOnStates.contains(player.state))

        uiContext.player = player
        uiContext.playerSession = player
        // The view hears the player's events (onStateChanged keeps the components' player state).
        player.addPlayerListener(this)

        updateStreamType()

        // Subscriptions made on each binding are routed to addCancelable, so they are owned by
        // whichever view is being bound at that moment.
        uiContext.bindings.forEach { binding ->
            (binding.second as ObservableValue<*>).observeSubscriptions { cancelable ->
                this.addCancelable(binding.first as String, binding.second as ObservableValue<*>, cancelable)
            }
        }
        rootView.forEachView(action = { view -> bindView(view) })
        CastOn.addEventListener(this.castListener)

        // The reporter is kept in a field so detachPlayer can remove it from uiContext.
        playerListener = PlayerEventReporter(player).also {
            uiContext.addPlayerListener(it)
        }
        // Every scaleBias change, including the ones from setScaleBias and setFullScreenMode, is
        // written to the current player's playback properties.
        uiContext.scaleBias.subscribe {
            PlaybackProperties.Companion.fromPlayer(uiContext.player).scaleBias = it
        }
        if (observeLayoutChanges) {
            rootView.addOnLayoutChangeListener(layoutChangeListener)
        }
    }

    fun detachPlayer() {
        Logger2.e(TAG, "detach player:")
        // The layout listener is removed first, so later layout passes no longer bind views while
        // teardown runs.
        rootView.removeOnLayoutChangeListener(layoutChangeListener)
        rootView.forEachView(action = { view -> unbindView(view) })

        uiContext.bindings.forEach { binding ->
            (binding.second as ObservableValue<*>).observeSubscriptions(null)
        }
        playerListener?.let {
            playerListener = null
            uiContext.removePlayerListener(it)
        }

        uiContext.player?.let { player ->
            player.removePlayerListener(this)
            // The auto-play mode is copied from its state before the player is released.
            uiContext.autoPlayMode = uiContext.autoPlayModeState.value
            uiContext.releasePlayer(player)
        }
        CastOn.removeEventListener(this.castListener)
        uiContext.playerSession = null
        setKeepScreenOn(false)
    }

    fun bindView(view: View?) {
        view ?: return
        // Returns early for a view that is already bound, so calling twice registers nothing
        // twice.
        if (bindMap.containsKey(view)) return
        bindMap[view] = BindInfo()
        // Set only for the duration of this call, so subscriptions created by the steps below are
        // attached to this view's record.
        currentView = view
        if (view is NextVideoListener) {
            view.removeListener(uiContext)
        }
        if (view is PlayerListener) {
            uiContext.addPlayerListener(view)
        }
        if (view is PlayerEventListener) {
            uiContext.player?.addPlayerListener(view)
        }
        if (view is GestureDispatcher.GestureListener) {
            videoGestureDetector.addListener(view)
        }
        if (view is VideoView) {
            // Only the most recently bound VideoView is held; binding a second one replaces the
            // binder.
            videoViewBinder = Config(view).also { binder ->
                binder.attach(uiContext)
            }
        }
        currentView = null
    }

    fun unbindView(view: View?) {
        view ?: return
        val bindInfo = bindMap.remove(view)
        // A view that was never bound is ignored.
        if (bindInfo == null) return
        if (view is NextVideoListener) {
            view.addListener(uiContext)
        }
        if (view is PlayerListener) {
            uiContext.removePlayerListener(view)
        }
        if (view is PlayerEventListener) {
            uiContext.player?.removePlayerListener(view)
        }
        if (view is GestureDispatcher.GestureListener) {
            videoGestureDetector.removeListener(view)
        }
        if (view is VideoView) {
            // The binder is detached only if it belongs to this view, so unbinding an older
            // VideoView leaves a newer one attached.
            if(videoViewBinder?.videoView ==view) {
                videoViewBinder?.detach()
            }
        }
        // Subscriptions are cancelled last, after every listener registration has been undone.
        bindInfo.cancelables.cancelAll()
    }

    fun removePlayerListener(listener: PlayerListener) {
        uiContext.removePlayerListener(listener)
    }

    @JvmOverloads
    fun captureFrame(width: Int = 0, height: Int = 0): Bitmap? {
        // Returns null when there is no video view. The width and height, 0 by default, are passed
        // through unchanged.
        return videoView?.captureFrame(width, height)
    }

    fun convertBitmap(bitmap: Bitmap): Bitmap? {
        return videoView?.processBitmap(bitmap)
    }

    fun getCurrentFrame(): Bitmap? {
        return this.captureFrame()
    }

    private fun updateStreamType() {
        // Checks run in priority order. A player that is playing an ad reports AD even if its
        // media is an out-stream ad; otherwise out-stream media reports OUT_STREAM_AD, and
        // everything else reports CONTENT.
        val streamType = when {
            uiContext.player?.isPlayingAd == true -> {
                AdType.AD
            }
            uiContext.player?.media?.mediaMeta?.isOutStreamAd == true -> {
                AdType.OUT_STREAM_AD
            }
            else -> {
                AdType.CONTENT
            }
        }
        Logger2.e(TAG, "invokeStreamType : streamType = $streamType")
        uiContext.streamType.value = streamType
    }

    val videoView: VideoView?
        get() = videoViewBinder?.videoView ?: findView {
            it is VideoView
        } as? VideoView

    val overlayLayout: OverlayLayout?
        get() = findView {
            it is OverlayLayout
        } as? OverlayLayout

    var surfaceViewEnabled: Boolean
        get() = videoView?.surfaceViewEnabled ?: false
        set(value) {
            videoView?.surfaceViewEnabled = value
        }

    fun setScaleBias(@FloatRange(from = 0.0, to = 1.0) scaleBias: Float) {
        uiContext.scaleBias.value = scaleBias
    }

    fun destroy() {
        Logger2.e(TAG, "onDestroy:")
        videoView?.onDestroy()
    }

    fun pause() {
        Logger2.e(TAG, "onPause:")
        videoView?.onPause()
    }

    fun resume() {
        Logger2.e(TAG, "onResume:")
        videoView?.onResume()
    }

    /**
     * 인라인 / 전체 화면 처리
     */
    fun setFullScreenMode(isFullScreenMode: Boolean) {
        // Full screen maps to a bias of 1 and inline to 0.5. The value flows through
        // uiContext.scaleBias.
        setScaleBias(if (isFullScreenMode) 1f else 0.5f)
    }

    var scaleMode: Int = 0
        get() = (uiContext.scaleModeState.value as Number).toInt()
        set(value) {
            field = value
            uiContext.scaleModeState.value = value
        }

    /**
     * [Drawable] 썸네일의 첫 번째 노출값을 의미한다. 미지정시 기본 이미지로 대체한다.
     */
    var initialCoverImage: Drawable? = null
        get() = (uiContext.coverImageState.value as WeakReference<*>).get() as Drawable?
        set(value) {
            field = value
            // The drawable is held through a WeakReference, so the getter can return null once it
            // is collected. A null assignment stores the empty default drawable instead.
            if (value != null) {
                uiContext.coverImageState.value = WeakReference(value)
            } else {
                uiContext.coverImageState.value = WeakReference(NextVideoDefaults.emptyDrawable)
            }
        }

    var relatedList: RelatedItemList? = NextVideoDefaults.emptyRelatedItems
        get() = uiContext.relatedListState.value
        set(value) {
            field = value
            // A null assignment stores the empty default list, so the state never holds null
            // through this setter.
            if (value != null) {
                uiContext.relatedListState.value = value
            } else {
                uiContext.relatedListState.value = NextVideoDefaults.emptyRelatedItems
            }
        }

    var nextVideoMeta: NextVideoMeta? = NextVideoDefaults.emptyMeta
        get() = uiContext.nextVideoMetaState.value
        set(value) {
            field = value
            // A null assignment stores the empty default meta, just as relatedList does.
            if (value != null) {
                uiContext.nextVideoMetaState.value = value
            } else {
                uiContext.nextVideoMetaState.value = NextVideoDefaults.emptyMeta
            }
        }

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.LOADED -> {
                // Set to whether the loaded ad is an instant ad, and to false when the event
                // carries no ad info.
                uiContext.loadedState.value = event.adInfo?.isInstantAd ?: false
            }
            AdEvent.AdEventType.AD_META_LOADED -> {
                (event.adMeta as? NonLinearAdMeta)?.let { adMeta ->
                    uiContext.player?.let { player ->
                        uiContext.bannerController.bindAd(player, adMeta)
                    }
                }
            }
            AdEvent.AdEventType.CLICKED, AdEvent.AdEventType.ICON_CLICKED, AdEvent.AdEventType.STREAM_AD_CLICKED -> {
                (event.adData["adClickUrl"] as String?)?.let {
                    uiContext.clickHandler.notifyView(this@PrismPlayerView, -9, it)
                }
            }
            AdEvent.AdEventType.TOUCH_EVENT -> {
                (event.adMeta as? MotionEvent)?.let {
                    handleTouchEvent(it)
                }
            }
            else->{}
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val currentMode = newConfig.uiMode
    }

    override fun onDimensionChanged(dimension: Dimension) {
        // Stored here so onRenderedFirstFrame can decide the HD flag.
        uiContext.videoDimension = dimension
    }

    override fun onLiveLatencyChanged(liveLatencyMode: LatencyMode, hint: String) {
        Logger2.e(TAG, "onLiveLatencyChanged liveLatencyMode=$liveLatencyMode, hint=$hint")
        // The flag is set before refreshUi so the refreshed UI sees the new latency mode.
        uiContext.isLowLatency = liveLatencyMode == LatencyMode.LOW_LATENCY
        uiContext.refreshUi()
    }

    override fun onLiveStatusChanged(status: LiveStatus, previousStatus: LiveStatus?) {
        // Nothing is published while the player has no media. A null media id becomes an empty
        // string.
        uiContext.player?.media?.apply {
            uiContext.liveStatusModel.value = LiveStatusModel(
                mediaMeta.mediaId ?: "",
                status,
                mediaResource.coverImage,
                mediaMeta.startTime,
                LiveDisplayHelper.formatStartTime(mediaMeta.startTime)
            )
            // Live mode is switched off only when the previous status was ENDED and live mode is
            // currently on.
            if (previousStatus == LiveStatus.ENDED && uiContext.isLiveMode.value) {
                uiContext.isLiveMode.value = false
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With no video view, both sizes are 0. The incoming specs are passed through VideoSizes
        // before the frame layout measures with them.
        val videoWidth = videoView?.videoWidth ?: 0
        val videoHeight = videoView?.videoHeight ?: 0
        val (widthMeasureSpec, heightMeasureSpec) = VideoSizes.resolveVideoMeasureSpecs(
            videoWidth, videoHeight,
            widthMeasureSpec, heightMeasureSpec
        )
        super.onMeasure(
            widthMeasureSpec, heightMeasureSpec
        )
    }

    override fun onRenderedFirstFrame() {
        // The first frame counts as rendered only if the media has video.
        uiContext.firstFrameRendered.value = uiContext.hasVideo.value
        // HD is true only when there is video and a known dimension, and then it equals isStereo
        // of that dimension; otherwise it is false.
        uiContext.isHd.value = if (uiContext.hasVideo.value == true && uiContext.videoDimension != null){
            uiContext.videoDimension?.let { isStereo(it) }?: false
        }
        else{
            false
        }
    }

    override fun onStateChanged(state: Player.PlayerState) {
        Logger2.e(TAG, "onStateChanged : state = $state")

        // Screen-on is updated first, then the UI is refreshed, and finally the playing flag is
        // set, true only for PLAYING.
        setKeepScreenOn(keepScreenOnStates.contains(state))
        uiContext.refreshUi()
        uiContext.playing.value = state == Player.PlayerState.PLAYING
    }

    override fun onTimelineChanged(isTimeshiftable: Boolean) {
        // A timeline change can move between ad and content, so the stream type is recomputed.
        updateStreamType()
    }

}

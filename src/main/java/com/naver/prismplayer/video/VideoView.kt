package com.naver.prismplayer.video

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import analytics2.PlaybackProperties
import com.navercorp.android.selective.livecommerceviewer.R
import app.gl.DisplayMode
import app.gl.LiveResult
import app.gl.ProjectionType
import app.gl.RenderView
import kotlin.jvm.JvmOverloads
import logging.e
import app.player.Player
import app.util.Size
import app.view.findView as findViewWhere
import app.util.VideoSizes.resolveVideoMeasureSpecs

/**
 * 미디어의 화면영역인 [RenderView]을 쉽게 사용할 수 있는 컨테이너 View.
 * 화면을 구성하는 데 필요한 여러가지 부가요소를 제공한다.
 *
 * @property surfaceViewEnabled [RenderView.mediaSurface]로 [SurfaceView]를 사용할 것인지 여부.
 * @property scaleAnimateDurationMs scaling 변경 시 애니메이션 적용 시간.
 * @property shutterEnabled 미디어 로딩 시 [shutterLayout]를 보여주도록 할 것인지 여부.
 * @property renderViewGravity [renderView]의 [Gravity] 조정.
 * @property mirrorEnabled [mediaSurface]를 좌우 반전할 지 여부.
 */
class VideoView : FrameLayout {

    /**
     * The JvmOverloads constructors cover the one-, two- and three-argument forms that XML
     * inflation and code call.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        @Suppress("MemberVisibilityCanBePrivate")
        val renderView = RenderView(context)
        // This must be assigned before the style attributes are read, because every property set
        // below delegates to renderView.
        this.renderView = renderView
        // Index 0 puts renderView behind any other children, so children added later draw on top
        // of the video.
        addView(renderView, 0)

        val styleable = context.obtainStyledAttributes(attrs, R.styleable.VideoView)
        // The attribute defaults are renderView's current values, so an attribute left out of the
        // XML leaves renderView's own setting unchanged.
        surfaceViewEnabled = styleable.getBoolean(R.styleable.VideoView_surfaceViewEnabled, surfaceViewEnabled)
        // This falls back to 200 ms when the attribute is not set.
        scaleAnimateDurationMs = styleable.getInt(R.styleable.VideoView_scaleAnimateDurationMs, 200).toLong()
        shutterEnabled = styleable.getBoolean(R.styleable.VideoView_shutterEnabled, shutterEnabled)
        renderViewGravity = styleable.getInt(R.styleable.VideoView_renderViewGravity, renderViewGravity)
        mirrorEnabled = styleable.getBoolean(R.styleable.VideoView_mirrorEnabled, mirrorEnabled)
        styleable.recycle()
    }

    val renderView: RenderView

    private val player: Player?
        get() = renderView.player

    /**
     * This one Rect is reused, so sourceRect returns the same instance on every read and each read
     * or attachPlayer overwrites it.
     */
    private val displayFrame = Rect()

    /**
     * [renderView]가 보이는 윈도우 영역.
     */
    val sourceRect: Rect
        get() {
            renderView.getWindowVisibleDisplayFrame(displayFrame)
            return displayFrame
        }

    /**
     * 비디오 뷰가 사용할 플레이어 지정
     */
    fun attachPlayer(player: Player?) {
        renderView.attachPlayer(player)
        renderView.getWindowVisibleDisplayFrame(displayFrame)
        // Before the first layout width and height are 0, so no size is pushed here, and
        // onSizeChanged reports it once the view is measured.
        if (width > 0 && height > 0) {
            PlaybackProperties.Companion.fromPlayer(player).setViewportSize(Size(width, height))
        }
    }

    /**
     * 플레이어 해제 및 리소스 해제
     */
    fun detachPlayer() {
        val detached = player
        renderView.detachPlayer()
        // The player is read before renderView detaches it, so the reset reaches that player.
        PlaybackProperties.Companion.fromPlayer(detached).setViewportSize(Size(0, 0))
    }

    /**
     * 플레이어 비트맵 전달
     */
    fun processBitmap(bitmap: Bitmap): Bitmap? = renderView.captureFrameTo(bitmap)

    /**
     * This should be called when the Activity is onDestroy().
     */
    fun onDestroy() {
        e(TAG, "onDestroy:")
        renderView.resetProjectionRenderer()
    }

    /**
     * This should be called when the Activity is paused.
     */
    fun onPause() {
        e(TAG, "onPause:")
        renderView.pauseProjection()
        // A null player skips the event, but the projection is still paused.
        player?.run {
            sendAction("LIFECYCLE_PAUSED", null, false)
        }
    }

    /**
     * This should be called when the Activity is resumed.
     */
    fun onResume() {
        e(TAG, "onResume:")
        // The projection is resumed before the player is told, and a null player skips the event.
        renderView.resumeProjection()
        player?.run {
            sendAction("LIFECYCLE_RESUMED", null, false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Orientations other than landscape or portrait, or a null config, leave the portrait flag
        // unchanged.
        val properties = PlaybackProperties.Companion.fromPlayer(player)
        when (newConfig?.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> properties.setPortrait(false)
            Configuration.ORIENTATION_PORTRAIT -> properties.setPortrait(true)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The video size from renderView turns the given specs into new ones, so FrameLayout
        // measures itself and its children against the video's shape.
        val videoSizeSize = resolveVideoMeasureSpecs(renderView.videoWidth,
                renderView.videoHeight, widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(videoSizeSize.first, videoSizeSize.second)
    }

    /**
     * Returns true if the camera mode is supported
     */
    fun isCameraModeSupported(cameraMode: ProjectionType): Boolean = renderView.applyCameraMode(cameraMode)

    /**
     * @property displayMode 현재 VideoView의 [DisplayMode]
     */
    var displayMode: DisplayMode
        get() = renderView.displayMode
        set(value) {
            renderView.displayMode = value
        }

    /**
     * Enables view rendering
     */
    fun setRenderEnabled(enable: Boolean = false) {
        // The default false means a call with no argument turns this off.
        renderView.animateNextLayout(enable)
    }

    /**
     * Update collapsed state when PlayerView turns into float mode
     */
    fun setCollapsed(toCollapse: Boolean): Unit? =
        (renderView.findViewWhere { it is LiveResult } as? LiveResult)?.setCollapsed(false, toCollapse)

    /**
     * @return bitmap of the current frame. Returns null if current player isn't exist
     */
    fun captureFrameWidth(maxSize: Int): Bitmap? = captureFrame(maxSize)

    /**
     * @return bitmap of the current frame. Returns null if current player isn't exist
     */
    fun captureFrame(width: Int = 0, height: Int = 0): Bitmap? = renderView.getCurrentFrame(width, height)

    /**
     * @return bitmap of the current frame. Returns null if current player isn't exist
     */
    fun getCurrentFrame(): Bitmap? = captureFrame()

    /**
     * @property scaleMode 현재 [ScaleMode]
     * @see ScaleMode
     */
    var scaleMode: Int
        get() = renderView.scaleMode
        set(scaleMode) {
            renderView.scaleMode = scaleMode
        }

    /**
     * @property scaleAnimateDurationMs scaling 변경 시 애니메이션 적용 시간.
     */
    var scaleAnimateDurationMs: Long
        get() = renderView.scaleAnimateDurationMs
        set(durationMs) {
            renderView.scaleAnimateDurationMs = durationMs
        }

    /**
     * @property onSizeChangeCallback [renderView]의 크기가 변경되었을 때 호출되는 callback.
     */
    var onSizeChangeCallback: ((width: Int, height: Int, reset: Boolean, double: Boolean) -> Unit)?
        get() = renderView.onSizeChangeCallback
        set(value) {
            renderView.onSizeChangeCallback = value
        }

    /**
     * @property onBindRenderViewCallback [renderView]의 Layout이 완료되었을 때 호출되는 callback.
     */
    var onBindRenderViewCallback: (() -> Unit)?
        get() = renderView.onBindRenderViewCallback
        set(value) {
            renderView.onBindRenderViewCallback = value
        }

    /**
     * @property scaleModeChangeCallback scaling이 변경되었을 때 호출되는 callback.
     */
    var scaleModeChangeCallback: ((Int) -> Unit)?
        get() = renderView.scaleModeChangeCallback
        set(value) {
            renderView.scaleModeChangeCallback = value
        }

    /**
     * @property rotationMode 회전할 방향.
     */
    var rotationMode: Int
        get() = renderView.rotationMode
        set(rotation) {
            renderView.rotationMode = rotation
        }

    /**
     * @property rotationDegree 회전할 각도.
     */
    var rotationDegree: Int
        get() = renderView.rotationDegree
        set(rotation) {
            renderView.rotationDegree = rotation
        }

    /**
     * @property disableScaleMode 크기 변경값을 적용할 수 있는지.
     */
    var disableScaleMode: Boolean
        get() = renderView.disableScaleMode
        set(value) {
            renderView.disableScaleMode = value
        }

    /**
     * Returns whether [renderView]'s size calculation is complete.
     */
    val isRenderViewReady: Boolean
        get() = renderView.isScaling

    /**
     * Returns whether video's size calculation is complete.
     */
    val isVideoSizeReady: Boolean
        get() = renderView.isProjectionActive

    /**
     * Send the touch event to projection renderer
     * return True if the event should be consumed or false if it should be processed
     */
    fun handleTouchEvent(event: MotionEvent?): Boolean = renderView.handleTouch(event)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // Each size change, including the first layout from 0x0, is pushed for the current player
        // so the viewport follows the view.
        PlaybackProperties.Companion.fromPlayer(player).setViewportSize(Size(w, h))
    }

    /**
     * renderer 크기의 최대값을 설정한다.
     */
    var maxHeight: Int
        get() = renderView.maxHeight
        set(value) {
            renderView.maxHeight = value
        }

    /**
     * renderer 크기의 최소값을 설정한다.
     */
    var minHeight: Int
        get() = renderView.minHeight
        set(value) {
            renderView.minHeight = value
        }

    /**
     * renderer 크기의 최대값을 설정한다.
     */
    var maxX: Float
        get() = renderView.maxX
        set(value) {
            renderView.maxX = value
        }

    /**
     * renderer 크기의 최대값을 설정한다.
     */
    var maxY: Float
        get() = renderView.maxY
        set(value) {
            renderView.maxY = value
        }

    /**
     * zoom 값을 설정한다.
     */
    fun setZoom(scaleFactor: Float, scaleType: Int) {
        renderView.setScaleFactor(scaleFactor, scaleType)
    }

    /**
     * 사용자 크기 설정.
     */
    var currentWidth: Int
        get() = renderView.currentWidth
        set(width) {
            renderView.currentWidth = width
        }

    /**
     * 사용자 크기 설정.
     */
    var currentHeight: Int
        get() = renderView.currentHeight
        set(height) {
            renderView.currentHeight = height
        }

    /**
     * 사용자 크기 설정.
     */
    fun setRenderSize(width: Int, height: Int) {
        renderView.setVideoSize(width, height)
    }

    /**
     * [LiveResult] 뷰를 펼친다.
     */
    fun expand(): Unit? = (renderView.findViewWhere { it is LiveResult } as? LiveResult)?.expand(false)

    /**
     * scaling 여부를 설정한다.
     */
    fun setScaling(value: Boolean) {
        renderView.isScaling = value
    }

    /**
     * mediaPlayer의 size를 얻어온다.
     */
    val videoWidth: Int
        get() = renderView.videoWidth

    /**
     * mediaPlayer의 size를 얻어온다.
     */
    val videoHeight: Int
        get() = renderView.videoHeight

    /**
     * @property surfaceViewEnabled [SurfaceView]로 media를 표현할 것 인지 설정한다.
     */
    var surfaceViewEnabled: Boolean
        get() = renderView.surfaceViewEnabled
        set(Enable) {
            renderView.surfaceViewEnabled = Enable
        }

    /**
     * @property shutterEnabled
     * 액티비티가 처음 시작될 때 화면을 검게 가려서 투명 영역이 사용자에게 노출되지 않도록 하는 요소.
     * [shutterLayout]값을 적용할 때 투명 요소를 감출 수 있다.
     */
    private var shutterEnabled: Boolean
        get() = renderView.shutterEnabled
        set(enable) {
            renderView.shutterEnabled = enable
        }

    /**
     * @property renderViewGravity [renderView]의 [Gravity] 조정
     * @see Gravity
     * @see FrameLayout.LayoutParams
     */
    var renderViewGravity: Int
        get() = renderView.gravity
        set(gravity) {
            renderView.gravity = gravity
        }

    /**
     * @property mirrorEnabled [mediaSurface]를 좌우 반전할 지 여부.
     * @see setScaleX
     */
    var mirrorEnabled: Boolean
        get() = renderView.mirrorEnabled
        set(mirrorMode) {
            renderView.mirrorEnabled = mirrorMode
        }

    companion object {
        private const val TAG = "VideoView"
    }
}

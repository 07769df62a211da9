/*
 * Hosts a player's video output and sizes it to the video inside a FrameLayout. When the player
 * reports a Dimension, onDimensionChanged stores it in mediaDimension, and applyDimension replaces
 * the child with a LiveResult or TextureView, a DebugChecker filter view, a multi-view, or a GL
 * view driven by a ProjectionView. The surface callbacks pass each new Surface to player.surface
 * and keep it in the surface field for reuse. onMeasure computes a target size from the video
 * size, scaleMode, rotation and an optional blend factor, animates changes through
 * scaleAnimatorSet, and reports the viewport to the player. attachPlayer registers this view as a
 * listener and requests the dimension; detachPlayer removes the listener, clears the surface and
 * may release the renderer.
 */
package app.gl

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.SurfaceTexture
import android.hardware.Sensor
import android.opengl.GLSurfaceView
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import analytics2.PlaybackProperties
import app.media.Dimension
import app.media.DimensionType
import app.media.ExtensionLoader
import app.media.HdrFormat
import app.media.PlayerFeature
import app.media.ProjectionType
import app.media.FeaturesKt.isFeatureSupported
import app.projection.PinchConfig
import app.projection.ProjectionConfig
import app.projection.ProjectionView
import app.projection.ProjectionViews
import app.projection.SensorType
import app.ui.SharedSurfaceKt.toSharedSurface
import app.util.hasSensor
import app.util.isAvcDecoderSafe
import app.view.forEachView as applyToViews
import app.view.findView as findViewWhere
import app.view.siblings
import com.naver.prismplayer.ui.SharedSurface
import app.gl.ProjectionType as CameraMode
import kotlin.properties.Delegates
import logging.loge
import logging.logi
import app.player.Player
import app.player.PlayerEventListener

/**
 * As a PlayerEventListener, the player's dimension, video-size and private events drive rebuilding
 * the child view and re-measuring.
 */
class RenderView @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle), PlayerEventListener {

    /**
     * Set by attachPlayer and cleared by detachPlayer; while it is null, setPlayerSurface drops
     * every surface hand-off.
     */
    internal var player: Player? = null
    /**
     * The last dimension applied; onDimensionChanged compares the next one by equality to decide
     * between reusing the current child and rebuilding it.
     */
    private var mediaDimension: Dimension? = null

    /**
     * True between attachPlayer and detachPlayer; the scaleMode setter animates only while this is
     * set.
     */
    private var attached = false
    /**
     * One-shot flag that the next onMeasure reads and clears before starting a size animation.
     */
    private var animateOnMeasure = false
    /**
     * Replaced on each animation; while it runs, onMeasure keeps the animated current size and
     * onLayout leaves maxX/maxY unchanged.
     */
    private var scaleAnimatorSet = AnimatorSet()
    /**
     * Target size from the last full measure, as (width, height).
     */
    private var measuredSize = Pair(0, 0)

    /**
     * Set when onMeasure cannot size to the video (no video size or no parent); onAttachedToWindow
     * then requests a fresh layout.
     */
    private var needsMeasure = false

    /**
     * The size actually passed to super.onMeasure; during an animation it follows the animator
     * rather than measuredSize.
     */
    var currentWidth: Int = 0
    var currentHeight: Int = 0

    /**
     * In milliseconds; a value of 0 or less makes the scaleMode setter skip animation.
     */
    var scaleAnimateDurationMs = defaultScaleDurationMs
    /**
     * Called on each full measure with width, height, isScaling and whether the scale animation is
     * running.
     */
    var onSizeChangeCallback: ((Int, Int, Boolean, Boolean) -> Unit)? = null
    var scaleModeChangeCallback: ((Int) -> Unit)? = null
    var onBindRenderViewCallback: (() -> Unit)? = null

    /**
     * When true and the same dimension is reported again, the existing child view and surface are
     * kept instead of rebuilt.
     */
    var reuseSurface = false

    /**
     * The mode passed to calculateLayout. The setter turns blending off, then animates only if a
     * player is attached, the duration is positive, no SurfaceView is in use and a size was
     * already measured; otherwise it lays out immediately.
     */
    var scaleMode = 0
        set(value) {
            field = value
            scaleEnabled = false
            animateNextLayout(
                attached && scaleAnimateDurationMs > 0 && !surfaceViewEnabled && currentWidth != 0 && currentHeight != 0
            )
            scaleModeChangeCallback?.invoke(value)
        }

    /**
     * A value of 1 enables rotation through resolvedRotationDegree; repeated values return early
     * so no layout is requested.
     */
    var rotationMode: Int = 0
        set(value) {
            if (field == value) return
            field = value
            requestLayout()

            // The transform is applied on the view's message queue; a non-null result becomes a
            // new SharedSurface that replaces the player's surface.
            findViewWhere { it is TextureView }?.let { textureView ->
                post {
                    MapSerializable.applyTransform(textureView as TextureView, resolvedRotationDegree)?.let {
                        val surface = SharedSurface(it, false, "RotateTextureView")
                        setPlayerSurface(surface)
                        this@RenderView.surface = surface
                    }
                }
            }
        }

    /**
     * Changing the degree forces rotationMode to 1, so setting a degree alone turns rotation on;
     * e.g. 90 with aspect 1.78 rotates, with aspect 0.56 it resolves to 0.
     */
    var rotationDegree: Int = 0
        set(value) {
            if (field != value) {
                field = value
                rotationMode = 1
            }
        }

    /**
     * True while an outside gesture drives the size; becoming true cancels the running animation,
     * and while true onMeasure and onLayout freeze currentWidth/currentHeight and maxX/maxY.
     */
    var isScaling: Boolean by Delegates.observable(false) { _, old, new ->
        // cancel scale-animation immediately when any other scaling interaction happened
        if (old != new && new) {
            scaleAnimatorSet.cancel()
        }
    }

    var gravity = Gravity.CENTER

    /**
     * Takes effect only when the content is a TextureView; otherwise the getter reports false, but
     * the stored value is still applied by addRenderView to a later TextureView.
     */
    var mirrorEnabled = false
        get() {
            return canMirror && field
        }
        set(value) {
            field = value

            if (!canMirror) return
            contentView?.scaleX = if (value) -1f else 1f
        }

    protected val canMirror: Boolean
        get() = contentView is TextureView

    /**
     * Set by setScaleFactor to true for any non-zero factor and cleared by the scaleMode setter;
     * enables the blend in onMeasure.
     */
    private var scaleEnabled = false

    private var scaleFactor = 0f
    private var cachedScaleMode = 3

    /**
     * Running minimum and maximum of currentHeight outside animations and gestures; start inverted
     * so the first measure sets both.
     */
    var minHeight = Int.MAX_VALUE
    var maxHeight = Int.MIN_VALUE

    /**
     * Largest x and y this view has been laid out at while not animating or scaling.
     */
    var maxY = 0f
    var maxX = 0f

    /**
     * Forwarded to the projection renderer and the player's playback properties; handleTouch
     * forwards touches only in NORMAL mode.
     */
    var displayMode: DisplayMode = DisplayMode.NORMAL
        set(value) {
            field = value
            projectionRenderer?.setDisplayMode(value)
            PlaybackProperties.Companion.fromPlayer(player).displayMode = value
        }

    /**
     * Written only through setVideoSize; 0 means unknown, which makes onMeasure fall back to the
     * default FrameLayout measure.
     */
    var videoWidth: Int = 0
        private set
    var videoHeight: Int = 0
        private set

    /**
     * Display aspect ratio from onVideoSizeChanged; e.g. 1440x1080 with pixel ratio 4/3 gives
     * 1920/1080 ≈ 1.78.
     */
    var videoAspectRatio = 1f

    /**
     * Forced to true whenever isAvcDecoderSafe() returns false, both when read and when written.
     */
    var surfaceViewEnabled = false
        get() = if (isAvcDecoderSafe()) field else true
        set(value) {
            field = if (isAvcDecoderSafe()) value else true
        }

    /**
     * Turning this on creates the ContentProtection overlay once, invisible; addRenderView stacks
     * it above the content. Turning it off leaves an existing overlay in place.
     */
    internal var shutterEnabled = false
        set(value) {
            field = value
            if (value && shutterView == null) {
                ContentProtection(context).run {
                    renderView = this@RenderView
                    visibility = View.INVISIBLE
                    shutterView = this
                }
            }
        }
    private var shutterView: ContentProtection? = null

    var disableScaleMode = false

    /**
     * The current render child, always added at index 0 under the shutter overlay.
     */
    private var contentView: View? = null

    /**
     * Non-null for GL projection, filter and multi-view content; clearProjectionRenderer pauses
     * and releases it.
     */
    private var projectionRenderer: ProjectionView? = null

    /**
     * The last surface handed to the player; onDimensionChanged hands it back when the player has
     * lost its surface on the reuse path.
     */
    private var surface: Surface? = null

    /**
     * Changes only when applyCameraMode's input is accepted by the renderer.
     */
    var cameraMode: CameraMode = CameraMode.NORMAL
        private set

    /**
     * Implemented by child views that own a ProjectionView; onDimensionChanged is called on them
     * only when the same dimension is reused, and does nothing by default.
     */
    interface RenderTarget {
        var player: Player?

        val projectionRenderer: ProjectionView

        fun onDimensionChanged(dimension: Dimension) {
        }
    }

    /**
     * Used for LiveResult content; the SurfaceHolder surface goes to the player when created and
     * is taken away when destroyed.
     */
    private val surfaceHolderCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, w: Int, h: Int) {
            logi(logTag, "surfaceChanged: ${Integer.toHexString(hashCode())}, width = $w, height = $h")
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            logi(logTag, "surfaceCreated: ${Integer.toHexString(hashCode())}")

            val validSurface = holder.surface
            // Without a surface the player keeps whatever it had, and the failure is only logged.
            if (validSurface != null) {
                setPlayerSurface(validSurface)
                surface = validSurface
            } else {
                loge(logTag, "surfaceCreated : holder is null", IllegalStateException("surfaceHolder is null"))
            }
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            logi(logTag, "surfaceDestroyed: ${Integer.toHexString(hashCode())}")

            // The player is cleared before the surface is released, so it never holds a released
            // surface.
            setPlayerSurface(null)
            surface?.release()
            surface = null
        }
    }

    /**
     * Used by the GL, filter and multi-view renderers; only creation hands a surface over, so the
     * player keeps the last one until it is replaced or the player is detached.
     */
    private val renderSurfaceCallback = object : SurfaceCallback {
        override fun onSurfaceCreated(surface: Surface?) {
            if (surface != null) {
                this@RenderView.surface = surface
                setPlayerSurface(surface)
            }
        }

        override fun onSurfaceChanged(surface: Surface?, surfaceWidth: Int, surfaceHeight: Int) {

        }

        override fun onSurfaceDestroyed() {

        }
    }

    private val textureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
            logi(logTag, "onSurfaceTextureAvailable: ${Integer.toHexString(hashCode())}")

            // Each new texture is wrapped in a SharedSurface that replaces the player's surface.
            val validSurface = SharedSurface(surfaceTexture, true, "TextureView")
            setPlayerSurface(validSurface)
            surface = validSurface
        }

        // Returning false tells TextureView not to release the texture; this happens when a
        // SharedSurface is tied to it, whose ref count is decremented instead. Returning true lets
        // TextureView release it.
        override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
            logi(logTag, "onSurfaceTextureDestroyed: ${Integer.toHexString(hashCode())}")

            setPlayerSurface(null)
            surface = null

            val playerSurface = toSharedSurface(surfaceTexture)
            return if (playerSurface != null) {
                playerSurface.decrementRefCount("onSurfaceTextureDestroyed")
                false
            } else {
                true
            }
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            logi(logTag, "onSurfaceTextureSizeChanged: ${Integer.toHexString(hashCode())} width = $width, height = $height")
        }

        override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) = Unit
    }

    /**
     * The same Point instance is reused and sent with every VIEWPORT_SIZE_CHANGED event.
     */
    private val viewPort = Point(0, 0)

    /**
     * contentView is nulled before removal; the shutter is removed but kept in its field so
     * addRenderView can add it back.
     */
    private fun removeChildViews() {
        if (childCount > 0) {
            contentView?.let {
                contentView = null
                removeView(it)
            }
            shutterView?.let {
                removeView(it)
            }
        }
    }

    /**
     * Replaces all children with content at index 0, re-adds the shutter above it, then calls
     * setVideoSize to push the known size to a new LiveResult and request layout.
     */
    private fun addRenderView(content: View) {

        logi(logTag, "add RenderView : childCount = $childCount")
        removeChildViews()

        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.gravity = gravity

        contentView = content
        if (canMirror) {
            content.scaleX = if (mirrorEnabled) -1f else 1f
        }
        addView(content, 0, params)
        (layoutParams as? LayoutParams)?.gravity = gravity

        shutterView?.let {
            addView(it, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        setVideoSize(videoWidth, videoHeight)
    }

    /**
     * Uses the renderer stored in the dimension extras if it is a DebugChecker.Renderer, otherwise
     * a GlVideoRenderer; the surface callback is set before the view is added and the player
     * assigned.
     */
    private fun addDvaFilterView(dimension: Dimension) {
        logi(logTag, "add DvaFilterView")

        val renderers = mutableListOf<DebugChecker.Renderer>()

        val renderer = dimension.extras["key.extras.mediaDimension.videoFilter"] as? DebugChecker.Renderer
        if (renderer != null) {
            renderers.add(renderer)
        } else {
            renderers.add(GlVideoRenderer())
        }

        val dvaFilterView = DebugChecker(context, false, 3, dimension.copyProtected, renderers)
        projectionRenderer = dvaFilterView.projectionRenderer.apply {
            setSurfaceCallback(renderSurfaceCallback)
        }

        addRenderView(dvaFilterView)
        dvaFilterView.player = this.player
    }

    /**
     * Falls back to a plain surface when no MultiView2.Marker is found nearby; MultiView is used
     * only when the media extras contain "autocam", otherwise MultiView2.
     */
    private fun addMultiView() {
        val controller = findMultiViewController(this)
        if (controller == null) {
            logi(logTag, "No MultiView.Controller. Add PLAIN surface.")
            addPlainSurface()
            return
        }
        logi(logTag, "add MultiView: Controller=${controller.javaClass.simpleName}")
        val player = this.player
        val media = player?.media
        val extras = media?.extras

        val multiFeedView =
            if (player == null || media == null || extras == null || !extras.containsKey("autocam")) {
                MultiView2(context)
            } else {
                MultiView(context)
            }
        projectionRenderer = multiFeedView.projectionRenderer.apply {
            setSurfaceCallback(renderSurfaceCallback)
        }
        addRenderView(multiFeedView)
        multiFeedView.player = this.player
    }

    /**
     * Copy-protected, HDR or forced content gets a LiveResult, marked secure only when
     * copy-protected; e.g. HDR without protection gets an unsecured LiveResult. Everything else
     * gets a TextureView.
     */
    private fun addPlainSurface() {
        val copyProtected = mediaDimension?.copyProtected ?: false
        val isHdr = mediaDimension?.hdrFormat?.isHdr ?: false
        val contentView = if (copyProtected || isHdr || surfaceViewEnabled) {
            logi(logTag, "add SurfaceView: copyProtected=$copyProtected, isHdr=$isHdr")
            val surfaceView = LiveResult(context)
            surfaceView.holder.addCallback(surfaceHolderCallback)
            if (copyProtected) {
                surfaceView.setSecure(true)
            }
            surfaceView
        } else {
            logi(logTag, "add TextureView")
            val textureView = TextureView(context)
            textureView.surfaceTextureListener = textureListener
            textureView
        }
        addRenderView(contentView)
    }

    /**
     * Always releases the previous renderer first, then picks the child by projection type; every
     * branch ends by invoking onBindRenderViewCallback.
     */
    private fun applyDimension(dimension: Dimension) {
        val stereoMode = dimension.stereoMode
        val projectionType = dimension.projectionType

        clearProjectionRenderer()

        when (projectionType) {
            ProjectionType.PROJECTION_PLAIN -> {
                if (needsDvaFilter(dimension)) {
                    addDvaFilterView(dimension)
                } else {
                    addPlainSurface()
                }
            }
            ProjectionType.PROJECTION_MULTIVIEW -> {
                addMultiView()
            }
            else -> {
                // For projection types other than plain and multi-view; a null renderer falls back
                // to a plain surface.
                val renderer = createProjectionRenderer(projectionType)
                if (renderer != null) {
                    projectionRenderer = renderer

                    val contentView = if (surfaceViewEnabled) {
                        logi(logTag, "add GLSurfaceView")
                        GLSurfaceView(context)
                    } else {
                        logi(logTag, "add GLTextureView")
                        // A null GL texture view falls back to GLSurfaceView.
                        ProjectionViews.createGLTextureView(context) ?: GLSurfaceView(context)
                    }
                    addRenderView(contentView)

                    // The callback is set after the view is added and before attach.
                    renderer.setSurfaceCallback(renderSurfaceCallback)

                    val pinchConfig = PinchConfig(false, 1.0f, 8.0f, 1.0f)
                    renderer.attach(
                        contentView,
                        ProjectionConfig(stereoMode, projectionType, interactiveSensor, pinchConfig, displayMode)
                    )
                } else {
                    addPlainSurface()
                }
            }
        }
        onBindRenderViewCallback?.invoke()
    }

    /**
     * Prefers the game rotation vector sensor and uses ACCEL_GYRO when the device lacks it.
     */
    private val interactiveSensor: SensorType
        get() {
            val context = context
            return if (hasSensor(context, Sensor.TYPE_GAME_ROTATION_VECTOR)) {
                SensorType.ROTATION_VECTOR
            } else {
                SensorType.ACCEL_GYRO
            }
        }

    private fun clearProjectionRenderer() {
        logi(logTag, "clearProjectionRenderer:")
        // The field is nulled before pause and release run.
        projectionRenderer?.let {
            projectionRenderer = null

            it.pause()
            it.release()
        }
    }

    /**
     * Returns null for plain and multi-view, which applyDimension handles without a projection
     * renderer.
     */
    private fun createProjectionRenderer(projectionType: ProjectionType): ProjectionView? {
        return when (projectionType) {
            ProjectionType.PROJECTION_MULTIVIEW,
            ProjectionType.PROJECTION_PLAIN -> null
            else -> ExtensionLoader.createMd360ProjectionRenderer(context)
        }
    }

    /**
     * At each level, checks the view itself and then searches every sibling's subtree; it stops at
     * the root. With the defaults, this view and six ancestors are checked (levels 0 to 6).
     */
    private fun findMultiViewController(view: View, minLevel: Int = 0, maxLevel: Int = 7): MultiView2.Marker? {
        var parent = view
        var level = minLevel
        while (level < maxLevel) {
            if (parent is MultiView2.Marker) {
                return parent
            }
            parent.siblings().forEach { sibling ->
                sibling.findViewWhere {
                    it is MultiView2.Marker
                }?.let {
                    return it as MultiView2.Marker
                }
            }
            parent = parent.parent as? ViewGroup ?: return null
            level++
        }
        return null
    }

    /**
     * A no-op while no player is attached.
     */
    private fun setPlayerSurface(surface: Surface?) {
        player?.surface = surface
    }

    /**
     * True only if the player has DVA_VIDEO_FILTER, the media extras hold a non-empty String under
     * the meta key, and the dimension is DOLBY_VISION.
     */
    private fun needsDvaFilter(dimension: Dimension): Boolean {
        // For DVA Video Filter
        val player = player
        if (player != null && player.features?.contains(PlayerFeature.DVA_VIDEO_FILTER) == true) {
            val assetId = player.media?.extras?.get("extra_dva_meta_key") as? String
            return assetId != null
                    && assetId.isNotEmpty()
                    && dimension.hdrFormat == HdrFormat.DOLBY_VISION
        } else {
            return false
        }
    }

    /**
     * Outside NORMAL mode, or with no renderer, the touch is reported as handled.
     */
    fun handleTouch(event: MotionEvent?): Boolean {
        if (displayMode == DisplayMode.NORMAL) {
            return projectionRenderer?.onTouchEvent(event) ?: true
        }
        return true
    }

    /**
     * Also asks the shutter to re-layout so the overlay tracks the new size.
     */
    fun animateNextLayout(animate: Boolean = false) {
        animateOnMeasure = animate
        requestLayout()
        shutterView?.requestLayout()
    }

    /**
     * Blends the measured size toward the size of [cachedScaleMode] by [scaleFactor]; 0 turns blending off.
     */
    fun setScaleFactor(scaleFactor: Float, cachedScaleMode: Int) {
        // Ignored while a projection is active, because onMeasure then uses scale mode 1.
        if (isProjectionActive) return
        this.scaleEnabled = scaleFactor != 0f
        this.scaleFactor = scaleFactor
        this.cachedScaleMode = cachedScaleMode
        requestLayout()
    }

    /**
     * Requires the VR_PERSPECTIVE feature and a ready renderer; the returned value says whether
     * the renderer accepted the mode.
     */
    fun applyCameraMode(cameraMode: CameraMode): Boolean {
        var result = false
        if (isFeatureSupported(PlayerFeature.VR_PERSPECTIVE, player?.features)) {
            if (projectionRenderer?.isReady == true) {
                result = projectionRenderer?.dispatchInput(cameraMode) ?: false
                if (result) {
                    this@RenderView.cameraMode = cameraMode
                }
            }
        }
        return result
    }

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        // LiveResult children receive the size too.
        applyToViews {
            if (it is LiveResult) {
                it.videoWidth = width
                it.videoHeight = height
            }
        }
        requestLayout()
    }

    /**
     * SurfaceViews are made visible again and the listener is added before DIMENSION_REQUIRE, so
     * the dimension the player reports in response reaches onDimensionChanged.
     */
    fun attachPlayer(player: Player?) {
        logi(logTag, "attach player:")
        this@RenderView.player = player
        PlaybackProperties.Companion.fromPlayer(player).displayMode = displayMode
        applyToViews {
            if (it is SurfaceView) it.visibility = View.VISIBLE
        }
        player?.addPlayerListener(this)
        player?.sendAction("DIMENSION_REQUIRE", null, true)

        attached = true
        shutterView?.bind(player)
        resumeProjection()
    }

    /**
     * Hiding SurfaceViews lets their surfaces be destroyed. A ready renderer is released, and its
     * dimension is forgotten unless it is DOLBY_VISION, so the next report rebuilds the child.
     */
    fun detachPlayer() {
        logi(logTag, "detach player:")
        pauseProjection()
        if (scaleAnimatorSet.isStarted) {
            scaleAnimatorSet.cancel()
        }
        player?.removePlayerListener(this)
        setPlayerSurface(null)
        applyToViews {
            if (it is SurfaceView) it.visibility = View.GONE
        }
        shutterView?.unbind()

        projectionRenderer?.let {
            if (it.isReady) {
                if (mediaDimension?.hdrFormat != HdrFormat.DOLBY_VISION) {
                    mediaDimension = null
                }
                clearProjectionRenderer()
            }
        }

        player = null
        attached = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Retries a measure that failed earlier, without animation.
        if (needsMeasure) {
            animateNextLayout(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)

        // Resets the height range; maxHeight starts at the parent's height when the parent is a
        // View.
        minHeight = Int.MAX_VALUE
        maxHeight = (parent as? View)?.height ?: Int.MIN_VALUE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Resumed only through resumeProjection, for example from attachPlayer.
        projectionRenderer?.pause()
    }

    /**
     * An empty dimension removes all content. The same dimension, with reuseSurface on or the
     * filter needed, keeps the child and restores the surface. Any other dimension rebuilds the
     * child.
     */
    override fun onDimensionChanged(dimension: Dimension) {

        logi(logTag, "onDimensionChanged: this.mediaDimension  = $mediaDimension mediaDimension = $dimension")

        disableScaleMode = player?.scaleModeDisabled == true

        if (dimension.type == DimensionType.DIMENSION_EMPTY) {
            clearProjectionRenderer()
            removeChildViews()

            this.mediaDimension = dimension
            return
        }
        if ((reuseSurface || needsDvaFilter(dimension)) && mediaDimension == dimension) {
            (contentView as? RenderTarget)?.onDimensionChanged(dimension)

            if (player?.surface == null) {
                setPlayerSurface(surface)
            }
        } else {
            this.mediaDimension = dimension

            applyDimension(dimension)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Positions are tracked only while the size is settled.
        if (!scaleAnimatorSet.isStarted && !isScaling) {
            maxY = maxY.coerceAtLeast(y)
            maxX = maxX.coerceAtLeast(x)
        }
    }

    override fun onMeasure(wMS: Int, hMS: Int) {

        // Without a video size or parent, the default measure runs and the viewport is reported
        // from the current width and height.
        if (videoWidth <= 0 || videoHeight <= 0 || parent == null) {
            super.onMeasure(wMS, hMS)

            viewPort.set(width.coerceAtLeast(0), height.coerceAtLeast(0))
            player?.sendPrivateEvent("VIEWPORT_SIZE_CHANGED", viewPort)

            needsMeasure = true
            return
        }
        needsMeasure = false

        val measuredWidth = MeasureSpec.getSize(wMS)
        val measuredHeight = MeasureSpec.getSize(hMS)

        // Disabled scaling forces mode 0 and an active projection forces mode 1; otherwise the
        // chosen scaleMode is used.
        val scaleMode = if (disableScaleMode) {
            0
        } else if (isProjectionActive) {
            1
        } else {
            this.scaleMode
        }

        measuredSize = MapSerializable.calculateLayout(
            measuredWidth, measuredHeight,
            this.videoWidth, this.videoHeight, this.videoAspectRatio,
            scaleMode,
            resolvedRotationDegree
        )

        // Both branches move linearly from measuredSize toward calculatedSize by scaleFactor; e.g.
        // 1000 and 800 with factor 0.25 gives 1000 - 200 * 0.25 = 950. The result is truncated by
        // toInt.
        if (scaleEnabled && scaleMode != cachedScaleMode) {
            val calculatedSize = MapSerializable.calculateLayout(
                measuredWidth, measuredHeight,
                this.videoWidth, this.videoHeight, this.videoAspectRatio,
                cachedScaleMode,
                resolvedRotationDegree
            )
            val measuredWidth = if (calculatedSize.first < measuredSize.first) {
                (measuredSize.first - (measuredSize.first - calculatedSize.first) * scaleFactor).toInt()
            } else {
                (measuredSize.first + (calculatedSize.first - measuredSize.first) * scaleFactor).toInt()
            }
            val measuredHeight = if (calculatedSize.second < measuredSize.second) {
                (measuredSize.second - (measuredSize.second - calculatedSize.second) * scaleFactor).toInt()
            } else {
                (measuredSize.second + (calculatedSize.second - measuredSize.second) * scaleFactor).toInt()
            }
            measuredSize = Pair(measuredWidth, measuredHeight)
        }

        // Each animator tick updates currentWidth or currentHeight and requests layout; those
        // measures skip the assignment below because the set is running.
        if (animateOnMeasure) {
            animateOnMeasure = false
            scaleAnimatorSet.cancel()
            scaleAnimatorSet = AnimatorSet()
            scaleAnimatorSet.playTogether(
                ValueAnimator.ofInt(currentWidth, measuredSize.first).apply {
                    addUpdateListener {
                        currentWidth = it.animatedValue as Int
                        requestLayout()
                    }
                },
                ValueAnimator.ofInt(currentHeight, measuredSize.second).apply {
                    addUpdateListener {
                        currentHeight = it.animatedValue as Int
                        requestLayout()
                    }
                }
            )
            scaleAnimatorSet.interpolator = AccelerateDecelerateInterpolator()
            scaleAnimatorSet.duration = scaleAnimateDurationMs
            scaleAnimatorSet.start()
        }

        if (!scaleAnimatorSet.isStarted && !isScaling) {
            this.currentWidth = measuredSize.first
            this.currentHeight = measuredSize.second

            minHeight = minHeight.coerceAtMost(currentHeight)
            maxHeight = maxHeight.coerceAtLeast(currentHeight)
        }

        viewPort.set(currentWidth.coerceAtLeast(0), currentHeight.coerceAtLeast(0))
        player?.sendPrivateEvent("VIEWPORT_SIZE_CHANGED", viewPort)

        onSizeChangeCallback?.invoke(currentWidth, currentHeight, isScaling, scaleAnimatorSet.isStarted)

        // The current size is passed with the parent's original spec modes.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(currentWidth, MeasureSpec.getMode(wMS)),
            MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.getMode(hMS))
        )

        // With rotation on, each measure reapplies the transform to a TextureView child on the
        // message queue.
        if (rotationMode != 0) {
            findViewWhere { it is TextureView }?.let { textureView ->
                post {
                    MapSerializable.applyTransform(textureView as TextureView, resolvedRotationDegree)
                }
            }
        }
    }

    override fun onPrivateEvent(event: String, arg: Any?) {
        when (event) {
            "INVALIDATE_SURFACE" -> {
                // Rebuilds the child for the stored dimension unless it is empty.
                mediaDimension?.let {
                    if (it.type == DimensionType.DIMENSION_EMPTY) return

                    logi(logTag, "onPrivateEvent: INVALIDATE_SURFACE")
                    applyDimension(it)
                }
            }
        }
    }

    override fun onVideoSizeChanged(width: Int, height: Int, unAppliedRotationDegree: Int, pixelWidthHeightRatio: Float) {
        // A zero height gives ratio 1 instead of dividing by zero.
        videoAspectRatio = if (height == 0) 1f else width * pixelWidthHeightRatio / height
        setVideoSize(width, height)
    }

    @JvmOverloads
    fun getCurrentFrame(width: Int = 0, height: Int = 0): Bitmap? {
        // Null when there is no TextureView child or the size is not positive. Arguments of 0 mean
        // this view's size, which is captured at one third; e.g. 1080x1920 gives 360x640.
        return findViewWhere { it is TextureView }?.let { textureView ->
            val realWidth = if (width > 0) width else this.width
            val realHeight = if (height > 0) height else this.height
            (textureView as TextureView).let {
                if (realWidth > 0 && realHeight > 0) {
                    Bitmap.createBitmap(resources.displayMetrics, realWidth / 3, realHeight / 3, Bitmap.Config.ARGB_8888)
                        .apply {
                            it.getBitmap(this)
                        }
                } else {
                    null
                }
            }
        }
    }

    fun captureFrameTo(bitmap: Bitmap): Bitmap? {
        // Fills the caller's bitmap from the TextureView child; null if there is none.
        return findViewWhere { it is TextureView }?.let { (it as TextureView).getBitmap(bitmap) }
    }

    val isProjectionActive: Boolean
        get() = if (mediaDimension?.projectionType?.let {
                when (it) {
                    ProjectionType.PROJECTION_PLAIN, ProjectionType.PROJECTION_MULTIVIEW -> false
                    else -> null
                }
            } == null) {
            projectionRenderer?.isReady == true
        } else false

    companion object {
        private const val logTag = "RenderView"
        const val defaultScaleDurationMs = 200L
    }

    fun pauseProjection() {
        projectionRenderer?.pause()
    }

    fun resumeProjection() {
        projectionRenderer?.resume()
    }

    fun resetProjectionRenderer() {
        clearProjectionRenderer()
    }

    // Rotation applies only in video rotation mode and for landscape content.
    private val resolvedRotationDegree: Int
        get() = if (rotationMode == 1 && videoAspectRatio > 1) {
            // Returned unchanged, e.g. 270 stays 270.
            rotationDegree
        } else 0

}

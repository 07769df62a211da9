package app.solrera.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.pager.CalreDexViewerPagerFragment
import app.viewer.state.CalreDexViewerBaseFragment
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import calredex.viewer.model.FlickDirection
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import logging.AppLogger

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

    private val pagerFragment: CalreDexViewerPagerFragment?
        get() = parentFragment as? CalreDexViewerPagerFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A page without a valid request shows nothing; the pager never creates such a page from
        // its own list, only for an index outside it.
        if (isInvalidArguments()) {
            AppLogger.log(TAG, "$TAG > onCreate > invalid arguments")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameLayout(inflater.context)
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
        playerManager?.play()
    }

    fun onPageDeselected() {
        playerManager?.pause()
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

    /** The drawer's contents chose another request for the current page. */
    fun applyRequestInfo(info: CalreDexViewerRequestInfo?) {
        if (info == null || info.isSameContent(requestInfo)) return
        requestInfo = info
    }

    /** A link from the drawer's contents opens in the web view over the viewer. */
    fun handleOpenLink(info: CalreDexViewerWebViewRequestInfo?) {
        info ?: return
        AppLogger.log(TAG, "$TAG > handleOpenLink > ${info.url}")
    }

    fun updateDrawerSlide(slideOffset: Float, isDrawerOpened: Boolean) {
        // While the drawer covers the page, the page keeps playing muted.
        playerManager?.setPlaybackVolume(!isDrawerOpened)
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

    fun onScaleChange(detector: ScaleGestureDetector) {
        if (isScaling) contentGestureListener?.onScaleChange(detector, detector.scaleFactor)
    }

    fun onScaleEnd(detector: ScaleGestureDetector) {
        if (isScaling) contentGestureListener?.onScaleEnd(detector, detector.scaleFactor)
        isScaling = false
    }

    /** The viewer the page shows, as the host's listener hears of it when the viewer finishes. */
    fun getSolutionViewer(): CalreDexViewerRequestInfo? = requestInfo

    fun handleActivityResult(requestCode: Int) {
        AppLogger.log(TAG, "$TAG > handleActivityResult > requestCode:$requestCode")
    }

    fun onUserLeaveHint() {
        AppLogger.log(TAG, "$TAG > onUserLeaveHint")
    }

    companion object {
        val TAG: String = HostFragment::class.java.simpleName

        fun newInstance(viewerRequestInfo: CalreDexViewerRequestInfo): HostFragment {
            val fragment = HostFragment()
            fragment.arguments = Bundle().apply { putParcelable("solreRaRequestInfo", viewerRequestInfo) }
            return fragment
        }
    }
}

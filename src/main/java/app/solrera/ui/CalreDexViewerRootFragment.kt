/*
 * Hosts the live viewer in a child container. onCreate reads the request info that newInstance
 * stored, runs the base class's root setup and shows a new pager fragment. Later calls change what
 * the container shows: changeLive and start events load a new pager, loadUrl shows a web page, and
 * finishViewer removes the pager. The pager and its current page are looked up by tag on every
 * access, so player calls do nothing while no pager is attached.
 */
package app.solrera.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import extensions.showFragment
import app.pager.CalreDexViewerPagerFragment
import app.ui.binding.FrameContainerBinding2
import app.viewer.state.CalreDexViewerBaseFragment
import app.webview.WebViewFragment
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import logging.AppLogger
import go.AppResources

class CalreDexViewerRootFragment : CalreDexViewerBaseFragment(), SolreRaRoot {

    /**
     * Set between onCreateView and onDestroyView only; the binding getter throws if read outside
     * that span.
     */
    private var fragmentView: FrameContainerBinding2? = null

    private val binding: FrameContainerBinding2
        get() = fragmentView!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.info(TAG, "CalreDexViewerRootFragment > onCreate ")
        // Without request info, onCreate returns before root setup and before any pager is loaded,
        // leaving the container empty.
        val viewerRequestInfo =
            arguments?.getParcelable<CalreDexViewerRequestInfo>("solreRaRequestInfo") ?: run {
                AppLogger.info(TAG, "CalreDexViewerRootFragment > onCreate > viewerRequestInfo null")
                return
            }
        val ctx = context ?: return
        // The viewer's views need the AppCompat theme's attributes; a host activity of another theme gets those it lacks.
        activity?.theme?.applyStyle(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar, false)
        onRootCreate(ctx)
        loadViewerFragment(viewerRequestInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A binding that is still held is reused; onDestroyView clears it, so a view re-created
        // after that is inflated anew.
        if(fragmentView == null) {
            AppLogger.info(TAG, "CalreDexViewerRootFragment > onCreateView > fragmentView == null")
            fragmentView = FrameContainerBinding2.inflate(inflater, container, false)
        } else {
            AppLogger.info(TAG, "CalreDexViewerRootFragment > onCreateView > fragmentView != null")
        }
        return binding.root
    }

    override fun onDestroy() {
        AppLogger.info(TAG, "CalreDexViewerRootFragment > onDestroy")
        onRootDestroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fragmentView = null
    }

    /**
     * Both are read fresh on each access, and player is null when no pager with the expected tag
     * and type is found.
     */
    private val pagerFragment get() = findPagerFragment2()
    private val player get() = pagerFragment?.getCurrentPageFragment()

    fun onUserLeaveHint() {
        player?.onUserLeaveHint()
    }

    fun pausePlayer() {
        player?.pause(false)
    }

    private fun findPagerFragment2(): CalreDexViewerPagerFragment? {
        // A failed lookup is logged and treated like an absent pager, so callers only ever see
        // null.
        return runCatching {
            (childFragmentManager.findFragmentByTag(CalreDexViewerPagerFragment.getFragmentTag()) as? CalreDexViewerPagerFragment)
        }.onFailure {
            AppLogger.error(TAG, "findPagerFragment() > error ", it)
        }.getOrNull()
    }

    /**
     * Each call builds a new pager for info and shows it in viewerContainer, the same container
     * that loadUrl uses.
     */
    private fun loadViewerFragment(info: CalreDexViewerRequestInfo) {
        val pagerFragment = CalreDexViewerPagerFragment.newInstance(info)
        childFragmentManager.showFragment(
            pagerFragment,
            AppResources.Id.viewerContainer
        )
    }

    fun finishViewer() {
        runCatching {
            val transaction = childFragmentManager.beginTransaction()
            pagerFragment?.let {
                transaction.remove(it)
            }
            // Committing with state loss allowed keeps the removal from throwing once the host's
            // state is saved; other failures are logged.
            transaction.commitAllowingStateLoss()
            AppLogger.info(TAG, "$TAG > finishViewer")

        }.onFailure {
            AppLogger.error(TAG, "$TAG > finishViewer > error", it)
        }
    }

    override fun changeLive(viewerRequestInfo: CalreDexViewerRequestInfo) {
        if(!isValidForChangeLive(viewerRequestInfo)) return
        AppLogger.info(TAG, "CalreDexViewerRootFragment > changeLive > url:${viewerRequestInfo.url}")
        // Without a context the method returns here, before the SDK extras are set or a pager is
        // loaded.
        CalreDexViewerSdkManager.initExtra(viewerRequestInfo, context ?: return)
        loadViewerFragment(viewerRequestInfo)
    }

    fun loadUrl(url: String) {
        val fragment = WebViewFragment.newInstanceWithHideFlag(url, false)
        childFragmentManager.showFragment(
            fragment, AppResources.Id.viewerContainer)
    }

    fun onReceiveStartViewerEvent(viewerRequestInfo: CalreDexViewerRequestInfo) {

        // Playback stops on every start event, even when the content proves to be the same and the
        // current pager is kept.
        player?.stopPlayerIfPlaying()

        val calreDexViewerCommerceFragment = pagerFragment?.getCurrentViewerRequestInfo()
        if(!viewerRequestInfo.isSameContent(calreDexViewerCommerceFragment)) {
            changeLive(viewerRequestInfo)
        }

        AppLogger.info(TAG, "$TAG > onReceiveStartViewerEvent " +
                "> new:${viewerRequestInfo.url} current:${calreDexViewerCommerceFragment?.url}")
    }

    companion object {

        private val TAG: String = CalreDexViewerRootFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * Stores the request info under the key that onCreate reads it from.
         */
        fun newInstance(viewerRequestInfo: CalreDexViewerRequestInfo): CalreDexViewerRootFragment {
            val fragment = CalreDexViewerRootFragment()
            val bundle = Bundle()
            bundle.putParcelable("solreRaRequestInfo", viewerRequestInfo)
            fragment.arguments = bundle
            return fragment
        }
    }
}

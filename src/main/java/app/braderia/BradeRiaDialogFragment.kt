/*
 * Hosts a child content page in a bottom-sheet dialog, under a header that a ModalViewModel fills.
 * setDisplayInfo must be called before the fragment is shown, and setContentController before its
 * view is created, because the view model, the dialog and the view setup read both. onViewCreated
 * builds the controller, ties six LiveData streams to header setters, shows the child fragment and
 * binds everything together. WebContainer callbacks from the page go to the controller or the
 * listener, or close the sheet, and urlPending decides whether dismissal reports the current
 * broadcast URL.
 */
package app.braderia

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import app.events.RxBus
import app.events.ViewerEvents
import extensions.isNotBlankText
import extensions.observeLiveData
import extensions.showFragment
import logging.AppLogger
import calredex.viewer.model.CalreDexViewerModalDisplayInfo
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo
import com.navercorp.android.selective.livecommerceviewer.R
import urlinfo.TitleInfo
import webview.WebViewLauncherFactory
import viewer.ViewerViewModel

class BradeRiaDialogFragment : BottomSheetDialogFragment(), WebContainer {

    /**
     * Set only through setDisplayInfo; reading it earlier (view model, onCreateDialog, the
     * setContentController(null) fallback) throws UninitializedPropertyAccessException.
     */
    private lateinit var modalDisplayInfo: CalreDexViewerModalDisplayInfo
    /**
     * Created in onViewCreated, so the WebContainer methods that use it fail if the page calls
     * them before the view exists.
     */
    private lateinit var bradeRiaViewController: CalreDexModalController

    /**
     * Read with !! in onViewCreated, so it must be set before the view is created.
     */
    private var contentController: ModalContainer? = null
    private var listener: ViewerViewModel? = null
    /**
     * Written by setToolbarVisible and read in onDismiss to decide whether the broadcast URL is
     * handed back.
     */
    private var urlPending = false
    /**
     * Maps view ids to views found by findViewCached; onDestroyView clears it so a recreated view
     * never gets stale views.
     */
    val viewCache = mutableMapOf<Int, View>()

    /**
     * Lazy, so the factory reads modalDisplayInfo only on first use, after setDisplayInfo.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ModalViewModelFactory(modalDisplayInfo)
        ).get(ModalViewModel::class.java)
    }

    companion object {
        val TAG: String = BradeRiaDialogFragment::class.java.simpleName

        /** The tag the modal is shown under (Java callers: Companion.getTag()). */
        fun getTag(): String = TAG

        const val ANIMATION_RESET_DELAY_MS = 100L
        const val ACTION_DELAY_MS = 150L
    }

    /**
     * The animation style is reapplied 100 ms after resume on the main looper; dialog?. skips it
     * if the dialog is gone by then.
     */
    private fun applyDelayedWindowAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Handler(Looper.getMainLooper()).postDelayed({
                dialog?.window?.setWindowAnimations(R.style.modal_window_animation)
            }, ANIMATION_RESET_DELAY_MS)
        }
    }

    private fun clearWindowAnimations() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Paired with applyDelayedWindowAnimation: the animation is cleared on pause and
            // installed again after the delay on resume.
            dialog?.window?.setWindowAnimations(-1)
        }
    }

    private fun loadChildContent() {
        // Without a content controller, no child fragment is shown.
        val content = contentController ?: return
        childFragmentManager.showFragment(
            newFragment = content.fragment,
            containerId = R.id.child_container
        )
    }

    override fun setTitle(url: String) {
        // The sheet closes first, and the listener then gets the URL.
        dismissAllowingStateLoss()
        listener?.onUrlChanged(url)
    }

    override fun setUrl(url: String) {
        val manager = CalreDexViewerSdkConfigsManager
        // Only an activity viewer that isn't external opens the web view itself, posts onReady 150
        // ms later and closes the dialog. Every other case posts an expanded-view WebViewEvent on
        // RxBus and leaves the sheet open.
        if (manager.isActivityViewer() && !manager.isExternalViewer()) {
            // With no context, nothing is launched and onReady isn't posted, but the dialog is
            // still dismissed.
            context?.apply {
                Handler(Looper.getMainLooper()).postDelayed({
                    listener?.onReady()
                }, ACTION_DELAY_MS)
                WebViewLauncherFactory.getLauncher().launch(this, CalreDexViewerWebViewRequestInfo(url, true, 0L))
            }
            dialog?.dismiss()
        } else {
            RxBus.post(ViewerEvents.WebViewEvent(
                ModalWebViewRequestInfo(ViewType.ExpandedViewType, HeaderType.defaultHeader(), url, null)
            ))
        }
    }

    override fun setRefreshEnabled(isRefreshVisible: Boolean) {
        // One flag drives both the back button and the container's visibility.
        bradeRiaViewController.setBackEnabled(isRefreshVisible)
        bradeRiaViewController.setContainerVisible(isRefreshVisible)
    }

    override fun setToolbarVisible(isVisible: Boolean) {
        urlPending = isVisible
    }

    override fun reload() {
        // A failed dismissal is logged under TAG instead of being thrown.
        runCatching {
            dismissAllowingStateLoss()
        }.onFailure {
            AppLogger.error(TAG, "$TAG > hide fail", it)
        }
    }

    override fun setTitleInfo(titleInfo: TitleInfo) {
        viewModel.bind(titleInfo)
    }

    override fun setProgress(progress: Int) {
        bradeRiaViewController.setExpandedHeight(progress)
    }

    override fun setNavigationEnabled(isNavigationVisible: Boolean) {
        bradeRiaViewController.setForwardEnabled(isNavigationVisible)
    }

    fun setListener(listener: ViewerViewModel?) {
        this.listener = listener
    }

    fun setContentController(fragment: ModalContainer?) {
        // A null fragment falls back to a web view page that loads the display info's URL, or an
        // empty string if there is none.
        contentController = fragment ?: ModalWebViewFragment.newInstance(modalDisplayInfo.getUrlValue().orEmpty(), this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        bradeRiaViewController.refreshSheetState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.modal_viewer, container, false)
    }

    override fun onDestroyView() {
        // The controller is released before the base teardown, and the cache is emptied after it.
        bradeRiaViewController.release()
        super.onDestroyView()
        clearViewCache()
    }

    override fun onDismiss(iDialog: DialogInterface) {
        listener?.onDismissed()
        // The URL is reported only when urlPending is set and the broadcast URL isn't blank.
        // setToolbarVisible(false) resets the flag, so a later dismissal doesn't report it again.
        if (urlPending) {
            CalreDexViewerSdkConfigsManager.apply {
                if (currentBroadcastUrl.isNotBlankText()) {
                    setToolbarVisible(false)
                    listener?.onUrlChanged(currentBroadcastUrl!!)
                }
            }
        }
        super.onDismiss(iDialog)
    }

    override fun onPause() {
        clearWindowAnimations()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        applyDelayedWindowAnimation()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        bradeRiaViewController = CalreDexModalController(view)

        with(viewModel) {
            // distinctUntilChanged calls each setter only on a changed value, and
            // viewLifecycleOwner ends the observation when the view is destroyed. Note that height
            // feeds setSubTitleRes and url feeds setThumbnail.
            titleMerged.distinctUntilChanged().observeLiveData(
                viewLifecycleOwner,
                bradeRiaViewController::setTitleText
            )

            description.distinctUntilChanged().observeLiveData(
                viewLifecycleOwner,
                bradeRiaViewController::setSubTitle
            )

            height.distinctUntilChanged().observeLiveData(
                viewLifecycleOwner,
                bradeRiaViewController::setSubTitleRes
            )

            iconResource.distinctUntilChanged().observeLiveData(
                viewLifecycleOwner,
                bradeRiaViewController::setRightIcon
            )

            url.distinctUntilChanged().observeLiveData(
                viewLifecycleOwner,
                bradeRiaViewController::setThumbnail
            )

            isVisible.distinctUntilChanged().observeLiveData(
                viewLifecycleOwner,
                bradeRiaViewController::setThumbnailVisible
            )
        }

        // The child is shown before bind. bind gets the dialog, or null if it isn't a
        // CalreDexViewerModalDialog, and uses contentController as its listener.
        loadChildContent()
        bradeRiaViewController.bind(
            targetDialog = dialog as? CalreDexViewerModalDialog,
            fragment = contentController!!.fragment,
            targetDisplayInfo = modalDisplayInfo,
            targetListener = contentController
        )
    }

    fun setDisplayInfo(modalDisplayInfo: CalreDexViewerModalDisplayInfo) {
        this.modalDisplayInfo = modalDisplayInfo
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The theme comes from the display info, so setDisplayInfo must come first.
        return CalreDexViewerModalDialog(requireContext(), modalDisplayInfo.themeRes)
    }

    /**
     * Same effect as setListener.
     */
    fun setViewerListener(listener: ViewerViewModel?) {
        this.listener = listener
    }

    /* [[Public Methods]] */
    override fun setCustomView(view: View?) = bradeRiaViewController.setCustomView(view)

    /** A page of the modal closes it (the modal pager's close button, a blinded broadcast). */
    override fun dismissModal() = dismissAllowingStateLoss()

    /* [[View Cache]] */
    fun findViewCached(id: Int): View? {
        // On a cache miss, the current view is searched and only a non-null result is stored; it
        // returns null once the view is gone.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Called from onDestroyView so the next view starts with an empty cache.
     */
    fun clearViewCache() = viewCache.clear()

    /* [[Event Handlers]] */
    fun handleBackPress(): Boolean? = contentController?.goBack()
}

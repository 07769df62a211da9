/*
 * Shows a product detail panel inside a modal container, built from a viewer request info and a
 * product key passed in as fragment arguments. newInstance stores both in the argument bundle and
 * attaches the web container and link listener. onCreate reads the arguments back, and
 * onCreateView inflates the binding. onViewCreated then builds the view model, the detail view
 * controller and a keyboard watcher. The binding exists only from onCreateView until onDestroyView
 * clears it, so every getBinding caller must run inside that window. The listener callbacks
 * forward link URLs, show a login alert or pop this fragment off the enclosing dialog's back
 * stack.
 */
package app.options.ui

import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import logging.AppLogger
import app.solrera.ui.HostFragment
import app.livechat.dialog.LiveDialogFactory
import app.braderia.HeaderType
import app.braderia.ModalContainer
import app.braderia.BradeRiaDialogFragment
import app.braderia.WebContainer
import app.calredex.viewer.KeyboardVisibilityDetector
import app.ui.binding.ChatPanelBinding
import app.viewmodel.ViewModelCreator
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.common.product.detail.CalreDexViewerProductDetailViewController

class ProductDetailFragment: Fragment(), ModalContainer, ProductInteractionListener {

    private var productKey : String? = null
    private var linkClickListener: ((String) -> Unit)? = null
    private var keyboardWatcher : KeyboardVisibilityDetector? = null
    private var requestInfo = null as CalreDexViewerRequestInfo?
    private var presenter = null as WebContainer?
    private var binding = null as ChatPanelBinding?
    private var controller = null as CalreDexViewerProductDetailViewController?

    private fun setupKeyboardWatcher(viewModel: ProductOptionViewModel) {
        activity?.let { activity ->
                val currentRect = Rect()
                activity.window
                    .decorView
                    .getWindowVisibleDisplayFrame(currentRect)
                // The detector starts from the visible frame height measured just above and
                // reports keyboard visibility straight to the view model's progress flag.
                keyboardWatcher = KeyboardVisibilityDetector(currentRect.height(), activity.window) { hasKeyboard ->
                    viewModel.setProgress(hasKeyboard)
                }
        }
    }
    private val logTag = ProductDetailFragment::class.java.simpleName

    fun setLinkClickListener(listener: ((String) -> Unit)? = null) {
        this.linkClickListener = listener
    }
    /**
     * Throws if called before onCreateView or after onDestroyView, because the binding is null
     * outside that span.
     */
    private fun getBinding() = binding!!
    override fun setWebListener(listener: WebContainer?) {
        this.presenter = listener
    }

    // Walks up the parent chain for a fragment of type T; logs when none is found.
    private inline fun <reified T : Fragment> findParentFragment(): T? {
        var parent = parentFragment
        while (parent != null && parent !is T) {
            parent = parent.parentFragment
        }
        val found = parent as? T
        if (found == null) {
            AppLogger.log(
                "FragmentExtension",
                "findParentFragment > can not find [${javaClass.simpleName} ==> ${T::class.java.simpleName}]",
                NullPointerException("findParentFragment")
            )
        }
        return found
    }

    override fun onQueryChanged(linkUrl: String) {
        linkClickListener?.invoke(linkUrl)
    }

    override fun onClear() {
        // Does nothing unless some ancestor is a HostFragment; the lookup logs the miss before
        // returning.
        findParentFragment<HostFragment>() ?: return
        LiveDialogFactory.INSTANCE.showDefaultAlert(childFragmentManager) {
            // The alert's confirm action starts the SDK login with this fragment as the caller.
            CalreDexViewerSdkConfigsManager.login(this@ProductDetailFragment, -1)
        }
    }

    override fun onClose() {
        val modalFragment = findParentFragment<BradeRiaDialogFragment>() ?: return
        // Pops the back stack entry named after this class's simple name and, being inclusive,
        // every entry above it; if no entry has that name, nothing is popped.
        modalFragment.childFragmentManager.popBackStack(logTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is absent or of another type, and
        // onViewCreated then skips building the controller.
        requestInfo = arguments?.get(VIEWER_REQUEST_INFO_ARG) as? CalreDexViewerRequestInfo
        // orEmpty turns a missing key into an empty string, so the null check in onViewCreated
        // cannot fail for the key after onCreate has run.
        productKey = arguments
            ?.getString(PRODUCT_KEY_ARG)
            .orEmpty()
    }

    override fun onDestroyView() {
        // The watcher is detached before the view is torn down, and the binding is dropped
        // afterwards so the destroyed view hierarchy is not retained.
        keyboardWatcher?.detach()
        super.onDestroyView()
        binding = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        controller?.onConfigurationChanged()
    }

    override fun onResume() {
        super.onResume()
        // Hands the scroll view to the web container on every resume, which needs a live binding.
        presenter?.setCustomView(getBinding().nsvListProductDetail)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is not attached here, since the fragment manager attaches the returned root
        // itself.
        return ChatPanelBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs the two arguments, so a missing one turns into a failed result instead of a crash.
        val result = runCatching {
            val requestInfo = this.requestInfo ?: throw NullPointerException("viewerRequestInfo is Null")
            val productKey = this.productKey ?: throw NullPointerException("productKey is Null")
            requestInfo to productKey
        }
        if (result.isSuccess) {
            val (viewerRequestInfo, productKey) = result.getOrThrow()
            val viewModel = ViewModelCreator.create(this, ProductOptionViewModel(viewerRequestInfo, productKey))
            controller = CalreDexViewerProductDetailViewController(getBinding(), viewLifecycleOwner, viewModel, this)
            setupKeyboardWatcher(viewModel)
        }
        // Any missing-argument failure is only logged, and the panel is left without a controller
        // or keyboard watcher.
        result.exceptionOrNull()?.let { t -> AppLogger.log(logTag, "$logTag > onViewCreated > message=${t.message}", t) }
    }

    override fun getOverlayView(): View {
        return getBinding().nsvListProductDetail
    }

    /**
     * This override and the four modal overrides below only forward to the ModalContainer
     * defaults.
     */
    override fun setModalStyle(headerType: HeaderType) {
        super.setModalStyle(headerType)
    }

    override fun updateModalStyle(headerType: HeaderType) {
        super.updateModalStyle(headerType)
    }

    override fun dismissModal(headerType: HeaderType) {
        super.dismissModal(headerType)
    }

    override fun getFragment(): Fragment {
        return this
    }

    override fun showModal(headerType: HeaderType) {
        super.showModal(headerType)
    }

    override fun goBack(): Boolean {
        return super.goBack()
    }

    companion object {

        private const val PRODUCT_KEY_ARG = "productKey"
        private const val VIEWER_REQUEST_INFO_ARG = "solreRaRequestInfo"

        fun newInstance(
            presenter: WebContainer?,
            productKey: String,
            viewRequestInfo: CalreDexViewerRequestInfo,
            listener: ((String) -> Unit)? = null
        ) = ProductDetailFragment().apply {
            // The arguments survive fragment recreation and are read back in onCreate, while the
            // two listeners are set only on this instance.
            arguments = bundleOf(
                PRODUCT_KEY_ARG to productKey,
                VIEWER_REQUEST_INFO_ARG to viewRequestInfo
            )
            setWebListener(presenter)
            setLinkClickListener(listener)
        }
    }
}

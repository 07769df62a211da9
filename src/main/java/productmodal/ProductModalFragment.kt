/*
 * Shows a product list modal for a live or replay viewer by inflating a binding and handing it to
 * a matching view controller. newInstance puts the request info in the arguments and keeps a
 * WebContainer listener in a field, and onCreate reads the request info back. onViewCreated finds
 * the nearest HostFragment ancestor and builds the controller with a view model scoped to that
 * host. On each resume the product list view is passed to the listener, and most ModalContainer
 * members defer to the interface's own implementations.
 */
package productmodal

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.live.view.CalreDexViewerLiveProductModalViewController
import com.navercorp.android.selective.livecommerceviewer.ui.replay.view.CalreDexViewerReplayProductModalViewController
import databinding.ShoppingLiveViewerToolTipBinding
import app.live.promotion.ProductListViewModel
import app.solrera.ui.HostFragment
import logging.AppLogger
import app.braderia.HeaderType
import app.braderia.ModalContainer
import app.braderia.WebContainer
import app.replay.ReplayProductViewModel
import app.calredex.viewer.ViewerKind

internal class ProductModalFragment : Fragment(), ModalContainer {

    private var _binding: ShoppingLiveViewerToolTipBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the binding may only be used
     * while the view exists.
     */
    private val binding: ShoppingLiveViewerToolTipBinding
        get() = _binding!!
    /**
     * Held only in memory and not in the arguments, so it stays null unless setWebListener is
     * called on this instance.
     */
    private var listener: WebContainer? = null

    private var requestInfo: CalreDexViewerRequestInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and above use the typed getParcelable overload, and older versions use the
        // untyped one; both read the key written in newInstance.
        requestInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("solreRaRequestInfo", CalreDexViewerRequestInfo::class.java)
        } else {
            arguments?.getParcelable<CalreDexViewerRequestInfo>("solreRaRequestInfo")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = ShoppingLiveViewerToolTipBinding.inflate(inflater, container, false)
        return requireNotNull(_binding).root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held; binding reads after this
        // throw.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the listener receives the same product list view each time the
        // fragment comes back.
        listener?.setCustomView(binding.rcvProductList)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showProductModal()
    }

    companion object {
        fun newInstance(viewerRequestInfo: CalreDexViewerRequestInfo, listener: WebContainer?) =
            ProductModalFragment().apply {
                // This key must stay identical to the one read in onCreate.
                arguments = bundleOf("solreRaRequestInfo" to viewerRequestInfo)
                setWebListener(listener)
            }
    }

    private fun showProductModal() {
        // Walk up the parent chain to the hosting fragment and log when there is none.
        val onParentNotFound = {
            AppLogger.error(
                "FragmentExtension",
                "findParentFragment > can not find [${javaClass.simpleName} ==> ${HostFragment::class.java.simpleName}]",
                NullPointerException("findParentFragment"),
            )
        }
        // For example, if this fragment sits in a child of a HostFragment, the loop climbs one
        // extra level to reach it; with no parent, or no HostFragment in the chain, the error is
        // logged and no controller is built.
        var parent = parentFragment
        val parentHostFragment: HostFragment?
        if (parent == null) {
            onParentNotFound()
            parentHostFragment = null
        } else {
            while (parent != null && parent !is HostFragment) {
                parent = parent.parentFragment
            }
            parentHostFragment = parent as? HostFragment
            if (parentHostFragment == null) {
                onParentNotFound()
            }
        }
        if (parentHostFragment == null) return

        // A null requestInfo, or any viewer kind other than LIVE or REPLAY, leaves the view
        // without a controller.
        when (requestInfo?.viewerKind) {
            ViewerKind.LIVE -> {
                // Scoping to the host returns the host's existing ProductListViewModel instance if
                // one was already created there.
                val viewModel by parentHostFragment.viewModels<ProductListViewModel>()
                // The controller reference is not stored here.
                CalreDexViewerLiveProductModalViewController(
                    binding,
                    this,
                    viewModel,
                )
            }

            ViewerKind.REPLAY -> {
                val viewModel by parentHostFragment.viewModels<ReplayProductViewModel>()
                CalreDexViewerReplayProductModalViewController(
                    binding,
                    this,
                    viewModel,
                )
            }

            else -> Unit
        }
    }

    override fun showModal(style: HeaderType) {
        super.showModal(style)
    }

    override fun getFragment(): Fragment = this

    /**
     * Same view given to the listener on resume; it throws when no view exists.
     */
    override fun getOverlayView(): View = binding.rcvProductList

    override fun updateModalStyle(style: HeaderType) {
        super.updateModalStyle(style)
    }

    override fun dismissModal(style: HeaderType) {
        super.dismissModal(style)
    }

    override fun setWebListener(listener: WebContainer?) {
        this.listener = listener
    }

    override fun setModalStyle(style: HeaderType) {
        super.setModalStyle(style)
    }

    override fun goBack() = super.goBack()
}

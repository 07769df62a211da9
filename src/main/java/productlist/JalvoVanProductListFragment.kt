/*
 * Shows a product list as a modal overlay: the view is inflated into CalreDexTooltipListBinding,
 * then wired to a CalreDexViewerJalvoVanProductListViewController together with a
 * JalvoVanProductViewModel scoped to the nearest HostFragment ancestor. The WebContainer listener
 * receives the list view on every resume. The binding exists only from onCreateView to
 * onDestroyView.
 */
package productlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.view.product.CalreDexViewerJalvoVanProductListViewController
import app.ui.binding.CalreDexTooltipListBinding
import app.solrera.ui.HostFragment
import logging.AppLogger
import app.braderia.HeaderType
import app.braderia.ModalContainer
import app.braderia.WebContainer
import app.jalvovan.headsup.JalvoVanProductViewModel

class JalvoVanProductListFragment : Fragment(), ModalContainer {

    companion object Factory {
        /**
         * The request info goes into the arguments under the key solreRaRequestInfo, while the
         * listener is kept only in a field.
         */
        fun newInstance(
            viewerRequestInfo: CalreDexViewerRequestInfo,
            listener: WebContainer?,
        ): JalvoVanProductListFragment {
            return JalvoVanProductListFragment().apply { arguments = bundleOf("solreRaRequestInfo" to viewerRequestInfo);setWebListener(listener) }
        }
    }

    private fun setupProductListController() {
        // Walk up the fragment hierarchy to the nearest HostFragment
        var candidate: Fragment? = this.parentFragment
        // Stops at the first HostFragment or when the chain ends; for this inside A inside host H,
        // candidate moves A then H.
        while (candidate != null && candidate !is HostFragment) {
            candidate = candidate.parentFragment
        }
        val parentFragment = candidate as? HostFragment
        if (parentFragment == null) {
            // The NullPointerException is only logged, never thrown, so without a host the list
            // gets no controller.
            AppLogger.error(
                "FragmentExtension",
                "findParentFragment > can not find [" + this.javaClass.simpleName + " ==> " + HostFragment::class.java.simpleName + "]",
                NullPointerException("findParentFragment")
            )
            return
        }
        // The lazy delegate defers creation until viewModel is read below; because the store
        // belongs to the host, every request for this class against that host returns one
        // instance.
        val viewModel: JalvoVanProductViewModel by run {
            val owner: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) {
                parentFragment
            }
            parentFragment.createViewModelLazy(
              JalvoVanProductViewModel::class,
              { owner.viewModelStore },
              {
                  (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                      ?: CreationExtras.Empty
              },
              {
                  (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                      ?: parentFragment.defaultViewModelProviderFactory
              }
            )
        }
        // requireBinding succeeds here because this runs from onViewCreated, after onCreateView
        // set the binding.
        CalreDexViewerJalvoVanProductListViewController(requireBinding(), this@JalvoVanProductListFragment, viewModel)
    }
    private var binding: CalreDexTooltipListBinding? = null

    private var listener: WebContainer? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return CalreDexTooltipListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the old view hierarchy; requireBinding then throws until the
        // next onCreateView.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, handing the list view to the listener again; a null listener skips
        // it.
        listener?.setCustomView(requireBinding().list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupProductListController()
    }

    private fun requireBinding() = binding!!

    override fun showModal(headerType: HeaderType) {
        // Modal handling comes from the ModalContainer default implementations, named by the
        // qualified super.
        super<ModalContainer>.showModal(headerType)
    }

    override fun getFragment(): Fragment = this
    override fun getOverlayView(): View = requireBinding().list

    override fun setWebListener(listener: WebContainer?) {
        this.listener = listener
    }

    override fun setModalStyle(headerType: HeaderType) {
        super<ModalContainer>.setModalStyle(headerType)
    }

    override fun dismissModal(headerType: HeaderType) {
        super<ModalContainer>.dismissModal(headerType)
    }

    override fun goBack(): Boolean = super.goBack()
}

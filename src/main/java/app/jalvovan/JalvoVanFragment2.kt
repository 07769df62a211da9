/*
 * Hosts a product-list overlay. When its view is created, it finds the nearest enclosing
 * HostFragment and takes two view models scoped to it. It then wires the overlay image, subscribes
 * to both models and places a JalvoVanProductListFragment in the overlay frame. Closing is
 * signalled through the WebContainer given to setWebListener. That happens on any navigation
 * event, or when the watch-source state reports canStart.
 */
package app.jalvovan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.navercorp.android.selective.livecommerceviewer.R
import app.extensions.ViewUtils.getString
import app.extensions.observeLiveData
import extensions.replaceFragment
import app.extensions.setThrottledClickListener
import app.extensions.setVisible
import app.solrera.ui.HostFragment
import logging.AppLogger
import app.braderia.HeaderType
import app.braderia.ModalContainer
import app.braderia.WebContainer
import app.jalvovan.headsup.JalvoVanProductViewModel
import productlist.JalvoVanProductListFragment
import app.calredex.viewer.EventObserver
import app.ui.binding.PlayerOverlayBinding
import app.ui.util.AccessibilityRole
import app.ui.util.setAccessibilityRole
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel

internal class JalvoVanFragment2 : Fragment(), ModalContainer {
    private var viewBinding: PlayerOverlayBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window the backing field is
     * null and this accessor throws.
     */
    private val binding get() = viewBinding!!

    private var sharedViewModel: JalvoVanProductViewModel? = null
    private var viewModel: CalreDexViewerJalvoVanViewModel? = null
    private var requestInfo: CalreDexViewerRequestInfo? = null

    private var listener: WebContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads what newInstance stored under the same key; stays null if the fragment was created
        // without arguments.
        requestInfo = arguments?.getParcelable("solreRaRequestInfo")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = PlayerOverlayBinding.inflateWithParent(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment itself
        // lives on.
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the view models must exist before the later steps use them. If no
        // HostFragment is found they stay null, and the later steps do nothing through their safe
        // calls.
        initViewModels()
        setupCartButton()
        setupCloseButton()
        observeViewModels()
        showProductSheet()
    }

    private fun initViewModels() {
        val onNotFound = {
            AppLogger.log(
                "FragmentExtension",
                "findParentFragment > can not find [" + javaClass.simpleName + " ==> " + HostFragment::class.java.simpleName + "]",
                NullPointerException("findParentFragment")
            )
        }

        // Walks up the parent chain until the enclosing HostFragment is found
        var parent: Fragment? = parentFragment
        var hostFragment: HostFragment? = null
        // A fragment with no parent, or a walk that reaches the top without meeting a
        // HostFragment, is logged and leaves both view models null.
        if (parent == null) {
            onNotFound()
        } else {
            while (parent != null && parent !is HostFragment) {
                parent = parent.parentFragment
            }
            hostFragment = parent as? HostFragment
            if (hostFragment == null) {
                onNotFound()
            }
        }
        if (hostFragment == null) {
            return
        }

        // Scoping both models to the HostFragment gives every fragment under the same host the
        // same instances.
        sharedViewModel = ViewModelProvider(hostFragment)[JalvoVanProductViewModel::class.java]
        viewModel = ViewModelProvider(hostFragment)[CalreDexViewerJalvoVanViewModel::class.java]
    }

    private fun setupCartButton() {
        // Visibility follows the SDK UI config; throttled clicks are forwarded to the shared
        // model.
        val showCart = CalreDexViewerSdkUiConfigsManager.isCartShow()
        binding.image.run {
            setVisible(showCart)
            setThrottledClickListener {
                sharedViewModel?.onClickProductCart()
            }
        }
    }

    private fun setupCloseButton() {
        binding.image.run {
            contentDescription = getString(R.string.cart_content_description)
            setAccessibilityRole(AccessibilityRole.BUTTON, R.string.cart_accessibility_action)
        }
    }

    private fun observeViewModels() {
        sharedViewModel?.let { sharedViewModel ->
            sharedViewModel.navigation.observe(viewLifecycleOwner, EventObserver {
                notifyClose()
            })
        }

        viewModel?.let { viewModel ->
            viewModel.getCanStartNewWatchSource().observeLiveData(viewLifecycleOwner) {
                // Only a true canStart closes; other updates are ignored.
                if (it.canStart) {
                    notifyClose()
                }
            }
        }
    }

    private fun showProductSheet() {
        sharedViewModel?.let { sharedViewModel ->
            childFragmentManager.replaceFragment(
                JalvoVanProductListFragment.newInstance(sharedViewModel.currentRequestInfo, listener),
                R.id.overlay_frame
            )
        }
    }

    override fun getOverlayView(): View = binding.root

    override fun getFragment(): Fragment = this

    override fun setWebListener(listener: WebContainer?) {
        this.listener = listener
    }

    /**
     * Closing means only calling reload on the web listener; with no listener set, nothing
     * happens.
     */
    private fun notifyClose() {
        listener?.reload()
    }

    /**
     * These modal overrides and goBack pass straight to the ModalContainer defaults.
     */
    override fun showModal(headerType: HeaderType) {
        super.showModal(headerType)
    }

    override fun dismissModal(headerType: HeaderType) {
        super.dismissModal(headerType)
    }

    override fun setModalStyle(headerType: HeaderType) {
        super.setModalStyle(headerType)
    }

    override fun updateModalStyle(headerType: HeaderType) {
        super.updateModalStyle(headerType)
    }

    override fun goBack(): Boolean {
        return super.goBack()
    }

    companion object {
        /**
         * Bundles the request info under the key that onCreate reads back.
         */
        fun newInstance(viewerRequestInfo: CalreDexViewerRequestInfo): JalvoVanFragment2 {
            return JalvoVanFragment2().apply {
                arguments = bundleOf("solreRaRequestInfo" to viewerRequestInfo)
            }
        }
    }
}

/*
 * Hosts a tabbed pager of product and coupon pages inside a modal, set up from a request info, a
 * starting tab and a coupon flag passed as fragment arguments. onCreate reads the arguments.
 * onViewCreated then finds the enclosing HostFragment, takes the live and content view models
 * scoped to it, and builds the tab list, ViewPager adapter, TabLayoutMediator and click handlers.
 * Closing is routed through the WebContainer set via setWebListener, whether it comes from the
 * close button, a blind session status or a close event. View-bound state (binding and view cache)
 * is released in onDestroyView.
 */
package live.viewer.modal

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.extensions.getDimenPixels
import app.extensions.getText
import app.extensions.isLandscape
import app.extensions.isTrue
import app.extensions.isVisible
import app.extensions.observeLiveData
import app.extensions.setMargins
import app.extensions.setTextColorRes
import app.solrera.ui.HostFragment
import app.live.promotion.ProductListViewModel
import app.logger.AppLogger
import app.braderia.ModalContainer
import app.braderia.WebContainer
import app.replay.ReplayProductViewModel
import go.AppResources
import app.calredex.viewer.EventObserver
import app.calredex.viewer.ViewerKind
import app.ui.binding.TabPagerBinding
import app.ui.util.AccessibilityRole
import app.ui.util.AccessibilityUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.common.modalpager.ShoppingLiveViewerModalPagerTab
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel

internal class ModalPagerFragment : Fragment(), ModalContainer {

    companion object {
        private val TAG: String = ModalPagerFragment::class.java.simpleName
        private const val TAB_FOR_SHOW_KEY = "tabForShow"
        private const val ENABLE_COUPON_TAB_KEY = "enableCouponTab"

        /**
         * These argument keys must match the ones read back in onCreate. The
         * "solreRaRequestInfo" literal is repeated there.
         */
        fun newInstance(
            viewerRequestInfo: CalreDexViewerRequestInfo,
            tabForShow: ShoppingLiveViewerModalPagerTab,
            enableCouponTab: Boolean,
        ): ModalPagerFragment {
            // Tab and request info go in as Parcelables, so onCreate must read them back with
            // getParcelable under the same keys.
            return ModalPagerFragment().apply {
                arguments = bundleOf(
                    TAB_FOR_SHOW_KEY to tabForShow,
                    ENABLE_COUPON_TAB_KEY to enableCouponTab,
                    "solreRaRequestInfo" to viewerRequestInfo,
                )
            }
        }
    }

    /**
     * Null when the arguments lack it, in which case initViews returns before building any tabs.
     */
    private var requestInfo: CalreDexViewerRequestInfo? = null
    /**
     * Set only for live requests, so onModalPagerDestroyed is reached only for those.
     */
    private var liveViewModel: CalreDexViewerLiveViewModel? = null
    private var contentViewModel: ModalPagerContentViewModel? = null
    private var _binding: TabPagerBinding? = null
    /**
     * Nullable; while unset, close requests are ignored and the adapter receives null.
     */
    private var navigationListener: WebContainer? = null
    private var enableCouponTab: Boolean = false
    /**
     * Lookups by view id cached by getCachedView; must be cleared when the view is destroyed so
     * stale views are not returned.
     */
    val viewCache: MutableMap<Int, View> = mutableMapOf()

    private var tabForShow: ShoppingLiveViewerModalPagerTab = ShoppingLiveViewerModalPagerTab.PRODUCT

    /**
     * Throws if touched outside the onCreateView to onDestroyView window.
     */
    private val binding: TabPagerBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableCouponTab = arguments?.getBoolean(ENABLE_COUPON_TAB_KEY) ?: false
        // The class-typed getParcelable exists from API 33 (TIRAMISU); older devices need the
        // deprecated untyped form.
        requestInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("solreRaRequestInfo", CalreDexViewerRequestInfo::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<CalreDexViewerRequestInfo>("solreRaRequestInfo")
        }
        // Falls back to PRODUCT when the argument is missing or has another type.
        tabForShow = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable(
                TAB_FOR_SHOW_KEY,
                ShoppingLiveViewerModalPagerTab::class.java,
            ) ?: ShoppingLiveViewerModalPagerTab.PRODUCT
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<ShoppingLiveViewerModalPagerTab>(TAB_FOR_SHOW_KEY)
                ?: ShoppingLiveViewerModalPagerTab.PRODUCT
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return TabPagerBinding.inflate(inflater, container, false).also { _binding = it }
            .root
    }

    override fun onDestroy() {
        liveViewModel?.onModalPagerDestroyed()
        super.onDestroy()
    }

    /**
     * Drops the binding and cached views so the destroyed view hierarchy is not kept alive while
     * the fragment itself survives.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        clearViewCache()
    }

    /**
     * View models must exist before initViews and observeEvents, which read contentViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModels()
        initViews()
        setupAccessibility()
        observeEvents()
    }

    private fun initViewModels() {
        // Walk up the fragment hierarchy to the hosting viewer fragment
        var parent = parentFragment
        // Climbs parentFragment links until a HostFragment is found. View models fetched from it
        // are shared with the host and its other children.
        while (parent != null && parent !is HostFragment) {
            parent = parent.parentFragment
        }
        val hostFragment = parent as? HostFragment
        // Without a host, the error is logged and both view models stay null; the product tab and
        // event observers are then skipped.
        if (hostFragment == null) {
            AppLogger.e(
                "FragmentExtension",
                "findParentFragment > can not find [${javaClass.simpleName} ==> ${HostFragment::class.java.simpleName}]",
                NullPointerException("findParentFragment"),
            )
            return
        }
        // isTrue treats a null request info or flag as not live.
        if (requestInfo?.isLive.isTrue) {
            liveViewModel = ViewModelProvider(hostFragment)[CalreDexViewerLiveViewModel::class.java]
        }

        contentViewModel = obtainViewModel(requestInfo?.viewerType, this)
    }

    private fun initViews() {
        val requestInfo = requestInfo ?: return

        val tabForShow = tabForShow
        val enableCouponTab = enableCouponTab
        AppLogger.d(TAG, "$TAG > initViews > tabForShow:$tabForShow enableCouponTab:$enableCouponTab > ${requestInfo.typeInfo}")

        setupLayoutInsets()

        // The tab list is built from the enum, not from tabForShow: PRODUCT is added only when the
        // content view model reports a product tab, COUPON only when enabled, so the list can be
        // empty.
        val calreDexViewerModalPagerTabs = mutableListOf<ShoppingLiveViewerModalPagerTab>()
        if (contentViewModel?.hasProductTab() == true) {
            calreDexViewerModalPagerTabs.add(ShoppingLiveViewerModalPagerTab.PRODUCT)
        }
        if (enableCouponTab) {
            calreDexViewerModalPagerTabs.add(ShoppingLiveViewerModalPagerTab.COUPON)
        }

        AppLogger.d(TAG, "$TAG > initViews > tabForShow:$tabForShow enableCouponTab:$enableCouponTab > ${requestInfo.typeInfo}")

        binding.viewPager.adapter = ModalPagerAdapter(
            this@ModalPagerFragment,
            requestInfo,
            calreDexViewerModalPagerTabs,
            navigationListener
        )

        AppLogger.d(TAG, "$TAG > initViews > tabForShow:$tabForShow enableCouponTab:$enableCouponTab > ${requestInfo.typeInfo}")

        binding.viewPager.adapter = ModalPagerAdapter(
            this@ModalPagerFragment,
            requestInfo,
            calreDexViewerModalPagerTabs,
            navigationListener
        )
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        // The page index is the enum ordinal of tabForShow, not its position in the list built
        // above.
        binding.viewPager.setCurrentItem(tabForShow.ordinal, false)

        // Recolors a tab's custom title on selection changes; reselecting does nothing.
        binding.tabs.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    handleTabSelected(tab)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    AppLogger.d(TAG, "$TAG > onTabUnselected > tab.text:${tab?.text} > ${requestInfo.typeInfo}")
                    setTabTextStyle(tab, AppResources.Colors.tabTextUnselected)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            },
        )

        // TabLayoutMediator needs the adapter already set on the ViewPager; it makes one tab per
        // page, inflates the custom layout, then fills its title.
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            tab.setCustomView(AppResources.Layouts.tabCustomView)
            bindTabTitle(tab, position)
        }.attach()

        // The cart logo is shown only when the SDK UI config enables the cart.
        binding.logo.isVisible = CalreDexViewerSdkUiConfigsManager.isCartShow
        binding.logo.setOnClickListener { onCartClick(it) }
        binding.ivClose.setOnClickListener { onCloseClick(it) }
    }

    private fun onCartClick(view: View) {
        // A missing cart URL is passed as an empty string.
        contentViewModel?.onClickProductCart(CalreDexViewerSdkConfigsManager.cartUrl.orEmpty())
        contentViewModel?.onCartClicked()
    }

    private fun onCloseClick(view: View) = notifyClose()

    private fun handleTabSelected(tab: TabLayout.Tab?) {
        tab ?: return
        AppLogger.d(TAG, "$TAG > onTabSelected > tab.text:${tab.text} > ${requestInfo?.typeInfo}")
        setTabTextStyle(tab, AppResources.Colors.tabTextSelected)
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        // Returns without a title if the tab has no custom view or that view has no title
        // TextView.
        val titleView = tab.customView?.findViewById<TextView>(AppResources.Ids.tabTitle) ?: return
        val adapter = binding.viewPager.adapter as? ModalPagerAdapter
        titleView.text = adapter?.getTabTitle(position)
    }

    private fun setTabTextStyle(
        tab: TabLayout.Tab?,
        colorRes: Int,
    ) {
        // Silently skipped for null tabs or tabs without the custom title view.
        val tabText = tab?.customView?.findViewById<TextView>(AppResources.Ids.tabTitle) ?: return
        tabText.setTextColorRes(colorRes)
    }

    private fun setupAccessibility() {
        binding.logo.contentDescription = binding.logo.getText(AppResources.Strings.logoDescription)
        AccessibilityUtils.setAccessibilityRole(binding.logo, AccessibilityRole.BUTTON, AppResources.Strings.logoButtonLabel)
        AccessibilityUtils.setAccessibilityRole(binding.ivClose, AccessibilityRole.BUTTON, AppResources.Strings.closeButtonLabel)
    }

    private fun setupLayoutInsets() {
        // Both paddings come from dimension resources resolved against the view's context, so this
        // needs a live binding.
        val padding_start: Int = requireViewContext().getDimenPixels(AppResources.Dimens.pagePaddingStart)
        val padding_end: Int = requireViewContext().getDimenPixels(AppResources.Dimens.pagePaddingEnd)
        binding.apply {
            layoutTop.setMargins(left = padding_start, right = padding_end)
            // The pager gets only a start margin, while the top bar gets start and end.
            viewPager.setMargins(left = padding_start)
            // The close button appears only in landscape; in portrait the modal is closed by other
            // means.
            ivClose.isVisible = isLandscape(requireViewContext())
        }
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop when the view is destroyed. A blind
     * session status and a one-shot close event each dismiss the modal.
     */
    private fun observeEvents() {
        contentViewModel?.let { viewModel: ModalPagerContentViewModel ->
            viewModel.getSessionStatusLiveData().observeLiveData(viewLifecycleOwner) { status ->
                if (status.isBlind) {
                    notifyClose()
                }
            }
            viewModel.getCloseEvent().observe(
                viewLifecycleOwner,
                EventObserver { notifyClose() },
            )
        }
    }

    /**
     * Uses the binding's root context, so it is valid only while the view exists.
     */
    private fun requireViewContext(): Context {
        return binding.root.context
    }

    override fun getFragment(): Fragment = this@ModalPagerFragment

    override fun setWebListener(navigationListener: WebContainer?) {
        this.navigationListener = navigationListener
    }

    /**
     * Returns the binding root, so calling it without a view throws.
     */
    override fun getOverlayView(): View {
        return binding.root
    }

    private fun notifyClose() {
        // Does nothing if no WebContainer has been set.
        navigationListener?.dismissModal()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    fun getCachedView(id: Int): View? {
        // A view found by id is cached for later calls; a missing view returns null and is not
        // cached.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also {
            viewCache[id] = it
        }
    }

    /**
     * Uses the same climb to the HostFragment as initViewModels. LIVE maps to ProductListViewModel
     * and REPLAY to ReplayProductViewModel, both scoped to the host. Any other or null type
     * returns null, which hides the product tab and skips event observation.
     */
    private fun obtainViewModel(
        viewerType: ViewerKind?,
        fragment: Fragment,
    ): ModalPagerContentViewModel? {
        // Walk up the fragment hierarchy to the hosting viewer fragment
        var parent = fragment.parentFragment
        while (parent != null && parent !is HostFragment) {
            parent = parent.parentFragment
        }
        val hostFragment = parent as? HostFragment
        if (hostFragment == null) {
            AppLogger.e(
                "FragmentExtension",
                "findParentFragment > can not find [${fragment.javaClass.simpleName} ==> ${HostFragment::class.java.simpleName}]",
                NullPointerException("findParentFragment"),
            )
            return null
        }

        return when (viewerType) {
            ViewerKind.LIVE -> ViewModelProvider(hostFragment)[ProductListViewModel::class.java]
            ViewerKind.REPLAY -> ViewModelProvider(hostFragment)[ReplayProductViewModel::class.java]
            else -> null
        }
    }
}

/*
 * Shows the live product list in a RecyclerView, shows a divider once the list is scrolled away
 * from its top, and opens a product detail screen when the view model emits a product key.
 * Construction does all the wiring: the init block sets up the list, then observes two LiveData
 * streams of ProductListViewModel for the fragment's view lifecycle. List emissions go to the
 * adapter. Each key emission searches up the fragment tree for a BradeRiaDialogFragment and puts
 * the detail fragment into its child container. The view model also receives empty-list and
 * URL-open callbacks.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.live.view

import adapter.BaseItem
import adapter.ProductAdapter
import androidx.recyclerview.widget.RecyclerView
import databinding.ShoppingLiveViewerToolTipBinding
import extensions.isVisible
import extensions.observeLiveData
import extensions.replaceFragment
import logging.AppLogger
import logger.debugLog
import app.braderia.BradeRiaDialogFragment
import product.ProductBanner
import product.ProductCard
import product.ProductItem
import app.options.ui.ProductDetailFragment
import productmodal.ProductModalFragment
import com.navercorp.android.selective.livecommerceviewer.R
import app.live.promotion.ProductListViewModel

/**
 * Binds the product list and its scroll divider, and opens the product detail screen inside the
 * enclosing BradeRiaDialogFragment.
 */
internal class CalreDexViewerLiveProductModalViewController(
    private val binding: ShoppingLiveViewerToolTipBinding,
    private val fragment: ProductModalFragment,
    private val liveProductViewModel: ProductListViewModel,
) {
    /**
     * Created on first use; the DiffUtil callback from ProductItem decides which rows change when
     * setItems receives a new list.
     */
    private val productAdapter: ProductAdapter by lazy {
        ProductAdapter(ProductItem.createDiffUtil())
    }

    init {
        // Views are set up before observing, so the list already has its adapter and layout
        // manager when the first list arrives.
        initViews()
        bindObservers()
    }

    private fun bindObservers() {
        // 상품 리스트
        liveProductViewModel.getProductListLiveData().observeLiveData(fragment.viewLifecycleOwner) {
            updateProductItemList(it)
        }

        // 상품
        liveProductViewModel.getProductUrlLiveData().observeLiveData(fragment.viewLifecycleOwner) {
            startProductDetailFragment(it)
        }
    }

    private fun initViews() {
        binding.itemList.apply {
            adapter = productAdapter
            layoutManager = ProductLinearLayoutManager(binding.root.context)
            // Without an item animator, item updates show with no change animations.
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Rechecked on every scroll so the divider follows the current offset.
                    updateScrollDivider(recyclerView)
                }
            })
            // 초기 레이아웃 확인
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateScrollDivider(this)
            }
        }
    }

    /**
     * An offset of 0 means the list is at its top and the divider is hidden; any other offset,
     * such as 24, shows it.
     */
    private fun updateScrollDivider(view: RecyclerView) {
        val isScrolled = view.computeVerticalScrollOffset() != 0
        binding.ivScrollDivider.isVisible = isScrolled
    }

    /**
     * 상위 BradeRiaDialogFragment 안에 상품 상세 화면을 연다.
     * @param productKey 상품 키
     */
    private fun startProductDetailFragment(productKey: String?) {
        // 상위 프래그먼트 중 BradeRiaDialogFragment 를 찾는다.
        var parent = fragment.parentFragment
        // Walks up the ancestors, and the nearest BradeRiaDialogFragment wins.
        while (parent != null && parent !is BradeRiaDialogFragment) {
            parent = parent.parentFragment
        }
        // If the loop ran out of ancestors, parent is null and the cast gives null.
        val modalViewFragment = parent as? BradeRiaDialogFragment
        if (modalViewFragment == null) {
            AppLogger.error(
                "FragmentExtension",
                "findParentFragment > can not find [${fragment.javaClass.simpleName} ==> ${BradeRiaDialogFragment::class.java.simpleName}]",
                NullPointerException("findParentFragment"),
            )
            return
        }

        // The parent is checked before the key, so a missing dialog is logged even when the key is
        // also empty.
        if (productKey.isNullOrEmpty()) {
            AppLogger.error(TAG, "$TAG > startProductDetailFragment > productKey is NullOrEmpty", NullPointerException())
            return
        }
        AppLogger.info(TAG, "$TAG > startProductDetailFragment > productKey is > $productKey")

        // Replaces whatever is in the dialog's product_detail_container, allowing state loss, so
        // it can still proceed after the state is saved.
        modalViewFragment.childFragmentManager.replaceFragment(
            fragment = ProductDetailFragment.newInstance(
                presenter = modalViewFragment,
                productKey = productKey,
                viewRequestInfo = liveProductViewModel.getDataProvider(),
            ) {
                // URLs opened from the detail screen go back through the view model.
                liveProductViewModel.openProductUrl(it)
            },
            R.id.product_detail_container,
            allowStateLoss = true,
        )
    }

    private fun updateProductItemList(list: List<BaseItem<*>>) {
        // The thumbnail URLs are used only for the debug log below; other item types are logged as
        // the text "null".
        val productKeyList = list.map {
            when (it) {
                is ProductItem -> it.getProductInfo()?.getProductItemDisplayAlt()?.getThumbnailUrl()
                is ProductCard -> it.getProductInfo()?.getProductItemDisplayAlt()?.getThumbnailUrl()
                is ProductBanner -> it.getProductInfo()?.getProductItemDisplayAlt()?.getThumbnailUrl()
                else -> "null"
            }
        }
        debugLog(TAG, "$TAG > initObservers > productKeyList=$productKeyList")
        // The empty list is still passed to the adapter, so the old rows are cleared as well as
        // the view model being notified.
        if (list.isEmpty()) {
            liveProductViewModel.onEmptyProductList()
        }
        productAdapter.setItems(list)
    }

    companion object {
        private val TAG = CalreDexViewerLiveProductModalViewController::class.java.simpleName
    }
}

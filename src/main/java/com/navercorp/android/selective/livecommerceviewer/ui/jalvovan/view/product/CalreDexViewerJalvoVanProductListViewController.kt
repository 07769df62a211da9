/*
 * Drives a product list RecyclerView and a tooltip drawn over it, both fed by the view model. On
 * construction it sets up the list, its adapter and its listeners. It then subscribes to two
 * LiveData streams. New item lists go to the adapter. A new highlighted index places the tooltip
 * beside that row and animates it in. Scrolling shows or hides a divider icon, and once the
 * tooltip has been shown, it also moves the tooltip by the scroll delta so it stays with its row.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.view.product

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.ViewUtils
import app.extensions.NumberExtKt.intDpToPx
import app.extensions.StringExtensionKt.makeColorSpannable
import extensions.observeLiveData
import app.extensions.showFragment
import logging.AppLogger
import logging.DebugLogger
import app.braderia.BradeRiaDialogFragment
import app.options.ui.ProductDetailFragment
import go.AppResources
import app.jalvovan.JalvoVanProductListAdapter
import productlist.JalvoVanProductListFragment
import app.jalvovan.headsup.JalvoVanProductViewModel
import app.ui.binding.CalreDexTooltipListBinding
import ui.item.BaseItem
import ui.product.ProductCardItem
import productlist.JalvoVanProductItem as ProductGridItem
import ui.product.ProductItem
import model.PointPosition

/**
 * 상품 리스트 UI 제어
 */
class CalreDexViewerJalvoVanProductListViewController(
    private val binding: CalreDexTooltipListBinding,
    private val fragment: JalvoVanProductListFragment,
    private val productViewModel: JalvoVanProductViewModel
) {
    companion object {
        private val TAG = CalreDexViewerJalvoVanProductListViewController::class.java.simpleName
    }

    /**
     * Read on each access, so it reflects the fragment's current view lifecycle. Reading it while
     * the fragment has no view throws.
     */
    private val lifecycleOwner: LifecycleOwner get() = fragment.viewLifecycleOwner

    /**
     * Assigned only in initViews. updateProductList reads it, so any use before initViews runs
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var productListAdapter: JalvoVanProductListAdapter

    init {
        // initViews must come first, because the product-list observer submits to the adapter
        // created there.
        this.initViews()
        this.observeViewModel()
    }

    /**
     * 말풍선 위치 결정
     */
    private fun computeTooltipX(view: View, pointPosition: PointPosition): Float {
        // A start pointer puts the tooltip 11dp past the right edge of the row's product image.
        // For example, an image at x=16 with width 80 gives 96 plus 11dp in pixels. Any other
        // pointer puts it 8dp in from the row's own x.
        return when (pointPosition) {
            is PointPosition.PointPositionStart -> {
                view.findViewById<ImageView>(AppResources.Id.productImage).x +
                    view.findViewById<ImageView>(AppResources.Id.productImage).width +
                    intDpToPx(11)
            }
            else -> {
                view.x + intDpToPx(8)
            }
        }
    }

    private fun computeTooltipY(
        view: View,
        y: Float,
        pointPosition: PointPosition
    ): Float {
        // Here the view is the tooltip itself. A start pointer raises the bottom-aligned y by
        // 12dp. Otherwise it is raised by the pointer image's height and then lowered by 5dp.
        return when (pointPosition) {
            is PointPosition.PointPositionStart -> {
                y - intDpToPx(12)
            }
            else -> {
                y - view.findViewById<ImageView>(AppResources.Id.tooltipPointImage).height + intDpToPx(5)
            }
        }
    }

    private fun hideTooltip() {
        binding.tooltip.apply {
            // Stops any running show animation first, so it does not fight the fade-out.
            clearAnimation()
            ViewUtils.fadeOut(this)
        }
    }

    private fun observeViewModel() {
        // 하이라이트할 아이템 위치
        observeLiveData(productViewModel.productIndexLive, lifecycleOwner) {
            showTooltip(it)
        }

        observeLiveData(productViewModel.productItems, lifecycleOwner) {
            updateProductList(it)
        }
    }

    private fun initViews() {
        binding.list.apply {
            val layoutManager =
                object : LinearLayoutManager(context) {
                    override fun requestChildRectangleOnScreen(
                        parent: RecyclerView,
                        child: View,
                        rect: Rect,
                        immediate: Boolean,
                        focusedChildVisible: Boolean
                    ): Boolean {
                        // 자식 뷰가 포커스를 받을 때, 스크롤을 막습니다.
                        return false
                    }
                }

            productListAdapter = JalvoVanProductListAdapter(
                onSwipe = { index ->
                    productViewModel.updateProductIndex(index)
                }
            )

            adapter = productListAdapter
            this.layoutManager = layoutManager
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollDivider(recyclerView)
                    // The flag is set by showTooltip, so scroll tracking starts only after the
                    // tooltip has been positioned once.
                    if(productViewModel.isProductSheetOpen){
                        shiftTooltip(dy)
                    }
                }
            })

            // Layout changes, such as new list contents, can change the scroll offset, so the
            // divider is rechecked here as well as on scroll.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateScrollDivider(this)
            }

            binding.tooltip.setOnClickListener { hideTooltip() }
        }
    }

    private fun updateScrollDivider(view: RecyclerView) {
        // An offset of 0 means the list is at its top. The icon is visible only after scrolling
        // away from it.
        val visible = (view.computeVerticalScrollOffset() != 0)
        ViewUtils.setVisible(binding.icon, visible)
    }

    private fun showTooltip(position: Int) {

        val layoutManager = binding.list.layoutManager ?: return
        val tooltip = binding.tooltip

        // Deferred until the tooltip's next pre-draw, so the tooltip's height is measured and the
        // rows are laid out. If the requested row has no laid-out view, for example because it is
        // off screen, nothing is shown.
        tooltip.doOnPreDraw {
            val view = layoutManager.findViewByPosition(position) ?: return@doOnPreDraw
            val titleSpan = makeColorSpannable(
                productViewModel.headerText,
                AppResources.Color.tooltipHighlight, 2, 10
            )
            val pointPosition = productViewModel.buildPageRoute()

            val animation = pointPosition.edge
            tooltip.apply {
                setBoxPadding(8, 4, 8, 4)
                setPointPositionInfo(pointPosition)
                setToolTipText(titleSpan)
                // This aligns the tooltip's bottom with the row's bottom. A row at y=200 with
                // height 120 and a tooltip of height 60 gives 260, which computeTooltipY then
                // adjusts for the pointer.
                val y = (view.y + view.height - tooltip.height)
                val x = computeTooltipX(view, pointPosition)
                val newY = computeTooltipY(this, y, pointPosition)
                translationX = x
                translationY = newY
                ViewUtils.showWithAnimation(this, animation, 400, 300)
            }
            // Enables the tooltip tracking in onScrolled.
            productViewModel.isProductSheetOpen = true
        }
    }

    private fun shiftTooltip(dy: Int){
        // Moves the tooltip opposite to the scroll. Scrolling down by 30px lifts it 30px, matching
        // the row's movement.
        binding.tooltip.translationY = binding.tooltip.translationY - dy
    }

    private fun startProductDetailFragment(productKey: String?) {
        // 상위 프래그먼트 중 BradeRiaDialogFragment 를 찾는다.
        var parentFragment = fragment.parentFragment
        // Walks up the parent chain to the nearest BradeRiaDialogFragment. If there is none,
        // the loop ends at null and the method logs and returns.
        while (parentFragment != null && parentFragment !is BradeRiaDialogFragment) {
            parentFragment = parentFragment.parentFragment
        }
        val bradeRiaFragment = parentFragment as? BradeRiaDialogFragment
        if (bradeRiaFragment == null) {
            AppLogger.error(
                "FragmentExtension",
                "findParentFragment > can not find [${fragment.javaClass.simpleName} ==> " +
                    "${BradeRiaDialogFragment::class.java.simpleName}]",
                NullPointerException("findParentFragment")
            )
            return
        }
        if (productKey.isNullOrEmpty()) {
            AppLogger.error(
                TAG,
                "$TAG > startProductDetailFragment > productKey is NullOrEmpty",
                NullPointerException()
            )
            return
        }
        AppLogger.info(TAG, "$TAG > startProductDetailFragment > productKey is > $productKey")

        val childFragmentManager = bradeRiaFragment.childFragmentManager
        childFragmentManager.showFragment(
            ProductDetailFragment.newInstance(
                bradeRiaFragment,
                productKey,
                productViewModel.currentRequestInfo,
                productViewModel::openProductUrl
            ),
            AppResources.Id.productDetailContainer,
            true
        )
    }

    private fun updateProductList(list: List<BaseItem<*>>) {
        // These thumbnail URLs are built only for the debug log. Items of other types appear as
        // the literal string "null".
        val productKeyList = list.map {
            when (it) {
                is ProductItem -> it.productInfo?.productItemDisplayAlt?.thumbnailUrl
                is ProductCardItem -> it.productInfo?.productItemDisplayAlt?.thumbnailUrl
                is ProductGridItem -> it.productInfo?.productItemDisplayAlt?.thumbnailUrl
                else -> "null"
            }
        }

        DebugLogger.debug(TAG, "$TAG > initObservers > productKeyList=$productKeyList")

        // The empty case is reported to the view model, but the list is still submitted so the
        // adapter clears its rows.
        if (list.isEmpty()) {
            productViewModel.onEmptyProductList()
        }

        productListAdapter.submitList(list)
    }
}

/*
 * Runs a replay product list inside a modal by binding a RecyclerView to a lazily built adapter
 * and reacting to three view model streams. Construction wires the views first and then
 * subscribes. Product list updates replace the adapter items and hide the tooltip. Exposed-index
 * updates place a tooltip beside the item at that position. Selected product keys open a detail
 * fragment inside the nearest enclosing BradeRiaDialogFragment. The view model's isVodTipShown
 * flag is shared state: while it is true, the tooltip is not placed again, and scrolling moves it
 * along with the list.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.replay.view

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.extensions.animateTo
import app.extensions.getStringRes
import app.extensions.hide
import app.extensions.intDpToPx
import app.extensions.observeLiveData
import app.extensions.setVisible
import app.extensions.showFragment
import app.braderia.BradeRiaDialogFragment
import app.options.ui.ProductDetailFragment
import app.replay.ReplayProductViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView
import logging.AppLogger
import logging.DebugLogger
import productlist.ProductAdapter
import productmodal.ProductModalFragment
import com.navercorp.android.selective.livecommerceviewer.R
import model.PointAlignment
import model.PointPosition
import ui.item.BaseItem
import ui.product.ProductBannerItem
import ui.product.ProductCardItem
import ui.product.ProductItem
import viewbinding.ShoppingLiveViewerToolTipBinding

/**
 * Construct only once the fragment's view exists, because init reads fragment.viewLifecycleOwner,
 * which throws while there is no view.
 */
internal class CalreDexViewerReplayProductModalViewController(
    private val binding: ShoppingLiveViewerToolTipBinding,
    private val fragment: ProductModalFragment,
    private val replayProductViewModel: ReplayProductViewModel,
) {

    companion object {
        private val TAG = CalreDexViewerReplayProductModalViewController::class.java.simpleName
    }

    private val viewLifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    /**
     * The adapter's visibility callback passes each destructured (isVisible, position) pair on to
     * the view model.
     */
    private val adapterLazy: Lazy<ProductAdapter> = lazy {
        ProductAdapter { (isVisible, position) ->
            replayProductViewModel.setExposedIndex(isVisible, position)
        }
    }
    private val adapter by adapterLazy

    /**
     * initViews must run before observeViewModel so the adapter is attached before the first list
     * is submitted.
     */
    init {
        initViews()
        observeViewModel()
    }

    /**
     * For Start, the tooltip sits right of the item's point icon plus an 11dp gap. For example, at
     * 3x density an icon at x=40 with width 24 gives 40+24+33=97. Other positions use the item's
     * left edge plus 8dp.
     */
    private fun calculateTooltipX(itemView: View, position: PointPosition): Float {
        val ivPoint = itemView.findViewById<ImageView>(R.id.iv_point)
        val x = when (position) {
            is PointPosition.Start -> {
                ivPoint.x + ivPoint.width + 11.intDpToPx()
            }

            else -> {
                itemView.x + 8.intDpToPx()
            }
        }
        return x
    }

    /**
     * Start raises the tooltip by 12dp. Other positions raise it by the tooltip's own point icon
     * height, less 5dp.
     */
    private fun calculateTooltipY(y: Float, position: PointPosition): Float {
        val calculatedY = when (position) {
            is PointPosition.Start -> {
                y - 12.intDpToPx()
            }

            else -> {
                y - binding.viewProductTip.ivPoint.height + 5.intDpToPx()
            }
        }
        return calculatedY
    }

    /**
     * clearAnimation stops a running animateTo before the view is hidden.
     */
    private fun hideProductTip() {
        val toolTipBinding = binding.viewProductTip
        toolTipBinding.clearAnimation()
        toolTipBinding.hide()
    }

    private fun observeViewModel() {
        replayProductViewModel.productListLiveData.observeLiveData(viewLifecycleOwner, ::updateProductItemList)
        replayProductViewModel.selectedProductKeyLiveData.observeLiveData(
            viewLifecycleOwner,
            ::startProductDetailFragment,
        )
        replayProductViewModel.exposedIndexLiveData.observeLiveData(
            viewLifecycleOwner,
            ::showProductTip,
        )
    }

    private fun initViews() {
        with(binding.rcvProductList) {
            adapter = this@CalreDexViewerReplayProductModalViewController.adapter
            layoutManager = object : LinearLayoutManager(binding.root.context) {
                override fun requestChildRectangleOnScreen(
                    parent: RecyclerView,
                    child: View,
                    rect: Rect,
                    immediate: Boolean,
                    focusedChildVisible: Boolean,
                ): Boolean {
                    // Never scroll the list to bring a focused child into view.
                    return false
                }
            }
            itemAnimator = null
            // While the tip is shown, each scroll shifts it by -dy so it stays on its item;
            // scrolling 30px down lowers translationY by 30.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    updateScrollDivider(recyclerView)

                    if (replayProductViewModel.isVodTipShown) {
                        binding.viewProductTip.translationY -= dy.toFloat()
                    }
                }
            })
            // A layout change can move the scroll offset without any scroll event, so the divider
            // is rechecked here as well.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                updateScrollDivider(this)
            }
        }

        binding.viewProductTip.setOnClickListener { onDismissClick(it) }
    }

    private fun updateScrollDivider(view: RecyclerView) {
        val currentVerticalScrollOffset = view.computeVerticalScrollOffset()
        // The divider shows whenever the list is scrolled away from the top; an offset of 0 hides
        // it.
        binding.ivScrollDivider.setVisible(currentVerticalScrollOffset != 0)
    }

    private fun onDismissClick(view: View) {
        hideProductTip()
    }

    private fun showProductTip(
        targetPosition: Int,
    ) {
        if (replayProductViewModel.productInfo.isEmpty()) {
            return
        }

        if (replayProductViewModel.isVodTipShown) {
            return
        }

        // Positioning waits for pre-draw so the tip's height is measured. If the item at
        // targetPosition is not laid out, it returns without setting the flag, so a later exposure
        // can try again.
        binding.viewProductTip.doOnPreDraw { view ->
            val itemView =
                binding.rcvProductList.layoutManager?.findViewByPosition(targetPosition)
                    ?: return@doOnPreDraw

            (view as? CalreDexViewerToolTipView)?.apply {
                val message = getStringRes(R.string.solrera_toast_option_select_v2_and_check)
                val position = PointPosition.Start(
                    alignment = PointAlignment.CENTER,
                )

                setBoxPadding(8, 4, 8, 4)
                setPointPositionInfo(position)
                setToolTipText(message)

                // The item's bottom edge; subtracting the tip height aligns the bottoms. For
                // example, an item at y=200 with height 100 and a tip 60 high gives y=240, and
                // with Start at 3x density newY=240-36=204.
                val font = itemView.y + itemView.height
                val y = font - height
                val x = calculateTooltipX(itemView, position)
                val newY = calculateTooltipY(y, position)
                translationX = x
                translationY = newY

                animateTo(
                    alignment = position.alignment,
                    durationMillis = 400.toLong(),
                    offset = position.offset,
                )

                // The flag is set only after the tip has actually been positioned, which blocks
                // any later placement and enables scroll tracking.
                replayProductViewModel.isVodTipShown = true
            }
        }
    }

    private fun startProductDetailFragment(productKey: String?) {
        // Walk up the fragment hierarchy to the enclosing modal dialog fragment.
        var parentFragment = fragment.parentFragment
        // If no ancestor is a BradeRiaDialogFragment the loop ends on null, and the method logs
        // and returns before the key is checked.
        while (parentFragment != null && parentFragment !is BradeRiaDialogFragment) {
            parentFragment = parentFragment.parentFragment
        }
        val bradeRiaDialogFragment = parentFragment as? BradeRiaDialogFragment
        if (bradeRiaDialogFragment == null) {
            AppLogger.error(
                "FragmentExtension",
                "findParentFragment > can not find [" + fragment.javaClass.simpleName + " ==> " +
                    BradeRiaDialogFragment::class.java.simpleName + "]",
                NullPointerException("findParentFragment"),
            )
            return
        }

        if (productKey.isNullOrEmpty()) {
            val message = "$TAG > startProductDetailFragment > productKey is NullOrEmpty"
            AppLogger.error(TAG, message, NullPointerException())
            return
        }

        AppLogger.debug(TAG, "$TAG > startProductDetailFragment > productKey is > $productKey")
        // The detail fragment goes into the dialog's child manager at fragment_container. State
        // loss is allowed, so the call does not throw after state has been saved.
        bradeRiaDialogFragment.childFragmentManager.showFragment(
            fragment = ProductDetailFragment.newInstance(
                bradeRiaDialogFragment,
                productKey,
                replayProductViewModel.productInfo,
            ) {
                // Whatever the detail fragment passes back is forwarded to openProductPage.
                replayProductViewModel.openProductPage(it)
            },
            containerId = R.id.fragment_container,
            allowStateLoss = true,
        )
    }

    private fun updateProductItemList(list: List<BaseItem<*>>) {
        // Thumbnail URLs are gathered only for the debug log; items of any other type are logged
        // as the string "null".
        val productList = list.map {
            when (it) {
                is ProductItem -> it.productInfo?.productItemDisplayAlt?.thumbnailUrl
                is ProductCardItem -> it.productInfo?.productItemDisplayAlt?.thumbnailUrl
                is ProductBannerItem -> it.productInfo?.productItemDisplayAlt?.thumbnailUrl
                else -> "null"
            }
        }
        DebugLogger.debug(TAG, "TAG > initObservers > productList=$productList")

        // An empty list still notifies the view model before the adapter is cleared by the submit
        // below.
        if (list.isEmpty()) {
            replayProductViewModel.onEmptyProductList()
        }

        adapter.submitItems(list)

        // The tip was placed against an item view from the previous list, so it is hidden on every
        // update; isVodTipShown is not reset here.
        hideProductTip()
    }
}

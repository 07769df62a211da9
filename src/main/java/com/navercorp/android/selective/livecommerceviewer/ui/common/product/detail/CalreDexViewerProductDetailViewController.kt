/*
 * Shows a product's option sheet: it binds a view model's LiveData streams to one RecyclerView and
 * to a purchase bar with buy, cart and gift buttons. Taps on option groups, chosen items and
 * delivery type go to the view model as calls. The view model's updated lists come back through
 * observers, which resubmit them to the matching adapter and recompute the count and price totals.
 * Each purchase-bar button and the back button log a click event first, then hand off to the view
 * model or to the fragment listener. Building the controller wires everything, so the binding's
 * views must already exist.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.product.detail

import live.model.FlickingLogCode
import live.model.LiveViewIcon
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ConcatAdapter
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerSnackBarInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.product.detail.display.OptionCompleteItem
import com.navercorp.android.selective.livecommerceviewer.data.common.model.product.detail.display.OptionGroupItem
import com.navercorp.android.selective.livecommerceviewer.data.common.model.product.detail.display.ProductOption
import com.navercorp.android.selective.livecommerceviewer.data.common.model.product.detail.display.ShoppingLiveProductApiErrorInfo
import com.navercorp.android.selective.livecommerceviewer.data.common.model.product.detail.display.calculateTotalPrice
import app.ui.binding.ChatPanelBinding
import shop.delivery.DropboxHelpPopup
import shop.delivery.PrepaymentType
import extensions.formatThousands
import extensions.intDpToPx
import extensions.observeLiveData
import extensions.setClickListener
import extensions.setDebouncedClick
import extensions.setLayoutMarginStart
import extensions.setLayoutWidth
import extensions.setLottieVisible
import extensions.setVisible
import com.navercorp.android.selective.livecommerceviewer.R
import app.options.ui.OptionGroupAdapter
import app.options.ui.OptionItemAdapter
import app.options.ui.ProductDeliveryAdapter
import app.options.ui.ProductDeliveryInfo
import app.options.ui.ProductInteractionListener
import app.options.ui.ProductOptionViewModel
import app.options.ui.SpacingItemDecoration
import app.ui.util.ResourceUtil
import app.calredex.viewer.CalreDexEventTracker

class CalreDexViewerProductDetailViewController(
    private val binding: ChatPanelBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val productDetailViewModel: ProductOptionViewModel,
    private val iCalreDexViewerProductDetailFragment: ProductInteractionListener
) {
    /**
     * Joins the four section adapters into one list; the section order follows the addAdapter
     * calls in init.
     */
    private val adapter = ConcatAdapter()

    /**
     * The listener lambdas sit above the adapters because property initializers run top to bottom,
     * and an adapter built before its listener property would receive null.
     */
    private val optionClickListener: (ProductOption) -> Unit = { option ->
        onOptionClick(option)
    }

    /**
     * The nullable index is forwarded to the view model unchanged.
     */
    private val indexClickListener: (Int?) -> Unit = { index ->
        onIndexClick(index)
    }

    private val supplementOptionClickListener: (ProductOption) -> Unit = { option ->
        onSupplementOptionClick(option)
    }

    private val supplementIndexClickListener: (Int?) -> Unit = { index ->
        onSupplementIndexClick(index)
    }

    /**
     * Removal and quantity edits name a chosen item by its list of option ids; the view model's
     * new optionCompleteList then comes back through bindOptionComplete.
     */
    private val removeOptionsListener = { optionIdList: List<Long> ->
        productDetailViewModel.removeOptions(optionIdList)
    }

    private val updateOptionQuantityListener = { optionIdList: List<Long>, quantity: Int ->
        productDetailViewModel.updateOptionQuantity(optionIdList, quantity)
    }

    private val optionGroupAdapter =
        OptionGroupAdapter(optionClickListener, indexClickListener)
    private val supplementOptionGroupAdapter =
        OptionGroupAdapter(
            supplementOptionClickListener,
            supplementIndexClickListener
        )

    private val optionItemAdapter = OptionItemAdapter(
        removeOptionsListener,
        updateOptionQuantityListener
    )
    /**
     * The delivery row reports only a prepaid flag: true becomes PrepaymentType.PREPAID and false
     * becomes COLLECT.
     */
    private val deliveryAdapter =
        ProductDeliveryAdapter { isPrepaid ->
            productDetailViewModel.setProductOptionInfo(
                if (isPrepaid) PrepaymentType.PREPAID else PrepaymentType.COLLECT
            )
        }

    /**
     * Sections appear top to bottom as option groups, supplement option groups, chosen items, then
     * delivery. initView runs before observeViewModel, so the RecyclerView has its adapter and
     * layout manager before any observed value is submitted.
     */
    init {
        adapter.addAdapter(optionGroupAdapter)
        adapter.addAdapter(supplementOptionGroupAdapter)
        adapter.addAdapter(optionItemAdapter)
        adapter.addAdapter(deliveryAdapter)
        initView()
        observeViewModel()
    }

    /**
     * Recomputes both totals from the whole list just submitted, so the purchase bar matches it.
     * For quantities 2 and 3 the count shows 5; an empty list shows a count of 0 and a zero total.
     */
    private fun bindOptionComplete(options: List<OptionCompleteItem>) {
        optionItemAdapter.submitList(options)
        val totalQuantity = options.sumOf { it.quantity }
        // %,d groups digits with the default locale's separator, so 1234 becomes 1,234 in an
        // English locale.
        binding.layoutPurchase.tvProductCount.text =
            ResourceUtil.getFormattedString(R.string.product_count, String.format("%,d", totalQuantity))
        val totalPrice = options.sumOf { it.calculateTotalPrice() }
        binding.layoutPurchase.tvTotalPrice.text =
            ResourceUtil.getFormattedString(R.string.total_price, formatThousands(totalPrice))
    }

    /**
     * Each LiveData maps to one binder, and all observation is scoped to lifecycleOwner. The login
     * event ignores its value and only triggers onLoginRequired.
     */
    private fun observeViewModel() {
        with(productDetailViewModel) {
            optionList.observeLiveData(lifecycleOwner, ::bindOptionGroup)
            optionCompleteList.observeLiveData(lifecycleOwner, ::bindOptionComplete)
            supplementOptionGroupList.observeLiveData(lifecycleOwner, ::bindSupplementOptionGroup)
            productDeliveryList.observeLiveData(lifecycleOwner, ::bindProductDelivery)
            isVisiblePurchaseCartGift.observeLiveData(lifecycleOwner, ::setVisibilityPurchaseCartGift)
            webModalUrl.observeLiveData(lifecycleOwner, ::openWebModal)
            snackBarInfo.observeLiveData(lifecycleOwner, ::showSnackBar)
            isLoading.observeLiveData(lifecycleOwner, ::showLoading)
            apiErrorInfo.observeLiveData(lifecycleOwner, ::showErrorLayout)
            isShowCartButton.observeLiveData(lifecycleOwner, ::showCartButton)
            isShowGiftButton.observeLiveData(lifecycleOwner, ::showGiftButton)
            isShowPurchaseButton.observeLiveData(lifecycleOwner, ::showPurchaseButton)
            isShowLayoutCartGift.observeLiveData(lifecycleOwner, ::showLayoutCartGift)
            cartGiftPadding.observeLiveData(lifecycleOwner, ::setPaddingTvCartLeftAndTvGiftRight)
            isOutOfStock.observeLiveData(lifecycleOwner, ::onChangeOutOfStock)
            isEnableLayoutPurchase.observeLiveData(lifecycleOwner, ::enableLayoutPurchase)
            isShowCartGiftDivider.observeLiveData(lifecycleOwner, ::showCartGiftDivider)
            isKeyboardShown.observeLiveData(lifecycleOwner, ::isShowKeyboard)
            loginRequiredEvent.observeLiveData(lifecycleOwner) { onLoginRequired() }
        }
    }

    private fun initView() {
        binding.rvListProductDetail.adapter = adapter
        // With no item animator, resubmitted lists redraw without change animations.
        binding.rvListProductDetail.itemAnimator = null
        binding.rvListProductDetail.addItemDecoration(SpacingItemDecoration(12.intDpToPx()))
        // This layout manager reports no vertical scrolling, so the list does not scroll by
        // itself.
        binding.rvListProductDetail.layoutManager =
            NoVerticalScrollLinearLayoutManager(binding.root.context)

        setupCartGiftLayout()

        // Each button below logs its click with an icon and a log code before acting.
        binding.ivBack.setClickListener {
            CalreDexEventTracker.trackClick(
                LiveViewIcon.LIVE_OPTION_BACK,
                FlickingLogCode.LIVE_LIVE_REPLAY_OPTION_BACK
            )
            iCalreDexViewerProductDetailFragment.onDismiss()
        }

        binding.layoutPurchase.tvPurchase.setDebouncedClick(onClick = {
            CalreDexEventTracker.trackClick(
                LiveViewIcon.LIVE_OPTION_BUY,
                FlickingLogCode.LIVE_LIVE_REPLAY_OPTION_BUY
            )
            productDetailViewModel.onPurchaseClick()
        })

        binding.layoutPurchase.tvCart.setDebouncedClick(onClick = {
            CalreDexEventTracker.trackClick(
                LiveViewIcon.LIVE_OPTION_CART,
                FlickingLogCode.LIVE_LIVE_REPLAY_OPTION_CART
            )
            productDetailViewModel.onCartClick()
        })

        binding.layoutPurchase.tvGift.setDebouncedClick(onClick = {
            CalreDexEventTracker.trackClick(
                LiveViewIcon.LIVE_OPTION_GIFT,
                FlickingLogCode.LIVE_LIVE_REPLAY_OPTION_GIFT
            )
            productDetailViewModel.onGiftClick()
        })

        // Shows the total-price help popup anchored to the total price text.
        binding.layoutPurchase.ivTotalPriceInfo.setDebouncedClick(onClick = {
            CalreDexEventTracker.trackClick(
                LiveViewIcon.LIVE_OPTION_PRICE_MORE,
                FlickingLogCode.LIVE_LIVE_REPLAY_OPTION_PRICE_MORE
            )
            DropboxHelpPopup.TotalPriceInfo.show(binding.layoutPurchase.tvTotalPrice)
        })
    }

    // 수량 EditText focus 해제
    private fun isShowKeyboard(isKeyboardShown: Boolean) {
        // Runs only when the keyboard hides, and clears focus from every quantity field currently
        // bound. Positions without a bound view holder return null, and the safe calls skip them.
        if (!isKeyboardShown) {
            for (index in 0..adapter.itemCount) {
                binding.rvListProductDetail.findViewHolderForAdapterPosition(index)?.itemView?.findViewById<AppCompatEditText>(
                    R.id.et_product_count
                )?.clearFocus()
            }
        }
    }

    /**
     * The out-of-stock label and the count and price area are always shown opposite each other.
     */
    private fun onChangeOutOfStock(isOutOfStock: Boolean) {
        setOutOfStockVisibility(isOutOfStock)
        setProductCountAndPriceVisibility(isOutOfStock.not())
    }

    // 장바구니 버튼 왼쪽, 선물하기 버튼 오른쪽 패딩을 sTitleEndPadding 으로 설정
    private fun setPaddingTvCartLeftAndTvGiftRight(sTitleEndPadding: Int) {
        // The outer sides take the observed padding, the inner sides a fixed 16dp, and top and
        // bottom 12dp. Cart gets the observed value on its left and gift on its right.
        val margin = 16.intDpToPx()
        val vPadding = 12.intDpToPx()
        binding.layoutPurchase.tvCart.setPadding(
            sTitleEndPadding,
            vPadding,
            margin,
            vPadding
        )
        binding.layoutPurchase.tvGift.setPadding(
            margin,
            vPadding,
            sTitleEndPadding,
            vPadding
        )
    }

    /**
     * Both texts are set whether or not an error is shown. When isError is false, the group and
     * retry are hidden; otherwise retry visibility follows the error type.
     */
    private fun showErrorLayout(errorInfo: ShoppingLiveProductApiErrorInfo) {
        with(binding) {
            countText.text = ResourceUtil.getString(errorInfo.errorType.titleResId)
            titleText.text = ResourceUtil.getString(errorInfo.errorType.messageResId)
            if (errorInfo.isError) {
                errorGroup.setVisible(true)
                tvErrorRetry.setVisible(errorInfo.errorType.isRetryVisible)
            } else {
                errorGroup.setVisible(false)
                tvErrorRetry.setVisible(false)
            }
            // The listener is replaced on every emission, so it always calls the latest error's
            // retryAction. A null action makes the tap do nothing.
            tvErrorRetry.setOnClickListener {
                errorInfo.retryAction?.invoke()
            }
        }
    }

    private fun setProductCountAndPriceVisibility(visible: Boolean) {
        with(binding.layoutPurchase) {
            tvProductCount.setVisible(visible)
            tvTotalPrice.setVisible(visible)
            grProductCountAndPrice.setVisible(visible)
        }
    }

    private fun showSnackBar(data: CalreDexViewerSnackBarInfo) {
        CalreDexViewerSnackBarInfo.showOnView(data, binding.root)
    }

    /** The list's width changes with the orientation: lay the cart/gift layout out again. */
    fun onConfigurationChanged() {
        setupCartGiftLayout()
    }

    // 장바구니, 선물하기 레이아웃 크기, 위치 설정
    fun setupCartGiftLayout() {
        // doOnPreDraw waits until the list is measured and runs once, just before the next draw.
        // With 8.intDpToPx() as 24 and a list 1080 px wide, the start margin is (1080 - 24) / 2 =
        // 528, so the cart/gift block starts 12 px before the middle.
        binding.rvListProductDetail.doOnPreDraw {
            val centerMargin = (it.width - 8.intDpToPx()) / 2
            binding.layoutPurchase.layoutCartGift.setLayoutMarginStart(
                centerMargin
            )
            binding.layoutPurchase.layoutCartGift.setLayoutWidth(
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The margin and width changes take effect only after a new layout pass on the
            // purchase bar.
            binding.layoutPurchase.root.requestLayout()
        }
    }

    private fun bindOptionGroup(list: List<OptionGroupItem>) {
        optionGroupAdapter.submitList(list)
    }

    private fun bindProductDelivery(deliverInfoList: List<ProductDeliveryInfo>) {
        deliveryAdapter.submitList(deliverInfoList)
    }

    /**
     * The supplement list is nullable and goes to the adapter unchanged.
     */
    private fun bindSupplementOptionGroup(list: List<OptionGroupItem>?) {
        supplementOptionGroupAdapter.submitList(list)
    }

    private fun enableLayoutPurchase(isEnable: Boolean) {
        // Only dims the bar to half opacity; the click listeners stay attached.
        binding.layoutPurchase.root.alpha = if (isEnable) 1f else 0.5f
    }

    private fun onIndexClick(index: Int?) {
        productDetailViewModel.selectOptionIndex(index)
    }

    private fun onOptionClick(option: ProductOption) {
        productDetailViewModel.selectOption(option)
    }

    private fun onSupplementIndexClick(index: Int?) {
        productDetailViewModel.selectSupplementOptionIndex(index)
    }

    private fun onSupplementOptionClick(option: ProductOption) {
        productDetailViewModel.selectSupplementOption(option)
    }

    private fun openWebModal(url: String) {
        iCalreDexViewerProductDetailFragment.openWebModal(url)
    }

    private fun setVisibilityPurchaseCartGift(visible: Boolean) {
        binding.groupPurchase.setVisible(visible)
    }

    private fun showCartButton(enabled: Boolean) {
        binding.layoutPurchase.tvCart.setVisible(enabled)
    }

    private fun showCartGiftDivider(enabled: Boolean) {
        binding.layoutPurchase.ivCartDivider.setVisible(enabled)
    }

    private fun showGiftButton(enabled: Boolean) {
        binding.layoutPurchase.tvGift.setVisible(enabled)
    }

    private fun showLayoutCartGift(enabled: Boolean) {
        binding.layoutPurchase.layoutCartGift.setVisible(enabled)
    }

    private fun showLoading(show: Boolean) {
        binding.viewLoading.setLottieVisible(show)
    }

    /**
     * A login-required event clears the fragment through onClear, not onDismiss.
     */
    private fun onLoginRequired() {
        iCalreDexViewerProductDetailFragment.onClear()
    }

    private fun setOutOfStockVisibility(visible: Boolean) {
        binding.layoutPurchase.tvOutOfStock.setVisible(visible)
    }

    private fun showPurchaseButton(enabled: Boolean) {
        binding.layoutPurchase.tvPurchase.setVisible(enabled)
    }
}

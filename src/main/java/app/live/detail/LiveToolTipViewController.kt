/*
 * Shows and hides the viewer's tooltip views in response to tooltip info and hide events from a
 * view model obtained from the given store owner. Observers registered at construction route each
 * info by its tooltip type to a bind method, which sets text, click handling and placement, then
 * calls that tooltip's visibility setter. Setters either slide a view in, often through a
 * coroutine on the view lifecycle scope, or hide it through a shared helper that can also reset
 * the view model's tooltip-shown flag. The landscape and related-live tooltips are inflated from
 * stubs on first bind and stay null until then, so their setters do nothing before that.
 */
package app.live.detail

import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.extensions.Edge
import app.extensions.intDpToPx
import app.extensions.observeLiveData
import app.extensions.setGone
import app.extensions.show
import app.extensions.slideView
import app.live.promotion.FooterBarBinding
import logging.AppLogger
import go.AppResources
import app.calredex.viewer.FlagHolder
import app.ui.binding.ImageOverlayBinding2
import app.ui.binding.CalreDexViewerBinding
import model.PointAlignment
import model.PointPosition
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import calredex.viewer.model.ViewerToolTipInfo as CalreDexViewerToolTipInfo
import calredex.viewer.model.TooltipType
import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView
import kotlinx.coroutines.launch

class LiveToolTipViewController(
    private val binding: CalreDexViewerBinding,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewLifecycleOwner: LifecycleOwner
) {
    /**
     * ViewModelProvider returns the same instance for this store owner and class, so state set
     * here is shared with other users of that owner; init resolves this lazy value during
     * construction.
     */
    private val viewModel by lazy { ViewModelProvider(viewModelStoreOwner)[FooterBarBinding::class.java] }
    private val recommendTipLazy: CalreDexViewerToolTipView by lazy { binding.giftTooltipView }
    private val rebateTipLazy: CalreDexViewerToolTipView by lazy { binding.tooltipView }
    private val alarmTipLazy: CalreDexViewerToolTipView by lazy { binding.pinTooltipView }
    /**
     * Cached after the first stub inflation, because a ViewStub removes itself from its parent
     * once inflated and cannot be inflated again.
     */
    private var relatedLiveTipView: CalreDexViewerToolTipView? = null
    private var landscapeTipContainer: View? = null
    private var landscapeTipView: CalreDexViewerToolTipView? = null

    /**
     * Registers the observers at construction, which also forces creation of the lazy view model.
     */
    init { observeViewModel() }

    /**
     * Hides the four tooltips without animation; the recommend tooltip is left alone here because
     * it has its own hide event.
     */
    private fun hideAllTips() {
        setAlarmToolTipVisibility(visible = false, autoHiding = false)
        setRebateToolTipVisibility(false)
        setLandscapeToolTipVisibility(false)
        setRelatedLiveToolTipVisibility(visible = false, autoHiding = false)
    }

    /**
     * Returns early unless the view is visible, so hiding an already hidden view never clears
     * tooltip state. Any running animation is cleared before the view is set gone; only the
     * recommend tooltip passes clearState as false.
     */
    private fun hideView(v: View, clearState: Boolean) {
        if (v.visibility != View.VISIBLE) return
        if (v.animation != null) v.clearAnimation()
        v.setGone()
        if (clearState) clearTooltipState()
    }

    private fun observeViewModel() {
        viewModel.tooltipInfo().observeLiveData(viewLifecycleOwner) { bindTooltipInfo(it) }
        viewModel.hideAllTipsEvent().observeLiveData(viewLifecycleOwner) { hideAllTips() }
        viewModel.hideRecommendTipEvent().observeLiveData(viewLifecycleOwner) { setRecommendToolTipVisibility(false) }
    }

    /**
     * With visible true, the slide path runs when autoHiding is set or the tip is not pinned. For
     * example, autoHiding true and pinned true still slides in from the bottom over 300 ms, then
     * hides again at the end if still visible. Pinned with autoHiding false shows instantly and
     * leaves the shown flag untouched.
     */
    private fun setAlarmToolTipVisibility(visible: Boolean, autoHiding: Boolean) {
        if (visible) {
            if (autoHiding || !viewModel.isAlarmTipPinned()) {
                viewLifecycleScope.launch {
                    viewModel.setAlarmTipShown(true)
                    alarmTipLazy.slideView(
                        edge = Edge.BOTTOM,
                        duration = if (autoHiding) 300L else 0L,
                        onStart = { alarmTipLazy.show() },
                        onEnd = { if (autoHiding && alarmTipLazy.visibility == View.VISIBLE) setAlarmToolTipVisibility(false, false) }
                    )
                }
            } else {
                alarmTipLazy.show()
            }
        } else {
            viewModel.setAlarmTipShown(false)
            hideView(alarmTipLazy, true)
        }
    }

    /**
     * Does nothing until bindLandscapeToolTip has inflated the view.
     */
    private fun setLandscapeToolTipVisibility(visible: Boolean) {
        val tip = landscapeTipView ?: return
        if (visible) showTooltipIfNeeded(tip) else hideView(tip, true)
    }

    private fun setRebateToolTipVisibility(visible: Boolean) {
        if (visible) showTooltipIfNeeded(rebateTipLazy) else hideView(rebateTipLazy, true)
    }

    /**
     * Hiding passes clearState false, but the slide started by showTooltipIfNeeded still clears
     * state when it ends.
     */
    private fun setRecommendToolTipVisibility(visible: Boolean) {
        if (visible) showTooltipIfNeeded(recommendTipLazy) else hideView(recommendTipLazy, false)
    }

    /**
     * Follows the alarm logic but slides from the left and sets no shown flag in the view model;
     * auto-hiding ends by hiding the view directly.
     */
    private fun setRelatedLiveToolTipVisibility(visible: Boolean, autoHiding: Boolean) {
        val tip = relatedLiveTipView ?: return
        if (!visible) {
            hideView(tip, true)
            return
        }
        if (!autoHiding && viewModel.isRelatedLiveTipPinned()) {
            tip.show()
        } else {
            tip.slideView(
                edge = Edge.LEFT,
                duration = if (autoHiding) 300L else 0,
                onStart = { tip.show() },
                onEnd = { if (autoHiding && tip.visibility == View.VISIBLE) hideView(tip, true) }
            )
        }
    }

    /**
     * The click listener is replaced on every bind, so it uses the flags from the latest info.
     * Null or empty text hides the tip just like an invisible state; FlagHolder is enabled only
     * after a show.
     */
    private fun bindAlarmToolTip(info: CalreDexViewerToolTipInfo) {
        val visible = info.isVisibleState
        val hideOnClick = info.isClickHideState
        val autoHiding = info.isAutoHideEnabled
        alarmTipLazy.setOnClickListener { if (hideOnClick) setAlarmToolTipVisibility(false, autoHiding) }
        if (!visible) {
            setAlarmToolTipVisibility(false, autoHiding)
            return
        }
        val text = info.messageText
        if (text.isNullOrEmpty()) {
            setAlarmToolTipVisibility(false, autoHiding)
            return
        }
        alarmTipLazy.setToolTipText(text)
        setAlarmToolTipVisibility(true, autoHiding)
        FlagHolder.INSTANCE.enabled = true
    }

    /**
     * If the anchor id lookup returns null, the container stays set while the view stays null, so
     * later binds skip inflation and return at the next null check. Blank text leaves the current
     * state unchanged.
     */
    private fun bindLandscapeToolTip(info: CalreDexViewerToolTipInfo) {
        if (landscapeTipContainer == null) {
            landscapeTipContainer = binding.chatBinding.contentBinding.stubFirst.inflate()
            landscapeTipView = landscapeTipContainer?.findViewById(AppResources.Id.landscapeToolTip) ?: return
        }
        val tip = landscapeTipView ?: return
        val text = info.messageText
        if (text.isNullOrBlank()) return
        tip.setOnClickListener { setLandscapeToolTipVisibility(false) }
        tip.setToolTipText(text)
        // Without picture-in-picture, the arrow points up from the center and the container is
        // pinned to the anchor on both sides, which centers it horizontally on the anchor.
        if (!CalreDexViewerSdkUiConfigsManager.isPipEnable()) {
            tip.setPointPositionInfo(PointPosition.PointPositionTop(PointAlignment.CENTER))
            landscapeTipContainer?.let { container ->
                // Constrain the container to the anchor view through both constraint fields
                (container.layoutParams as ConstraintLayout.LayoutParams).apply {
                    startToStart = AppResources.Id.landscapeToolTipAnchor
                    endToEnd = startToStart
                }.also { container.layoutParams = it }
            }
        }
        setLandscapeToolTipVisibility(true)
    }

    /**
     * Clicking hides the tip only when the info's click-hide state is set. The arrow sits on the
     * top edge at the end side, offset by 89 dp converted to pixels.
     */
    private fun bindRebateToolTip(info: CalreDexViewerToolTipInfo) {
        val visible = info.isVisibleState
        val autoHiding = info.isClickHideState
        rebateTipLazy.setPointPositionInfo(PointPosition.PointPositionTop(PointAlignment.END, intDpToPx(89)))
        rebateTipLazy.setOnClickListener { if (autoHiding) setRebateToolTipVisibility(false) }
        if (!visible) {
            setRebateToolTipVisibility(false)
            return
        }
        val text = info.messageText
        if (text.isNullOrEmpty()) {
            setRebateToolTipVisibility(false)
            return
        }
        rebateTipLazy.setToolTipText(text)
        setRebateToolTipVisibility(true)
    }

    /**
     * Null text keeps the previously set text. Hiding first and then showing restarts the slide
     * even when the tip is already visible.
     */
    private fun bindRecommendToolTip(info: CalreDexViewerToolTipInfo) {
        recommendTipLazy.setOnClickListener { setRecommendToolTipVisibility(false) }
        info.messageText?.let { recommendTipLazy.setToolTipText(it) }
        val recommendView = binding.chatBinding.contentBinding.imageFifth
        recommendTipLazy.anchorToView(recommendView, intDpToPx(4))
        setRecommendToolTipVisibility(false)
        setRecommendToolTipVisibility(true)
    }

    /**
     * When isLandscapeState is true, the stub is found through the overlay binding bound to the
     * root; otherwise the chat content's second stub is used. An inflated view of another type
     * casts to null.
     */
    private fun bindRelatedLiveToolTip(info: CalreDexViewerToolTipInfo) {
        val visible = info.isVisibleState
        val hideOnClick = info.isClickHideState
        val autoHiding = info.isAutoHideEnabled
        val portrait = info.isLandscapeState
        if (relatedLiveTipView == null) {
            // Inflate the tooltip from the stub of the matching layout; a failure leaves it unset
            relatedLiveTipView = runCatching {
                if (portrait) {
                    ImageOverlayBinding2.bind(binding.root)
                        .root.findViewById<ViewStub>(AppResources.Id.relatedLiveToolTipStub).inflate()
                } else {
                    binding.chatBinding.contentBinding.stubSecond.inflate()
                }
            }.onFailure { t ->
                AppLogger.log(TAG, "$TAG > bindRelatedLiveTooltip > info=$info, errorMessage=${t.message}", t)
            }.getOrNull() as? CalreDexViewerToolTipView
        }
        // Empty text hides the tip before the view is checked. The click listener is set even when
        // the info says not visible, so a later show uses the current handler.
        val text = info.messageText
        if (text.isNullOrEmpty()) {
            setRelatedLiveToolTipVisibility(false, autoHiding)
            return
        }
        val tip = relatedLiveTipView ?: return
        tip.setToolTipText(text)
        tip.setOnClickListener { if (hideOnClick) setRelatedLiveToolTipVisibility(false, autoHiding) }
        if (!visible) {
            setRelatedLiveToolTipVisibility(false, autoHiding)
            return
        }
        setRelatedLiveToolTipVisibility(true, autoHiding)
    }

    /**
     * Both rebate types share one binder; any other type is ignored.
     */
    private fun bindTooltipInfo(info: CalreDexViewerToolTipInfo) {
        when (info.tooltipTypeValue) {
            TooltipType.ALARM -> bindAlarmToolTip(info)
            TooltipType.REBATE_ONLY_LIVE, TooltipType.REBATE_KING -> bindRebateToolTip(info)
            TooltipType.LANDSCAPE -> bindLandscapeToolTip(info)
            TooltipType.RELATED_LIVE -> bindRelatedLiveToolTip(info)
            TooltipType.RECOMMEND -> bindRecommendToolTip(info)
            else -> Unit
        }
    }

    private fun clearTooltipState() { viewModel.setTooltipShown(false) }

    /**
     * When the slide ends, the view is hidden again and tooltip state is cleared, so these
     * tooltips do not stay visible after the animation.
     */
    private fun showTooltipIfNeeded(v: View) {
        viewLifecycleScope.launch {
            v.slideView(
                edge = Edge.TOP,
                onStart = { v.show() },
                onEnd = { hideView(v, true) }
            )
        }
    }

    /**
     * Read from the owner on each access rather than stored.
     */
    private val viewLifecycleScope get() = viewLifecycleOwner.lifecycleScope

    companion object {
        private val TAG = LiveToolTipViewController::class.java.simpleName
    }
}

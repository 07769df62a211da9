/*
 * Turns tooltip updates from a shared view model into on-screen state for the replay screen's
 * tooltip views. Construction starts observation at once. Each tooltipInfo emission is routed by
 * its type to a bind method, which sets text, click handling and anchoring, then calls a
 * visibility setter. A hideAllEvent emission hides the alarm, landscape and related-live tips. The
 * landscape and related-live views come from view stubs inflated on first use, so their setters do
 * nothing until that inflation succeeds. Hiding through hideView with its flag set also clears the
 * view model's alarm-enabled state, which the alarm setter reads.
 */
package app.replay.headsup

import android.view.View
import android.view.ViewStub
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.navercorp.android.selective.livecommerceviewer.R
import app.extensions.Edge
import app.extensions.ToolTipAnimations as ViewUtils
import app.extensions.intDpToPx
import app.extensions.observeLiveData
import logging.AppLogger as Logger
import app.replay.OverlayPanelBinding
import app.calredex.viewer.FlagHolder
import model.PointAlignment
import model.PointPosition
import app.ui.binding.ImageOverlayBinding2
import app.ui.binding.CalreDexViewerBinding2
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView
import kotlinx.coroutines.launch
import calredex.viewer.model.TooltipType
import calredex.viewer.model.ViewerToolTipInfo

/**
 * 리플레이 화면의 툴팁(알람, 가로 모드, 관련 방송, 추천) 표시를 제어한다.
 *
 * 뷰모델의 툴팁 정보와 전체 숨김 이벤트를 관찰해 각 [CalreDexViewerToolTipView]의
 * 문구와 가시성을 반영한다.
 */
internal class ReplayToolTipViewController(
    private val binding: CalreDexViewerBinding2,
    private val viewModelStoreOwner: ViewModelStoreOwner,
    private val viewLifecycleOwner: LifecycleOwner
) {

    // region fields
    private val viewModel: OverlayPanelBinding by lazy {
        // Resolved on first access from the given store owner, so the controller shares the
        // instance that other code gets from the same owner.
        ViewModelProvider(viewModelStoreOwner)[OverlayPanelBinding::class.java]
    }

    private val recommendTip: CalreDexViewerToolTipView by lazy { binding.tooltipSecond }
    private val alarmTip: CalreDexViewerToolTipView by lazy { binding.tooltipFirst }
    /**
     * Unlike the two lazy binding views above, these three stay null until a bind method inflates
     * their view stub.
     */
    private var relatedLiveTip: CalreDexViewerToolTipView? = null
    private var landscapeView: View? = null
    private var landscapeTip: CalreDexViewerToolTipView? = null
    // endregion

    // region lifecycle
    init {
        // Observation starts during construction, so no separate start call is needed.
        observeViewModel()
    }
    // endregion

    // region internal
    private fun observeViewModel() {
        observeLiveData(viewModel.tooltipInfo, viewLifecycleOwner) { info ->
            bindTooltipInfo(info)
        }
        // The event's payload is ignored, and the recommend tip is not among the tips hidden.
        observeLiveData(viewModel.hideAllEvent, viewLifecycleOwner) {
            resetTooltips()
        }
    }

    /**
     * 알람 툴팁 표시 여부 변경 — 아래쪽에서 등장시키며, showAnimation이면 표시가 끝난 뒤
     * 아직 보이는 경우 다시 숨긴다.
     */
    private fun setAlarmToolTipVisibility(isVisible: Boolean, showAnimation: Boolean) {
        if (isVisible) {
            // The immediate path needs both no animation and alarm enabled. For example,
            // isVisible=true, showAnimation=false with alarm disabled still takes the coroutine
            // path, with a duration of 0.
            if (!showAnimation && viewModel.isAlarmEnabled()) {
                ViewUtils.showImmediately(alarmTip)
            } else {
                // Runs in the view lifecycle scope, so it is cancelled when that lifecycle is
                // destroyed. The alarm is marked shown before the tooltip appears.
                viewLifecycleOwner.lifecycleScope.launch {
                    viewModel.setAlarmShown(true)

                    // The duration is 300 ms only when animation was requested. onAttached makes
                    // the tip visible immediately in either case.
                    ViewUtils.showTooltipAnimated(
                        view = alarmTip,
                        fromEdge = Edge.BOTTOM,
                        animDurationMs = if (showAnimation) 300L else 0L,
                        onAttached = {
                            ViewUtils.showImmediately(alarmTip)
                        },
                        onShown = {
                            if (showAnimation) {
                                if (alarmTip.isVisible) {
                                    // This recursive call hides through hideView with the flag
                                    // set, so it turns alarm-enabled off in the view model. A
                                    // later non-animated show then takes the animated path.
                                    setAlarmToolTipVisibility(false, false)
                                }
                            }
                        }
                    )
                }
            }
        } else {
            // Passing true also clears the view model's alarm-enabled state, but only if the tip
            // was visible.
            hideView(alarmTip, true)
        }
    }

    /**
     * 가로 모드 안내 문구 노출: 없음 ↔ 표시.
     *
     * [landscapeTip]이 아직 만들어지지 않았으면 아무 일도 하지 않는다.
     */
    private fun setLandscapeToolTipVisibility(isVisible: Boolean) {
        val tip = landscapeTip ?: return
        if (isVisible) {
            // The shared helper hides the tip again from onShown, so this show is transient.
            showTooltipIfNeeded(tip)
        } else {
            hideView(tip, true)
        }
    }

    /**
     * 추천 안내 문구 노출: 없음 ↔ 표시.
     */
    private fun setRecommendToolTipVisibility(isVisible: Boolean) {
        if (isVisible) {
            showTooltipIfNeeded(recommendTip)
        } else {
            // The recommend tip is the only one hidden without clearing the view model's
            // alarm-enabled state.
            hideView(recommendTip, false)
        }
    }

    /**
     * 관련 방송 안내 문구 노출: 없음 ↔ 표시 — 왼쪽에서 등장시키며, showAnimation이면 표시가
     * 끝난 뒤 아직 보이는 경우 다시 숨긴다.
     *
     * [relatedLiveTip]이 아직 inflate되지 않았으면 무시한다.
     */
    private fun setRelatedLiveToolTipVisibility(isVisible: Boolean, showAnimation: Boolean) {
        val tip = relatedLiveTip ?: return
        if (!isVisible) {
            hideView(tip, true)
            return
        }
        // Mirrors the alarm setter, but checks related-live enablement, does not mark anything
        // shown and launches no coroutine.
        if (!showAnimation && viewModel.isRelatedLiveEnabled()) {
            ViewUtils.showImmediately(tip)
        } else {
            ViewUtils.showTooltipAnimated(view = tip,
                fromEdge = Edge.LEFT,
                animDurationMs = if (showAnimation) 300L else 0L,
                onAttached = {
                    ViewUtils.showImmediately(tip)
                },
                onShown = {
                    if (showAnimation) {
                        if (tip.isVisible) {
                            // Hiding with the flag set clears the alarm-enabled state even though
                            // this is the related-live tip.
                            hideView(tip, true)
                        }
                    }
                }
            )
        }
    }

    /** 알람 ToolTip 값 반영. */
    private fun bindAlarmTooltip(info: ViewerToolTipInfo) {
        val isVisible = info.isVisibleState
        val clickHide = info.isClickHideState
        val autoHide = info.isAutoHideEnabled

        // The listener is replaced on every emission and captures this emission's clickHide and
        // autoHide. When clickHide is false, taps do nothing.
        alarmTip.setOnClickListener {
            if (clickHide) {
                setAlarmToolTipVisibility(false, autoHide)
            }
        }

        // Both a hidden state and a null or empty message hide the tip. Text is only set once a
        // non-empty message is present.
        if (!isVisible) {
            setAlarmToolTipVisibility(false, autoHide)
            return
        }

        val message = info.messageText
        if (message.isNullOrEmpty()) {
            setAlarmToolTipVisibility(false, autoHide)
            return
        }

        alarmTip.setToolTipText(message)
        setAlarmToolTipVisibility(true, autoHide)
        // Set only after a visible, non-empty alarm was requested to show.
        FlagHolder.INSTANCE.enabled = true
    }

    /** 가로 모드 안내 문구 값 반영. */
    private fun bindLandscapeTooltip(info: ViewerToolTipInfo) {
        // The null check makes inflation happen once, since a ViewStub can only be inflated once.
        if (landscapeView == null) {
            landscapeView = binding.productInfo.contentBinding.stubFirst.inflate()
            landscapeTip = landscapeView?.findViewById<CalreDexViewerToolTipView>(R.id.tooltip_landscape)
        }

        val tip = landscapeTip ?: return
        // A null or blank message returns here without hiding, leaving the tip's current state as
        // it was.
        val message = info.messageText?.takeIf { it.isNotBlank() } ?: return

        tip.setOnClickListener {
            setLandscapeToolTipVisibility(false)
        }
        tip.setToolTipText(message)

        // With PiP disabled, the pointer moves to top-center. The inflated view is constrained
        // start and end to the anchor, which centers it horizontally on that anchor.
        if (!CalreDexViewerSdkUiConfigsManager.isPipEnable()) {
            tip.setPointPositionInfo(
                PointPosition.Top(
                    alignment = PointAlignment.CENTER
                )
            )

            landscapeView?.apply {
                val layoutParam = this.layoutParams as ConstraintLayout.LayoutParams
                layoutParam.startToStart = R.id.landscape_tooltip_anchor
                layoutParam.endToEnd = R.id.landscape_tooltip_anchor
                this.layoutParams = layoutParam
            }
        }

        setLandscapeToolTipVisibility(true)
    }

    /** 추천 안내 문구 값 반영. */
    private fun bindRecommendTooltip(info: ViewerToolTipInfo) {
        val tip = recommendTip
        tip.setOnClickListener {
            setRecommendToolTipVisibility(false)
        }

        val iconView = binding.productInfo.contentBinding.imageFifth
        // A null message keeps whatever text the tip already had.
        info.messageText?.also { tip.setToolTipText(it) }
        // The offset is 4 dp converted to pixels.
        tip.anchorToView(iconView, 4.intDpToPx())

        // The tip is hidden first so every emission replays the entrance. The hide is a no-op when
        // the tip is already hidden.
        setRecommendToolTipVisibility(false)
        setRecommendToolTipVisibility(true)
    }

    /** 관련 방송 안내 문구 값 반영. */
    private fun bindRelatedLiveTooltip(info: ViewerToolTipInfo) {
        val isVisible = info.isVisibleState
        val clickHide = info.isClickHideState
        val autoHide = info.isAutoHideEnabled
        val isLandscape = info.isLandscapeState

        if (relatedLiveTip == null) {
            relatedLiveTip = runCatching {
                if (isLandscape) {
                    ImageOverlayBinding2.bind(binding.root).root
                        .findViewById<ViewStub>(R.id.stub_related_live_tooltip)
                        .inflate()
                } else {
                    binding.productInfo.contentBinding.stubSecond.inflate()
                }
            }.onFailure { t ->
                Logger.log(
                    TAG, "$TAG > bindRelatedLiveTooltip > info=$info, " +
                            "errorMessage=${t.message}", t
                )
            }.getOrNull() as? CalreDexViewerToolTipView
        }

        val message = info.messageText
        // The message is checked before the null-tip check, but the setter also returns early when
        // the tip is null.
        if (message.isNullOrEmpty()) {
            setRelatedLiveToolTipVisibility(false, autoHide)
            return
        }
        val tip = relatedLiveTip ?: return

        tip.setToolTipText(message)
        tip.setOnClickListener {
            if (clickHide) {
                setRelatedLiveToolTipVisibility(false, autoHide)
            }
        }

        if (!isVisible) {
            setRelatedLiveToolTipVisibility(false, autoHide)
            return
        }

        setRelatedLiveToolTipVisibility(true, autoHide)
    }
    // endregion

    // region private functions
    /** 툴팁 정보를 받으면 종류별로 툴팁에 반영. */
    private fun bindTooltipInfo(info: ViewerToolTipInfo) {
        // Types other than these four are ignored.
        when (info.tooltipTypeValue) {
            TooltipType.RELATED_LIVE -> bindRelatedLiveTooltip(info)
            TooltipType.RECOMMEND -> bindRecommendTooltip(info)
            TooltipType.LANDSCAPE -> bindLandscapeTooltip(info)
            TooltipType.ALARM -> bindAlarmTooltip(info)
            else -> Unit
        }
    }

    /** 전체 숨김 이벤트 시 알람·가로 모드·관련 방송 툴팁을 숨긴다. */
    private fun resetTooltips() {
        setAlarmToolTipVisibility(false, false)
        setLandscapeToolTipVisibility(false)
        setRelatedLiveToolTipVisibility(false, false)
    }

    /**
     * The only place here that writes alarm-enabled. It is read by setAlarmToolTipVisibility to
     * pick the immediate path.
     */
    private fun disableTooltipFlag() {
        viewModel.setAlarmEnabled(false)
    }

    /** 보이는 뷰를 즉시 숨기고, disableTooltipFlag이면 뷰모델의 툴팁 플래그를 끈다. */
    private fun hideView(v: View, disableTooltipFlag: Boolean) {
        // Views that are already hidden return early, so the flag is not cleared for them.
        if (!v.isVisible) return
        if (v.animation != null) {
            // Stops any animation still attached to the view before it is hidden.
            v.clearAnimation()
        }
        ViewUtils.hideImmediately(v)
        if (disableTooltipFlag) {
            this.disableTooltipFlag()
        }
    }

    /**
     * Used by the landscape and recommend tips. The tip animates in from the top edge with no
     * duration passed, and once shown it is hidden again with the flag set, which also clears
     * alarm-enabled for the recommend tip.
     */
    private fun showTooltipIfNeeded(tip: View) {
        viewLifecycleOwner.lifecycleScope.launch {
            ViewUtils.showTooltipAnimated(view = tip,
                fromEdge = Edge.TOP,
                onAttached = { ViewUtils.showImmediately(tip) },
                onShown = {
                    hideView(tip, true)
                })
        }
    }
    // endregion

    companion object {
        // region constant
        private val TAG: String = ReplayToolTipViewController::class.java.simpleName
        // endregion
    }
}

/*
 * Shows a single reward result as a dialog: a caption, a progress bar, an icon or a looping Lottie
 * animation, and a status line. The reward arrives through the arguments bundle that newInstance
 * builds. Both view models are scoped to the nearest enclosing HostFragment. Tapping a link sends
 * a web view request through the rewards view model and then dismisses the dialog. The dialog also
 * closes itself when the observed status reports that it has ended.
 */
package jalvovan.rewards

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import calredex.jalvovan.JalvoVanStatus as ShoppingLiveViewerShortClipStatus
import com.navercorp.android.selective.livecommerceviewer.data.jalvovan.model.rewards.JalvoVanRewardResult
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanRewardsViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel
import live.model.FlickingLogCode
import extensions.observeLiveData
import app.extensions.setSafeClickListener
import extensions.setTextColorRes
import extensions.setVisible
import app.solrera.ui.HostFragment
import app.logger.AppLogger
import com.navercorp.android.selective.livecommerceviewer.R
import app.calredex.viewer.CalreDexEventTracker
import jalvovan.reward.UserActionType
import util.getFormattedString
import app.ui.binding.ProgressPanelBinding
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo

class JalvoVanRewardPopupFragment : DialogFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so binder throws if the views are
     * touched outside that window.
     */
    private var binding: ProgressPanelBinding? = null
    /**
     * Resolved on first use. If no HostFragment is found, lazy caches the null, so later link taps
     * skip the web view request but still dismiss.
     */
    private val parentViewModel by lazy { findParentHostFragment()?.let { hostFragment ->
        ViewModelProvider(hostFragment)[CalreDexViewerJalvoVanRewardsViewModel::class.java]
    } }
    private val jalvoVanViewModel: CalreDexViewerJalvoVanViewModel? by lazy { findParentHostFragment()?.let { hostFragment ->
        ViewModelProvider(hostFragment)[CalreDexViewerJalvoVanViewModel::class.java]
    } }
    /**
     * Read once from the bundle written by newInstance. A missing argument leaves it null, and
     * showRewardPopup then binds nothing.
     */
    private val reward: JalvoVanRewardResult? by lazy { arguments?.getParcelable(ARG_SHORT_CLIP_REWARD) }
    private val binder: ProgressPanelBinding get() = binding!!

    override fun getTheme(): Int = R.style.RewardPopupDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ProgressPanelBinding.inflate(inflater, container, false).also { binding = it }
            .root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The views are filled before the status is observed, so an ended status seen right away
        // dismisses a popup that is already bound.
        showRewardPopup()
        observeStatus()
    }

    // Walks up the parent chain to the enclosing HostFragment and logs when there is none.
    private fun findParentHostFragment(): HostFragment? {
        // The search starts at parentFragment, so this fragment itself is never treated as the
        // host.
        var parent = parentFragment
        while (parent != null && parent !is HostFragment) {
            parent = parent.parentFragment
        }
        // After the loop, parent is either null or a HostFragment, so this cast fails only when
        // the chain ran out.
        val hostFragment = parent as? HostFragment
        if (hostFragment == null) {
            AppLogger.e(
                "FragmentExtension",
                "findParentFragment > can not find [" + javaClass.simpleName + " ==> " +
                    HostFragment::class.java.simpleName + "]",
                NullPointerException("findParentFragment")
            )
        }
        return hostFragment
    }

    private fun showRewardPopup() {
        val reward = reward ?: return
        binder.run {
            footerText.text = reward.titleAlt
            tvRewardsPopupPrevLog.setSafeClickListener {
                CalreDexEventTracker.sendClickEvent(FlickingLogCode.LIVE_SHORT_CLIP_REWARD_HISTORY)
                sendMessageAndDismiss(reward.historyLinkUrlAlt)
            }
            tvRewardsPopupDetail.setSafeClickListener {
                CalreDexEventTracker.sendClickEvent(FlickingLogCode.LIVE_SHORT_CLIP_REWARD_CRITERIA)
                sendMessageAndDismiss(reward.detailLinkUrlAlt)
            }

            // A null payPoint is shown as 0 points.
            captionText.text = R.string.reward_point_format.getFormattedString(reward.payPointAlt ?: 0)

            // post queues the binding on the progress bar's message queue instead of setting it
            // during the current pass.
            progressBar.post { bindProgress(this, reward) }

            // Any other value keeps whatever icon the layout defines.
            when (reward.userActionTypeAlt) {
                UserActionType.PAGE_VIEW -> ivRewardsPopupIcon.setImageResource(R.drawable.ic_reward_page_view)
                UserActionType.PRODUCT_CLICK -> ivRewardsPopupIcon.setImageResource(R.drawable.ic_reward_product_click)
                else -> {}
            }

            // Maximum is checked before exhausted, so a reward with both flags true shows the
            // maximum text. With neither flag set, the line shows the maxPayPoint limit in the
            // normal style.
            extraText.run {
                if (reward.maximumAlt == true) {
                    text = getString(R.string.reward_maximum_reached)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColorRes(R.color.reward_status_maximum)
                } else if (reward.exhaustedAlt == true) {
                    text = getString(R.string.reward_exhausted)
                    typeface = Typeface.DEFAULT_BOLD
                    setTextColorRes(R.color.reward_status_exhausted)
                } else {
                    text = R.string.reward_point_format.getFormattedString(reward.maxPayPointAlt ?: 0)
                    typeface = Typeface.DEFAULT
                    setTextColorRes(R.color.reward_status_default)
                }
            }

            // The animation is loaded only when the maximum is reached. A null action type gives
            // no path, and the static icon stays.
            if (reward.maximumAlt == true) {
                val path = when (reward.userActionTypeAlt) {
                    UserActionType.PAGE_VIEW -> "rewards/view_popup.json"
                    UserActionType.PRODUCT_CLICK -> "rewards/product_popup.json"
                    null -> null
                }

                if (path != null) {
                    // The listener runs once the asset has loaded. If loading never succeeds, the
                    // static icon set above remains visible.
                    LottieCompositionFactory.fromAsset(context, path).addListener { composition ->
                        showLottieIcon(this, composition)
                    }
                }
            }

            tvRewardsPopupConfirm.setSafeClickListener {
                CalreDexEventTracker.sendClickEvent(FlickingLogCode.LIVE_SHORT_CLIP_REWARD_CLOSE)
                dismissAllowingStateLoss()
            }
        }
    }

    private fun bindProgress(popupBinding: ProgressPanelBinding, reward: JalvoVanRewardResult) {
        popupBinding.progressBar.run {
            // For example, a max of 100 with a payPoint of 30 fills 30% of the bar. Null values
            // fall back to 0.
            max = reward.maxPayPointAlt ?: 0
            progress = reward.payPointAlt ?: 0
        }
    }

    private fun showLottieIcon(popupBinding: ProgressPanelBinding, composition: LottieComposition) {
        popupBinding.ivRewardsPopupIcon.setVisible(false)
        popupBinding.viewLottiePopupIcon.setVisible(true)
        popupBinding.viewLottiePopupIcon.run {
            // A repeat count of -1 makes Lottie loop the animation without end.
            repeatCount = -1
            setComposition(composition)
            playAnimation()
        }
    }

    private fun onReceiveJalvoVanStatus(status: ShoppingLiveViewerShortClipStatus) {
        if (status.isEnded) dismissAllowingStateLoss()
    }

    private fun observeStatus() {
        jalvoVanViewModel?.statusLiveData?.observeLiveData(viewLifecycleOwner, ::onReceiveJalvoVanStatus)
    }

    private fun sendMessageAndDismiss(url: String?) {
        // A null or empty link does nothing, and the popup stays open.
        if (url.isNullOrEmpty()) return
        parentViewModel?.showWebView(CalreDexViewerWebViewRequestInfo(url))
        dismissAllowingStateLoss()
    }

    companion object {
        /**
         * The same key is used to write the bundle in newInstance and to read it in the reward
         * property.
         */
        private const val ARG_SHORT_CLIP_REWARD = "jalvoVanReward"
        fun newInstance(jalvoVanReward: JalvoVanRewardResult): JalvoVanRewardPopupFragment {
            return JalvoVanRewardPopupFragment().apply {
                arguments = bundleOf(ARG_SHORT_CLIP_REWARD to jalvoVanReward)
            }
        }
    }
}

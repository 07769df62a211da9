/*
 * Drives the rewards badge shown over the viewer. It inflates the badge from a stub once, wires
 * its clicks to login, click tracking and a result popup, and mirrors LiveData from the view
 * models onto the badge's views. Product-reward requests come from the product view model, are
 * turned into display items and sent through the rewards view model. Watching ticks trigger
 * watching-reward requests. The object must be built while the fragment's view exists, because
 * init inflates the stub and observes through viewLifecycleOwner.
 */
package jalvovan.rewards

import android.animation.Animator
import android.content.Context
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.extensions.observeLiveData
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.setSafeClickListener
import app.extensions.setVisible
import app.solrera.ui.HostFragment
import app.logger.AppLogger
import app.calredex.viewer.CalreDexEventTracker
import app.jalvovan.headsup.JalvoVanProductViewModel
import app.ui.binding.LiveBadgeBinding
import app.ui.binding.ViewerLayoutBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.jalvovan.model.rewards.JalvoVanRewardResult
import app.braderia.ModalWebViewRequestInfo as CalreDexViewerModalWebViewRequestInfo
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.CalreDexViewerJalvoVanRewardsViewModel
import kotlin.LazyThreadSafetyMode.NONE
import live.model.FlickingLogCode as CalreDexViewerEvent
import jalvovan.reward.UserActionType
import shopping.solrera.SubtitleControl
import ui.animation.NoOpAnimatorListener
import ui.product.ProductItem
import ui.product.ProductItemInfo
import ui.product.ProductItemOption

internal class JalvoVanRewardsController(
    private val fragment: HostFragment,
    private val jalvoVanBinding: ViewerLayoutBinding,
) {
    companion object {
        private val TAG = JalvoVanRewardsController::class.java.simpleName
    }

    /**
     * Both owners resolve to the fragment itself, so each view model lives in the fragment's own
     * store. NONE skips synchronization, which holds only while this is touched from one thread.
     */
    private val jalvoVanOwner: Lazy<ViewModelStoreOwner> = lazy(NONE) { fragment as ViewModelStoreOwner }
    /**
     * Created on first access. Extras and factory come from the owner when it offers defaults;
     * otherwise Empty extras and the fragment's default factory are used.
     */
    private val viewModel: CalreDexViewerJalvoVanRewardsViewModel by fragment.createViewModelLazy(
        CalreDexViewerJalvoVanRewardsViewModel::class,
        { jalvoVanOwner.value.viewModelStore },
        {
            (jalvoVanOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            ((jalvoVanOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory)
        }
    )
    private val rewardsOwner: Lazy<ViewModelStoreOwner> = lazy(NONE) { fragment as ViewModelStoreOwner }
    /**
     * Same fragment-scoped store as viewModel, but a different class; it supplies product items,
     * live status and the product-reward request trigger.
     */
    private val rewardsViewModel: JalvoVanProductViewModel by fragment.createViewModelLazy(
        JalvoVanProductViewModel::class,
        { rewardsOwner.value.viewModelStore },
        {
            (rewardsOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        },
        {
            ((rewardsOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory)
        }
    )

    /**
     * Set once by initRewardViews; nullable only so the guard there can tell whether the stub was
     * already inflated.
     */
    private var _rewardsBinding: LiveBadgeBinding? = null

    /**
     * Throws if read before initRewardViews has run. Every view setter below goes through it, so
     * none of them may run earlier.
     */
    private val rewardsBinding: LiveBadgeBinding
        get() = _rewardsBinding!!

    private val viewLifecycleOwner: LifecycleOwner
        get() = fragment.viewLifecycleOwner

    /**
     * Views must be inflated before observing: LiveData delivers an existing value as soon as the
     * owner is started, and those observers dereference rewardsBinding.
     */
    init {
        initRewardViews()
        observeViewModels()
    }

    private fun observeViewModels() {
        rewardsViewModel.productRewardsRequest.observeLiveData(viewLifecycleOwner, ::requestProductRewards)
        // The popup's history and criteria links open in the page's web view.
        viewModel.webViewRequestInfo.observeLiveData(viewLifecycleOwner, fragment::showWebView)
        // A rewards answer's heads-up text is the clip store's text: the page's heads-up shows it.
        viewModel.headsUpText.observeLiveData(viewLifecycleOwner) { text ->
            if (text != null) (rewardsViewModel.provideDataStore() as? SubtitleControl)?.setSubtitle(text)
        }
        // Each DT tick of the clip's polling asks the watching reward.
        ViewModelProvider(fragment)[CalreDexViewerJalvoVanViewModel::class.java].getWatchingTick().observeLiveData(viewLifecycleOwner) {
            // No request is sent while there is no solution viewer. The broadcast id is passed as
            // null when the status or its live info is missing.
            fragment.getSolutionViewer()?.let { viewModel.sendWatchingRewards(it.url, rewardsViewModel.jalvoVanStatus.value?.currentLiveInfo?.id) }
        }

        // Each flag drives exactly one badge view through a matching setter below.
        viewModel.rewardsRootVisible.observeLiveData(viewLifecycleOwner, ::setJalvoVanRewardsViewVisibility)
        viewModel.rewardsLoginIconVisible.observeLiveData(viewLifecycleOwner, ::setRewardsLoginIconVisibility)
        viewModel.watchingPanelVisible.observeLiveData(viewLifecycleOwner, ::setWatchingPointIconVisibility)
        viewModel.productRewardsPanelVisible.observeLiveData(viewLifecycleOwner, ::setProductPointIconVisibility)
        viewModel.watchingPointCompleteVisible.observeLiveData(viewLifecycleOwner, ::setWatchingRewardCompleteVisibility)
        viewModel.productPointCompleteVisible.observeLiveData(viewLifecycleOwner, ::setProductRewardCompleteVisibility)
        viewModel.watchingPointText.observe(viewLifecycleOwner, ::setWatchingPointText)
        viewModel.productPointText.observe(viewLifecycleOwner, ::setProductPointText)
        viewModel.rewardAnimationType.observe(viewLifecycleOwner, ::playRewardAnimation)
    }

    private fun initRewardViews() {
        // A ViewStub can be inflated only once, so this guard keeps a second call from inflating
        // it again.
        if (_rewardsBinding == null) {
            val binding = LiveBadgeBinding.bind(jalvoVanBinding.stubThree.inflate())
            binding.imageThird.setSafeClickListener {
                CalreDexEventTracker.sendClickEvent(CalreDexViewerEvent.LIVE_SHORT_CLIP_REWARD_LOGIN)
                CalreDexViewerSdkConfigsManager.login(fragment, -1)
            }
            binding.layoutThird.setSafeClickListener {
                CalreDexEventTracker.sendClickEvent(CalreDexViewerEvent.LIVE_SHORT_CLIP_REWARD_WATCH)
                // Opens the popup only when the view model holds a result; a null result makes the
                // tap do nothing beyond tracking.
                showRewardResult(viewModel.watchingRewardResult)
            }
            binding.layoutFirst.setSafeClickListener {
                CalreDexEventTracker.sendClickEvent(CalreDexViewerEvent.LIVE_SHORT_CLIP_REWARD_PRODUCT)
                showRewardResult(viewModel.productRewardResult)
            }
            _rewardsBinding = binding
        }
    }

    private fun setJalvoVanRewardsViewVisibility(visible: Boolean) {
        rewardsBinding.root.setVisible(visible)
    }

    private fun setRewardsLoginIconVisibility(isLoginVisible: Boolean) {
        rewardsBinding.imageThird.setVisible(isLoginVisible)
    }

    private fun setWatchingPointIconVisibility(isWatchingVisible: Boolean) {
        rewardsBinding.layoutThird.setVisible(isWatchingVisible)
    }

    private fun setProductPointIconVisibility(isProductVisible: Boolean) {
        rewardsBinding.layoutFirst.setVisible(isProductVisible)
    }

    private fun setWatchingRewardCompleteVisibility(isComplete: Boolean) {
        rewardsBinding.imageFifth.setVisible(isComplete)
    }

    private fun setProductRewardCompleteVisibility(isComplete: Boolean) {
        rewardsBinding.imageFourth.setVisible(isComplete)
    }

    /** A missing point shows no text. */
    private fun setWatchingPointText(point: Int?) {
        rewardsBinding.textSecond.text = point?.toString().orEmpty()
    }

    private fun setProductPointText(point: Int?) {
        // Same rule as the watching text: 120 shows "120", null clears the field.
        rewardsBinding.textFirst.text = point?.toString().orEmpty()
    }

    private fun playRewardAnimation(actionType: UserActionType) {
        // The when has no else branch, so a new UserActionType value will not compile until it
        // gets its own view and asset pair here.
        val (lottieAnimationView, loadResource, userInfoResource) = when (actionType) {
            UserActionType.PAGE_VIEW ->
                Triple(rewardsBinding.animationSecond, "rewards/view_point.json", "rewards/view.json")
            UserActionType.PRODUCT_CLICK ->
                Triple(rewardsBinding.animationFirst, "rewards/product_point.json", "rewards/product.json")
        }

        // A single run is required here: onAnimationEnd below is what swaps in the looping
        // animation, and it never fires while the first stage repeats.
        lottieAnimationView.repeatCount = 0
        // Each call adds a fresh listener, and it stays attached until a started run ends.
        // isStarted separates a natural end from one that follows a cancel, since Animator reports
        // onAnimationEnd after onAnimationCancel as well.
        lottieAnimationView.addAnimatorListener(object : NoOpAnimatorListener() {
            var isStarted: Boolean = false

            override fun onAnimationStart(animation: Animator) {
                isStarted = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only switch to the looping animation after a run that actually started
                if (!isStarted) {
                    return
                }

                // Removed before the looping stage starts, so later ends of that loop do not
                // reload the second asset.
                lottieAnimationView.removeAnimatorListener(this)

                // Trace for PAGE_VIEW: view_point.json plays once, then view.json loads.
                // setComposition fires the composition-loaded listener added below, which calls
                // playAnimation again, now looping forever.
                lottieAnimationView.context.loadAnimation(userInfoResource) { composition ->
                    lottieAnimationView.repeatCount = LottieDrawable.INFINITE
                    lottieAnimationView.post {
                        lottieAnimationView.setComposition(composition)
                    }
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                isStarted = false
            }
        })
        // Clears listeners from earlier calls so that repeated reward events do not stack several
        // playAnimation callbacks on the same view.
        lottieAnimationView.removeAllLottieOnCompositionLoadedListener()
        lottieAnimationView.addLottieOnCompositionLoadedListener {
            lottieAnimationView.playAnimation()
        }
        lottieAnimationView.context.loadAnimation(loadResource) { composition ->
            val delayTime = when (actionType) {
                // A product click waits 2000 ms before the point animation is set and started; a
                // page view starts at once.
                UserActionType.PRODUCT_CLICK -> 2000L
                else -> 0L
            }
            lottieAnimationView.postDelayed({ lottieAnimationView.setComposition(composition) }, delayTime)
        }
    }

    /**
     * Loads a Lottie asset asynchronously and hands the composition to action once. A null result,
     * or a failed load (no failure listener is attached), leaves the view untouched.
     */
    private fun Context.loadAnimation(
        resourceFile: String,
        action: (LottieComposition) -> Unit
    ) {
        LottieCompositionFactory.fromAsset(this, resourceFile).apply {
            addListener(object : LottieListener<LottieComposition> {
                override fun onResult(composition: LottieComposition?) {
                    // Detaches itself after the first result, so the task does not keep this
                    // listener alive.
                    removeListener(this)
                    composition?.let(action)
                }
            })
        }
    }

    private fun requestProductRewards(urlString: CalreDexViewerModalWebViewRequestInfo) {
        // Loading is switched off here on the empty-list and failure paths only; after a
        // successful send it is left as the view model sets it.
        viewModel.setLoading(true)
        runCatching {
            // Example: a ProductItem with alt A and a ProductItemInfo with alt B give [A, B]. Any
            // element of another type, or one with no productItemDisplayAlt, makes the !! below
            // throw, which aborts the whole request into onFailure.
            val productItems = rewardsViewModel.productItems.value?.map {
                val tempProductItem = when (it) {
                    is ProductItem -> it.productInfo?.productItemDisplayAlt
                    is ProductItemOption -> it.productInfo?.productItemDisplayAlt
                    is ProductItemInfo -> it.productInfo?.productItemDisplayAlt
                    else -> null
                }
                tempProductItem!!
            }
            if (productItems.isNullOrEmpty()) {
                viewModel.setLoading(false)
                // runCatching is inline, so this return leaves requestProductRewards entirely and
                // skips onFailure.
                return
            }

            // The URL comes from the request info that triggered this call, while the solution
            // viewer is passed as the request info.
            viewModel.sendProductRewards(
                url = urlString.urlString,
                requestInfo = fragment.getSolutionViewer(),
                broadCastId = rewardsViewModel.jalvoVanStatus.value?.currentLiveInfo?.id,
                productItems = productItems
            )
        }.onFailure {
            viewModel.setLoading(false)
            AppLogger.e(TAG, "$TAG > initObservers()", it)
        }
    }

    /**
     * A null result opens nothing. The popup is attached to the fragment's child manager under
     * this class's simple name.
     */
    private fun showRewardResult(result: JalvoVanRewardResult?) {
        result?.let { data ->
            JalvoVanRewardPopupFragment.newInstance(data).show(fragment.childFragmentManager, TAG)
        }
    }
}

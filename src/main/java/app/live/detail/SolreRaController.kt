/*
 * Connects a live viewer layout to three ViewModels. It looks up views lazily from nested
 * bindings, sets initial sizes, click listeners and accessibility roles, and then subscribes to
 * many LiveData streams tied to the view lifecycle. Each observer turns one emitted value into a
 * visibility toggle, a text, a layout value or an animation, so data flows from ViewModel to
 * views, and user clicks flow back as ViewModel calls. The only mutable state held here is the two
 * stub views, which are inflated at most once, while the real-time status showing and animating
 * flags live in the viewer ViewModel. The init block runs setup before subscribing, so listeners
 * and sizes are in place before the first value is delivered.
 */
package app.live.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom.CalreDexCustomSubtitleTextview
import com.navercorp.android.selective.livecommerceviewer.ui.common.view.ShoppingLiveLikeLottieView
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel
import com.navercorp.android.selective.livecommerceviewer.R
import com.airbnb.lottie.LottieComposition as AnimationComposition
import com.airbnb.lottie.LottieTask as AnimationResult
import app.extensions.*
import app.live.player.LivePlayerViewModel
import calredex.viewer.model.CalreDexSessionStatus as LiveState
import app.solrera.ui.IncreaseLikeAnimator
import logging.AppLogger as CalreDexLogger
import chat.ReplyChat as CalreDexChatInfo
import app.calredex.status.CalreDexStatusBar
import app.ui.binding.ImageOverlayBinding as BrandDayVisibilityBinding
import app.ui.binding.CardImageBinding as EventBannerBinding
import app.ui.binding.LottieOverlayBinding as LottieBrandDayBinding
import app.ui.binding.CalreDexViewerBinding
import ui.animation.NoOpViewAnimationListener
import app.calredex.viewer.NonBreakingHyphenTransformationMethod
import app.calredex.recommend.ViewAlphaUtil as ViewTransformer
import app.ui.util.AccessibilityRole
import app.ui.util.AccessibilityUtils
import app.ui.util.DensityUtils
import app.ui.util.ResourceUtil
import app.ui.util.ViewAnimations
import app.live.promotion.LiveLikeViewModel
import extensions.setClickListener

/**
 * A controller class for the Live Viewer UI.
 * It is responsible for managing the visibility of UI elements based on live broadcast states
 * and handling user interactions and ViewModel data observation.
 */
class SolreRaController(
    /** The view binding for the live viewer layout. */
    private val binding: CalreDexViewerBinding,
    /** The [ViewModelStoreOwner] to retrieve ViewModels. */
    viewModelStoreOwner: ViewModelStoreOwner,
    /** The lifecycle owner for LiveData observation. */
    private val viewLifecycleOwner: LifecycleOwner
) {
    /** The root view of the viewer layout. */
    private val viewNonePlayer: ConstraintLayout by lazy { binding.root }
    /** The space for the status bar. */
    private val spaceForStatusBar: Space by lazy { binding.spaceTop }

    // Layouts for various live states (standby, finished, etc.)
    private val layoutLiveStatus: ConstraintLayout by lazy { binding.reactionBinding.getRoot() }
    /**
     * The standby, temporary, finish and blind layouts are changed only through
     * hideAllStatusLayouts and the show methods, so after any of those calls just one of the four
     * has been set visible.
     */
    private val layoutStandby: ConstraintLayout by lazy { binding.reactionBinding.linkLayout }
    private val tvMessage: TextView by lazy { binding.reactionBinding.txtPrice }
    private val tvCaption: TextView by lazy { binding.reactionBinding.txtDiscount }
    // The binding's field `root` (the temporary layout): Kotlin reads `.root` as getRoot(), the whole status layout.
    private val layoutTemporary: ConstraintLayout by lazy { binding.reactionBinding.getRoot().findViewById(R.id.stats_panel_root) }
    /**
     * The refresh layout is not one of the four state layouts; it only forwards clicks to
     * onRefreshClicked, which is wired in updateStatusBarSpace.
     */
    private val layoutRefresh: ConstraintLayout by lazy { binding.reactionBinding.infoLayout }
    private val layoutFinish: ConstraintLayout by lazy { binding.reactionBinding.detailLayout }
    private val tvShowReplay: TextView by lazy { binding.reactionBinding.txtSales }
    private val tvShowOtherLiveOnFinish: TextView by lazy { binding.reactionBinding.txtReview }
    /**
     * Shown for the BLIND state by showBroadcastState.
     */
    private val layoutBlind: ConstraintLayout by lazy { binding.reactionBinding.contentLayout }

    /** The root of the top badge layout. */
    private val layoutEventBanner2: ConstraintLayout by lazy { binding.sheetBinding.root }

    // Views related to viewer count and badges.
    private var tvViewerCount: TextView = binding.sheetBinding.tvViewerCount
    /**
     * Unlike the lazy fields, these are read from sheetBinding when the controller is constructed.
     * They are declared var, but nothing in this class reassigns them.
     */
    private var lottieBadge: LottieAnimationView = binding.sheetBinding.lottieBadge
    private var ivViewCount: ImageView = binding.sheetBinding.ivViewCount
    private var layoutViewCountAndBadge: View = binding.sheetBinding.layoutViewCountAndBadge
    /**
     * Its visibility follows isDolbyVisible.
     */
    private var ivDolby: ImageView = binding.sheetBinding.ivDolby

    /**
     * Sizes, text, content description, visibility, selection state, accessibility role and click
     * handling of the notice banner are all set from here.
     */
    private val tvNoticeBanner: AppCompatTextView by lazy { binding.productBinding.titleText }
    private val clRealTimeStatus: ConstraintLayout by lazy { binding.topLayout }
    private val tvRealTimeStatus: TextView by lazy { binding.titleText }
    /**
     * applyLiveStatus sets this spacer's weight, which changes the room below the chat depending
     * on the live flag.
     */
    private val spaceLayoutUnderChat: Space by lazy { binding.productBinding.spacer }
    /**
     * Clicks here go to the player ViewModel and not to the viewer ViewModel.
     */
    private val layoutWatchRealTime: ConstraintLayout by lazy { binding.bannerBinding.root }

    /** The custom subtitle view. */
    private val tvSubtitleNonToggled: CalreDexCustomSubtitleTextview by lazy { binding.subtitleView }
    /**
     * Started, stopped, shown and fed animation lists by the like ViewModel's observers.
     */
    private val layoutLiveLikeLottie: ShoppingLiveLikeLottieView by lazy { binding.likeBinding.root }
    /**
     * Wraps the subtitle text view. It is started once in updateStatusBarSpace and then gets each
     * like batch count.
     */
    private val increaseLikeAnimator: IncreaseLikeAnimator by lazy { IncreaseLikeAnimator(binding.subtitleText) }
    private val layoutEventBanner: EventBannerBinding by lazy { binding.headerBinding }
    private val tvReplyChat: AppCompatTextView by lazy { binding.productBinding.subtitleText }
    /**
     * Two separate observers write this view's visibility, so whichever of them emits last decides
     * the result.
     */
    private val viewLottieNudge: LottieAnimationView by lazy { binding.lottieView }
    /**
     * Visibility and bottom margin come from two independent streams.
     */
    private val ivWatermark: AppCompatImageView by lazy { binding.iconImage }

    // ViewModels
    private val playerViewModel: LivePlayerViewModel by lazy {
        // Every ViewModel is fetched from the same store owner, so other components using that
        // owner share these instances. This one is first touched inside the watch-real-time click
        // listener, so it is resolved on the first click.
        ViewModelProvider(viewModelStoreOwner).get(LivePlayerViewModel::class.java)
    }
    private val shoppingViewModel: CalreDexViewerLiveViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(CalreDexViewerLiveViewModel::class.java)
    }
    /**
     * First accessed in observeViewModel, during init.
     */
    private val liveStatusViewModel: LiveLikeViewModel by lazy {
        ViewModelProvider(viewModelStoreOwner).get(LiveLikeViewModel::class.java)
    }

    /**
     * Stays null until the brand day stub is inflated. Once set it is never cleared, so the stub
     * is inflated at most once; inflating a ViewStub a second time would throw.
     */
    private var ivBrandDay: ImageView? = null
    /**
     * Stays null until the product stub is inflated, and follows the same inflate-once rule as
     * ivBrandDay.
     */
    private var lottieNudge: LottieAnimationView? = null

    /** Context of the viewer root view. */
    private val context: Context
        get() = viewNonePlayer.context

    init {
        // Runs before the observers are registered, so the click handlers and the banner size
        // exist before any value arrives.
        updateStatusBarSpace()
        setupViews()
        // Registered last. isLive emissions can then overwrite the status bar space set at the
        // start.
        observeViewModel()
    }

    /** Updates the visibility of the live status container. */
    private fun setLiveStatusVisible(visible: Boolean) {
        // This is the same container whose dim applyLiveStatus sets.
        layoutLiveStatus.setVisibility(visible)
    }

    /**
     * Applies the layout values that depend on the given flag: status bar space,
     * live status dim, top badge offsets, text sizes and the space under the chat.
     */
    private fun applyLiveStatus(isLive: Boolean) {
        // When live, the top space is 8 dp. Otherwise it is the real status bar height, which is
        // also the value it gets at construction.
        setStatusBarSpace(if (isLive) 8.dpToPx() else DensityUtils.getStatusBarHeight())
        // Dim is 0.5 when live and 0.33 when not live.
        layoutLiveStatus.setBackgroundDim(if (isLive) DIM_ALPHA_ON else DIM_ALPHA_OFF)
        // The margin and translation come from dimen resources and do not depend on isLive.
        layoutEventBanner2.run {
            setMargins(top = context.getDimenPx(R.dimen.top_badge_margin_top))
            translationY = context.getDimenPx(R.dimen.top_badge_translation_y).toFloat()
        }
        // The text size is the same for both flag values; it is reapplied on every isLive
        // emission.
        tvNoticeBanner.setTextSizePx(context.getDimenPx(R.dimen.chat_text_size))
        // For example, live gives a weight of 0.35 and not live gives 0.738, so the space under
        // the chat is larger when not live.
        spaceLayoutUnderChat.setSpaceWeight(if (isLive) 0.35f else 0.738f)
        tvReplyChat.setTextSizePx(context.getDimenPx(R.dimen.chat_text_size))
    }

    /** Hides all status-specific layouts (standby, finished, etc.). */
    private fun hideAllStatusLayouts() {
        // Called before a single state layout is shown, so states never stack.
        setStandbyVisible(false)
        setTemporaryVisible(false)
        setFinishVisible(false)
        setBlindVisible(false)
    }

    /**
     * Displays an event banner with the given URL; the close button is shown once the image is loaded.
     */
    private fun showEventBanner(eventBannerUrl: String) {
        layoutEventBanner.apply {
            // The close image is only shown in onResourceReady, so a failed load leaves it as it
            // was.
            firstImage.loadImage(
                eventBannerUrl,
                listener = object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        secondImage.show()
                        // Returning false lets Glide go on and place the drawable into the target
                        // as usual.
                        return false
                    }

                    // Returning false leaves failure handling to Glide's default path for the
                    // target.
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean = false
                },
                crossFade = true
            )

            // Added again on every URL emission; the new listener replaces the previous one.
            // Clicking the root also calls onEventBannerClick(true).
            secondImage.setOnClickListener {
                shoppingViewModel.onEventBannerClick(true)
            }
        }
    }

    /** Updates the event banner visibility. */
    private fun setEventBannerVisible(visible: Boolean) {
        layoutEventBanner.root.setVisibility(visible)
    }

    /** Updates the brand day image visibility, inflating it on first show. */
    private fun setIvBrandDayVisibility(visible: Boolean) {
        // A false value before inflation does nothing, because the safe call below skips a null
        // view. For example, false and then true inflates the image on the second value and shows
        // it.
        if (ivBrandDay == null && visible) {
            inflateBrandDayView()
        }
        ivBrandDay?.setVisibility(visible)
    }

    /** Updates the brand day landing lottie visibility, inflating it on first show. */
    private fun setLottieBrandDayLandingVisibility(visible: Boolean) {
        // Follows the same rule as setIvBrandDayVisibility: the view is only inflated when the
        // first true arrives.
        if (lottieNudge == null && visible) {
            inflateNudgeView()
        }
        lottieNudge?.setVisibility(visible)
    }

    /** Shows the status caption, hiding it when blank. */
    private fun showCaption(description: CharSequence) {
        // Empty or whitespace-only text passes true to setGone; the text is still assigned first.
        tvCaption.run {
            text = description
            setGone(description.isBlank())
        }
    }

    /** Shows the status message, hiding it when blank. */
    private fun showNoticeText(description: CharSequence) {
        tvMessage.run {
            text = description
            setGone(description.isBlank())
        }
    }

    /** Shows the live state's layout. */
    private fun showBroadcastState(broadcastState: LiveState) {
        // NONE and STANDBY share the standby layout. Any other state leaves the current layouts
        // untouched, which is why the finished layout is shown only through the isLiveFinished
        // observer.
        when (broadcastState) {
            LiveState.NONE, LiveState.STANDBY -> {
                hideAllStatusLayouts()
                setStandbyVisible(true)
            }
            LiveState.TEMPORARY -> {
                hideAllStatusLayouts()
                setTemporaryVisible(true)
            }
            LiveState.BLIND -> {
                hideAllStatusLayouts()
                setBlindVisible(true)
            }
            else -> Unit
        }
    }

    /** Sets the notice banner text and its content description. */
    private fun showNoticeBannerText(noticeText: String) {
        tvNoticeBanner.run {
            text = noticeText
            // The spoken description wraps the notice text in a format string, so screen readers
            // hear more than the visible text.
            contentDescription = ResourceUtil.getFormattedString(R.string.notice_banner_description, noticeText)
        }
    }

    /** Updates the viewer count display. */
    private fun showViewerCount(viewerCount: Long) {
        // The text view is excluded from accessibility in setupViews, so the count is announced
        // through the icon's description. The icon gets the raw number.
        tvViewerCount.text = viewerCount.formatThousands()
        ivViewCount.contentDescription =
            ResourceUtil.getFormattedString(R.string.viewer_count_description, viewerCount)
    }

    /**
     * Sets the bottom margin of the watermark image view.
     * @param margin The margin to set, in pixels.
     */
    private fun setWatermarkMargin(margin: Int) {
        ivWatermark.apply {
            // The cast requires the watermark to sit directly in a ConstraintLayout; any other
            // parent makes it throw ClassCastException.
            val constraintLayout = this.layoutParams as ConstraintLayout.LayoutParams
            constraintLayout.bottomMargin = margin
            // Assigning the params back requests a new layout; changing the field alone would not
            // be applied.
            this.layoutParams = constraintLayout
        }
    }

    /** Shows the finished state layout. */
    private fun showFinishState() {
        // The other state layouts are hidden first so the finish layout does not overlap them.
        hideAllStatusLayouts()
        setFinishVisible(true)
    }

    /**
     * Displays a real-time status animation.
     */
    private fun showRealTimeStatusAnimation(status: CalreDexStatusBar) {
        CalreDexLogger.debug(
            TAG,
            "$TAG > showRealTimeStatusAnimation, liveId:${shoppingViewModel.getLiveId()}, type: ${status.type}, message:${status.message}"
        )
        tvRealTimeStatus.apply {
            text = status.message
            // When the type is null, the view keeps whatever background and start icon it had
            // before.
            status.type?.let { type ->
                setBackgroundResource(type.background)
                // Only the left drawable slot is set; 0 in the other slots removes any icons
                // there.
                setCompoundDrawablesWithIntrinsicBounds(type.icon, 0, 0, 0)
            }
            // Showing and animating are moved to a later message on the view's thread, so the
            // width used for the slide distance is read at that later time.
            post {
                // Sets the flag before the view appears. The animation listener then reports the
                // animating start and the end.
                shoppingViewModel.setRealTimeStatusShowing(true)
                show()
                startAnimation(createRealTimeAnimationSet())
            }
        }
    }

    /** Sets the accessibility roles of the clickable views. */
    private fun setupViews() {
        // Three tappable views get a button role. The viewer count text is removed from the
        // accessibility tree.
        AccessibilityUtils.setAccessibilityRole(
            tvShowReplay,
            AccessibilityRole.BUTTON,
            R.string.show_replay
        )
        tvViewerCount.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        AccessibilityUtils.setAccessibilityRole(
            tvNoticeBanner,
            AccessibilityRole.BUTTON,
            R.string.notice_banner
        )
        AccessibilityUtils.setAccessibilityRole(
            layoutWatchRealTime,
            AccessibilityRole.BUTTON,
            R.string.watch_real_time
        )
    }

    /** Sizes the event banner card for the screen width. */
    private fun applyBadgeLayout() {
        // Checked once, at construction. For example, with a threshold of 600 px, a 1080 px wide
        // screen takes the large size and a 540 px one takes the regular size.
        val isFolded = DensityUtils.getScreenWidth() >= ResourceUtil.getDimensionPixelSize(R.dimen.event_banner_large_screen_width)
        layoutEventBanner.cardView.run {
            when (isFolded) {
                true -> {
                    setWidth(ResourceUtil.getDimensionOffset(R.dimen.event_banner_large_width))
                    setHeight(ResourceUtil.getDimensionOffset(R.dimen.event_banner_large_height))
                }

                false -> {
                    setWidth(ResourceUtil.getDimensionOffset(R.dimen.event_banner_width))
                    setHeight(ResourceUtil.getDimensionOffset(R.dimen.event_banner_height))
                }
            }
        }
    }

    /** Inflates the brand day image only when needed. */
    private fun inflateBrandDayView() {
        // Inflating replaces the stub in the sheet layout. Only the overlay image is kept from the
        // resulting binding.
        val brandDayVisibilityBinding = BrandDayVisibilityBinding.bind(binding.sheetBinding.stubBrandDay.inflate())
        ivBrandDay = brandDayVisibilityBinding.overlayImage
        ivBrandDay?.run {
            contentDescription = ResourceUtil.getString(R.string.brand_day_description)
        }
    }

    /** Starts or stops the like lottie animation. */
    private fun setLikeLottieState(playing: Boolean) {
        // start or stop is chosen from the like-enabled stream.
        layoutLiveLikeLottie.run { if (playing) start() else stop() }
    }

    /** Inflates the brand day landing lottie only when needed. */
    private fun inflateNudgeView() {
        // Clicking the inflated lottie calls onBrandDayClicked. viewLottieNudge is a different
        // view with its own listener.
        val lottieBrandDayBinding = LottieBrandDayBinding.bind(binding.productBinding.stubView.inflate())
        lottieNudge = lottieBrandDayBinding.animationView
        lottieNudge?.run {
            setClickListener { shoppingViewModel.onBrandDayClicked() }
            contentDescription = ResourceUtil.getString(R.string.brand_day_landing_description)
            AccessibilityUtils.setAccessibilityRole(
                this,
                AccessibilityRole.BUTTON,
                R.string.brand_day_landing_action
            )
        }
    }

    /** Observes LiveData changes from the viewer and like ViewModels. */
    private fun observeViewModel() {
        shoppingViewModel.run {
            // The subtitle text is visible only while subtitles are not toggled.
            isSubtitleToggled().observeNotNull(viewLifecycleOwner) { toggled ->
                tvSubtitleNonToggled.setTextVisible(!toggled)
            }
            // Feeds showBroadcastState. Because finished=false does nothing at 395, leaving the
            // finish layout depends on a later NONE, STANDBY, TEMPORARY or BLIND value here.
            liveStatusLiveData().observeNotNull(viewLifecycleOwner) { broadcastState ->
                showBroadcastState(broadcastState)
            }
            isLiveStatusVisible().observeNotNull(viewLifecycleOwner) { visible ->
                setLiveStatusVisible(visible)
            }
            statusMessage.observeNotNull(viewLifecycleOwner) { description ->
                showNoticeText(description)
            }
            getStatusCaption().observeNotNull(viewLifecycleOwner) { description ->
                showCaption(description)
            }
            isLiveFinished().observeNotNull(viewLifecycleOwner) { finished ->
                if (finished) showFinishState()
            }
            isShowReplayVisible().observeNotNull(viewLifecycleOwner) { visible ->
                setShowReplayVisible(visible)
            }
            // Toggles the whole root, which includes the status bar space and every view below it.
            isNonePlayerVisible.observeNotNull(viewLifecycleOwner) { visible ->
                setViewerLayoutVisible(visible)
            }
            // The value is widened to Long before formatting and before building the description.
            viewerCount.observeNotNull(viewLifecycleOwner) { viewerCount ->
                showViewerCount(viewerCount.toLong())
            }
            liveStateData.observeNotNull(viewLifecycleOwner) { badge ->
                lottieBadge.setBadge(badge)
            }
            isViewCountAndBadgeVisible().observeNotNull(viewLifecycleOwner) { visible ->
                setBadgeVisible(visible)
            }
            // Method references to the setters that inflate lazily.
            brandDayVisible.observeNotNull(
                viewLifecycleOwner,
                this@SolreRaController::setIvBrandDayVisibility
            )
            isShowBrandDay.observeNotNull(
                viewLifecycleOwner,
                this@SolreRaController::setLottieBrandDayLandingVisibility
            )
            // Each emission reapplies all of the layout values in applyLiveStatus.
            isLive().observeNotNull(viewLifecycleOwner) { isLive ->
                applyLiveStatus(isLive)
            }
            getNoticeBannerText().observeNotNull(viewLifecycleOwner) { noticeText ->
                showNoticeBannerText(noticeText)
            }
            isNoticeBannerVisible().observeNotNull(viewLifecycleOwner) { visible ->
                tvNoticeBanner.setVisibility(visible)
            }
            // The selected state lets the banner's drawables and colors react to selection.
            isNoticeBannerSelected().observeNotNull(viewLifecycleOwner) { selected ->
                tvNoticeBanner.isSelected = selected
            }
            isWatchRealTimeVisible().observeNotNull(viewLifecycleOwner) { visible ->
                layoutWatchRealTime.setVisibility(visible)
            }
            // Controls the container, while the animation at 439 shows and hides the text inside
            // it.
            isRealTimeStatusVisible().observeNotNull(viewLifecycleOwner) { visible ->
                setRealTimeStatusVisible(visible)
            }
            // Every emission starts a new slide-in and fade-in cycle.
            getRealTimeStatus().observeNotNull(viewLifecycleOwner) { statusBarData ->
                showRealTimeStatusAnimation(statusBarData)
            }
            // Each URL reloads the image and attaches a new listener.
            getEventBannerUrl().observeNotNull(viewLifecycleOwner) { imageUrl ->
                showEventBanner(imageUrl)
            }
            isEventBannerVisible().observeNotNull(viewLifecycleOwner) { visible ->
                setEventBannerVisible(visible)
            }
            getReplyChat().observeNotNull(viewLifecycleOwner) { broadcastChatInfo ->
                showReplyChat(broadcastChatInfo)
            }
            isReplyChatVisible().observeNotNull(viewLifecycleOwner) { visible ->
                tvReplyChat.setVisibility(visible)
            }
            isDolbyVisible().observeNotNull(viewLifecycleOwner) { visible ->
                ivDolby.setVisibility(visible)
            }
            // Passes the emitted value straight to the view. The next observer writes the same
            // view.
            getNudgeVisibility().observeNotNull(viewLifecycleOwner, viewLottieNudge::setVisibility)
            isNudgeVisible().observeNotNull(viewLifecycleOwner) { visible ->
                viewLottieNudge.setVisibleOrInvisible(visible)
            }
            isWatermarkVisible.observeNotNull(viewLifecycleOwner) { visible ->
                setWatermarkStatic(visible)
            }
            getWatermarkBottomMargin().observeNotNull(viewLifecycleOwner) { margin ->
                setWatermarkMargin(margin)
            }
            isShowOtherLiveVisible().observeNotNull(viewLifecycleOwner) { visible ->
                setShowOtherLiveVisible(visible)
            }
        }

        liveStatusViewModel.run {
            getLikeEnabledData().observeNotNull(viewLifecycleOwner) { isStart ->
                setLikeLottieState(isStart)
            }
            // The two list streams go to different setters on the same lottie view.
            getLikersData().observeNotNull(viewLifecycleOwner) { items ->
                setLikeLottieList(items)
            }
            getLikeUserListData().observeNotNull(viewLifecycleOwner) {
                setLikeLottieItems(it)
            }
            getLikeHintData().observeNotNull(viewLifecycleOwner) { visible ->
                setLikeLottieVisible(visible)
            }
            // Each batch count is handed to the animator that was started in updateStatusBarSpace.
            getLikeBatchData().observeNotNull(viewLifecycleOwner) { likeCount ->
                increaseLikeAnimator.showIncreasedLike(likeCount)
            }
        }
    }

    /** Creates the animation set for the real-time status display: slide and fade in, then out after a delay. */
    private fun createRealTimeAnimationSet(): AnimationSet {
        // The start margin is added so the view moves fully past its own resting offset.
        val originalStart =
            (tvRealTimeStatus.layoutParams as ViewGroup.MarginLayoutParams).marginStart
        // For example, a width of 200 px and a start margin of 16 px give −216, which shifts the
        // view left by its width plus its margin.
        val translateX = -(tvRealTimeStatus.width.toFloat() + originalStart)
        // true makes all four children share the interpolator set below.
        return AnimationSet(true).apply {
            // The entry and exit pairs make a timeline. From 0 to 300 ms the view slides in and
            // fades in. It then holds. From 3000 to 3300 ms it slides back out and fades out.
            addAnimation(TranslateAnimation(translateX, 0f, 0f, 0f).apply {
                duration = ANIM_DURATION_MS
            })
            addAnimation(TranslateAnimation(0f, translateX, 0f, 0f).apply {
                duration = ANIM_DURATION_MS
                startOffset = ANIM_START_OFFSET_MS
            })
            addAnimation(AlphaAnimation(0f, 1f).apply {
                duration = ANIM_DURATION_MS
            })
            addAnimation(AlphaAnimation(1f, 0f).apply {
                duration = ANIM_DURATION_MS
                startOffset = ANIM_START_OFFSET_MS
            })
            // This one curve is applied to all four children because the set shares its
            // interpolator.
            interpolator = ViewAnimations.EASE_OUT_CUBIC
            // The call order to the ViewModel is setRealTimeStatusShowing(true) when posted, then
            // setRealTimeStatusAnimating(true), then onRealTimeStatusAnimationEnd.
            setAnimationListener(object : NoOpViewAnimationListener() {
                override fun onAnimationStart(animation: Animation?) {
                    shoppingViewModel.setRealTimeStatusAnimating(true)
                }

                override fun onAnimationEnd(animation: Animation?) {
                    shoppingViewModel.onRealTimeStatusAnimationEnd()
                    // Without fillAfter the view snaps back to its untransformed, opaque place
                    // when the set ends, and hiding it here keeps it from reappearing.
                    tvRealTimeStatus.hide()
                }
            })
        }
    }

    /** Binds clickable text spans to specific actions. */
    private fun bindClickTexts() {
        // The same string is passed as both the text and the clickable part, so the whole label is
        // the link.
        tvShowOtherLiveOnFinish.run {
            val clickableText = ResourceUtil.getString(R.string.show_other_live)

            // A ClickableSpan only gets taps when the text view uses a link movement method.
            movementMethod = LinkMovementMethod.getInstance()
            text = clickableText.makeClickableSpannable(
                context = context,
                colorResId = R.color.show_other_live_link,
                clickableText1 = clickableText,
                onClick = { shoppingViewModel.onEndBrowseClicked() }
            )
        }
    }

    /** Initializes the status bar space, texts, banner size and click listeners. */
    private fun updateStatusBarSpace() {
        // Starts from the real status bar height. The first isLive emission then replaces it.
        setStatusBarSpace(DensityUtils.getStatusBarHeight())
        bindClickTexts()
        increaseLikeAnimator.startLikeAnimation()
        // The banner size is fixed here once, for the screen width at construction time.
        applyBadgeLayout()
        layoutWatchRealTime.setClickListener { playerViewModel.watchRealTime() }
        // Each click listener only forwards to the viewer ViewModel; no view state is changed
        // here.
        shoppingViewModel.run {
            tvShowReplay.setClickListener { onEndReplayClicked() }
            layoutRefresh.setClickListener { onRefreshClicked() }
            tvNoticeBanner.setClickListener { onBenefitClicked() }
            tvReplyChat.setClickListener { onReplyClicked() }
            viewLottieNudge.setClickListener { onLayerOpenClicked() }
            // Root clicks and clicks on the close image both call onEventBannerClick(true).
            layoutEventBanner.root.setClickListener { onEventBannerClick(true) }
        }
    }

    /** Updates the finished state visibility. */
    private fun setFinishVisible(visible: Boolean) {
        layoutFinish.setVisibility(visible)
    }

    /** Updates the blind state visibility. */
    private fun setBlindVisible(visible: Boolean) {
        layoutBlind.setVisibility(visible)
    }

    /** Updates the standby state visibility. */
    private fun setStandbyVisible(visible: Boolean) {
        layoutStandby.setVisibility(visible)
    }

    /** Updates the temporary state visibility. */
    private fun setTemporaryVisible(visible: Boolean) {
        // This layout is found by id inside the status root and not read as a binding field.
        layoutTemporary.setVisibility(visible)
    }

    /** Updates the real-time status layout visibility. */
    private fun setRealTimeStatusVisible(visible: Boolean) {
        clRealTimeStatus.setVisibility(visible)
    }

    /** Updates the "Show other live" button visibility. */
    private fun setShowOtherLiveVisible(visible: Boolean) {
        tvShowOtherLiveOnFinish.setVisibility(visible)
    }

    /** Updates the replay button visibility. */
    private fun setShowReplayVisible(visible: Boolean) {
        tvShowReplay.setVisibility(visible)
    }

    /** Updates the watermark visibility. */
    private fun setWatermarkStatic(visible: Boolean) {
        ivWatermark.setVisibility(visible)
    }

    /** Updates the viewer layout visibility. */
    private fun setViewerLayoutVisible(visible: Boolean) {
        // Driven by isNonePlayerVisible.
        viewNonePlayer.setVisibility(visible)
    }

    /** Updates the viewer count and badge visibility. */
    private fun setBadgeVisible(visible: Boolean) {
        layoutViewCountAndBadge.setVisibility(visible)
    }

    /** Updates the like lottie view visibility. */
    private fun setLikeLottieVisible(visible: Boolean) {
        layoutLiveLikeLottie.setVisibility(visible)
    }

    /** Updates the like lottie animation list. */
    private fun setLikeLottieList(items: List<AnimationResult<AnimationComposition>>) {
        // Forwards to setLikeList. setLikeLottieItems below uses setLikeItems on the same view.
        layoutLiveLikeLottie.setLikeList(items)
    }

    /** Updates the like lottie animation list. */
    private fun setLikeLottieItems(items: List<AnimationResult<AnimationComposition>>) {
        layoutLiveLikeLottie.setLikeItems(items)
    }

    /** Updates the managed status-bar space height. */
    private fun setStatusBarSpace(height: Int) {
        // Both initial setup and applyLiveStatus set the height through this method.
        spaceForStatusBar.setHeight(height)
    }

    /**
     * Displays the reply chat message, coloring the leading user id.
     */
    private fun showReplyChat(broadcastChatInfo: CalreDexChatInfo) {
        tvReplyChat.run {
            // Only the leading userId-length characters are colored, which assumes the message
            // starts with the user id. For example, an id of length 3 colors indices 0 to 3. A
            // null id gives an empty range, so nothing is colored.
            text = broadcastChatInfo.message.makeColorSpannable(
                colorResId = R.color.reply_chat_user,
                start = 0,
                end = broadcastChatInfo.userId?.length ?: 0
            )
            // A transformation method changes only the displayed characters; the stored text stays
            // the same.
            transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
        }
    }

    /** Applies the given value to the viewer root view. */
    fun transformNonePlayer(value: Float) {
        // The only public method. It passes the value unchanged to applyAlpha for the root, with
        // no clamping here.
        ViewTransformer.INSTANCE.applyAlpha(viewNonePlayer, value)
    }

    companion object {
        /**
         * Used as the log tag and as a prefix in the real-time status debug message.
         */
        private val TAG = SolreRaController::class.java.simpleName

        /** Live status dim when [applyLiveStatus] gets false. */
        private const val DIM_ALPHA_OFF = 0.33f

        /** Live status dim when [applyLiveStatus] gets true. */
        private const val DIM_ALPHA_ON = 0.5f

        /** Duration for the real-time animation. */
        private const val ANIM_DURATION_MS = 300L

        /** Start offset for the hiding part of the real-time animation. */
        private const val ANIM_START_OFFSET_MS = 3000L
    }
}

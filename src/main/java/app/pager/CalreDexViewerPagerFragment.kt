/*
 * Runs a pager of viewer pages, each a HostFragment reached through its PagerItemInfo's
 * fragmentRef, plus a right-hand drawer holding a SolreRaFragment when the request allows swiping.
 * onCreate resets the shared PagerFlags and SDK state. onViewCreated takes the request from
 * CalreDexViewerSdkConfigsManager, seeds the list with that one item, and observes PagerViewModel.
 * Each (previous, next) pair from the view model rebuilds pagerItemInfoList as a window around the
 * selected item and diffs it into the adapter. Page callbacks track offset, scroll state and
 * selection, while gestures, keys, back presses and bus events are forwarded to the selected page;
 * PIP trims the list to that page and restores it afterwards.
 */
package app.pager

import platform.PlatformInfo
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import api.ViewerBeforeStarting
import app.viewer.state.CalreDexViewerBaseFragment
import shop.live.player.CalreDexStateCache
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import com.navercorp.android.selective.livecommerceviewer.prismplayer.CalreDexPrismPlayerManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.CalreDexViewerGestureDetectLayout
import com.navercorp.android.selective.livecommerceviewer.ui.common.contents.CalreDexViewerCustomDrawerLayout
import com.navercorp.android.selective.livecommerceviewer.ui.live.viewmodel.CalreDexViewerLiveViewModel
import com.navercorp.android.selective.livecommerceviewer.ui.replay.viewmodel.CalreDexViewerReplayViewModel
import app.ui.binding.CalreDexViewerDrawerBinding
import app.ui.binding.SoundToggleBinding
import app.calredex.recommend.SolreRaFragment
import app.calredex.recommend.CalreDexViewerContentsViewModel
import extensions.applyDrawerGravity
import extensions.applyPagerOption
import extensions.getOrNullAt
import extensions.hide
import app.extensions.hideSystemUi
import extensions.isFalseOrNull
import extensions.observeLiveData
import extensions.setVisible
import app.extensions.showSystemUi
import live.model.FlickingLogCode
import logging.AppLogger
import calredex.viewer.model.FlickDirection
import com.navercorp.android.selective.livecommerceviewer.R
import sdk.ShoppingLiveSdkImpl
import settings.DisplaySetting
import app.calredex.viewer.FlagHolder
import app.calredex.viewer.CalreDexEventTracker
import app.solrera.ui.HostFragment
import app.solrera.ui.SolreRaRoot
import app.events.RxBus
import app.events.ViewerEvents
import io.reactivex.disposables.Disposable
import app.solrera.ui.LiveGestureDetector
import viewmodel.ViewModelHelper

/**
 * Also acts as the gesture listener of the gesture detect layout. It forwards touches, long
 * presses and scale gestures to the selected page, and drops all but plain touches while the pager
 * is scrolling.
 */
class CalreDexViewerPagerFragment : CalreDexViewerBaseFragment(),
    LiveGestureDetector.GestureListener {

    // region Inner classes
    private inner class PagerPageChangeListener : ViewPager2.OnPageChangeCallback() {
        /**
         * Stores the state, and any non-idle state asks the selected page to resume its player.
         */
        override fun onPageScrollStateChanged(state: Int) {
            setScrollState(state)
        }

        /**
         * Adding the offset to the position gives a continuous page position. For example, halfway
         * from page 1 to page 2 gives 1.5, which is the value updatePageScale measures each item's
         * distance against.
         */
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            setPageOffset(position + positionOffset)
        }

        /**
         * Runs only after the pager settles on a new position; it drives the selection flags, the
         * flick direction and the page callbacks.
         */
        override fun onPageSelected(position: Int) {
            dispatchPageSelected(position)
        }
    }

    /**
     * Both identity and contents compare itemId only. An item that keeps its itemId is never
     * reported as changed and keeps its page, while a different itemId is dispatched as a removal
     * plus an insertion.
     */
    private class PagerItemDiffCallback(val oldList: List<PagerItemInfo>, val newList: List<PagerItemInfo>) : DiffUtil.Callback() {
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            areContentsTheSame(oldItemPosition, newItemPosition)

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return (oldList[oldItemPosition].itemId == newList[newItemPosition].itemId)
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size
    }
    // endregion

    // region Companion
    companion object {
        /**
         * Delay after leaving PIP before the saved full page list is put back.
         */
        const val PAGE_CHANGE_DELAY_MILLIS = 200L
        private val TAG: String = CalreDexViewerPagerFragment::class.java.simpleName

        fun getFragmentTag() = TAG

        /**
         * Puts the request info into the arguments under "solreRaRequestInfo". onViewCreated still
         * takes its request from the SDK config manager.
         */
        fun newInstance(viewerRequestInfo: CalreDexViewerRequestInfo): CalreDexViewerPagerFragment {
            val fragment = CalreDexViewerPagerFragment()
            fragment.arguments = bundleOf(
                "solreRaRequestInfo" to viewerRequestInfo
            )
            return fragment
        }
    }
    // endregion

    // region Private properties, binding
    private var _binding: CalreDexViewerDrawerBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding; the lazy
     * sound button reads it on first use.
     */
    private val binding get() = _binding!!
    private val viewModel: CalreDexViewerContentsViewModel by viewModels()
    /**
     * Stays null until onViewCreated runs initViewModel, and until then notifyFlicking does
     * nothing.
     */
    private var pagerViewModel: PagerViewModel? = null
    private var pagerAdapter: PagerAdapter? = null
    private var pageChangeCallback: PagerPageChangeListener? = null
    /**
     * The adapter is built on this same list instance, so every change to it must be followed by a
     * DiffUtil dispatch. updatePagerItemList keeps it at the selected item plus at most one
     * neighbour on each side.
     */
    private val pagerItemInfoList = mutableListOf<PagerItemInfo>()
    /**
     * Holds the full page list while the pager is trimmed for PIP. It is emptied again once
     * restored.
     */
    private val pagerItemInfoListPictureInPicture = mutableListOf<PagerItemInfo>()
    private var currentPageOffset = 0f
    /**
     * Anything other than idle (dragging or settling) blocks long press, scale gestures and key
     * navigation.
     */
    private var scrollState = ViewPager2.SCROLL_STATE_IDLE
    /**
     * Last selected adapter position; checkFlickingDirection compares the new position against it.
     */
    private var previousPosition = 0
    /**
     * Keeps the last detected direction when a page change matches neither flick case.
     */
    private var flickingDirection = FlickDirection.IDLE
    /**
     * Backed by the process-wide PlatformInfo.state, so the value outlives this fragment unless
     * onDestroy clears it.
     */
    private var isInPipMode: Boolean
        get() = PlatformInfo.state.osPip
        set(value) { PlatformInfo.state.osPip = value }

    /**
     * Each of these getters looks the view up again and throws through requireView if the fragment
     * has no view.
     */
    private val gestureDetectLayout get() = this.requireView().findViewById<CalreDexViewerGestureDetectLayout>(R.id.gesture_detect_layout)
    private val viewPager get() = this.requireView().findViewById<ViewPager2>(R.id.view_pager)
    private val drawerLayout: CalreDexViewerCustomDrawerLayout get() = this.requireView().findViewById<CalreDexViewerCustomDrawerLayout>(R.id.drawer_layout)
    private val backgroundImageView get() = this.requireView().findViewById<ImageView>(R.id.background_image)
    private val spaceForStatusBar get() = this.requireView().findViewById<Space>(R.id.space_for_status_bar)

    private var drawerFragment: SolreRaFragment? = null
    private var hostEvents: Disposable? = null

    /**
     * The stub is inflated on first access only; later calls just reuse the view and toggle its
     * visibility.
     */
    @delegate:SuppressLint("ClickableViewAccessibility")
    private val soundOnButtonView: View by lazy {
        binding.stub.inflate().also { stub ->
            SoundToggleBinding.bind(stub).apply {
                root.setOnCloseListener {
                    getCurrentPageFragment()?.onSoundOnClose()
                }

                // Returning true consumes every touch on the layout, so nothing under the sound
                // prompt receives it.
                layout.setOnTouchListener { v, event ->
                    getCurrentPageFragment()?.onSoundTouch()
                    true
                }
            }
        }
    }

    private val viewerEventListener: CalreDexViewerSdkManager.CalreDexViewerEventListener?
        get() = CalreDexViewerSdkManager.viewerEventListener

    /**
     * Yields null when the reference is empty or the fragment is detached, so callers skip pages
     * that are not live.
     */
    private fun getPagerFragment(pagerItemInfo: PagerItemInfo): HostFragment? {
        val solreRaFragment = pagerItemInfo.fragmentRef?.get() ?: return null
        return if (solreRaFragment.isDetached) null else solreRaFragment
    }

    /**
     * Without swipe support (or with no request info, which isFalseOrNull also covers) there is no
     * drawer content, so nothing is observed.
     */
    private fun observeViewModel() {
        if (requestInfo?.isSwipeAvailable.isFalseOrNull()) {
            return
        }

        // Fed by setViewerRequestInfo from setupDrawer and from each page selection, so the
        // selected page receives the request it already reported.
        viewModel.viewerRequestInfoLiveData.observeLiveData(viewLifecycleOwner) {
            getCurrentPageFragment()?.applyRequestInfo(it)
        }

        viewModel.openLinkEvents.observeLiveData(viewLifecycleOwner) { info ->
            getCurrentPageFragment()?.handleOpenLink(info)
        }
    }

    /**
     * Builds the drawer only for swipeable requests: it seeds the contents view model, puts a new
     * SolreRaFragment into the drawer container and wires the listeners.
     */
    private fun setupDrawer() {
        val currentViewerRequestInfo = requestInfo ?: return

        if (!currentViewerRequestInfo.isSwipeAvailable) {
            return
        }

        viewModel.setViewerRequestInfo(currentViewerRequestInfo)

        childFragmentManager.commit {
            replace(R.id.drawer_container, SolreRaFragment().also { drawerFragment = it })
        }

        // A left swipe on the drawer layout only sends flicking logs, and only while PagerFlags
        // reports locked.
        drawerLayout.attachGestureListener(object : LiveGestureDetector.GestureListener {
            override fun onSwipeLeft(eventStart: MotionEvent, eventFinish: MotionEvent) {
                if (PagerFlags.isLocked()) {
                    CalreDexEventTracker.INSTANCE.sendEventsByStatus(
                        FlickingLogCode.LIVE_LIVE_FLICKING_LEFT, null,
                        FlickingLogCode.LIVE_LIVE_REPLAY_FLICKING_LEFT,
                        FlickingLogCode.LIVE_SHORT_CLIP_FLICKING_LEFT,
                    )
                }
            }
        })

        drawerLayout.applyDrawerGravity(Gravity.RIGHT)

        // With a transparent scrim the page behind the drawer stays fully visible while the drawer
        // slides.
        drawerLayout.setScrimColor(Color.TRANSPARENT)
        drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            // Any offset above zero counts as open. Both the drawer content and the selected page
            // get the same offset, so they can move together.
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                val isDrawerOpened = (slideOffset > 0f)
                drawerFragment?.onSlideOffset(slideOffset)
                val fragment = getCurrentPageFragment()
                fragment?.updateDrawerSlide(slideOffset, isDrawerOpened)
            }

            // Settling stays true for as long as the drawer is fully open, and is cleared again on
            // close.
            override fun onDrawerOpened(drawerView: View) {
                PagerFlags.setSettling(true)
            }

            override fun onDrawerClosed(drawerView: View) {
                PagerFlags.setSettling(false)
                drawerFragment?.closeViewer()
            }

            // Any non-idle drawer state (dragging or settling) asks the selected page to resume
            // its player.
            override fun onDrawerStateChanged(newState: Int) {
                resumePlayerIfNeeded(newState != DrawerLayout.STATE_IDLE)
            }
        })

        spaceForStatusBar.hide()
        val background = backgroundImageView
        // Posted so the view has been measured and width is its real size rather than zero.
        background.post {
            offsetViewOffscreen(background)
        }
    }

    /**
     * Moves the image left by its own width, e.g. a width of 1080 gives translationX -1080, which
     * places it just off the left edge.
     */
    private fun offsetViewOffscreen(background: ImageView) {
        with(background) {
            translationX = -width.toFloat()
        }
    }

    /**
     * The provided view model's pagerPair drives updatePagerItemList. Observing through
     * viewLifecycleOwner requires this to run from onViewCreated, once the list has been seeded.
     */
    private fun initViewModel(currentViewerRequestInfo: CalreDexViewerRequestInfo) {
        val provider = ViewModelHelper.provide(this, PagerViewModel(currentViewerRequestInfo))
        provider.pagerPair.observeLiveData(this@CalreDexViewerPagerFragment.viewLifecycleOwner) {
            updatePagerItemList(it)
        }
        pagerViewModel = provider
    }

    /**
     * Runs on every creation so that flags left by an earlier viewer do not leak in. The reset of
     * CalreDexViewerSdkConfigsManager comes last because isOffFeatureSound is read above it.
     */
    private fun setupSdkFlags() {
        PagerFlags.setDragging(false)
        PagerFlags.setSettling(false)
        PagerFlags.setLocked(false)
        // Read before CalreDexViewerSdkConfigsManager.reset() at the end of this method. Mute
        // follows this flag, so it must be set before setMute.
        PagerFlags.setAnimating(CalreDexViewerSdkConfigsManager.isOffFeatureSound)
        FlagHolder.INSTANCE.setEnabled(false)

        ShoppingLiveSdkImpl.reset()
        CalreDexViewerLiveViewModel.firstOrientationCheck = true
        CalreDexViewerReplayViewModel.isFirstViewerEntry = true
        // Mute follows the animating flag just set, so a start with sound off begins muted.
        CalreDexPrismPlayerManager.setMute(PagerFlags.isAnimating())
        ViewerBeforeStarting.companion.setFirstRun(true)
        CalreDexViewerSdkConfigsManager.reset()
    }

    private fun setupViewPager(view: ViewPager2) {
        // The adapter shares pagerItemInfoList rather than copying it, which is why list edits
        // elsewhere end with dispatchUpdatesTo.
        view.adapter = PagerAdapter(pagerItemInfoList, this).also { pagerAdapter = it }
        // Keeps one page alive on each side of the current one, matching the window of at most
        // three items.
        view.offscreenPageLimit = 1

        if (CalreDexViewerSdkUiConfigsManager.isEnablePagerMargin) {
            view.setPageTransformer(MarginPageTransformer(CalreDexViewerSdkUiConfigsManager.viewerFragmentPagerMargin))
        }

        // Kept so that onDestroyView can unregister it.
        view.registerOnPageChangeCallback(PagerPageChangeListener().also { pageChangeCallback = it })

        // ItemAnimator 끄기
        if (view.childCount > 0) {
            // The pager's first child is its internal RecyclerView; the count check avoids
            // touching a pager with no children yet.
            view.getChildAt(0)?.let { it as? RecyclerView }?.itemAnimator = null
        }

        view.applyPagerOption(2)
    }

    /**
     * The pager is set up before the drawer, and both must exist before observeViewModel forwards
     * anything to pages.
     */
    private fun initViews() {
        setupViewPager(viewPager)
        gestureDetectLayout.setGestureListener(this)

        setupDrawer()
    }

    private fun isScrolling(): Boolean {
        return scrollState != ViewPager2.SCROLL_STATE_IDLE
    }
    // endregion

    // region Private functions
    private fun checkFlickingDirection(position: Int) {
        val calreDexViewerRequestInfo = requestInfo

        val totalPager = pagerAdapter?.itemCount

        // ViewPager 사이즈가 2 개, 3 개일 때 아래에서 위 또는, 위에서 아래로 flicking 을 했을때 방향 정보를 변경
        val isUpFlicking = PagerFlags.isDragging() && previousPosition == 1 && position == 0
        // With three pages the selected one sits in the middle, so moving from 1 to 2 means
        // flicking down. Both the two-page and the three-page checks require isDragging.
        val isDownFlicking = PagerFlags.isDragging() && (((totalPager == 3) && previousPosition == 1 && position == 2) || (
            (totalPager == 2) && previousPosition == 0 && position == 1
        ))

        // Each matched direction sends a flicking log for the current request before being stored;
        // other changes keep the old direction and log nothing.
        flickingDirection = when {
            isUpFlicking -> {
                FlickDirection.UP.apply {
                    calreDexViewerRequestInfo?.let { sendFlickingLog(it) }
                }
            }

            isDownFlicking -> {
                FlickDirection.DOWN.apply {
                    calreDexViewerRequestInfo?.let { sendFlickingLog(it) }
                }
            }

            else -> {
                flickingDirection
            }
        }

        // Updated on every selection, flick or not, so the next call compares against the page
        // just selected.
        previousPosition = position
    }

    /**
     * The sound state is updated first, then the direction, so that onPageSelected receives the
     * direction of this change. Errors thrown by any page are logged instead of propagating.
     */
    private fun dispatchPageSelected(position: Int) {
        updateSoundState()

        checkFlickingDirection(position)

        runCatching {
            pagerItemInfoList.forEachIndexed { itemIndex, item ->
                val fragment = getPagerFragment(item)

                // Every item is cleared first, so exactly one item, the one at the selected
                // position, ends up selected.
                item.isSelected = false

                when (position) {
                    itemIndex -> {
                        item.isSelected = true
                        fragment?.onPageSelected(flickingDirection)
                        fragment?.requestInfo?.let { viewerRequestInfo ->
                            viewModel.setViewerRequestInfo(viewerRequestInfo)
                        }
                    }

                    // Only direct neighbours are told they are deselected; items further away get
                    // no call.
                    itemIndex + 1, itemIndex - 1 -> {
                        fragment?.onPageDeselected()
                    }
                }
            }
        }.onFailure {
            AppLogger.error(TAG, "CalreDexViewerPagerFragment > dispatchSelectedEvent error ==> ", it)
        }
    }

    /**
     * Swaps the saved full list back in and diffs it against the trimmed one, so the adapter
     * re-inserts the pages around the selected one.
     */
    private fun applyPendingPagerItems() {
        val oldList = pagerItemInfoList.toMutableList()
        pagerItemInfoList.clear()
        pagerItemInfoList.addAll(pagerItemInfoListPictureInPicture)
        pagerItemInfoListPictureInPicture.clear()
        val diffCallback = PagerItemDiffCallback(oldList, pagerItemInfoList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        pagerAdapter?.also { diffResult.dispatchUpdatesTo(it) }
    }

    private fun setPageOffset(pageOffset: Float) {
        currentPageOffset = pageOffset
        updatePageScale(pageOffset)
    }

    /**
     * Passes any DrawerLayout lock mode straight through, whereas setDrawerEnabled only chooses
     * between unlocked and locked closed.
     */
    fun setDrawerLockMode(lockMode: Int) {
        drawerLayout.setDrawerLockMode(lockMode)
    }

    fun setDrawerEnabled(enabled: Boolean) {
        val lockMode = if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
        val viewerId = getCurrentPageFragment()?.requestInfo?.contentId

        AppLogger.debug(TAG, "$TAG > setDrawerEnabled > lockMode:$lockMode > viewerId:$viewerId")
        drawerLayout.setDrawerLockMode(lockMode)
    }

    /**
     * Finds the item for the request's contentId. When not already dragging and with two or more
     * pages, a nonzero progress on that item (fed through updateProgress by updatePageScale) marks
     * the change as a drag, which checkFlickingDirection then needs.
     */
    private fun updateSoundState() {
        if (pagerAdapter == null) return
        val currentVideoId = requestInfo?.contentId ?: return
        val currentIsDragging = pagerItemInfoList.find { it.liveId == currentVideoId }

        currentIsDragging?.let {
            val pagerItemCount = pagerAdapter?.itemCount ?: return
            if (!PagerFlags.isDragging() && pagerItemCount >= 2) {
                if (it.progress != 0f) {
                    PagerFlags.setDragging(true)
                }

            }
        }
    }

    /**
     * Takes the first item with an empty prevUrl. If it is the pair's previous or next item
     * (matched by liveId), it gets the selected item's url as referer. It does nothing when there
     * is no such item, no selected item or no url.
     */
    private fun fillEmptyTitles(pair: Pair<PagerItemInfo?, PagerItemInfo?>) {
        val titleIsEmptyItems = pagerItemInfoList.find { it.requestInfo.prevUrl.isEmpty() } ?: return
        val (previousItem, nextItem) = pair

        val safeSelectedItems = findSelectedItem() ?: return
        val safeUrl = safeSelectedItems.requestInfo?.url ?: return

        if (previousItem != null && titleIsEmptyItems.liveId == previousItem.liveId) {
            titleIsEmptyItems.requestInfo.putReferer(safeUrl)
        } else if (nextItem != null && titleIsEmptyItems.liveId == nextItem.liveId) {
            titleIsEmptyItems.requestInfo.putReferer(safeUrl)
        }
    }
    // endregion

    // region Private functions, Handlers
    private fun updatePageScale(currentPageOffset: Float) {
        val offsets: List<Pair<PagerItemInfo, Float>> = pagerItemInfoList.mapIndexed { currentIndex, pagerItemInfo ->
            Pair(pagerItemInfo, kotlin.math.abs(currentIndex - currentPageOffset))
        }
        val sorted = offsets.sortedWith { (_, leftPageOffset), (_, rightPageOffset) ->
            rightPageOffset.compareTo(leftPageOffset)
        }

        sorted.forEach { (pagerItem, pageOffset) ->
            pagerItem.updateProgress(pageOffset)
        }
    }

    /**
     * Rebuilds the window as [previous, selected, next]. It reuses existing instances with the
     * same itemId so that their fragments survive the diff. If no item is selected, it returns
     * without changes.
     */
    private fun updatePagerItemList(pair: Pair<PagerItemInfo?, PagerItemInfo?>) {
        fillEmptyTitles(pair)

        val adapter = pagerAdapter ?: return

        val (previousItem, nextItem) = pair
        val tag = "$TAG > updatePagerItemList"

        runCatching {
            // This return leaves updatePagerItemList itself, not only the runCatching block.
            val selectedItem = pagerItemInfoList.find { it.isSelected } ?: return
            val oldList = mutableListOf<PagerItemInfo>().apply {
                addAll(pagerItemInfoList)
            }
            val pageList = mutableListOf<PagerItemInfo>()
            var currentIndex = 0

            pageList.add(selectedItem)

            if (previousItem != null) {
                val existsPreviousItem = oldList.find { it.itemId == previousItem.itemId } ?: previousItem
                pageList.add(0, existsPreviousItem)
                // The selected item sits at index 1 only when a previous item exists, e.g. a pair
                // of (previous, next) gives a list of three with currentIndex 1, while (null,
                // next) gives index 0.
                currentIndex = 1
            }

            if (nextItem != null) {
                val existsNextItem = oldList.find { it.itemId == nextItem.itemId } ?: nextItem
                pageList.add(pageList.size, existsNextItem)
            }

            pagerItemInfoList.clear()
            pagerItemInfoList.addAll(pageList)

            DiffUtil.calculateDiff(PagerItemDiffCallback(oldList, pagerItemInfoList)).also { it.dispatchUpdatesTo(adapter) }

            // Jumping without animation keeps the selected page on screen while its position in
            // the list shifts.
            viewPager.setCurrentItem(currentIndex, false)
            AppLogger.debug(TAG, "$tag > currentIndex > $currentIndex > result > $pagerItemInfoList")
        }.onFailure {
            AppLogger.error(TAG, "$tag error ==> ${it.message}", it)
        }
    }

    private fun setScrollState(state: Int) {
        scrollState = state
        resumePlayerIfNeeded(isScrolling())
    }

    /**
     * Only a true value acts; false never pauses anything here.
     */
    private fun resumePlayerIfNeeded(doResume: Boolean) {
        if (doResume) {
            val fragment = getCurrentPageFragment()
            fragment?.resumePlayer()
        }
    }

    // endregion
    private fun findSelectedItem(): PagerItemInfo? {
        return pagerItemInfoList.find { it.isSelected }
    }

    /**
     * Uses the pager's current position, not the isSelected flag that getCurrentPageFragment
     * relies on.
     */
    private fun getFragmentOfCurrentItem(): HostFragment? {
        return pagerItemInfoList.getOrNullAt(viewPager.currentItem)?.fragmentRef?.get()
    }

    /**
     * Touches reach the page even while scrolling, unlike the other gestures.
     */
    override fun onTouch(event: MotionEvent) {
        getCurrentPageFragment()?.onTouch(event)
    }

    /** A long press over the page reaches the page (a short clip's player asks its permission). */
    override fun onLongPress() {
        if (!isScrolling()) getCurrentPageFragment()?.onLongPress()
    }

    /**
     * Scale gestures are dropped while the pager is dragging or settling.
     */
    override fun onScaleChange(detector: ScaleGestureDetector, scaleFactor: Float) {
        if (!isScrolling()) {
            getCurrentPageFragment()?.onScaleChange(detector)
        }
    }

    override fun onScaleEnd(detector: ScaleGestureDetector, scaleFactor: Float) {
        if (!isScrolling()) {
            getCurrentPageFragment()?.onScaleEnd(detector)
        }
    }

    override fun onScaleBegin(detector: ScaleGestureDetector, scaleFactor: Float) {
        if (!isScrolling()) {
            getCurrentPageFragment()?.onScaleBegin()
        }
    }

    /**
     * The drawer gets the first chance, then the fragment at the pager's current position, then
     * the base class.
     */
    override fun onBackPressed(): Boolean {
        if (drawerFragment?.onBackPressed() == true) {
            return true
        }
        return getFragmentOfCurrentItem()?.onBackPressed() ?: super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.debug(TAG, "$TAG > onCreate(): viewerRequestInfo?.getViewerInfoString()=${requestInfo?.typeInfo}")

        // Runs before any view exists, so flags are reset even when onCreateView returns no view.
        setupSdkFlags()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no view returned, the framework skips onViewCreated, so no pager is set up.
        if (isInvalidArguments()) {
            return null
        }

        // A binding that survives (when onDestroyView has not run) is reused instead of inflating
        // again.
        if (_binding == null) {
            AppLogger.debug(TAG, "$TAG > onCreateView(): (_binding == null), 라이브 뷰어 화면 진입(PagerFragment)==========>, ${requestInfo?.typeInfo}")
            _binding = CalreDexViewerDrawerBinding.inflate(inflater, container, false)
        } else {
            AppLogger.debug(TAG, "$TAG > onCreateView(): (_binding != null), 라이브 뷰어 화면 진입(PagerFragment)==========>, ${requestInfo?.typeInfo}")
        }
        return binding.root
    }

    override fun onDestroy() {
        AppLogger.debug(TAG, "$TAG > onDestroy() ${requestInfo?.typeInfo}")

        // The cache is cleared and the PIP flag reset before the listener is told the viewer
        // finished.
        CalreDexStateCache.clear()
        // The viewer's OS PIP ends with its pager.
        isInPipMode = false

        viewerEventListener?.onViewerFinished()

        super.onDestroy()
    }

    override fun onDestroyView() {
        // Must run before _binding is cleared and before super, because viewPager looks up the
        // view through requireView.
        pageChangeCallback?.let { viewPager.unregisterOnPageChangeCallback(it) }
        hostEvents?.dispose()
        drawerFragment = null
        _binding = null

        super.onDestroyView()
    }

    override fun onPause() {
        AppLogger.debug(TAG, "$TAG > onPause() ${requestInfo?.typeInfo}")
        super.onPause()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        // The global flag may already match, for example after a repeated callback; nothing is
        // changed then.
        if (isInPipMode == isInPictureInPictureMode) {
            AppLogger.debug(TAG, "$TAG > onPictureInPictureModeChanged() > pipMode == isInPictureInPictureMode return ${requestInfo?.typeInfo}")
            return
        }

        isInPipMode = isInPictureInPictureMode
        viewerEventListener?.onOsPipModeChanged(isInPictureInPictureMode)

        // Entering PIP saves the full list and keeps only the selected item, so the pager shows a
        // single page.
        if (isInPictureInPictureMode) {
            pagerItemInfoListPictureInPicture.clear()
            pagerItemInfoListPictureInPicture.addAll(pagerItemInfoList)
            pagerItemInfoList.removeAll { !it.isSelected }

            val diffCallback = PagerItemDiffCallback(pagerItemInfoListPictureInPicture, pagerItemInfoList)
            val diffResult = DiffUtil.calculateDiff(diffCallback)
            val adapter = pagerAdapter ?: return
            diffResult.dispatchUpdatesTo(adapter)
        } else {
            // Restore the full page list with a short delay after leaving PIP
            Handler(Looper.getMainLooper()).postDelayed(::applyPendingPagerItems, PAGE_CHANGE_DELAY_MILLIS)
        }

        AppLogger.debug(TAG, "$TAG > onPictureInPictureModeChanged() > pipMode:$isInPictureInPictureMode ${requestInfo?.typeInfo} pagerItemInfoList:$pagerItemInfoList")
    }

    /**
     * System bars are shown in PC fullscreen mode and hidden otherwise, each time the fragment
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        AppLogger.debug(TAG, "$TAG > onResume() ${requestInfo?.typeInfo}")
        activity?.let {
            if (DisplaySetting.isPcFullscreen) {
                it.showSystemUi()
            } else {
                it.hideSystemUi()
            }
        }
    }

    override fun onStart() {
        AppLogger.debug(TAG, "$TAG > onStart() ${requestInfo?.typeInfo}")
        super.onStart()
    }

    override fun onStop() {
        AppLogger.debug(TAG, "$TAG > onStop() ${requestInfo?.typeInfo}")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        AppLogger.debug(TAG, "$TAG > onViewCreated() ${requestInfo?.typeInfo}")

        // The request info comes from CalreDexViewerSdkConfigsManager, not from the fragment
        // arguments.
        requestInfo = CalreDexViewerSdkConfigsManager.viewerRequestInfo
        // Without request info, no list, view model, views or observers are set up.
        val currentViewerRequestInfo = requestInfo ?: return

        // The seeded item is not marked selected here; isSelected is set once dispatchPageSelected
        // runs for it.
        pagerItemInfoList.clear()
        pagerItemInfoList.add(
            PagerItemInfo(
                currentViewerRequestInfo.contentId,
                currentViewerRequestInfo
            )
        )

        initViewModel(currentViewerRequestInfo)
        initViews()
        observeViewModel()
        observeHostEvents()
        // A start without sound (offFeature=sound) prompts for sound.
        if (PagerFlags.isAnimating()) setSoundOnButtonVisible(true)
    }

    /**
     * The host's calls while the viewer is open reach it: changeLive switches the viewer (its root loads the new
     * request), showExternalNotice goes to the selected page, and a login or logout restarts the selected page.
     */
    private fun observeHostEvents() {
        // The subscription is stored so that onDestroyView can dispose it.
        hostEvents = RxBus.observe().subscribe { event ->
            // Only the open viewer (the pager of the SDK's current request) takes them.
            if (requestInfo !== CalreDexViewerSdkConfigsManager.viewerRequestInfo) return@subscribe
            when (event) {
                is ViewerEvents.UrlEvent ->
                    ((parentFragment as? SolreRaRoot) ?: (activity as? SolreRaRoot))?.changeLive(CalreDexViewerRequestInfo(event.url))
                is ViewerEvents.NoticeEvent -> getCurrentPageFragment()?.showExternalNotice(event.noticeInfo)
                is ViewerEvents.CloseEvent, is ViewerEvents.ReloadEvent -> getCurrentPageFragment()?.restartPage()
            }
        }
    }

    /**
     * Only acts when asked to and not in PC fullscreen, where onResume keeps the system bars
     * visible.
     */
    fun applyFullscreenLayout(doLayout: Boolean) {
        if (doLayout && !DisplaySetting.isPcFullscreen) {
            activity?.hideSystemUi()
            view?.requestLayout()
        }
    }

    /**
     * Depends on the isSelected flag, so it is null until the first page selection has been
     * dispatched.
     */
    fun getCurrentPageFragment(): HostFragment? {
        return findSelectedItem()?.fragmentRef?.get()
    }

    fun getCurrentViewerRequestInfo(): CalreDexViewerRequestInfo? {
        return getCurrentPageFragment()?.requestInfo
    }

    /**
     * The view model's answer comes back through pagerPair, which rebuilds the list in
     * updatePagerItemList.
     */
    fun notifyFlicking(currentViewerRequestInfo: CalreDexViewerRequestInfo, flickingDirection: FlickDirection) {
        pagerViewModel?.checkSwipe(pagerItemInfoList, currentViewerRequestInfo, flickingDirection)
    }

    /** The drawer's back closes it. */
    fun closeDrawerPage(gravity: Int) {
        drawerLayout.closeDrawer(gravity)
    }

    /**
     * Settling is cleared right after asking to open; onDrawerOpened sets it again once the drawer
     * is fully open.
     */
    fun showDrawerPage(gravity: Int) {
        drawerLayout.openDrawer(gravity)
        PagerFlags.setSettling(false)
    }

    /**
     * This also gates onKeyNavigation, which returns when user input is off.
     */
    fun setViewPagerEnable(enable: Boolean) {
        val info = getCurrentPageFragment()?.requestInfo?.typeInfo
        AppLogger.debug(TAG, "$TAG > setViewPagerEnable > enable:$enable > $info")

        viewPager.isUserInputEnabled = enable
    }

    fun setSoundOnButtonVisible(visible: Boolean) {
        soundOnButtonView.setVisible(visible)
    }

    /**
     * Volume keys reach the page and then end at the else branch. For example, DOWN at position 1
     * of 3 targets 2 and moves, while DOWN at position 2 targets 3, which is out of range, so
     * nothing happens.
     */
    fun onKeyNavigation(keyCode: Int) {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            getCurrentPageFragment()?.onVolumeKeyPressed()
        }
        // The direction and page keys move the pager as a flick does (up: the previous page, down: the next); the
        // flag that a drag sets gives the page change its flick direction, by which the pager's window follows.
        val step = when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_PAGE_UP -> -1
            KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_PAGE_DOWN -> 1
            else -> return
        }
        val target = viewPager.currentItem + step
        if (!viewPager.isUserInputEnabled || isScrolling() || target !in 0 until (pagerAdapter?.itemCount ?: 0)) return
        // Set before moving so the resulting page change passes the isDragging checks in
        // checkFlickingDirection.
        PagerFlags.setDragging(true)
        viewPager.setCurrentItem(target, true)
    }
}

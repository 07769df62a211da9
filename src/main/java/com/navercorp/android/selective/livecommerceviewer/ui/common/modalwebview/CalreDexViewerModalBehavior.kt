/*
 * Makes a CoordinatorLayout child behave as a draggable modal sheet that rests at an expanded,
 * half-expanded, collapsed or hidden top offset. Each layout pass computes those offsets from the
 * parent size, the peek height and the half-expanded ratio, then moves the child to the offset of
 * currentState. Touch interception decides whether a vertical move may start a drag, and a
 * ViewDragHelper built with dragCallback moves the child; on release the callback picks a target
 * offset and state. A single SettleRunnable drives the settle animation frame by frame and then
 * sets the final state, while registered BottomSheetCallbacks receive slide offsets and state
 * changes. When ignoreOutsideHandler is set, drags start only near the handler view, and releases
 * that leave a half-expanded or collapsed rest state send tracking events.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.modalwebview

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.FloatRange
import androidx.annotation.RestrictTo
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.math.MathUtils
import androidx.core.view.ViewCompat
import androidx.customview.view.AbsSavedState
import androidx.customview.widget.ViewDragHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.navercorp.android.selective.livecommerceviewer.ui.common.webview.BaseWebView
import app.ui.util.DensityUtils
import extensions.intDpToPx
import logging.DebugLogger
import calredex.viewer.model.CalreDexViewerModalDisplayInfo
import go.AppResources
import app.calredex.viewer.CalreDexEventTracker
import live.model.FlickingLogCode
import live.model.LiveViewIcon
import java.lang.ref.WeakReference
import java.util.ArrayList
import kotlin.math.abs
import kotlin.math.max

/**
 * 모달 웹뷰가 Drag 가능하도록 만들기 위해 만든 BottomSheetBehavior에서 일부 로직변경한 Behavior
 *
 * 기본로직은 바텀시트 Behavior와 같습니다.
 *
 * 바텀시트 Behavior와의 차이점
 *  - ignoreOutsideHandler 설정 시 특정 핸들러 영역(handler) 터치시에만 Drag 됨
 *  - 기존 Behavior > DragCallback 에 Settle 될때  발생하는 상태에 따라FunctionalTracking 남길수 있도록 sendStateEvent 함수 추가
 *
 * @see com.google.android.material.bottomsheet.BottomSheetBehavior
 */
class CalreDexViewerModalBehavior<V : View>(
  context: Context,
  attrs: AttributeSet?
) : CoordinatorLayout.Behavior<V>(context, attrs) {
  /**
   * Obtained lazily in onTouchEvent and recycled at every ACTION_DOWN by releaseVelocityTracker,
   * so it only holds movements of the current gesture.
   */
  private var velocityTracker: VelocityTracker? = null
  /**
   * Reset to ViewDragHelper.INVALID_POINTER on each ACTION_DOWN; tryCaptureView compares it with
   * the capturing pointer while expanded.
   */
  private var activePointerId = 0
  /**
   * While true, tryCaptureView refuses every capture, so dragging through the helper's own capture
   * path is disabled.
   */
  private var ignoreTouch = false
  /**
   * onInterceptTouchEvent checks whether this view is scrolled to its top before allowing a
   * downward drag.
   */
  private var nestedScrollView: View? = null
  /**
   * Recorded on ACTION_DOWN in onInterceptTouchEvent; touch slop and drag direction are measured
   * from this point.
   */
  private var initialTouchY = 0f
  private var initialTouchX = 0f
  /**
   * Bit mask of SAVE_* flags that selects which SavedState fields restoreFromState copies back.
   */
  private var restoreFlags: Int = 0
  /**
   * When true, the expanded top is fitExpandedOffset and collapsedOffset is never placed above it.
   */
  private var fitToContents: Boolean = true
  /**
   * Upper bound passed to VelocityTracker.computeCurrentVelocity.
   */
  private var maxVelocity = 0f
  /**
   * Visible height while collapsed; ignored while peekHeightAuto is true, in which case
   * computePeekHeight derives it.
   */
  private var peekHeight: Int = 0
  private var peekHeightAuto: Boolean = false
  /**
   * Read from resources on the first layout; it is the floor of the automatic peek height.
   */
  private var peekHeightMin: Int = 0
  private var isSettling: Boolean = false
  /**
   * Created on the first settle and reused, so at most one frame loop drives the animation.
   */
  private var settleRunnable: SettleRunnable? = null
  /**
   * All offsets are child top positions in parent pixels, where a smaller value means the sheet
   * sits higher.
   */
  private var expandedOffset: Int = 0
  private var fitExpandedOffset: Int = 0
  /**
   * Derived from halfExpandedRatio in calculateHalfExpandedOffset.
   */
  private var halfExpandedOffset: Int = 0
  private var halfExpandedRatio = DEFAULT_HALF_EXPANDED_RATIO
  /**
   * Derived from the peek height in calculateCollapsedOffset; the sheet rests here when collapsed.
   */
  private var collapsedOffset: Int = 0
  /**
   * Enables the hidden state and extends the vertical drag range down to the parent bottom.
   */
  private var hideable: Boolean = false
  /**
   * When true, isPastHideThreshold always reports true.
   */
  private var skipCollapsed: Boolean = false
  /**
   * When false, onInterceptTouchEvent never intercepts, and the helper's drag state is not
   * mirrored into currentState.
   */
  private var draggable = true

  /**
   * true 이면 핸들러 영역(handler) 밖의 터치로는 drag 하지 않음
   **/
  private var ignoreOutsideHandler = false

  /**
   * 모달 화면 상태값
   *  - STATE_DRAGGING: Drag 중인 상태
   *  - STATE_SETTLING: 사용자가 손을떼었을때 지정된 위치로 가기위한 애니메이션 진행중 상태
   **/
  var currentState: Int = STATE_COLLAPSED
    /**
     * Callers read the state here; setState and setStateRaw are the public ways to change it.
     */
    private set

  // 상태 전환시 중복 이벤트 전송 방지위해 기억용 lastStableState : STATE_COLLAPSED, STATE_HALF_EXPANDED에서만 사용
  private var lastStableState: Int = currentState

  /**
   * Drag 상태별 위치정보 변경할 수 있도록하는 함수를 가지고있는 ViewDragHelper
   *
   * @see androidx.customview.widget.ViewDragHelper
   */
  private var dragHelper: ViewDragHelper? = null

  /**
   * Parent size is captured on each layout and feeds every offset calculation.
   */
  private var parentWidth: Int = 0
  private var parentHeight: Int = 0
  /**
   * Null until the first layout and reset on attach or detach; requestState and
   * updatePeekHeightLayout use null as "not laid out yet".
   */
  private var viewRef: WeakReference<V>? = null
  /**
   * Each change goes to every callback in insertion order; addBottomSheetCallback keeps entries
   * unique.
   */
  private val callbacks: ArrayList<BottomSheetBehavior.BottomSheetCallback> = ArrayList()

  /**
   * A fresh attachment drops the old child and helper, so the next onLayoutChild binds them again.
   */
  override fun onAttachedToLayoutParams(layoutParams: CoordinatorLayout.LayoutParams) {
    super.onAttachedToLayoutParams(layoutParams)
    viewRef = null
    dragHelper = null
  }

  override fun onDetachedFromLayoutParams() {
    super.onDetachedFromLayoutParams()
    viewRef = null
    dragHelper = null
  }

  /**
   * Feeds every event to the drag helper and the velocity tracker. After a move beyond touch slop
   * from initialTouchY, it captures the child directly. It returns false, except for an
   * ACTION_DOWN during a drag.
   */
  override fun onTouchEvent(
    parent: CoordinatorLayout,
    child: V,
    event: MotionEvent
  ): Boolean {
    if (!child.isShown) return false

    val action = event.actionMasked
    // A new down while dragging is consumed before the helper sees it, so the drag in progress is
    // not restarted.
    if (currentState == STATE_DRAGGING && action == MotionEvent.ACTION_DOWN) return true

    dragHelper?.processTouchEvent(event)

    // A down starts a new gesture, so the old tracker is recycled before the next line obtains a
    // fresh one.
    if (action == MotionEvent.ACTION_DOWN) releaseVelocityTracker()

    if (velocityTracker == null) velocityTracker = VelocityTracker.obtain()
    velocityTracker?.addMovement(event)

    when (action) {
      MotionEvent.ACTION_MOVE -> {
        // captureChildView skips tryCaptureView. For example, with a touch slop of 8 px, a 10 px
        // vertical move captures the child.
        dragHelper?.takeIf { abs((initialTouchY - event.y).toDouble()) > it.touchSlop }
          ?.captureChildView(child, event.getPointerId(event.actionIndex))
      }
    }

    return false
  }

  /**
   * Projects the release position by HIDE_FRICTION times the velocity and compares the distance
   * below collapsedOffset with half the peek height. Example: collapsedOffset 1000, peek 400, top
   * 1100, yvel 1500 gives (1100 + 150 - 1000) / 400 = 0.625 > 0.5, which is true. A sheet released
   * above collapsedOffset never passes.
   */
  fun isPastHideThreshold(releasedChild: View, yvel: Float): Boolean =
    when {
      skipCollapsed -> true
      releasedChild.top < collapsedOffset -> false
      else -> abs(releasedChild.top + HIDE_FRICTION * yvel - collapsedOffset) / computePeekHeight() > HIDE_THRESHOLD_RATIO
    }

  private val dragCallback: ViewDragHelper.Callback = object : ViewDragHelper.Callback() {
    override fun tryCaptureView(child: View, pointerId: Int): Boolean {
      // A second capture during a drag, or any capture while ignoreTouch is set, is refused.
      // Otherwise only the child held by viewRef can be captured, and while expanded the active
      // pointer cannot recapture it.
      if (currentState == STATE_DRAGGING || ignoreTouch) return false
      return (currentState != STATE_EXPANDED || activePointerId != pointerId) && viewRef != null && viewRef!!.get() === child
    }

    override fun onViewDragStateChanged(state: Int) {
      // ViewDragHelper reports its own states, and its dragging value is 1, the same as this
      // class's STATE_DRAGGING, so this comparison detects the helper starting a drag.
      if (state == STATE_DRAGGING && draggable) setStateInternal(STATE_DRAGGING)
    }

    override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
      // Every position change is turned into a slide offset for the callbacks.
      dispatchOnSlide(top)
    }

    // Chooses the target top and state from the release velocity and position. Screen y grows
    // downward, so a negative yvel means an upward fling.
    override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
      val top: Int
      val targetState: Int
      if (yvel < 0) { // Moving up
        if (fitToContents) {
          top = fitExpandedOffset
          targetState = STATE_HALF_EXPANDED
        } else {
          val currentTop = releasedChild.top
          if (currentTop > halfExpandedOffset) {
            top = halfExpandedOffset
            targetState = STATE_HALF_EXPANDED
          } else {
            top = expandedOffset
            targetState = STATE_HALF_EXPANDED
          }
        }
      } else if (hideable && isPastHideThreshold(
          releasedChild,
          yvel
        )
      ) { // Moving down, but past threshold for hide
        // Hides when the fling is mostly vertical and faster than 500 px/s downward, or when the
        // top lies past the midpoint between the expanded offset and the parent bottom.
        if ((abs(xvel) < abs(yvel) && yvel > SETTLE_VELOCITY_THRESHOLD) || isAboveHalfway(
            releasedChild
          )
        ) {
          top = parentHeight
          targetState = STATE_HIDDEN
        } else {
          // The gesture was ambiguous, so we settle to the nearest offset
          if (fitToContents) {
            top = fitExpandedOffset
            targetState = STATE_HALF_EXPANDED
          } else {
            val currentTop = releasedChild.top
            if (abs(currentTop - expandedOffset) < abs(currentTop - halfExpandedOffset)) {
              top = expandedOffset
              targetState = STATE_HALF_EXPANDED
            } else {
              top = halfExpandedOffset
              targetState = STATE_HALF_EXPANDED
            }
          }
        }
      } else { // Moving down, not past threshold for hide
        // With no vertical speed or a mostly horizontal fling, the nearest offset wins. Example
        // with fitToContents: fitExpandedOffset -60, collapsedOffset 1400, top 500 gives distances
        // 560 and 900, so the sheet goes to -60 as half-expanded.
        if (yvel == 0f || abs(xvel) > abs(yvel)) {
          val currentTop = releasedChild.top
          // The gesture was ambiguous, so we settle to the nearest offset.
          if (fitToContents) {
            if (abs(currentTop - fitExpandedOffset) < abs(currentTop - collapsedOffset)) {
              top = fitExpandedOffset
              targetState = STATE_HALF_EXPANDED
            } else {
              top = collapsedOffset
              targetState = STATE_COLLAPSED
            }
          } else {
            if (currentTop < halfExpandedOffset) {
              if (currentTop < abs(currentTop - collapsedOffset)) {
                top = expandedOffset
                targetState = STATE_HALF_EXPANDED
              } else {
                top = halfExpandedOffset
                targetState = STATE_HALF_EXPANDED
              }
            } else {
              if (abs(currentTop - halfExpandedOffset) < abs(currentTop - collapsedOffset)) {
                top = halfExpandedOffset
                targetState = STATE_HALF_EXPANDED
              } else {
                top = collapsedOffset
                targetState = STATE_COLLAPSED
              }
            }
          }
        } else {
          // Moving down
          if (fitToContents) {
            // A downward fling with fitToContents always collapses, whatever the position.
            top = collapsedOffset
            targetState = STATE_COLLAPSED
          } else {
            // Settle to the nearest offset
            val currentTop = releasedChild.top
            if (abs(currentTop - halfExpandedOffset) < abs(currentTop - collapsedOffset)) {
              top = halfExpandedOffset
              targetState = STATE_HALF_EXPANDED
            } else {
              top = collapsedOffset
              targetState = STATE_COLLAPSED
            }
          }
        }
      }

      // The tracking decision uses the chosen target before the animation starts.
      sendStateEvent(targetState)

      // True selects settleCapturedViewAt, which continues from the captured drag with the
      // helper's release velocity.
      animateSettle(releasedChild, targetState, top, true)
    }

    // A nonzero range lets the helper treat vertical motion as draggable; the range reaches the
    // parent bottom only when hideable.
    override fun getViewVerticalDragRange(child: View): Int {
      if (hideable) {
        return parentHeight
      } else {
        return collapsedOffset
      }
    }

    // Returning the current left keeps the sheet from moving sideways.
    override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int = child.left

    // Keeps the top between the expanded offset and either the parent bottom (hideable) or
    // collapsedOffset.
    override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int =
      MathUtils.clamp(
        top,
        computeExpandedOffset(),
        if (hideable) parentHeight else collapsedOffset
      )

    /**
     * 특정 state에서 settling 될 때만(STATE_HALF_EXPANDED, STATE_COLLAPSED) 현재 상태를 유지하고 있으며 settle 되는 상태과 다를 경우에만 이벤트 전송
     */
    private fun sendStateEvent(newState: Int) {
      if (!ignoreOutsideHandler) return // 핸들러 영역 밖에서도 터치 가능한 경우는 전체 모달임으로 '하프모달 상태에서 settle 될때'만 사용
      // Sends an event only when the last rest state was half-expanded or collapsed and the target
      // differs. Example: from COLLAPSED, a release toward HALF_EXPANDED sends the expand event
      // and stores HALF_EXPANDED, so a second release to half-expanded sends nothing.
      if ((lastStableState != STATE_HALF_EXPANDED && lastStableState != STATE_COLLAPSED)
        || lastStableState == newState
      ) return

      // A collapsed target sends no event, but it is still stored below. After HIDDEN is stored,
      // the first check blocks all later events.
      when (newState) {
        STATE_HIDDEN -> {
          CalreDexEventTracker.INSTANCE.sendEventsByStatus(
            null, LiveViewIcon.LIVE_OPTION_HANDLER_CLOSE,
            FlickingLogCode.LIVE_LIVE_REPLAY_OPTION_HANDLER_CLOSE, null
          )
        }
        STATE_HALF_EXPANDED -> {
          CalreDexEventTracker.INSTANCE.sendEventsByStatus(
            null, LiveViewIcon.LIVE_OPTION_HANDLER_EXPAND,
            FlickingLogCode.LIVE_LIVE_REPLAY_OPTION_HANDLER_EXPAND, null
          )
        }
      }
      lastStableState = newState
    }

    // True when the top is lower on screen than the midpoint between the expanded offset and the
    // parent height. For example, with parentHeight 2000 and expanded offset 0, any top above 1000
    // px qualifies.
    private fun isAboveHalfway(releasedChild: View): Boolean =
      releasedChild.top > (parentHeight + computeExpandedOffset()) / 2
  }

  /**
   * 콜백 등록
   */
  fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
    // A callback already in the list, by equals, is not added twice.
    if (!callbacks.contains(callback)) callbacks.add(callback)
  }

  /**
   * Maps the top to 0 at collapsedOffset and 1 at the expanded offset, with negative values below
   * collapsed. Example: collapsed 1400, expanded 0, top 700 gives 0.5; parentHeight 2000 and top
   * 1700 gives -300 / 600 = -0.5.
   */
  fun dispatchOnSlide(top: Int) {
    val bottomSheet = viewRef!!.get() ?: return
    if (callbacks.isEmpty()) return
    // When the collapsed and expanded offsets coincide, the first formula would divide by zero, so
    // the below-collapsed formula is used.
    val slideOffset =
      if (top <= collapsedOffset && collapsedOffset != computeExpandedOffset())
        ((collapsedOffset - top).toFloat() / (collapsedOffset - computeExpandedOffset()).toFloat())
      else
        ((collapsedOffset - top).toFloat() / (parentHeight - collapsedOffset).toFloat())

    for (i in 0 until callbacks.size) {
      callbacks[i].onSlide(bottomSheet, slideOffset)
    }
  }

  /**
   * Lets the parent position the child, recomputes every offset, then shifts the child by the
   * offset of currentState. It returns true to claim the layout.
   */
  override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
    // A child inside a parent that fits system windows is made to fit them too.
    if (ViewCompat.getFitsSystemWindows(parent) && !ViewCompat.getFitsSystemWindows(child)) {
      child.fitsSystemWindows = true
    }

    // The first layout binds the child weakly and loads the automatic peek height floor.
    if (viewRef == null) {
      peekHeightMin = parent.resources.getDimensionPixelSize(AppResources.Dimen.peekHeightMin)
      viewRef = WeakReference(child)
    }

    if (dragHelper == null) dragHelper = ViewDragHelper.create(parent, dragCallback)

    // Kept so a sheet caught mid-drag or mid-settle returns to where it was after the parent
    // resets its position.
    val savedTop = child.top
    parent.onLayoutChild(child, layoutDirection)
    parentWidth = parent.width
    parentHeight = parent.height

    // With fitToContents, the expanded top sits one status bar height above the parent top.
    // Otherwise the child bottom meets the parent bottom, never above 0; for example, parent 2000
    // and child 1200 gives 800.
    fitExpandedOffset =
      if (fitToContents) -DensityUtils.getStatusBarHeight()
      else maxOf(0, parentHeight - child.height)

    // Must follow fitExpandedOffset, because calculateCollapsedOffset clamps against it.
    calculateHalfExpandedOffset()
    calculateCollapsedOffset()

    when (currentState) {
      STATE_EXPANDED -> ViewCompat.offsetTopAndBottom(child, computeExpandedOffset())
      STATE_HALF_EXPANDED -> ViewCompat.offsetTopAndBottom(child, halfExpandedOffset)
      // A hidden state without hideable leaves the child where the parent placed it.
      STATE_HIDDEN -> if (hideable) ViewCompat.offsetTopAndBottom(child, parentHeight)
      STATE_COLLAPSED -> ViewCompat.offsetTopAndBottom(child, collapsedOffset)
      // Undoes the parent's repositioning by the difference from the top saved before layout.
      STATE_DRAGGING, STATE_SETTLING -> ViewCompat.offsetTopAndBottom(child, savedTop - child.top)
    }

    return true
  }

  /**
   * Decides whether a MOVE event should be taken from the content and handed to dragging.
   */
  override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
    if (!draggable) return false
    // The down position is the reference for slop, direction and the later capture in
    // onTouchEvent.
    if (event.action == MotionEvent.ACTION_DOWN) {
      initialTouchY = event.y
      initialTouchX = event.x
    }
    val isTouchInHandler = isTouchInHandler(child, event)
    // handler 바깥에서는 drag 안되게
    if (ignoreOutsideHandler && !isTouchInHandler) return false

    // Snapshot taken before the helper sees the event; the helper may capture the child and switch
    // currentState to dragging through dragCallback, and this snapshot is written back when no
    // interception happens.
    val currentState = currentState
    // The helper sees each event that gets past the handler check. The scroll check that follows
    // only matters for downward moves outside the collapsed state; a view without a scroll view
    // never qualifies through it.
    dragHelper?.shouldInterceptTouchEvent(event)

    var isEventEnabledForDrag = when (val targetScrollView = nestedScrollView) {
      is RecyclerView -> targetScrollView.computeVerticalScrollOffset() == 0
      is BaseWebView -> targetScrollView.isScrolledToTop() || isTouchInHandler
      else -> null != targetScrollView && targetScrollView.scrollY == 0
    }

    // Only moves can start interception; down and up events just update the helper and the start
    // point.
    if (event.action != MotionEvent.ACTION_MOVE) return false

    // touch slop 이내의 움직임이면 intercept 하지 않음
    val isInTouchSlop = dragHelper?.let {
      // Movements inside the slop are left to the content.
      abs(initialTouchY - event.y) <= it.touchSlop
    } == true
    // A move counts as horizontal when its x distance exceeds its y distance; horizontal moves are
    // never intercepted.
    val isHorizontalScroll = abs(initialTouchX - event.x) > abs(initialTouchY - event.y)
    if (!isHorizontalScroll) {
      // An upward or still move is intercepted only when collapsed, or during a drag with the top
      // below halfExpandedOffset. So on a half-expanded sheet, upward swipes go to the content.
      if (initialTouchY >= event.y) {
        isEventEnabledForDrag =
          (this@CalreDexViewerModalBehavior.currentState == STATE_DRAGGING && child.top > halfExpandedOffset) || this@CalreDexViewerModalBehavior.currentState == STATE_COLLAPSED
      } else if (this@CalreDexViewerModalBehavior.currentState == STATE_COLLAPSED) {
        // Any downward move on a collapsed sheet becomes a drag.
        isEventEnabledForDrag = true
      }
    } else {
      isEventEnabledForDrag = false
    }
    // Example: collapsed, finger moves up 30 px with an 8 px slop, so this is true and the drag
    // begins.
    val shouldIntercept = isEventEnabledForDrag && !isInTouchSlop

    if (!shouldIntercept) {
      // Restores the state held before the helper processed the event, without notifying
      // callbacks.
      this.currentState = currentState
    }
    return shouldIntercept
  }

  /**
   * Restores the settings selected by restoreFlags first, then the state. Dragging and settling
   * cannot resume after recreation.
   */
  override fun onRestoreInstanceState(
    parent: CoordinatorLayout,
    child: V,
    state: Parcelable
  ) {
    val savedState = state as SavedState
    super.onRestoreInstanceState(parent, child, savedState.superState!!)
    restoreFromState(savedState)
    // Intermediate states are restored as collapsed state
    if (savedState.state == STATE_DRAGGING || savedState.state == STATE_SETTLING)
      // A transient state becomes collapsed, because no drag or animation survives recreation.
      currentState = STATE_COLLAPSED
    else
      currentState = savedState.state
  }

  /**
   * Saves the current state together with peekHeight, fitToContents, hideable and skipCollapsed.
   */
  override fun onSaveInstanceState(parent: CoordinatorLayout, child: V): Parcelable =
    SavedState(super.onSaveInstanceState(parent, child), this)

  // Set the state and notify the callbacks
  private fun setStateInternal(state: Int) {
    // Repeating the same state is ignored. The state is stored even if the view is gone, but
    // callbacks and isExpanded are updated only while it is alive.
    if (state == currentState) return
    currentState = state
    val bottomSheet = viewRef?.get() ?: return

    updateIsExpanded(state)
    for (i in 0 until callbacks.size) {
      callbacks[i].onStateChanged(
        bottomSheet,
        state
      )
    }
  }

  // Request a state change. If the view is not laid out yet, only currentState is updated
  // and onLayoutChild applies it later.
  private fun requestState(state: Int) {
    // Before the first layout, only stable states are stored, and hidden only when hideable;
    // anything else is dropped without error.
    if (state == currentState) return

    if (viewRef == null) {
      // The view is not laid out yet; modify currentState and let onLayoutChild handle it later
      if (state == STATE_COLLAPSED || state == STATE_EXPANDED ||
        state == STATE_HALF_EXPANDED || (hideable && state == STATE_HIDDEN)
      ) {
        currentState = state
      }
      return
    }
    dispatchState(state)
  }

  /**
   * Turns a state into a top and animates there. With fitToContents, a half-expanded offset at or
   * above fitExpandedOffset becomes expanded; for example, a ratio of 1.0 yields exactly
   * fitExpandedOffset.
   */
  private fun settleToState(child: View, targetState: Int) {
    var state = targetState
    var top: Int
    if (state == STATE_COLLAPSED) {
      top = collapsedOffset
    } else if (state == STATE_HALF_EXPANDED) {
      top = halfExpandedOffset
      if (fitToContents && top <= fitExpandedOffset) {
        // Skip to the expanded state if we would scroll past the height of the contents.
        state = STATE_EXPANDED
        top = fitExpandedOffset
      }
    } else if (state == STATE_EXPANDED) {
      top = computeExpandedOffset()
    } else if (hideable && state == STATE_HIDDEN) {
      top = parentHeight
    } else {
      // Dragging, settling, or hidden without hideable are rejected here.
      throw IllegalArgumentException("Illegal state argument: $state")
    }
    animateSettle(child, state, top, false)
  }

  /**
   * Starts the settle now or, when a layout is pending on a laid-out child, after that layout, so
   * the animation targets the new offsets.
   */
  private fun dispatchState(state: Int) {
    val child = viewRef!!.get() ?: return
    // Start the animation; wait until a pending layout if there is one.
    if (child.parent != null && child.parent.isLayoutRequested && ViewCompat.isLaidOut(child)) {
      child.post { settleToState(child, state) }
    } else {
      settleToState(child, state)
    }
  }

  /**
   * settleCapturedViewAt continues a released drag, while smoothSlideViewTo moves an uncaptured
   * view. When the helper reports no motion needed, the target state is applied immediately.
   */
  private fun animateSettle(child: View, state: Int, top: Int, settleFromViewDragHelper: Boolean) {
    val startedSettling =
      if (settleFromViewDragHelper) dragHelper!!.settleCapturedViewAt(child.left, top)
      else dragHelper!!.smoothSlideViewTo(child, child.left, top)

    if (startedSettling) {
      // Callbacks see SETTLING first, while isExpanded already reflects the final state.
      setStateInternal(STATE_SETTLING)
      updateIsExpanded(state)
      // One runnable instance is reused; when it is already posted, only its target changes, so
      // two frame loops do not run at once.
      if (settleRunnable == null) {
        settleRunnable = SettleRunnable(child, state)
      }
      val settleRunnable = settleRunnable ?: return
      // If the SettleRunnable has not been posted, post it with the correct state.
      if (!settleRunnable.isPosted) {
        settleRunnable.targetState = state
        ViewCompat.postOnAnimation(child, settleRunnable)
        settleRunnable.isPosted = true
      } else {
        // Otherwise, if it has been posted, just update the target state.
        settleRunnable.targetState = state
      }
    } else {
      setStateInternal(state)
    }
  }

  /**
   * Runs once per animation frame, asking the helper to advance the settle. Once the helper stops,
   * it sets the stored target state.
   */
  private inner class SettleRunnable constructor(
    private val targetView: View,
    var targetState: Int
  ) : Runnable {
    var isPosted = false

    /**
     * The target is read at finish time, so a later animateSettle call can redirect a running
     * settle.
     */
    override fun run() {
      val dragHelper = dragHelper
      if (dragHelper?.continueSettling(true) == true) {
        ViewCompat.postOnAnimation(targetView, this)
      } else {
        setStateInternal(targetState)
      }
      isPosted = false
    }
  }

  /**
   * SETTLING is skipped so the flag keeps describing the destination.
   */
  private fun updateIsExpanded(state: Int) {
    if (state == STATE_SETTLING) return

    val newIsExpanded = state == STATE_EXPANDED
    if (isExpanded != newIsExpanded) {
      isExpanded = newIsExpanded
    }
  }

  /**
   * Recomputes collapsedOffset after a peek change. A collapsed sheet then either animates to the
   * new offset (during layout) or requests a layout.
   */
  private fun updatePeekHeightLayout(isLayoutChildFunctionCalledParent: Boolean) {
    if (viewRef == null) return

    calculateCollapsedOffset()
    if (currentState != STATE_COLLAPSED) return
    val bottomSheet = viewRef!!.get()
    if (bottomSheet == null) return
    if (isLayoutChildFunctionCalledParent) {
      dispatchState(currentState)
    } else {
      bottomSheet.requestLayout()
    }
  }

  /**
   * Written by updateIsExpanded; true only when the last non-settling state was expanded.
   */
  private var isExpanded = false

  /**
   * Example: parent 2000 and peek 600 give 1400. With fitToContents, the result is never above
   * fitExpandedOffset.
   */
  private fun calculateCollapsedOffset() {
    val peek = computePeekHeight()
    if (fitToContents) {
      collapsedOffset = (parentHeight - peek).coerceAtLeast(fitExpandedOffset)
    } else {
      collapsedOffset = parentHeight - peek
    }
  }

  /**
   * Example: ratio 0.5 and parent 2000 give 1000. A ratio of 1.0 with fitToContents uses the
   * expanded top under the status bar.
   */
  private fun calculateHalfExpandedOffset() {
    halfExpandedOffset = when {
      halfExpandedRatio == FULL_RATIO && fitToContents -> -DensityUtils.getStatusBarHeight()
      else -> (parentHeight * (1 - halfExpandedRatio)).toInt()
    }
  }

  /**
   * Public so callers and the drag clamp share the same expanded top.
   */
  fun computeExpandedOffset() = if (fitToContents) fitExpandedOffset else expandedOffset

  /**
   * The automatic peek leaves room for a 16:9 area at the parent width, with integer division.
   * Example: 1080 × 2000 gives 2000 - 607 = 1393, unless peekHeightMin is larger.
   */
  private fun computePeekHeight() =
    if (peekHeightAuto) maxOf(peekHeightMin, parentHeight - parentWidth * 9 / 16)
    else peekHeight + 0

  /**
   * Velocity in pixels per second for activePointerId, capped by maxVelocity; 0 when no tracker
   * exists.
   */
  private fun computeYVelocity(): Float {
    return velocityTracker?.let { velocityTracker ->
      velocityTracker.computeCurrentVelocity(1000, maxVelocity)
      velocityTracker.getYVelocity(activePointerId)
    } ?: 0f
  }

  /**
   * Accepts touches from 16 dp above the handler top to 32 dp below that top, horizontally within
   * the handler width. Example: handler top 300 px at density 3 gives 252 to 396 px. A missing
   * handler view counts as outside.
   */
  private fun isTouchInHandler(child: V, event: MotionEvent): Boolean {
    val handlerView = child.findViewById<View>(AppResources.Id.handler) ?: return false

    val handlerXYPosition = intArrayOf(0, 0)
    // A failed location lookup is logged and treated as outside the handler.
    runCatching {
      handlerView.getLocationInWindow(handlerXYPosition)
    }.onFailure {
      DebugLogger.d(LOG_TAG, "getLocationInWindow > message=${it.message}")
      return false
    }
    val handlerY = handlerXYPosition[1]
    val handlerX = handlerXYPosition[0]
    val handlerHeight = handlerView.measuredHeight
    val handlerWidth = handlerView.measuredWidth

    // Raw event coordinates are compared with the handler's window location.
    val rawEventY = event.rawY
    val rawEventX = event.rawX
    // 핸들러 위 16dp ~ 아래 32dp 까지를 터치 영역으로 인정
    val isInHandler =
      (rawEventY >= handlerY - 16.intDpToPx() && rawEventY <= 32.intDpToPx() + handlerY)
          && (rawEventX >= handlerX && rawEventX <= handlerView.measuredWidth + handlerX)

    DebugLogger.d(
      LOG_TAG,
      "isTouchInHandler = $isInHandler, " +
          "handlerYRange=($handlerY~${handlerHeight + handlerY}), " +
          "handlerXRange=($handlerX~${handlerWidth + handlerX}), " +
          "rawEventY=$rawEventY, " +
          "rawEventX=$rawEventX"
    )
    return isInHandler
  }

  /**
   * Also invalidates the active pointer, so a new gesture starts without an id.
   */
  private fun releaseVelocityTracker() {
    activePointerId = ViewDragHelper.INVALID_POINTER
    velocityTracker?.let { velocityTracker ->
      velocityTracker.recycle()
      this.velocityTracker = null
    }
  }

  /**
   * SAVE_NONE restores nothing, and SAVE_ALL (-1) has every bit set. Example: a mask of 0x5 copies
   * peekHeight and hideable only.
   */
  private fun restoreFromState(state: SavedState) {
    if (restoreFlags == SAVE_NONE) return

    if (restoreFlags == SAVE_ALL || restoreFlags and SAVE_PEEK_HEIGHT == SAVE_PEEK_HEIGHT) {
      peekHeight = state.peekHeight
    }
    if (restoreFlags == SAVE_ALL || restoreFlags and SAVE_HIDEABLE == SAVE_HIDEABLE) {
      hideable = state.hideable
    }
    if (restoreFlags == SAVE_ALL || restoreFlags and SAVE_SKIP_COLLAPSED == SAVE_SKIP_COLLAPSED) {
      skipCollapsed = state.skipCollapsed
    }
    if (restoreFlags == SAVE_ALL || restoreFlags and SAVE_FIT_TO_CONTENTS == SAVE_FIT_TO_CONTENTS) {
      fitToContents = state.fitToContents
    }
  }

  /**
   * Changing the mode recomputes collapsedOffset only after a layout. fitExpandedOffset itself is
   * refreshed by the next onLayoutChild, and a half-expanded state is promoted to expanded.
   */
  private fun setFitToContents(fitToContents: Boolean) {
    if (this.fitToContents == fitToContents) return
    this.fitToContents = fitToContents

    if (viewRef != null) calculateCollapsedOffset()

    setStateInternal(if (this.fitToContents && currentState == STATE_HALF_EXPANDED) STATE_EXPANDED else currentState)
  }

  /**
   * Accepts values above 0 up to 1 and throws otherwise. The offset is recomputed now only if the
   * view was laid out; otherwise the next layout does it.
   */
  private fun setHalfExpandedRatio(@FloatRange(from = 0.0, to = 1.0) ratio: Float) {
    require(!(ratio <= 0 || ratio > 1)) { "ratio must be a float value between 0 and 1" }
    halfExpandedRatio = ratio
    if (viewRef != null) {
      calculateHalfExpandedOffset()
    }
  }

  /**
   * PEEK_HEIGHT_AUTO turns on automatic peek, and negative values clamp to 0. The layout update
   * runs only when the mode or value actually changed.
   */
  private fun setPeekHeightInternal(peekHeight: Int, isLayoutChildFunctionCalledParent: Boolean = false) {
    val layout: Boolean
    if (peekHeight == PEEK_HEIGHT_AUTO) {
      if (!peekHeightAuto) {
        peekHeightAuto = true
        layout = true
      } else {
        layout = false
      }
    } else if (peekHeightAuto || this.peekHeight != peekHeight) {
      peekHeightAuto = false
      this.peekHeight = max(0, peekHeight)
      layout = true
    } else {
      layout = false
    }

    if (layout) updatePeekHeightLayout(isLayoutChildFunctionCalledParent)
  }

  // STATE_DRAGGING, STATE_SETTLING 직접 요청 방어
  // 접힌 상태에서 펼칠 때는 먼저 STATE_DRAGGING 으로 전환
  fun setState(state: Int) {
    // The target is checked against the state at entry, so an internal DRAGGING step does not
    // block it.
    val currentState = currentState
    if (currentState == state || state == STATE_DRAGGING || state == STATE_SETTLING) return
    // Passing through DRAGGING lets callbacks see an expanding move begin before the settle
    // starts.
    if (currentState == STATE_COLLAPSED &&
      (state == STATE_HALF_EXPANDED || state == STATE_EXPANDED)
    ) setStateInternal(STATE_DRAGGING)
    requestState(state)
  }

  /**
   * Writes the state without checks, callbacks or animation; onLayoutChild later places the child
   * for it.
   */
  fun setStateRaw(state: Int) {
    currentState = state
  }

  /**
   * Callback 설정지우고 파라미터로 들어온 callback을 설정
   */
  @Deprecated("use {@link #addBottomSheetCallback(ModalBehavior.BottomSheetCallback)} and {@link\n     * #removeBottomSheetCallback(ModalBehavior.BottomSheetCallback)} instead")
  fun setLegacyCallback(callback: BottomSheetBehavior.BottomSheetCallback?) {
    // Clearing also removes callbacks added through addBottomSheetCallback; a null argument leaves
    // the list empty.
    Log.w(
      LOG_TAG,
      "BottomSheetBehavior now supports multiple callbacks. `setBottomSheetCallback()` removes all existing callbacks, including ones set internally by library authors, which may result in unintended behavior. This may change in the future. Please use `addBottomSheetCallback()` and `removeBottomSheetCallback()` instead to set your own callbacks."
    )
    callbacks.clear()
    callback?.let(callbacks::add)
  }

  /**
   * Order matters here. The raw start state is set first, so setFitToContents can promote
   * half-expanded to expanded. The peek and ratio then update offsets only if the view is already
   * laid out.
   */
  fun applyDisplayInfo(
    modalDisplayInfo: CalreDexViewerModalDisplayInfo,
    bottomSheetRootView: FrameLayout
  ) {
    setStateRaw(modalDisplayInfo.startStateValue)
    setFitToContents(modalDisplayInfo.isFullHeight())
    // With skipCollapsed, isPastHideThreshold always passes, so a hideable sheet treats every
    // downward release as a hide candidate.
    setSkipCollapsed(true)
    setDraggable(modalDisplayInfo.isDraggable)
    setIgnoreOutsideHandler(modalDisplayInfo.hasCollapsibleHeader())
    // The peek height comes from the display info applied to the root view's minimum height.
    setPeekHeightInternal(modalDisplayInfo.applyCollapsedRatio(bottomSheetRootView.minimumHeight))
    setHalfExpandedRatio(modalDisplayInfo.halfViewRatioValue)
  }

  private fun setDraggable(draggable: Boolean) {
    this.draggable = draggable
  }

  private fun setIgnoreOutsideHandler(ignoreOutsideHandler: Boolean) {
    this.ignoreOutsideHandler = ignoreOutsideHandler
  }

  /**
   * Sets whether this bottom sheet can hide when it is swiped down.
   */
  fun setHideable(hideable: Boolean) {
    // Turning hiding off while hidden requests a move back to collapsed.
    if (this.hideable == hideable) return
    this.hideable = hideable
    if (!hideable && currentState == STATE_HIDDEN) requestState(STATE_COLLAPSED)
  }

  /**
   * Takes effect on the next release; no layout or state change happens here.
   */
  fun setSkipCollapsed(skipCollapsed: Boolean) {
    this.skipCollapsed = skipCollapsed
  }

  /**
   * 드래그 가능 여부 판단에 사용할 스크롤 뷰 설정
   *
   * @param view The scrolling view in the bottom sheet.
   */
  fun setNestedScrollView(view: View?) {
    // Pass null to make downward drags outside the collapsed state depend only on the direction
    // rules.
    nestedScrollView = view
  }

  /** State persisted across instances  */
  protected class SavedState : AbsSavedState {
    /**
     * Parcel layout is state, peekHeight, then fitToContents, hideable and skipCollapsed as 1/0
     * ints; the read order must match writeToParcel.
     */
    val state: Int
    var peekHeight: Int = 0
    var fitToContents: Boolean = false
    var hideable: Boolean = false
    var skipCollapsed: Boolean = false

    constructor(source: Parcel) : this(source, null)

    /**
     * Reads the fields in the same order writeToParcel wrote them.
     */
    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
      state = source.readInt()
      peekHeight = source.readInt()
      fitToContents = source.readInt() == 1
      hideable = source.readInt() == 1
      skipCollapsed = source.readInt() == 1
    }

    /**
     * Constructor called from [CalreDexViewerModalBehavior.onSaveInstanceState]
     */
    constructor(superState: Parcelable?, behavior: CalreDexViewerModalBehavior<*>) :
        super(superState!!) {
      // Snapshots the behavior at save time; restoreFlags later decides which of these are
      // applied.
      state = behavior.currentState
      peekHeight = behavior.peekHeight
      fitToContents = behavior.fitToContents
      hideable = behavior.hideable
      skipCollapsed = behavior.skipCollapsed
    }

    @Deprecated(
      "Use {@link #SavedState(Parcelable, ModalBehavior)} instead."
    )
    /**
     * Carries only the state, with every setting at its default.
     */
    constructor(superState: Parcelable?, state: Int) : super(superState!!) {
      this.state = state
      peekHeight = 0
      fitToContents = false
      hideable = false
      skipCollapsed = false
    }

    /**
     * The parent state is written first, so the constructors that read the parcel find it before
     * these fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
      super.writeToParcel(out, flags)
      out.writeInt(state)
      out.writeInt(peekHeight)
      out.writeInt(if (fitToContents) 1 else 0)
      out.writeInt(if (hideable) 1 else 0)
      out.writeInt(if (skipCollapsed) 1 else 0)
    }

    /**
     * ClassLoaderCreator lets the platform pass a loader for the nested super state.
     */
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> =
        object : Parcelable.ClassLoaderCreator<SavedState> {
          override fun createFromParcel(
            source: Parcel,
            loader: ClassLoader
          ): SavedState {
            return SavedState(source, loader)
          }

          override fun createFromParcel(source: Parcel): SavedState? {
            return SavedState(source, null)
          }

          override fun newArray(size: Int): Array<SavedState?> {
            return arrayOfNulls(size)
          }
        }
    }
  }

  /**
   * Source-only marker annotations for state and flag values; they have no runtime effect.
   */
  @Retention(AnnotationRetention.SOURCE)
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  annotation class State

  @Retention(AnnotationRetention.SOURCE)
  @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
  annotation class SaveFlags

  companion object {
    /** state 값  */
    const val STATE_DRAGGING = 1
    /**
     * Values 1 and 2 equal ViewDragHelper's dragging and settling constants, which dragCallback
     * relies on.
     */
    const val STATE_SETTLING = 2
    const val STATE_EXPANDED = 3
    const val STATE_COLLAPSED = 4
    const val STATE_HIDDEN = 5
    const val STATE_HALF_EXPANDED = 6

    /**
     * Passed to setPeekHeightInternal to switch on automatic peek height.
     */
    const val PEEK_HEIGHT_AUTO = -1

    /**
     * 상태를 저장하기위한 플래그
     */
    const val SAVE_PEEK_HEIGHT = 0x1
    /**
     * Each flag is a single bit, so flags combine with or.
     */
    const val SAVE_FIT_TO_CONTENTS = 0x2
    const val SAVE_HIDEABLE = 0x4
    const val SAVE_SKIP_COLLAPSED = 0x8
    /**
     * Every bit set, so any flag test passes.
     */
    const val SAVE_ALL = -1
    const val SAVE_NONE = 0

    /**
     * Tag used for both Log and DebugLogger output.
     */
    private val LOG_TAG: String = CalreDexViewerModalBehavior::class.java.simpleName

    /**
     * 아래 방향 Y 속도가 이 값보다 크면 hidden 으로 settle 됨
     */
    private const val SETTLE_VELOCITY_THRESHOLD = 500

    /**
     * 최종 Y 변위가 peek height 대비 이 비율보다 클 경우, hidden 으로 settle 됨.
     */
    private const val HIDE_THRESHOLD_RATIO = 0.5f

    /**
     * hide 판단 시 Y 속도에 곱하는 계수
     */
    private const val HIDE_FRICTION = 0.1f

    /**
     * Half-expanded sits at the middle of the parent until a ratio is applied.
     */
    private const val DEFAULT_HALF_EXPANDED_RATIO = 0.5f
    private const val FULL_RATIO = 1.0f

    /**
     * view 에 연결된 CalreDexViewerModalBehavior 를 반환
     */
    @JvmStatic
    fun <V : View> from(view: V): CalreDexViewerModalBehavior<V> {
      // Throws when the view is not in a CoordinatorLayout or has a different behavior type. The
      // generic cast cannot check V.
      val params = view.layoutParams as? CoordinatorLayout.LayoutParams
        ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
      return params.behavior as? CalreDexViewerModalBehavior<V>
        ?: throw IllegalArgumentException("The view is not associated with ModalBehavior")
    }
  }
}

/*
 * Draws a tooltip made of a text box and a pointer image, and moves itself beside another view.
 * XML attributes set the placement side, the pointer alignment along that side, the pointer margin
 * and the starting text. Every attach to a window restyles the text and rebuilds the pointer
 * constraints from those stored values. setPointPositionInfo turns a PointPosition into
 * ConstraintSet links for the pointer and the box. anchorToView computes a translation relative to
 * a target view, and waits for a layout pass when this view is not yet measured. toolTipPlacement
 * and pointAlignment are set only from attributes, so anchorToView always uses them, even after
 * setPointPositionInfo has been called with a different PointPosition.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat as ViewLayoutCompat
import app.extensions.ViewUtils
import extensions.intDpToPx
import extensions.setTextStyle
import model.PointAlignment
import model.PointPosition
import model.ToolTipPlacement
import go.AppResources
import app.calredex.viewer.NonBreakingHyphenTransformationMethod
import app.ui.binding.BadgeBinding

class CalreDexViewerToolTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view; the
     * lazy accessors below read from this binding.
     */
    private val binding = BadgeBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Each lazy wrapper puts off its binding lookup until first use, and the getter below reads
     * .value.
     */
    private val layoutToolTipLazy = lazy { binding.container }
    private val layoutToolTip: ConstraintLayout
        get() = layoutToolTipLazy.value

    private val tvBoxLazy = lazy { binding.label }
    private val tvBox: TextView
        get() = tvBoxLazy.value

    private val ivPointLazy = lazy { binding.icon }
    /**
     * Public, so callers can reach the pointer image; setPointPositionInfo replaces its drawable
     * on every call.
     */
    val ivPoint: ImageView
        get() = ivPointLazy.value

    /**
     * Both are assigned in init during construction, so reads in later methods never hit an
     * uninitialised lateinit.
     */
    private lateinit var toolTipPlacement: ToolTipPlacement
    private lateinit var pointAlignment: PointAlignment
    /**
     * Pixel margin of the pointer from the parent edge that the alignment selects: the top or
     * start edge for START, the bottom or end edge for END. CENTER ignores it.
     */
    private var pointMarginFromEnd: Int = 0

    /**
     * Holds the last anchor until detach; the positioning math uses the argument passed to
     * anchorToView, not this field.
     */
    private var targetView: View? = null

    init {
        // A typed array must be recycled after reading, so recycle() is the last call in this
        // block.
        with(context.obtainStyledAttributes(attrs, AppResources.Styleable.CalreDexViewerToolTipView)) {
            // The stored int indexes values(), so the XML value must match an enum ordinal; a
            // value out of range throws during construction. The default is START.
            getInt(
                AppResources.Styleable.toolTipPlacement,
                ToolTipPlacement.START.ordinal
            ).let { toolTipPlacement = ToolTipPlacement.values()[it] }

            getInt(
                AppResources.Styleable.pointAlignment,
                PointAlignment.START.ordinal
            ).let { pointAlignment = PointAlignment.values()[it] }

            // Already read as pixels, so no dp conversion happens here, unlike setBoxPadding.
            pointMarginFromEnd =
                getDimensionPixelSize(AppResources.Styleable.pointMarginFromEnd, 0)

            // When the text attribute is absent, the default string resource is shown.
            getResourceId(
                AppResources.Styleable.text, AppResources.Strings.defaultText
            ).let { tvBox.setText(it) }

            recycle()
        }
    }

    /**
     * Rebuilds the pointer layout from the current fields. Each placement maps to the
     * PointPosition subtype for the same side and carries the alignment and margin unchanged.
     * Example: placement TOP, alignment END, margin 12 gives PointPositionTop(END, 12), which pins
     * the pointer 12 px from the container's end.
     */
    private fun updatePointPosition() {
        ConstraintSet().clone(layoutToolTip)
        val where = when (toolTipPlacement) {
            ToolTipPlacement.START -> PointPosition.PointPositionStart(
                pointAlignment,
                pointMarginFromEnd
            )

            ToolTipPlacement.TOP -> PointPosition.PointPositionTop(
                pointAlignment,
                pointMarginFromEnd
            )

            ToolTipPlacement.END -> PointPosition.PointPositionEnd(
                pointAlignment,
                pointMarginFromEnd
            )

            ToolTipPlacement.BOTTOM -> PointPosition.PointPositionBottom(
                pointAlignment,
                pointMarginFromEnd
            )
        }
        setPointPositionInfo(where)
    }

    /**
     * Called from onAttachedToWindow, so the style and constraints are reapplied on every attach.
     * This overwrites any setPointPositionInfo call made while the view was detached.
     */
    private fun setupTooltipBox() {
        tvBox.transformationMethod = NonBreakingHyphenTransformationMethod.INSTANCE
        setTextStyle(tvBox, AppResources.Style.tooltipBox)
        updatePointPosition()
    }

    /**
     * Takes pixels and reapplies the constraints at once, so the change shows without waiting for
     * a reattach.
     */
    fun setPointMarginFromEnd(margin: Int) {
        pointMarginFromEnd = margin
        updatePointPosition()
    }

    fun getPointMarginFromEnd() = pointMarginFromEnd

    /**
     * Moves this view through translationX/Y so that it sits beside targetView; offset matters
     * only for TOP placement. Both branches run the same math, and the first waits for a layout
     * pass so that width, height and screen locations are valid.
     */
    fun anchorToView(targetView: View, offset: Int) {
        this.targetView = targetView
        // isLayoutRequested also catches a view that was laid out before but has pending changes,
        // such as new text that changes its size.
        if (!ViewLayoutCompat.isLaidOut(this) || isLayoutRequested) {
            // Position once the next layout pass has finished
            addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // One-shot: the listener removes itself first, so later layout passes do not
                    // re-anchor the view.
                    v.removeOnLayoutChangeListener(this)
                    // Translation is reset before reading screen locations because
                    // getLocationOnScreen includes it. Without the reset, ownLoc would come from
                    // the already shifted position, and the new translation would be wrong.
                    translationX = 0f
                    translationY = 0f

                    val targetLoc = IntArray(2)
                    targetView.getLocationOnScreen(targetLoc)

                    val ownLoc = IntArray(2)
                    getLocationOnScreen(ownLoc)

                    // x and y give the target's top-left corner relative to this view's
                    // untranslated top-left corner. Example: target at (300, 800) and this view at
                    // (20, 100) give (280, 700).
                    var x = (targetLoc[0] - ownLoc[0])
                    var y = (targetLoc[1] - ownLoc[1])

                    when (toolTipPlacement) {
                        ToolTipPlacement.START -> {
                            // START places this view's left edge on the target's right edge, with
                            // the top edges aligned.
                            x += targetView.width
                        }

                        ToolTipPlacement.TOP -> {
                            // TOP places this view's top edge at the target's bottom plus offset,
                            // so the tooltip sits below the target with its pointer on top.
                            y += (targetView.height + offset)

                            when (pointAlignment) {
                                PointAlignment.START -> {}
                                PointAlignment.CENTER -> {
                                    // This shifts the relative x by half the width
                                    // difference. Example: relative x 200, target width 100,
                                    // tooltip width 60 gives 200 + (50 - 30) = 220.
                                    x +=
                                        (targetView.width / 2 - width / 2)
                                    translationX = x.toFloat()
                                    translationY = y.toFloat()
                                    // The early return sets the same translation that the shared
                                    // lines below would set.
                                    return
                                }

                                PointAlignment.END -> {}
                            }
                        }

                        // END and BOTTOM shift back by the tooltip's own full width or height, and
                        // they ignore offset.
                        ToolTipPlacement.END -> x -= width
                        // Example for BOTTOM: relative y 700 and tooltip height 90 give 610, so
                        // this view's bottom edge lands on the target's top edge.
                        ToolTipPlacement.BOTTOM -> y -= height
                    }

                    translationX = x.toFloat()
                    translationY = y.toFloat()
                }
            })
        } else {
            // This view is already laid out, so the same math runs immediately and matches the
            // result of the deferred branch.
            translationX = 0f
            translationY = 0f

            val targetLoc = IntArray(2)
            targetView.getLocationOnScreen(targetLoc)

            val ownLoc = IntArray(2)
            getLocationOnScreen(ownLoc)

            var x = (targetLoc[0] - ownLoc[0])
            var y = (targetLoc[1] - ownLoc[1])

            when (toolTipPlacement) {
                ToolTipPlacement.START -> {
                    x += targetView.width
                }

                ToolTipPlacement.TOP -> {
                    y += (targetView.height + offset)

                    when (pointAlignment) {
                        PointAlignment.START -> {}
                        PointAlignment.CENTER -> {
                            // Integer halving rounds down, so an odd width can leave the centering
                            // off by one pixel.
                            x +=
                                (targetView.width / 2 - width / 2)
                        }

                        PointAlignment.END -> {}
                    }
                }

                ToolTipPlacement.END -> x -= width
                ToolTipPlacement.BOTTOM -> y -= height
            }

            translationX = x.toFloat()
            translationY = y.toFloat()
        }
    }

    /**
     * Every side defaults to 0, so a side left out is reset to zero rather than kept at its
     * current padding. Each value passes through intDpToPx before setPadding.
     */
    fun setBoxPadding(
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {
        tvBox.setPadding(
            left.intDpToPx(),
            top.intDpToPx(),
            right.intDpToPx(),
            bottom.intDpToPx()
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupTooltipBox()
    }

    override fun onDetachedFromWindow() {
        // Drops this field's reference to the anchor before the view leaves the window.
        targetView = null
        super.onDetachedFromWindow()
    }

    /**
     * Rewrites the pointer and box constraints for one side. It picks the pointer drawable for
     * that side, anchors the pointer along that side by alignment, and then places the box against
     * the pointer. Edits go to a copy cloned from the current layout and take effect only at
     * applyTo, so links not touched here are kept.
     */
    fun setPointPositionInfo(pointWhere: PointPosition) {
        val layout = ConstraintSet()
        layout.clone(layoutToolTip)

        // Only the pointer's TOP and START anchors are cleared. BOTTOM and END links from an
        // earlier call stay in place unless the chosen branch reconnects them.
        layout.clear(AppResources.Id.pointId, ConstraintSet.TOP)
        layout.clear(AppResources.Id.pointId, ConstraintSet.START)

        when (pointWhere) {
            is PointPosition.PointPositionStart -> {
                ivPoint.setImageResource(AppResources.Drawable.pointStart)
                // Example: alignment START with margin 12 connects the pointer's top 12 px below
                // the parent's top; alignment END uses the bottom edge instead.
                when (pointWhere.pointAlignment) {
                    PointAlignment.START -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.TOP,
                            AppResources.Id.parentId,
                            ConstraintSet.TOP,
                            pointWhere.pointMarginFromEnd
                        )
                    }

                    // Linking both the top and the bottom to the parent with zero margin centers
                    // the pointer vertically.
                    PointAlignment.CENTER -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.TOP,
                            AppResources.Id.parentId,
                            ConstraintSet.TOP,
                            0
                        )
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.BOTTOM,
                            AppResources.Id.parentId,
                            ConstraintSet.BOTTOM,
                            0
                        )
                    }

                    PointAlignment.END -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.BOTTOM,
                            AppResources.Id.parentId,
                            ConstraintSet.BOTTOM,
                            pointWhere.pointMarginFromEnd
                        )
                    }
                }

                // The pointer hugs the parent's start edge, and the box starts 5.intDpToPx() in,
                // so the pointer sits on the box's left.
                layout.connect(
                    AppResources.Id.pointId,
                    ConstraintSet.START,
                    AppResources.Id.parentId,
                    ConstraintSet.START,
                    0
                )
                layout.connect(
                    AppResources.Id.boxId,
                    ConstraintSet.START,
                    AppResources.Id.parentId,
                    ConstraintSet.START,
                    5.intDpToPx()
                )
            }

            is PointPosition.PointPositionTop -> {
                ivPoint.setImageResource(AppResources.Drawable.pointTop)
                // The pointer sits at the parent's top. The pointer-to-box and box-to-pointer
                // links form a vertical chain down to the parent's bottom, which puts the box
                // under the pointer.
                layout.connect(
                    AppResources.Id.pointId,
                    ConstraintSet.TOP,
                    AppResources.Id.parentId,
                    ConstraintSet.TOP,
                    0
                )

                when (pointWhere.pointAlignment) {
                    PointAlignment.START -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.START,
                            AppResources.Id.parentId,
                            ConstraintSet.START,
                            pointWhere.pointMarginFromEnd
                        )
                    }

                    PointAlignment.CENTER -> {
                        // These calls pass no margin, so pointMarginFromEnd has no effect for
                        // CENTER.
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.START,
                            AppResources.Id.parentId,
                            ConstraintSet.START
                        )
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.END,
                            AppResources.Id.parentId,
                            ConstraintSet.END
                        )
                    }

                    PointAlignment.END -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.END,
                            AppResources.Id.parentId,
                            ConstraintSet.END,
                            pointWhere.pointMarginFromEnd
                        )
                    }
                }

                layout.connect(
                    AppResources.Id.pointId,
                    ConstraintSet.BOTTOM,
                    AppResources.Id.boxId,
                    ConstraintSet.TOP,
                    0
                )
                layout.connect(
                    AppResources.Id.boxId,
                    ConstraintSet.TOP,
                    AppResources.Id.pointId,
                    ConstraintSet.BOTTOM, 0
                )

                layout.connect(
                    AppResources.Id.boxId,
                    ConstraintSet.BOTTOM,
                    AppResources.Id.parentId,
                    ConstraintSet.BOTTOM,
                    0
                )
                layout.connect(
                    AppResources.Id.boxId,
                    ConstraintSet.START,
                    AppResources.Id.parentId,
                    ConstraintSet.START,
                    0
                )
            }

            is PointPosition.PointPositionEnd -> {
                // Mirrors the START side: the pointer hugs the parent's end edge, and the box's
                // end is inset by 5.intDpToPx() from it.
                ivPoint.setImageResource(AppResources.Drawable.pointEnd)
                when (pointWhere.pointAlignment) {
                    PointAlignment.START -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.TOP,
                            AppResources.Id.parentId,
                            ConstraintSet.TOP,
                            pointWhere.pointMarginFromEnd
                        )
                    }

                    PointAlignment.CENTER -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.TOP,
                            AppResources.Id.parentId,
                            ConstraintSet.TOP,
                            0
                        )

                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.BOTTOM,
                            AppResources.Id.parentId,
                            ConstraintSet.BOTTOM,
                            0
                        )
                    }

                    PointAlignment.END -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.BOTTOM,
                            AppResources.Id.parentId,
                            ConstraintSet.BOTTOM,
                            pointWhere.pointMarginFromEnd
                        )
                    }
                }

                // The pointer's END link to the parent is what pins it to the right side. The
                // branches above set only its vertical position.
                layout.connect(
                    AppResources.Id.pointId,
                    ConstraintSet.END,
                    AppResources.Id.parentId,
                    ConstraintSet.END,
                    0
                )
                layout.connect(
                    AppResources.Id.boxId,
                    ConstraintSet.END,
                    AppResources.Id.parentId,
                    ConstraintSet.END,
                    5.intDpToPx()
                )
            }

            is PointPosition.PointPositionBottom -> {
                ivPoint.setImageResource(AppResources.Drawable.pointBottom)
                // Mirrors the TOP side: the pointer sits at the parent's bottom, and the box sits
                // above it in a chain up to the parent's top.
                layout.connect(
                    AppResources.Id.pointId,
                    ConstraintSet.BOTTOM,
                    AppResources.Id.parentId,
                    ConstraintSet.BOTTOM,
                    0
                )

                when (pointWhere.pointAlignment) {
                    PointAlignment.START -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.START,
                            AppResources.Id.parentId,
                            ConstraintSet.START,
                            pointWhere.pointMarginFromEnd
                        )
                    }

                    PointAlignment.CENTER -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.START,
                            AppResources.Id.parentId,
                            ConstraintSet.START
                        )
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.END,
                            AppResources.Id.parentId,
                            ConstraintSet.END
                        )
                    }

                    PointAlignment.END -> {
                        layout.connect(
                            AppResources.Id.pointId,
                            ConstraintSet.END,
                            AppResources.Id.parentId,
                            ConstraintSet.END,
                            pointWhere.pointMarginFromEnd
                        )
                    }
                }

                layout.connect(
                    AppResources.Id.pointId,
                    ConstraintSet.TOP,
                    AppResources.Id.boxId,
                    ConstraintSet.BOTTOM, 0
                )
                layout.connect(
                    AppResources.Id.boxId,
                    ConstraintSet.BOTTOM,
                    AppResources.Id.pointId,
                    ConstraintSet.TOP, 0
                )

                layout.connect(
                    AppResources.Id.boxId,
                    ConstraintSet.TOP,
                    AppResources.Id.parentId,
                    ConstraintSet.TOP, 0
                )
                // The box's start is pinned to the parent's start for both TOP and BOTTOM, so the
                // pointer's horizontal alignment moves only the pointer, not the box.
                layout.connect(
                    AppResources.Id.boxId,
                    ConstraintSet.START,
                    AppResources.Id.parentId,
                    ConstraintSet.START,
                    0
                )
            }
        }

        // Commits the edited constraints to the container; nothing changes on screen before this
        // call.
        layout.applyTo(layoutToolTip)
    }

    /**
     * Replaces the text immediately and leaves the constraints alone; the size change is picked up
     * in the next layout pass.
     */
    fun setToolTipText(text: CharSequence) {
        tvBox.text = text
    }

    /**
     * Nullable overload: a null builder leaves the box empty.
     */
    fun setToolTipText(builder: SpannableStringBuilder?) {
        tvBox.text = builder
    }
}

/*
 * Drives the header and bottom-sheet chrome of a modal dialog. It finds the header, navigation and
 * card views under rootView, then styles, shows or hides them from a display-info object. Their
 * clicks go to a ModalContainer listener or dismiss the dialog. bind must come first: it stores
 * the listener and display info, sets up the bottom sheet once the dialog is shown, and registers
 * a keyboard visibility detector. Sheet state changes, keyboard changes and refreshSheetState each
 * end in defaultSetting, which gets the sheet, the dialog, the display info, a state and a height.
 */
package app.braderia

import android.graphics.Rect
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.modalwebview.CalreDexViewerModalBehavior
import com.navercorp.android.selective.livecommerceviewer.R
import app.extensions.appendImageSize
import extensions.hide
import app.extensions.loadCompoundDrawable
import app.extensions.setCornerRadius
import app.extensions.setTextStyle
import extensions.setVisible
import logging.AppLogger
import app.calredex.viewer.KeyboardVisibilityDetector
import app.ui.util.DensityUtils
import app.ui.util.ResourceUtil
import image.loader.ImageSizeType
import image.loader.loadSizedImage
import calredex.viewer.model.CalreDexViewerModalDisplayInfo

/**
 * The dialog, listener, detector and display info stay null until bind, so methods that reach them
 * through ?. do nothing before then.
 */
class CalreDexModalController(
    val rootView: View
) {

    /**
     * Each view is looked up on first access, so rootView must already hold the inflated layout by
     * that time. Header and container children are searched only within their own subtree.
     */
    private val headerView by lazy { rootView.findViewById<View>(R.id.layout_header) }
    private val titleView by lazy {
        rootView.findViewById<View>(R.id.layout_header).findViewById<AppCompatTextView>(R.id.tv_title)
    }
    private val thumbnailView by lazy {
        rootView.findViewById<View>(R.id.layout_header).findViewById<AppCompatImageView>(R.id.iv_thumbnail)
    }
    private val subTitleView by lazy {
        rootView.findViewById<View>(R.id.layout_header).findViewById<AppCompatTextView>(R.id.tv_sub_title)
    }
    private val modalBackIcon by lazy {
        rootView.findViewById<View>(R.id.layout_header).findViewById<AppCompatImageView>(R.id.iv_modal_back)
    }

    private val containerView by lazy { rootView.findViewById<View>(R.id.layout_container) }
    private val backIcon by lazy {
        rootView.findViewById<View>(R.id.layout_container).findViewById<AppCompatImageView>(R.id.iv_go_backward)
    }
    private val forwardIcon by lazy {
        rootView.findViewById<View>(R.id.layout_container).findViewById<AppCompatImageView>(R.id.iv_go_forward)
    }

    private val modalCard by lazy { rootView.findViewById<ConstraintLayout>(R.id.modal_card) }
    private val scrollHandle by lazy { rootView.findViewById<AppCompatImageView>(R.id.scroll_handler) }
    private val rightIcon by lazy { rootView.findViewById<AppCompatImageView>(R.id.iv_right_icon) }
    private val closeIcon by lazy { rootView.findViewById<AppCompatImageView>(R.id.modal_close) }

    private val dividerView by lazy { rootView.findViewById<AppCompatImageView>(R.id.iv_divider) }
    private val shadowFirst by lazy { rootView.findViewById<View>(R.id.view_shadow_first) }
    private val shadowSecond by lazy { rootView.findViewById<View>(R.id.view_shadow_second) }

    /**
     * Set only when bind receives a non-null dialog, so sheet, window and dismiss calls stay
     * no-ops when the controller runs without one.
     */
    private var dialog: CalreDexViewerModalDialog? = null
    private var listener: ModalContainer? = null

    private var keyboardObserver: KeyboardVisibilityDetector? = null
    private var displayInfo: CalreDexViewerModalDisplayInfo? = null

    fun bind(
        targetDialog: CalreDexViewerModalDialog?,
        targetListener: ModalContainer?,
        targetDisplayInfo: CalreDexViewerModalDisplayInfo,
        fragment: Fragment
    ) {
        listener = targetListener
        displayInfo = targetDisplayInfo

        // The sheet is configured from the show listener because the dialog's sheet and
        // coordinator views are looked up only after the dialog is shown.
        if (targetDialog != null) {
            targetDialog.setOnShowListener {
                setupBottomSheet(targetDialog, targetDisplayInfo)
            }

            targetDialog.attachFragment(fragment)
            dialog = targetDialog
        }
        // Runs after dialog is assigned so the window flags in applyDisplayInfo reach this dialog.
        // With no dialog, only the views are styled.
        applyDisplayInfo(targetDisplayInfo)

        titleView.setTextStyle(R.style.titleStyle)
        if (targetDisplayInfo.isTransparentOrIconHeader()) {
            shadowFirst.hide()
            shadowSecond.hide()
        }

        // Must follow the displayInfo assignment, because attachSheetObserver returns without
        // registering anything when displayInfo is null.
        attachSheetObserver(fragment)
    }

    /**
     * bind assigns a new detector without detaching any earlier one, so this is the only place a
     * detector is detached.
     */
    fun release() {
        keyboardObserver?.detach()
        keyboardObserver = null
    }

    fun setContainerVisible(visible: Boolean) {
        if (!visible) return
        containerView.setVisible(visible)
    }

    /**
     * Reruns defaultSetting only for expanded or half-expanded sheets. The work is deferred to the
     * decor view's next pre-draw, so the coordinator height reflects the current layout. It
     * returns silently when the dialog, its sheet or the display info is missing.
     */
    fun refreshSheetState() {
        val sheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        val state = CalreDexViewerModalBehavior.from(sheet).currentState
        val dialogRef = dialog ?: return
        val info = displayInfo ?: return

        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_HALF_EXPANDED) {
            dialogRef.window?.decorView?.doOnPreDraw {
                val usableHeight =
                    dialogRef.findViewById<CoordinatorLayout>(R.id.coordinator_toast_container)!!.height
                defaultSetting(
                    sheet,
                    dialogRef,
                    info,
                    state,
                    usableHeight
                )
            }
        }
    }

    /**
     * The cart-show config wins: when it is off, the icon stays hidden whatever the id. An id of 0
     * also hides it. Only a shown cart plus a non-zero id makes the icon visible with that
     * drawable.
     */
    fun setRightIcon(iconResId: Int) = with(rightIcon) {
        if (!CalreDexViewerSdkUiConfigsManager.isCartShow()) {
            rightIcon.setVisible(false)
            return@with
        }
        if (iconResId == 0) {
            rightIcon.setVisible(false)
            return@with
        }
        rightIcon.setVisible(true)
        setImageDrawable(
            AppCompatResources.getDrawable(
                context,
                iconResId
            )
        )
    }

    /**
     * An empty subtitle hides the view and gives the title 17dp text. Any non-empty subtitle shows
     * it and shrinks the title to 15dp; for example, "" gives a hidden subtitle and a 17dp title.
     * The text is assigned in both cases.
     */
    fun setSubTitle(subTitle: String) = with(subTitleView) {
        setSubTitleVisible(subTitle.isNotEmpty())
        titleView.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            if (subTitle.isNotEmpty()) 15f else 17f
        )
        text = subTitle
    }

    /**
     * A non-zero resource becomes a compound drawable with right and padding of 10 and shows the
     * subtitle, while 0 hides it. Unlike setSubTitle, the title size is left unchanged.
     */
    fun setSubTitleRes(@DrawableRes res: Int) = with(subTitleView) {
        if (res != 0) {
            loadCompoundDrawable(res, right = 10, padding = 10)
            setSubTitleVisible(true)
        } else {
            setSubTitleVisible(false)
        }
    }

    fun setTitleText(webTitle: String) {
        titleView.text = webTitle
    }

    fun setThumbnail(url: String) {
        // The URL gets the LARGE_SQUARE size appended before it is loaded.
        thumbnailView.loadSizedImage(url.appendImageSize(ImageSizeType.LARGE_SQUARE))
    }

    /**
     * Passes the view, null included, to the sheet's behavior as its nested scroll view. Nothing
     * happens without a dialog or sheet.
     */
    fun setCustomView(view: View?) {
        dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { sheet ->
            CalreDexViewerModalBehavior.from(sheet).setNestedScrollView(view)
        }
    }

    private fun setSubTitleVisible(visible: Boolean) {
        subTitleView.setVisible(visible)
    }

    fun setThumbnailVisible(visible: Boolean) {
        thumbnailView.setVisible(visible)
    }

    fun setBackEnabled(enabled: Boolean) {
        backIcon.isEnabled = enabled
    }

    fun setForwardEnabled(enabled: Boolean) {
        forwardIcon.isEnabled = enabled
    }

    fun setExpandedHeight(height: Int) {
        dialog?.expandTo(height)
    }

    /**
     * Reads the window's visible frame height once as the detector's starting value. On each
     * keyboard visibility change, it re-measures and reruns defaultSetting with the new height.
     * Expanded and half-expanded sheets react to both showing and hiding, a collapsed sheet only
     * to hiding, and other states are ignored. Nothing is registered when displayInfo or the
     * fragment's activity is null.
     */
    private fun attachSheetObserver(
        fragment: Fragment
    ) {
        val currentDisplayInfo = displayInfo ?: return
        val rect = Rect()
        val window = (fragment.activity ?: return).window
        window.decorView.getWindowVisibleDisplayFrame(rect)
        val visibleHeight = rect.height()
        keyboardObserver = KeyboardVisibilityDetector(
            visibleHeight,
            window,
            { visible ->
                val sheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return@KeyboardVisibilityDetector
                val currentState = CalreDexViewerModalBehavior.from(sheet).currentState
                dialog?.let { dialog ->
                    when {
                        currentState == BottomSheetBehavior.STATE_EXPANDED ||
                        currentState == BottomSheetBehavior.STATE_HALF_EXPANDED ||
                        (currentState == BottomSheetBehavior.STATE_COLLAPSED && !visible) -> {
                            // Reuses the same Rect, overwriting it with the current frame so the
                            // height passed in reflects the keyboard's present effect.
                            window.decorView.getWindowVisibleDisplayFrame(rect)
                            defaultSetting(sheet, dialog, currentDisplayInfo, currentState, rect.height())
                        }
                    }
                }
            }
        )
    }

    /**
     * Styling runs in this order: window flags for transparent headers, background colors,
     * per-view visibility, title alignment, corner radius, icons, margins, then click handlers.
     */
    private fun applyDisplayInfo(info: CalreDexViewerModalDisplayInfo) {

        if (info.isTransparentHeaderType()) {
            // Clearing translucent status and drawing system bar backgrounds lets statusBarColor
            // take effect. Assigning, not or-ing, systemUiVisibility replaces any other flags with
            // the light status bar flag.
            dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            dialog?.window?.statusBarColor = ResourceUtil.getColor(R.color.modal_status_bar)
            dialog?.window?.decorView?.run {
                systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }

            // Adds the status bar height to the existing top padding while zeroing the other
            // sides. Applying this again would add the height a second time.
            headerView.setPadding(
                0,
                headerView.paddingTop + DensityUtils.getStatusBarHeight(),
                0,
                0
            )
        }

        // Simple headers color only the header, icon or transparent headers color the whole card,
        // and other types keep their backgrounds.
        if (info.hasSimpleHeader()) {
            headerView.setBackgroundColor(ResourceUtil.getColor(info.getHeaderColorValue()))
        } else if (info.isIconOrTransparentHeader()) {
            modalCard.setBackgroundColor(ResourceUtil.getColor(info.getHeaderColorValue()))
        }

        modalBackIcon.setVisible(info.isFullHeightWithHeader())
        scrollHandle.setVisible(info.hasCollapsibleHeader())
        headerView.setVisible(info.hasDisplayHeader())
        backIcon.setVisible(info.hasTitleBar())
        forwardIcon.setVisible(info.hasVisibleTitleBar())
        rightIcon.setVisible(info.isDefaultOrIconHeader())
        closeIcon.setVisible(info.isCloseHeader())
        dividerView.setVisible(info.isNotTransparentHeader())
        setSubTitleVisible(info.isDefaultHeaderType())
        // The title is centered only when the header is neither the title type nor the default
        // type; otherwise it is start-aligned and vertically centered.
        val useCenterAlignment =
            info.isTitleHeaderType().not() &&
            info.isDefaultHeaderType().not()
        titleView.gravity =
            if (useCenterAlignment) {
                Gravity.CENTER
            } else {
                Gravity.START or Gravity.CENTER_VERTICAL
            }
        if (useCenterAlignment) {
            // Pads both sides by the wider icon group so the title stays centered
            titleView.doOnPreDraw {
                val leftIcons = backIcon.width + forwardIcon.width
                val rightIcons = closeIcon.width + rightIcon.width
                // For example, back 48 plus forward 48 gives 96 on the left, and close 48 plus
                // right 0 gives 48 on the right, so both sides get 96. Ties take the right sum,
                // which is the same value.
                val padding = if (leftIcons > rightIcons) {
                    leftIcons
                } else {
                    rightIcons
                }
                titleView.setPadding(
                    padding,
                    titleView.paddingTop,
                    padding,
                    titleView.paddingBottom
                )
            }
        }

        // Collapsible headers get a radius of 20 through setCornerRadius, and all others get
        // square corners.
        modalCard.setCornerRadius(
            if (info.hasCollapsibleHeader()) {
                20
            } else {
                0
            }
        )

        backIcon.setImageDrawable(ContextCompat.getDrawable(backIcon.context, info.getBackIconRes()))
        forwardIcon.setImageDrawable(ContextCompat.getDrawable(forwardIcon.context, info.getForwardIconRes()))
        closeIcon.setImageDrawable(ContextCompat.getDrawable(closeIcon.context, info.getCloseIconRes()))

        // Both edge icons use the display info's top padding value as their horizontal margin.
        closeIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginEnd = info.getTopPaddingValue()
        }
        backIcon.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            marginStart = info.getTopPaddingValue()
        }

        // Each handler captures the info from this call. A later applyDisplayInfo replaces the
        // handlers, and the listener is read at click time.
        backIcon.setOnClickListener {
            listener?.showModal(info.getHeaderTypeValue())
        }
        forwardIcon.setOnClickListener {
            listener?.updateModalStyle(info.getHeaderTypeValue())
        }
        closeIcon.setOnClickListener {
            dialog?.dismiss()
        }
        rightIcon.setOnClickListener {
            listener?.setModalStyle(info.getHeaderTypeValue())
        }
        modalBackIcon.setOnClickListener {
            dialog?.dismiss()
        }
    }

    /**
     * Called from the show listener. It makes the sheet at least as tall as the coordinator and
     * lets the behavior apply the display info. It then runs defaultSetting with the configured
     * start state and reruns it on every later state change.
     */
    private fun setupBottomSheet(
        dialog: CalreDexViewerModalDialog,
        currentDisplayInfo: CalreDexViewerModalDisplayInfo
    ) {
        val sheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (sheet == null) {
            AppLogger.warn(TAG, "CalreDexViewerModalDialog.defaultSetting ==> design_bottom_sheet is null")
            return
        }

        // Both this height and every later one are read fresh from coordinator_toast_container,
        // whose absence throws at the !!.
        sheet.minimumHeight =
            dialog.findViewById<CoordinatorLayout>(R.id.coordinator_toast_container)!!.height
        val behavior = CalreDexViewerModalBehavior.from(sheet)
        behavior.applyDisplayInfo(currentDisplayInfo, sheet)
        defaultSetting(
            sheet,
            dialog,
            currentDisplayInfo,
            currentDisplayInfo.getStartStateValue(),
            dialog.findViewById<CoordinatorLayout>(R.id.coordinator_toast_container)!!.height
        )

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Slide progress is ignored, so only settled state changes trigger defaultSetting.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
                defaultSetting(
                    sheet,
                    dialog,
                    currentDisplayInfo,
                    newState,
                    dialog.findViewById<CoordinatorLayout>(R.id.coordinator_toast_container)!!.height
                )
            }
        })

    }

    companion object {
        /**
         * Log tag, derived from the class's simple name.
         */
        private val TAG: String = CalreDexModalController::class.java.simpleName
    }
}

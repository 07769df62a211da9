/*
 * Builds a dialog fragment out of a stack of sections. The Builder collects settings through
 * chained setters, and build() passes it to the secondary constructor. That constructor turns the
 * spacing, header, content, select and button settings into Section objects in dialogItems, always
 * in that order. onCreateView inflates the frame, styles it from CalreDexViewerSdkUiConfigsManager
 * and has each section create its view in list order, and onStart then applies the optional width.
 * A companion slot holds the dismiss callback of the most recently created instance, and lookup
 * methods search dialogItems for header and selection sections.
 */
package app.livechat.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.navercorp.android.selective.livecommerceviewer.R
import app.extensions.NumberExtKt
import logging.AppLogger
import app.ui.util.ResourceUtil
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager

/**
 * Common dialog assembled from sections (header, content, select, buttons) configured through [Builder].
 */
class CalreDexCommonDialog() : DialogFragment() {

    /**
     * Caches views by id for findCachedView; it is emptied in onDestroyView because its entries
     * belong to the view hierarchy being torn down.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Set only by the builder constructor and read by getTheme, so an instance made with the
     * no-argument constructor uses the light theme.
     */
    private var darkTheme = false
    /**
     * One lambda per instance, created once, so onDestroy can compare the companion slot to it by
     * identity and clear only its own entry.
     */
    private val ownDismissCallback: () -> Unit = { this.dismissAllowingStateLoss() }

    /** The width the builder asked for (a dimension resource); null keeps the theme's width. */
    private var widthRes: Int? = null
    /**
     * Order matters: onCreateView renders these sections top to bottom in list order, and the
     * lookup methods below search this list.
     */
    var dialogItems: MutableList<Section> = mutableListOf()

    /**
     * Sections are appended in a fixed order: top spacing, header, content, select, then buttons,
     * and that order is the on-screen order.
     */
    constructor(builder: Builder) : this() {
        builder.apply {
            // Copies the builder's flag onto the DialogFragment property, which decides whether
            // back press and outside taps close the dialog.
            this@CalreDexCommonDialog.isCancelable = isCancelable

            // Both null, meaning never set, and 0 add no spacing section, so setTopSpacing(0)
            // behaves like not calling it.
            topSpacing?.let { value ->
                if (value != 0) {
                    dialogItems.add(ImageSection(value))
                }
            }

            when (headerType) {
                // With CUSTOM but no setHeaderView or setHeaderViewCreator call, headerItem is
                // null and no header section is added.
                Builder.HeaderType.CUSTOM -> {
                    headerItem?.addTo(dialogItems)
                }
                Builder.HeaderType.DEFAULT -> {
                    dialogItems.add(DefaultHeaderItem(title))
                }
                Builder.HeaderType.CHANNEL -> {
                    // The channel header uses message as well as title, plus the click handler and
                    // visibility from setChannelHeader.
                    dialogItems.add(
                        ChannelItem(
                            this@CalreDexCommonDialog,
                            message,
                            title,
                            onChannelHeaderClick,
                            isChannelHeaderVisible
                        )
                    )
                }
            }

            when (contentType) {
                // DEFAULT always adds a text section, even when setText was never called and text
                // is still null.
                Builder.ContentType.DEFAULT -> dialogItems.add(TextItem(text, subText))
                Builder.ContentType.CUSTOM -> bodyItem?.addTo(dialogItems)
                // timeout defaults to 0 unless setTimeout was called.
                Builder.ContentType.TIMESET -> dialogItems.add(TimeSetItem(text, timeout))
            }

            // SelectType.DEFAULT takes the else branch and adds no select section.
            when (selectType) {
                Builder.SelectType.CUSTOM -> insertsItem?.addTo(dialogItems)
                Builder.SelectType.MULTI_SELECT -> {
                    dialogItems.add(
                        CompositeSection(
                            selectTitle?.let { SelectTitleItem(it) },
                            MultiSelectItem(selectOptions).apply {
                                // The selection listener is wired only for multi-select;
                                // single-select ignores setOnSelectionChange.
                                setOnSelectionChange(onSelectionChange)
                            })
                    )
                }
                Builder.SelectType.SINGLE_SELECT -> {
                    dialogItems.add(
                        CompositeSection(
                            selectTitle?.let { SelectTitleItem(it) },
                            SingleSelectItem(selectOptions)
                        )
                    )
                }
                else -> {
                    /* do nothing */
                }
            }

            when (layoutType) {
                Builder.LayoutType.CUSTOM -> buttonItem?.addTo(dialogItems)
                // Only the secondary label has a string-resource fallback here; primaryButtonText
                // is passed through even when null. This is also the only layout that passes
                // isDismissOnPrimary.
                Builder.LayoutType.DOUBLE -> dialogItems.add(
                    ButtonItem(
                        this@CalreDexCommonDialog,
                        primaryButtonText,
                        secondaryButtonText
                            ?: ResourceUtil.getString(R.string.dialog_default_secondary_text),
                        secondaryButtonClick,
                        primaryButtonClick,
                        dismissOnPrimary = isDismissOnPrimary
                    ).apply { isPrimary = true }
                )
                Builder.LayoutType.DOUBLE_EMPHASIS -> dialogItems.add(
                    BigButtonItem(
                        this@CalreDexCommonDialog,
                        primaryButtonText,
                        secondaryButtonText
                            ?: ResourceUtil.getString(R.string.dialog_default_secondary_text),
                        secondaryButtonClick,
                        primaryButtonClick
                    ).apply { isPrimary = true }
                )
                // Single-button layouts fall back to the default primary label when
                // setPrimaryButton was not called.
                Builder.LayoutType.SINGLE -> dialogItems.add(
                    SingleButtonItem(
                        this@CalreDexCommonDialog,
                        primaryButtonText
                            ?: ResourceUtil.getString(R.string.dialog_default_primary_text),
                        primaryButtonClick
                    ).apply { isPrimary = true }
                )
                Builder.LayoutType.SINGLE_EMPHASIS -> dialogItems.add(
                    SingleEmphasisButtonItem(
                        this@CalreDexCommonDialog,
                        primaryButtonText
                            ?: ResourceUtil.getString(R.string.dialog_default_primary_text),
                        primaryButtonClick
                    ).apply { isPrimary = true }
                )
                // Groups two separate button items: the primary, and a close button flagged by
                // isclose that carries the secondary label and click.
                Builder.LayoutType.SINGLE_CLOSE -> dialogItems.add(
                    ButtonGroupItem(
                        ButtonItem(
                            this@CalreDexCommonDialog,
                            primaryButton = primaryButtonText,
                            primaryButtonClick = primaryButtonClick
                        ),
                        ButtonItem(
                            this@CalreDexCommonDialog,
                            secondaryButton = secondaryButtonText
                                ?: ResourceUtil.getString(R.string.dialog_default_secondary_text),
                            secondaryButtonClick = secondaryButtonClick,
                            isclose = true
                        )
                    )
                )
                Builder.LayoutType.SINGLE_CONTAINED_CLOSE -> dialogItems.add(
                    ButtonGroupItem(
                        BigButtonItem(
                            this@CalreDexCommonDialog,
                            primaryButton = primaryButtonText,
                            primaryButtonClick = primaryButtonClick
                        ).apply { setRange(minSelect, maxSelect) },
                        ButtonItem(
                            this@CalreDexCommonDialog,
                            secondaryButton = secondaryButtonText
                                ?: ResourceUtil.getString(R.string.dialog_default_secondary_text),
                            secondaryButtonClick = secondaryButtonClick,
                            isclose = true
                        )
                    )
                )
                Builder.LayoutType.STACK -> {
                    // Buttons made through addButton have no dialog yet, so they are attached to
                    // this dialog here, before being grouped.
                    buttons.forEach { it.attach(this@CalreDexCommonDialog) }
                    dialogItems.add(ButtonGroupItem(buttons))
                }
                Builder.LayoutType.STACK_CLOSE -> {
                    // Copies the list so that appending the close button leaves the builder's
                    // buttons list unchanged if build() is called again.
                    val stackButtons = buttons.toMutableList()
                    stackButtons.forEach { it.attach(this@CalreDexCommonDialog) }
                    stackButtons.add(
                        ButtonItem(
                            this@CalreDexCommonDialog,
                            secondaryButton = secondaryButtonText
                                ?: ResourceUtil.getString(R.string.dialog_default_secondary_text),
                            secondaryButtonClick = secondaryButtonClick,
                            isclose = true
                        )
                    )
                    // The close button is added after all stack buttons, so it is always the last
                    // entry in the group.
                    dialogItems.add(ButtonGroupItem(stackButtons))
                }
            }

            // Set after the sections are built; getTheme reads darkTheme when the framework
            // creates the dialog window.
            darkTheme = isDark
            widthRes = width
        }
    }

    /**
     * The width is set after super.onStart because the dialog window exists by then; height stays
     * WRAP_CONTENT, and a null widthRes keeps the theme's size.
     */
    override fun onStart() {
        super.onStart()
        widthRes?.let { dialog?.window?.setLayout(resources.getDimensionPixelSize(it), ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun getTheme(): Int {
        // DialogFragment asks for this style when it creates its dialog, so setDark must be chosen
        // before build().
        return if (darkTheme) R.style.CommonDialogDarkTheme else R.style.CommonDialogTheme
    }

    fun showFromActivity(activity: FragmentActivity) {
        // Uses the activity's fragment manager; the tag string is the same value as TAG.
        this.show(activity.supportFragmentManager, "CalreDexCommonDialog")
    }

    /**
     * For dialogs owned by a fragment, the caller passes that fragment's child fragment manager.
     */
    fun showFromFragmentManager(childFragmentManager: FragmentManager) {
        this.show(childFragmentManager, "CalreDexCommonDialog")
    }

    /**
     * An item that renders into the live view is not stored in dialogItems, so findTitleItem,
     * getMultiSelections and the other lookups never see it. An item whose createView returns null
     * is stored and rendered on the next onCreateView.
     */
    fun addItem(dialogItem: Section) {
        // Once the view exists the item is rendered right away, otherwise it is queued for onCreateView
        view?.findViewById<LinearLayout>(R.id.content)?.let { viewGroup ->
            if (dialogItem.createView(layoutInflater, viewGroup) != null) return
        }
        // Before onCreateView, or when the content layout is absent, the item is queued for
        // rendering later.
        dialogItems.add(dialogItem)
    }

    /**
     * Returns the first LayoutSection in the list, including a custom body from
     * setBodyViewCreator, which is built as a LayoutSection; null when none exists.
     */
    fun findTitleItem() = dialogItems.find { it is LayoutSection } as? LayoutSection?

    fun findChannelHeaderItem() = dialogItems.find { it is LiveChatReportHost } as? LiveChatReportHost?

    fun getSelectEntries() = dialogItems.find { it is CompositeSection }?.let { (it as CompositeSection).sections }

    /**
     * The return inside forEach is a non-local return, so the first MultiSelectItem found in any
     * CompositeSection ends the search; null means there is none.
     */
    fun getMultiSelections(): List<MultiSelection>? {
        dialogItems.forEach { item ->
            if (item is CompositeSection) {
                item.sections.forEach { entry ->
                    if (entry is MultiSelectItem) return entry.entries
                }
            }
        }
        return null
    }

    /**
     * Same search as getMultiSelections, but it returns the current selection of the first
     * SingleSelectItem found.
     */
    fun getSingleSelection(): SingleSelection? {
        dialogItems.forEach { item ->
            if (item is CompositeSection) {
                item.sections.forEach { entry ->
                    if (entry is SingleSelectItem) return entry.selection
                }
            }
        }
        return null
    }

    companion object {
        /**
         * show() passes the same string literal, so FragmentManager lookups by this tag find the
         * dialog.
         */
        const val TAG = "CalreDexCommonDialog"

        /**
         * One slot shared by all instances: the most recently created dialog overwrites it, and
         * its own onDestroy clears it.
         */
        private var dismissCallback: (() -> Unit)? = null
        /**
         * May return null when no dialog instance is alive or when the latest one has been
         * destroyed.
         */
        fun getDismissCallback() = dismissCallback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate, so if two dialogs exist, the slot holds the one created last, whichever
        // was built first.
        dismissCallback = ownDismissCallback
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; DialogFragment places the returned view in
        // its dialog.
        val fragmentView = inflater.inflate(R.layout.fragment_dialog_common, container, false)
        fragmentView.findViewById<ScrollView>(R.id.scrollView).setBackgroundResource(CalreDexViewerSdkUiConfigsManager.dialogBackgroundResId)
        // The corner radius comes from the config in dp and is converted to pixels, because
        // CardView.radius takes pixels.
        fragmentView.findViewById<CardView>(R.id.container).radius = NumberExtKt.intDpToPx(CalreDexViewerSdkUiConfigsManager.dialogCornerRadiusDp).toFloat()
        var content: LinearLayout? = null

        fragmentView.findViewById<LinearLayout>(R.id.content)?.let { viewGroup ->
            content = viewGroup
        } ?: run {
            // When R.id.content is missing, the failure is logged and the dialog is dismissed
            // without a state check, so this works even after onSaveInstanceState.
            AppLogger.log("CalreDexCommonDialog", "CalreDexCommonDialog > onCreateView() > R.id.content is missing in fragment_dialog_common.xml")

            dismissAllowingStateLoss()
        }

        // Each queued section builds its own view into the content layout, so the constructor's
        // order of adds becomes the top-to-bottom order on screen.
        dialogItems.forEach { it.createView(inflater, content!!) }

        return fragmentView
    }

    override fun onDestroy() {
        // The identity check keeps an older dialog from clearing the slot after a newer dialog has
        // already taken it over.
        if (dismissCallback === ownDismissCallback) dismissCallback = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing after super keeps cached views from outliving their hierarchy; a recreated view
        // is searched again on the next lookup.
        clearViewCache()
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * A hit returns the cached view; a miss searches the current view and caches the result. Null
     * means there is no view yet or the id is absent, and such misses are not cached, so later
     * calls search again.
     */
    fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    /**
     * Every setter returns this for chaining, and each property has a private setter. build()
     * reads the properties as they are when it is called, so a builder can be changed and built
     * again.
     */
    class Builder {
        enum class HeaderType {
            CUSTOM, DEFAULT, CHANNEL
        }

        enum class ContentType {
            CUSTOM,
            DEFAULT,
            TIMESET
        }

        enum class LayoutType {
            CUSTOM,
            DOUBLE,
            DOUBLE_EMPHASIS,
            SINGLE,
            SINGLE_EMPHASIS,
            SINGLE_CLOSE,
            SINGLE_CONTAINED_CLOSE,
            STACK,
            STACK_CLOSE
        }

        /**
         * DEFAULT means no select section; CUSTOM uses the view given to setInsertsView or
         * setInsertsViewCreator.
         */
        enum class SelectType {
            CUSTOM,
            DEFAULT,
            MULTI_SELECT,
            SINGLE_SELECT
        }

        var headerType = HeaderType.DEFAULT
            private set
        var contentType = ContentType.DEFAULT
            private set
        var layoutType = LayoutType.SINGLE
            private set
        var selectType = SelectType.DEFAULT
            private set
        /**
         * Defaults to false, so a dialog cannot be dismissed by back press or outside tap unless
         * setCancelable2(true) is called.
         */
        var isCancelable: Boolean = false
            private set
        var isDark = false
            private set

        var headerItem: Section? = null
            private set
        var bodyItem: Section? = null
            private set
        var insertsItem: Section? = null
            private set
        var buttonItem: Section? = null
            private set

        var title: String = ""
            private set
        /**
         * Used only by the CHANNEL header type.
         */
        var message: String = ""
            private set
        var onChannelHeaderClick: (CalreDexCommonDialog) -> Unit = { }
            private set
        var isChannelHeaderVisible: Boolean = false
            private set
        var text: String? = null
            private set
        var subText: String? = null
            private set
        var timeout: Long = 0
            private set
        var selectTitle: String? = null
            private set
        /**
         * Each pair holds an option label and its initial checked state, kept in insertion order;
         * the same list feeds both the multi-select and single-select sections.
         */
        val selectOptions: MutableList<Pair<String, Boolean>> = mutableListOf()
        var onSelectionChange: ((Boolean, Int) -> Unit)? = null
            private set
        /**
         * Used only by the STACK and STACK_CLOSE layouts; buttons added with any other layout type
         * are ignored.
         */
        var buttons: MutableList<ButtonItem> = mutableListOf()
            private set
        var primaryButtonText: String? = null
            private set
        var secondaryButtonText: String? = null
            private set
        var secondaryButtonClick: ((View, CalreDexCommonDialog) -> Unit)? = null
            private set
        var primaryButtonClick: ((View, CalreDexCommonDialog) -> Unit)? = null
            private set
        /**
         * Affects only the DOUBLE layout.
         */
        var isDismissOnPrimary: Boolean = true
            private set
        var minSelect: Int? = null
            private set
        var maxSelect: Int? = null
            private set
        var topSpacing: Int? = null
            private set

        var width: Int? = null
            private set

        /** Gives the dialog this width (a dimension resource). */
        fun setWidth(@DimenRes widthRes: Int): Builder {
            this.width = widthRes
            return this
        }

        fun setHeaderType(type: HeaderType): Builder {
            this.headerType = type
            return this
        }

        fun setContentType(type: ContentType): Builder {
            this.contentType = type
            return this
        }

        fun setLayoutType(type: LayoutType) : Builder {
            this.layoutType = type
            return this
        }

        /**
         * This sets the builder's flag; the dialog copies it into DialogFragment.isCancelable when
         * it is constructed.
         */
        fun setCancelable2(isCancelable: Boolean): Builder {
            this.isCancelable = isCancelable
            return this
        }

        fun setTitleRes(@StringRes textId: Int): Builder {
            return setTitle(ResourceUtil.getString(textId))
        }

        fun setTitle(text: String): Builder {
            this.title = text
            return this
        }

        fun setMessage(text: String): Builder {
            this.message = text
            return this
        }

        fun setTextRes(@StringRes textId: Int, @StringRes subTextId: Int? = null): Builder {
            return setText(
                ResourceUtil.getString(textId),
                subTextId?.let { ResourceUtil.getString(it) }
            )
        }

        /**
         * Replaces subText as well, so setSubText("b") followed by setText("a") leaves subText
         * null; call setSubText after setText.
         */
        fun setText(text: String, subText: String? = null): Builder {
            this.text = text
            this.subText = subText
            return this
        }

        fun setSubText(subText: String? = null): Builder {
            this.subText = subText
            return this
        }

        fun setSelectTitle(text: String): Builder {
            selectTitle = text
            return this
        }

        fun addOptionRes(@StringRes textId: Int): Builder {
            return addOption(ResourceUtil.getString(textId))
        }

        fun addOption(text: String): Builder {
            return addOptionChecked(text, false)
        }

        /**
         * Empty labels are dropped silently, so addOption("") adds no row and the option count
         * does not change.
         */
        fun addOptionChecked(text: String, checked: Boolean): Builder {
            if (text.isEmpty()) {
                return this
            }
            selectOptions.add(Pair(text, checked))
            return this
        }

        fun setSelectType(type: SelectType): Builder {
            this.selectType = type
            return this
        }

        fun setBodyViewCreator(bodyViewCreator: (LayoutInflater, ViewGroup) -> View): Builder {
            // Creates the view and adds it to the container itself, then returns it. bindView does
            // nothing and the layout id is 0, so only createView matters.
            this.bodyItem = object : LayoutSection {
                override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
                    val view = bodyViewCreator.invoke(inflater, container)
                    container.addView(view)
                    return view
                }

                override fun bindView(rootView: View, inflater: LayoutInflater) {}

                override fun getLayoutId(): Int = 0
            }
            return this
        }

        fun setBodyView(bodyView: View): Builder {
            // The same View instance is returned every time createView runs.
            return setBodyViewCreator { _, _ -> bodyView }
        }

        fun setInsertsViewCreator(insertsViewCreator: (LayoutInflater, ViewGroup) -> View): Builder {
            // Built as a ReplayChatReportHost and used only when the select type is CUSTOM.
            this.insertsItem = object : ReplayChatReportHost {
                override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
                    val view = insertsViewCreator.invoke(inflater, container)
                    container.addView(view)
                    return view
                }

                override fun bindView(rootView: View, inflater: LayoutInflater) {}

                override fun getLayoutId(): Int = 0
            }
            return this
        }

        fun setInsertsView(insertsView: View): Builder {
            return setInsertsViewCreator { _, _ -> insertsView }
        }

        fun setButtonViewCreator(buttonViewCreator: (LayoutInflater, ViewGroup) -> View): Builder {
            // A plain Section; it is used only when the layout type is CUSTOM.
            this.buttonItem = object : Section {
                override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
                    val view = buttonViewCreator.invoke(inflater, container)
                    container.addView(view)
                    return view
                }

                override fun bindView(rootView: View, inflater: LayoutInflater) {}

                override fun getLayoutId(): Int = 0
            }
            return this
        }

        fun setButtonView(buttonView: View): Builder {
            return setButtonViewCreator { _, _ -> buttonView }
        }

        fun setHeaderViewCreator(headerViewCreator: (LayoutInflater, ViewGroup) -> View): Builder {
            // Built as a LiveChatReportHost, so findChannelHeaderItem returns this custom header.
            // It is used only when the header type is CUSTOM.
            this.headerItem = object : LiveChatReportHost {
                override fun createView(inflater: LayoutInflater, container: ViewGroup): View {
                    val view = headerViewCreator.invoke(inflater, container)
                    container.addView(view)
                    return view
                }

                override fun bindView(rootView: View, inflater: LayoutInflater) {}

                override fun getLayoutId(): Int = 0
            }
            return this
        }

        fun setHeaderView(headerView: View): Builder {
            return setHeaderViewCreator { _, _ -> headerView }
        }

        fun addButton(
            primaryButton: String? = null,
            secondaryButton: String? = null,
            secondaryButtonClick: ((View, CalreDexCommonDialog) -> Unit)? = null,
            primaryButtonClick: ((View, CalreDexCommonDialog) -> Unit)? = null,
            isLarge : Boolean = false,
            dismissOnPrimary: Boolean = false,
            minSelect: Int? = null,
            maxSelect: Int? = null
        ): Builder {
            // The button is created with a null dialog; the builder constructor attaches it. Only
            // a large button takes the min and max selection bounds.
            buttons.add(
                if (isLarge) {
                    BigButtonItem(null, primaryButton, secondaryButton, secondaryButtonClick, primaryButtonClick, dismissOnPrimary, minSelect, maxSelect)
                } else {
                    ButtonItem(null, primaryButton, secondaryButton, secondaryButtonClick, primaryButtonClick, dismissOnPrimary)
                }
            )
            return this
        }

        fun addButtonItem(button: ButtonItem): Builder {
            buttons.add(button)
            return this
        }

        /**
         * Read only by the SINGLE_CONTAINED_CLOSE layout, where the bounds go to the large
         * button's setRange.
         */
        fun setSelectRange(minSelect: Int, maxSelect: Int): Builder {
            this.minSelect = minSelect
            this.maxSelect = maxSelect
            return this
        }

        fun setPrimaryButtonRes(
            @StringRes buttonTextResId: Int = R.string.dialog_primary_button_text,
            dismissOnPrimary: Boolean = true,
            buttonClick: ((View, CalreDexCommonDialog) -> Unit)? = null
        ): Builder {
            return setPrimaryButton(ResourceUtil.getString(buttonTextResId), dismissOnPrimary, buttonClick)
        }

        /**
         * Setting the primary button also resets isDismissOnPrimary to the given value, true by
         * default, and that value is used only by DOUBLE.
         */
        fun setPrimaryButton(text: String,
            dismissOnPrimary: Boolean = true,
            buttonClick: ((View, CalreDexCommonDialog) -> Unit)? = null
        ): Builder {
            this.primaryButtonText = text
            this.isDismissOnPrimary = dismissOnPrimary
            this.primaryButtonClick = buttonClick
            return this
        }

        fun setSecondaryButtonRes(
            @StringRes buttonTextResId: Int = R.string.dialog_secondary_button_text,
            buttonClick: ((View, CalreDexCommonDialog) -> Unit)? = null
        ): Builder {
            return setSecondaryButton(ResourceUtil.getString(buttonTextResId), buttonClick)
        }

        /**
         * A null click handler is stored as given, replacing any earlier handler.
         */
        fun setSecondaryButton(text: String,
            buttonClick: ((View, CalreDexCommonDialog) -> Unit)? = null
        ): Builder {
            this.secondaryButtonText = text
            this.secondaryButtonClick = buttonClick
            return this
        }

        /**
         * Called with no argument, it turns dark mode on.
         */
        fun setDark(isDark: Boolean = true): Builder {
            this.isDark = isDark
            return this
        }

        /**
         * Stored for the TIMESET content type only; other content types ignore it.
         */
        fun setTimeout(time: Long): Builder {
            this.timeout = time
            return this
        }

        fun setTopSpacing(space: Int): Builder {
            this.topSpacing = space
            return this
        }

        /**
         * The visibility flag and click handler are used only by the CHANNEL header type; the
         * handler receives the dialog.
         */
        fun setChannelHeader(isVisible: Boolean = false, onClickChannelHeader: (CalreDexCommonDialog) -> Unit): Builder {
            this.isChannelHeaderVisible = isVisible
            this.onChannelHeaderClick = onClickChannelHeader
            return this
        }

        /**
         * Stored for the MULTI_SELECT type only.
         */
        fun setOnSelectionChange(onSelectionChange: ((Boolean, Int) -> Unit)? = null): Builder {
            this.onSelectionChange = onSelectionChange
            return this
        }

        /**
         * Each call creates a new dialog from the builder's current state. Buttons in the buttons
         * list are shared objects, so they are attached to the dialog built most recently.
         */
        fun build(): CalreDexCommonDialog = CalreDexCommonDialog(this)
    }
}

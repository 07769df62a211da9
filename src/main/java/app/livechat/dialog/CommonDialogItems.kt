package app.livechat.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.navercorp.android.selective.livecommerceviewer.R
import java.util.concurrent.TimeUnit

// The sections that CalreDexCommonDialog.Builder assembles: headers, contents, select lists and
// button rows. Each inflates its own layout (Section.createView) and binds its texts and clicks.

/** Title header (HeaderType.DEFAULT). */
class DefaultHeaderItem(private val title: String) : Section {
    override fun getLayoutId() = R.layout.dialog_item_title

    override fun bindView(view: View, inflater: LayoutInflater) {
        view.findViewById<TextView>(R.id.dialog_item_text).text = title
    }
}

/**
 * Channel header (HeaderType.CHANNEL): the channel name, hidden unless [isVisible]; a click hands
 * the dialog to [onClick]. The channel image ([imageUrl]) is not loaded.
 */
class ChannelItem(
    private val dialog: CalreDexCommonDialog,
    imageUrl: String,
    private val name: String,
    private val onClick: (CalreDexCommonDialog) -> Unit,
    private val isVisible: Boolean
) : LiveChatReportHost {
    override fun getLayoutId() = R.layout.dialog_item_title

    override fun bindView(view: View, inflater: LayoutInflater) {
        view.findViewById<TextView>(R.id.dialog_item_text).text = name
        view.visibility = if (isVisible) View.VISIBLE else View.GONE
        view.setOnClickListener { onClick(dialog) }
    }
}

/** Body text with an optional sub text (ContentType.DEFAULT). */
open class TextItem(private val text: String?, private val subText: String?) : Section {
    override fun getLayoutId() = R.layout.dialog_item_text

    override fun bindView(view: View, inflater: LayoutInflater) {
        view.findViewById<TextView>(R.id.dialog_item_text).text = text.orEmpty()
        view.findViewById<TextView>(R.id.dialog_item_sub_text).apply {
            this.text = subText.orEmpty()
            visibility = if (subText.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }
}

/** Body text with a time as mm:ss under it (ContentType.TIMESET). */
class TimeSetItem(text: String?, timeoutMs: Long) : TextItem(text, formatTime(timeoutMs)) {
    companion object {
        fun formatTime(timeMs: Long): String {
            val seconds = TimeUnit.MILLISECONDS.toSeconds(timeMs.coerceAtLeast(0L))
            return String.format("%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}

/** Title over a select list. */
class SelectTitleItem(private val text: String) : InsertSection {
    override fun getLayoutId() = R.layout.dialog_item_title

    override fun bindView(view: View, inflater: LayoutInflater) {
        view.findViewById<TextView>(R.id.dialog_item_text).text = text
    }
}

/**
 * One check box per option (label, initially checked). [entries] are the checked options, in
 * option order; each change is reported as (checked, option index).
 */
class MultiSelectItem(options: List<Pair<String, Boolean>>) : InsertSection {
    private val labels = options.map { it.first }
    private val checked = options.map { it.second }.toBooleanArray()
    private var onSelectionChange: ((Boolean, Int) -> Unit)? = null

    val entries: List<MultiSelection>
        get() = labels.filterIndexed { index, _ -> checked[index] }.map { MultiSelection(it) }

    fun setOnSelectionChange(listener: ((Boolean, Int) -> Unit)?) {
        onSelectionChange = listener
    }

    override fun getLayoutId() = R.layout.dialog_item_select

    override fun bindView(view: View, inflater: LayoutInflater) {
        val list = view as LinearLayout
        labels.forEachIndexed { index, label ->
            list.addView(CheckBox(view.context).apply {
                text = label
                isChecked = checked[index]
                setOnCheckedChangeListener { _, isChecked ->
                    checked[index] = isChecked
                    onSelectionChange?.invoke(isChecked, index)
                }
            })
        }
    }
}

/** The chosen option of a single-select list. */
data class SingleSelection(val index: Int, val label: String)

/** One radio button per option; the first option checked as given is the initial [selection]. */
class SingleSelectItem(options: List<Pair<String, Boolean>>) : InsertSection {
    private val labels = options.map { it.first }
    private var selected = options.indexOfFirst { it.second }

    val selection: SingleSelection?
        get() = labels.getOrNull(selected)?.let { SingleSelection(selected, it) }

    override fun getLayoutId() = R.layout.dialog_item_select

    override fun bindView(view: View, inflater: LayoutInflater) {
        val group = RadioGroup(view.context)
        labels.forEachIndexed { index, label ->
            group.addView(RadioButton(view.context).apply {
                id = View.generateViewId()
                text = label
                isChecked = index == selected
                setOnCheckedChangeListener { _, isChecked -> if (isChecked) selected = index }
            })
        }
        (view as ViewGroup).addView(group)
    }
}

/**
 * A row of a secondary and a primary button; a button without text is hidden. A click calls its
 * listener with the dialog, then dismisses it: always for the secondary (or a close) button, for
 * the primary one only with [dismissOnPrimary]. Items made before the dialog get it by [attach].
 */
open class ButtonItem(
    private var dialog: CalreDexCommonDialog?,
    private val primaryButton: String? = null,
    private val secondaryButton: String? = null,
    private val secondaryButtonClick: ((View, CalreDexCommonDialog) -> Unit)? = null,
    private val primaryButtonClick: ((View, CalreDexCommonDialog) -> Unit)? = null,
    private val dismissOnPrimary: Boolean = true,
    private val isclose: Boolean = false
) : Section {
    /** Marks the dialog's main button row: its primary button is shown selected (emphasised). */
    var isPrimary = false

    fun attach(dialog: CalreDexCommonDialog) {
        this.dialog = dialog
    }

    override fun getLayoutId() = R.layout.dialog_item_buttons

    override fun bindView(view: View, inflater: LayoutInflater) {
        bindButton(view.findViewById(R.id.dialog_secondary_button), secondaryButton) { button, dialog ->
            secondaryButtonClick?.invoke(button, dialog)
            dialog.dismissAllowingStateLoss()
        }
        bindButton(view.findViewById(R.id.dialog_primary_button), primaryButton) { button, dialog ->
            if (!canClickPrimary(dialog)) return@bindButton
            primaryButtonClick?.invoke(button, dialog)
            if (dismissOnPrimary || isclose) dialog.dismissAllowingStateLoss()
        }
        view.findViewById<View>(R.id.dialog_primary_button).isSelected = isPrimary
    }

    /** Whether a primary click goes through; every click does here. */
    protected open fun canClickPrimary(dialog: CalreDexCommonDialog) = true

    private fun bindButton(button: TextView, text: String?, onClick: (View, CalreDexCommonDialog) -> Unit) {
        button.text = text.orEmpty()
        button.visibility = if (text == null) View.GONE else View.VISIBLE
        button.setOnClickListener { v -> dialog?.let { onClick(v, it) } }
    }
}

/**
 * A large button row; with a select range and a multi-select section in the dialog, a primary click
 * goes through only while the number of checked options lies in the range (either bound may be open).
 */
class BigButtonItem(
    dialog: CalreDexCommonDialog?,
    primaryButton: String? = null,
    secondaryButton: String? = null,
    secondaryButtonClick: ((View, CalreDexCommonDialog) -> Unit)? = null,
    primaryButtonClick: ((View, CalreDexCommonDialog) -> Unit)? = null,
    dismissOnPrimary: Boolean = true,
    private var minSelect: Int? = null,
    private var maxSelect: Int? = null
) : ButtonItem(dialog, primaryButton, secondaryButton, secondaryButtonClick, primaryButtonClick, dismissOnPrimary) {

    fun setRange(minSelect: Int?, maxSelect: Int?) {
        this.minSelect = minSelect
        this.maxSelect = maxSelect
    }

    override fun canClickPrimary(dialog: CalreDexCommonDialog): Boolean {
        if (minSelect == null && maxSelect == null) return true
        val count = dialog.getMultiSelections()?.size ?: return true
        return count >= (minSelect ?: 0) && count <= (maxSelect ?: Int.MAX_VALUE)
    }
}

/** A row with the primary button alone (LayoutType.SINGLE). */
class SingleButtonItem(
    dialog: CalreDexCommonDialog,
    text: String,
    click: ((View, CalreDexCommonDialog) -> Unit)?
) : ButtonItem(dialog, primaryButton = text, primaryButtonClick = click)

/** A row with the primary button alone, emphasised (LayoutType.SINGLE_EMPHASIS). */
class SingleEmphasisButtonItem(
    dialog: CalreDexCommonDialog,
    text: String,
    click: ((View, CalreDexCommonDialog) -> Unit)?
) : ButtonItem(dialog, primaryButton = text, primaryButtonClick = click)

/** Button rows stacked in order (LayoutType.SINGLE_CLOSE, STACK ...). */
class ButtonGroupItem(private val buttons: List<ButtonItem>) : Section {
    constructor(vararg buttons: ButtonItem) : this(buttons.toList())

    override fun getLayoutId() = R.layout.dialog_item_select

    override fun bindView(view: View, inflater: LayoutInflater) {
        buttons.forEach { it.createView(inflater, view as ViewGroup) }
    }
}

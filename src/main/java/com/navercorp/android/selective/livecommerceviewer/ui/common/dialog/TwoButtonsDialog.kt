package com.navercorp.android.selective.livecommerceviewer.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

/**
 * A title, a message and two buttons: the first runs onFirstButtonClick, the second
 * onSecondButtonClick. The message is text, or the string textRes when text is null.
 */
class TwoButtonsDialog(
    @StringRes private val title: Int = 0,
    @StringRes private val textRes: Int? = null,
    private val text: String? = null,
    @StringRes private val firstBtnText: Int = android.R.string.ok,
    @StringRes private val secondBtnText: Int = android.R.string.cancel,
    private val onFirstButtonClick: (() -> Unit)? = null,
    private val onSecondButtonClick: (() -> Unit)? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        if (title != 0) builder.setTitle(title)
        val message = text ?: textRes?.let { getString(it) }
        if (message != null) builder.setMessage(message)
        return builder
            .setPositiveButton(firstBtnText) { _, _ -> onFirstButtonClick?.invoke() }
            .setNegativeButton(secondBtnText) { _, _ -> onSecondButtonClick?.invoke() }
            .create()
    }

    /** Shown over the given fragment (in its child fragment manager). */
    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, TAG)
    }

    companion object {
        private val TAG = TwoButtonsDialog::class.java.simpleName
    }
}

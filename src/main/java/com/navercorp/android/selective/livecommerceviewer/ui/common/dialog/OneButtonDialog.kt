package com.navercorp.android.selective.livecommerceviewer.ui.common.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A message with one confirm button; onConfirm runs when it is pressed.
 */
class OneButtonDialog(
    private val message: String = "",
    private val onConfirm: (() -> Unit)? = null
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onConfirm?.invoke() }
            .create()
    }

    fun showNow(activity: FragmentActivity) {
        showNow(activity.supportFragmentManager, TAG)
    }

    companion object {
        private val TAG = OneButtonDialog::class.java.simpleName
    }
}

package com.navercorp.android.selective.livecommerceviewer.ui.common.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.navercorp.android.selective.livecommerceviewer.R
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import model.ShortClipInfo

/**
 * The broadcast report dialog: one row per report reason (the UI configs' report layouts); choosing a row hands the
 * [Listener] the report (the reason and the playback position [positionProvider] gives at that moment) and closes.
 * Built anew by each caller; one restored by the system without its caller closes at once.
 */
class ShoppingLiveViewerReportDialog() : DialogFragment() {

    private var positionProvider: (() -> Long)? = null
    private var listener: Listener? = null

    constructor(positionProvider: () -> Long) : this() {
        this.positionProvider = positionProvider
    }

    /** Who gets the viewer's report. */
    interface Listener {
        fun sendReport2(reason: ShortClipInfo)

        fun onUrlSelected(url: String)
    }

    /** [Listener] under the live more view model's name. */
    interface ReportListener : Listener

    fun show(manager: FragmentManager, listener: Listener) {
        this.listener = listener
        show(manager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(CalreDexViewerSdkUiConfigsManager.reportDialogLayoutResId, container, false) as ViewGroup
        resources.getStringArray(R.array.report_reasons).forEach { reason ->
            val row = inflater.inflate(CalreDexViewerSdkUiConfigsManager.reportDialogOptionResId, root, false) as TextView
            row.text = reason
            row.setOnClickListener {
                it.setBackgroundResource(CalreDexViewerSdkUiConfigsManager.reportReasonBackgroundOnResId)
                report(reason)
            }
            root.addView(row)
        }
        return root
    }

    override fun onStart() {
        super.onStart()
        if (listener == null || positionProvider == null) dismissAllowingStateLoss()
    }

    private fun report(reason: String) {
        val position = positionProvider?.invoke() ?: return
        listener?.sendReport2(ShortClipInfo(reason, position))
        dismissAllowingStateLoss()
    }

    companion object {
        const val TAG = "ShoppingLiveViewerReportDialog"
    }
}

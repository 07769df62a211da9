/*
 * Activity that shows a crash report as a dialog, built from the BrokenInfo passed in the intent
 * extra "BROKEN_INFO". onCreate starts the logger SDK, builds an AlertDialog with that info's
 * icon, title and message, cancels notification 666, and shows the dialog. A click on OK queues
 * the stored crash log with LogReporter and flushes it. Any button click records the last crash
 * time and finishes the activity. Errors during creation are logged rather than thrown, which
 * leaves the activity without a dialog.
 */
package com.naver.nelo.sdk.android.crash

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.logger.AppLogger
import reporter.LogReporter
import context.ContextHolder
import java.util.Date

class CrashReportDialog : Activity(),
    DialogInterface.OnClickListener {

    var alertDialog: AlertDialog? = null
    /**
     * Read once in onCreate and used later by createContentView and sendCrashLog. If the extra is
     * missing it stays null: the dialog then has no title and an empty message, and OK sends
     * nothing.
     */
    var brokenInfo: BrokenInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            ContextHolder.getLogger().logDebug(
                "creating CrashReportDialog"
            )
            // Runs before anything else because onClick later reads AppLogger.instance.context to
            // store the crash time.
            initializeSdk()
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            brokenInfo = this.intent.getParcelableExtra(
                "BROKEN_INFO"
            )

            if (brokenInfo != null) {
                // An icon is set only for a positive resource id, so 0 or a negative value leaves
                // the dialog without one.
                if (brokenInfo!!.getIcon() > 0) {
                    builder.setIcon(brokenInfo!!.getIcon())
                }

                builder.setTitle(brokenInfo!!.getTitle())
            }

            // set content
            builder.setView(createContentView())

            // Both buttons report to this activity's onClick, which tells them apart by the which
            // argument.
            builder.setPositiveButton(android.R.string.ok, this)
            builder.setNegativeButton(android.R.string.cancel, this)

            dismissNotification()

            // show dialog
            alertDialog = builder.create()
            if (alertDialog != null) {
                // Stops a tap outside the dialog from closing it without going through onClick.
                alertDialog!!.setCanceledOnTouchOutside(false)
            }

            if (alertDialog != null) {
                alertDialog!!.show()
            }
        } catch (e: java.lang.Exception) {
            // The dialog never appears on this path, but the activity itself stays open.
            ContextHolder.getLogger().logError(
                "creating CrashReportDialog error", e
            )
        }
    }

    /**
     * Builds a vertical layout with 10dp padding on every side. It holds a ScrollView with weight
     * 1 that wraps a single TextView, so a long crash message scrolls inside the dialog instead of
     * overflowing it.
     */
    private fun createContentView(): View {
        // main layout
        val contentRoot_ll = LinearLayout(this)
        contentRoot_ll.orientation = LinearLayout.VERTICAL
        contentRoot_ll.setPadding(
            ContextHolder.dpToPx(this, 10f),
            ContextHolder.dpToPx(this, 10f),
            ContextHolder.dpToPx(this, 10f),
            ContextHolder.dpToPx(this, 10f)
        )
        contentRoot_ll.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        contentRoot_ll.isFocusable = true
        contentRoot_ll.isFocusableInTouchMode = true

        // scrollview
        val contentScrollViewDetail: ScrollView = ScrollView(this)
        val contentScrollViewDetailLayout: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1F
            )
        contentRoot_ll.addView(
            contentScrollViewDetail,
            contentScrollViewDetailLayout
        )

        val ll = LinearLayout(this)
        ll.orientation = LinearLayout.VERTICAL
        contentScrollViewDetail.addView(ll)

        val detail = TextView(this)
        if (brokenInfo != null) {
            detail.text = brokenInfo!!.getMessage()
        }

        ll.addView(detail)

        return contentRoot_ll
    }

    private fun dismissNotification() {
        val notificationManager: NotificationManager =
            this.getSystemService(
                NOTIFICATION_SERVICE
            ) as NotificationManager
        // Cancels only notification id 666 in this app's notification manager.
        notificationManager.cancel(666)
    }

    /**
     * Adds the log to the reporter and flushes it right away, so it is sent before the activity
     * finishes. Does nothing when brokenInfo is null.
     */
    private fun sendCrashLog() {
        if (brokenInfo != null) {
            LogReporter.INSTANCE.addLog(brokenInfo!!.getLog())
            LogReporter.INSTANCE.flush()
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only OK sends the log. A failure there is logged and does not stop the crash time from
        // being saved or the activity from finishing.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            try {
                sendCrashLog()
            } catch (e: java.lang.Exception) {
                ContextHolder.getLogger().logError(
                    "CrashReportDialog onClick error"
                )
            }
        }
        // Saved for every button as milliseconds since the epoch.
        ContextHolder.setLastCrashTime(
            AppLogger.instance.context,
            Date().time
        )
        this@CrashReportDialog.finish()
    }

    private fun initializeSdk() {
        AppLogger.instance.internalInit(this.applicationContext)
    }
}

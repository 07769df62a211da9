/*
 * Installs itself as the process-wide uncaught exception handler the first time the object is
 * used, and keeps the previously installed handler so crashes can be passed on to it. On each
 * crash it first runs the optional listener. If the logger is not yet built, it forwards the crash
 * straight away. Otherwise it acts on the configured report mode. SILENT sends the crash on a
 * background task, waits up to three seconds, then forwards. DIALOG either launches a report
 * activity and kills the process, or forwards. NONE only forwards. Any exception raised while
 * handling the crash also ends in forwarding.
 */
package app.crash

import android.app.Application
import android.content.Intent
import android.os.AsyncTask
import android.util.Log
import report.CrashReportSettings as CrashReportConfig
import app.logger.AppLogger
import app.logger.CrashReportMode
import diagnostics.InternalLogger
import context.ContextHolder
import util.UuidUtils
import com.naver.nelo.sdk.android.crash.BrokenInfo
import com.naver.nelo.sdk.android.crash.CrashReportDialog
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The init block runs once, on first access to this object. It assumes the logger's context is an
 * Application, because the cast throws otherwise.
 */
internal object CrashHandler : Thread.UncaughtExceptionHandler {

    /**
     * When this is null, forwarding does nothing, so the crash goes no further than this handler.
     */
    var defaultHandler: Thread.UncaughtExceptionHandler? = null
    /**
     * The listener is called before any mode or build check, and its exceptions are logged and
     * swallowed.
     */
    var crashCallback: ExceptionListener? = null
    init {
        InternalLogger.debug(ContextHolder.logTag(), "CrashHandler created")
        val application = AppLogger.instance.context as Application
        application.registerActivityLifecycleCallbacks(CrashActivityTracker.instance)
        // The previous handler has to be read before this object replaces it; in the other order
        // it would point back here and forwarding would recurse.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    fun reset() {}

    /**
     * Exceptions from the previous handler are caught here so they cannot escape the crash path.
     */
    private fun forwardToDefaultHandler(thread: Thread, throwable: Throwable) {
        try {
            defaultHandler?.uncaughtException(thread, throwable)
        } catch (e1: Exception) {
            InternalLogger.debug(ContextHolder.logTag(), "[handCrashBack] inner error occur : " + Log.getStackTraceString(e1) + " / message : " + e1.message)
        }
    }

    private fun showCrashDialog(thread: Thread, throwable: Throwable) {
        InternalLogger.debug(ContextHolder.logTag(), "handleDialogMode start")
        val logger = AppLogger.instance
        if (ContextHolder.hasCrashedRecently(logger.context)) {
            InternalLogger.warn(ContextHolder.logTag(), "App already crashed recently, not starting dialog because we may enter a restart loop.")
            forwardToDefaultHandler(thread, throwable)
            return
        }
        // The timestamp is stored before the dialog is launched, so a second crash soon after
        // fails the check above and falls back to the previous handler instead of reopening the
        // dialog.
        ContextHolder.setLastCrashTimestamp(logger.context, Date().time)
        if (ContextHolder.isCrashInAppOrErrorActivity(throwable)) {
            InternalLogger.warn(ContextHolder.logTag(), "Application class or the error activity have crashed, the dialog will not be launched!")
            forwardToDefaultHandler(thread, throwable)
        } else {
            InternalLogger.debug(ContextHolder.logTag(), "Launching dialog!")
            startCrashReportDialog(throwable)
            // In this branch the process is killed without calling the previous handler. The kill
            // also happens if launching the dialog failed, because startCrashReportDialog only
            // logs its errors.
            ContextHolder.killCurrentProcess()
        }
    }

    /**
     * Packs the throwable, a crash report, an alert icon and the configured title and message into
     * a BrokenInfo, which travels as the "BROKEN_INFO" extra to the dialog activity.
     */
    private fun startCrashReportDialog(throwable: Throwable) {
        val helper = AppLogger.instance
        val intent = Intent(helper.context, CrashReportDialog::class.java)
        try {
            val uuidStr = UuidUtils.buildMessage(throwable.toString(), "Nelo Crash Log")
            val logger = AppLogger.getLogger()
            val crashReport = logger.createCrashReport(uuidStr, throwable)
            val neloBrokenActivityInfo = BrokenInfo()
            neloBrokenActivityInfo.setThrowable(throwable)
            neloBrokenActivityInfo.setCrashReport(crashReport)
            neloBrokenActivityInfo.setIconResId(android.R.drawable.ic_dialog_alert)
            val config = CrashReportConfig.instance
            neloBrokenActivityInfo.setTitle(config.dialogTitle())
            neloBrokenActivityInfo.setMessage(config.dialogMessage())
            intent.putExtra("BROKEN_INFO", neloBrokenActivityInfo)
            // NEW_TASK is required to start an activity from an Application context, and
            // CLEAR_TASK replaces any task already running.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            val context = helper.context as Application
            context.startActivity(intent)
        } catch (e1: Exception) {
            InternalLogger.error(ContextHolder.logTag(), "[notifyDialog] : " + e1.toString() + " / message : " + e1.message)
        }
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        val exception = ex
        val callback: ExceptionListener?
        try {
            InternalLogger.debug(ContextHolder.logTag(), "[uncaughtException] error occur : " + Log.getStackTraceString(exception) + " / message : " + exception.message)
            callback = crashCallback
            if (callback != null) {
                InternalLogger.debug(ContextHolder.logTag(), "[uncaughtException] neloCrashCallback not null, handling callback")
                try {
                    callback.onError(exception)
                } catch (e2: Exception) {
                    InternalLogger.warn(ContextHolder.logTag(), "neloCrashCallback error", e2)
                }
            }
            // Until the logger reports itself built, no report is made, but the listener above has
            // already run.
            if (!AppLogger.instance.builtState.get()) {
                InternalLogger.warn(ContextHolder.logTag(), "[uncaughtException] AppLogger not built yet, handing crash back")
                forwardToDefaultHandler(thread, exception)
                return
            }
            when (CrashReportConfig.instance.crashReportMode()) {
                CrashReportMode.SILENT -> {
                    InternalLogger.debug(ContextHolder.logTag(), "[uncaughtException] CrashReportMode is SILENT.")
                    // get blocks the crashing thread for up to three seconds. On a timeout it
                    // throws, and the outer catch still forwards the crash, so forwarding happens
                    // either way.
                    CrashSilentTransport(this, exception).execute(*arrayOf()).get(3, TimeUnit.SECONDS)
                    forwardToDefaultHandler(thread, exception)
                }

                CrashReportMode.DIALOG -> {
                    InternalLogger.debug(ContextHolder.logTag(), "[uncaughtException] CrashReportMode is DIALOG.")
                    showCrashDialog(thread, exception)
                }

                CrashReportMode.NONE -> {
                    InternalLogger.debug(ContextHolder.logTag(), "[uncaughtException] CrashReportMode is NONE.")
                    forwardToDefaultHandler(thread, exception)
                }
            }
        } catch (e1: Exception) {
            // Any failure while handling the crash ends here and still passes the crash on, so it
            // is not silently dropped.
            InternalLogger.debug(ContextHolder.logTag(), "uncaughtException error", e1)
            forwardToDefaultHandler(thread, exception)
        }
    }

    /**
     * Background task used by SILENT mode that sends one crash. It keeps the handler only through
     * a weak reference and skips sending if that reference is cleared.
     */
    private class CrashSilentTransport internal constructor(ref: CrashHandler, private val throwable: Throwable) : AsyncTask<Void, Void, Void?>() {

        private val handlerRef = WeakReference(ref)

        override fun doInBackground(vararg params: Void): Void? {
            try {
                if (handlerRef.get() == null) {
                    InternalLogger.warn(ContextHolder.logTag(), "[CrashSilentTransport] CrashHandler obj is null")
                } else {
                    // Builds the message id the same way as the dialog path, then sends the crash.
                    // Returning null lets the waiting get call complete.
                    val uuidStr = UuidUtils.buildMessage(throwable.toString(), "Nelo Crash Log")
                    val clientCore = AppLogger.getLogger()
                    clientCore.sendCrash(uuidStr, throwable)
                }
            } catch (e1: Exception) {
                InternalLogger.warn(ContextHolder.logTag(), "CrashSilentTransport doInBackground error", e1)
            }
            return null
        }
    }
}

package webview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import calredex.viewer.model.CalreDexViewerWebViewRequestInfo

/** Opens a page for the viewer outside its own screens. */
fun interface WebViewLauncher {
    fun launch(context: Context, requestInfo: CalreDexViewerWebViewRequestInfo)
}

/**
 * The launcher the SDK opens web pages with when it has only a context (a live the request asks to
 * show on the web): the device's browser, in a new task when the context is not an activity.
 */
object WebViewLauncherFactory {
    private val browserLauncher = WebViewLauncher { context, requestInfo ->
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(requestInfo.url))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun getLauncher(): WebViewLauncher = browserLauncher
}

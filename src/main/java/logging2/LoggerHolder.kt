package logging2

import android.app.Application
import android.util.Log
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigs
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo

/**
 * Holds what the viewer attaches to its crash and error logs (the logged-in user, the screen, the
 * user agent and the API headers) and writes them to the Android log. The crash-report service itself
 * is not part of this SDK.
 */
object LoggerHolder {
    private const val DEFAULT_TAG = "CalreDexViewer"

    private var application: Application? = null
    private var configs: CalreDexViewerSdkConfigs? = null
    private var screen: String = DEFAULT_TAG
    var loggedInUser: String? = null
        private set
    var userAgent: String = ""
        private set
    var headerInfo: String? = null
        private set
    var requestInfo: CalreDexViewerRequestInfo? = null
        private set

    fun init(application: Application, configs: CalreDexViewerSdkConfigs) {
        this.application = application
        this.configs = configs
        Log.i(DEFAULT_TAG, "init: ${configs.toSdkConfigInfoString()}")
    }

    fun getLogTag(): String = screen

    fun trackScreen(name: String) {
        screen = name
    }

    fun setLoggedInUser(userId: String?) {
        loggedInUser = userId
    }

    fun initUserAgent() {
        userAgent = configs?.webViewUserAgent.orEmpty()
    }

    fun setHeaderInfo(info: String?) {
        headerInfo = info
    }

    /** The request of the viewer now shown (its url goes with each log). */
    fun setRequestInfo(info: CalreDexViewerRequestInfo?) {
        requestInfo = info
    }

    /** The viewer is gone: its request no longer goes with later logs (the user stays as last set). */
    fun reset() {
        requestInfo = null
    }
}

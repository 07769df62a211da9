/*
 * Shows a web page in a CommonWebView with an optional bottom bar of reload, back, forward and
 * close buttons. onCreateView inflates the layout once per instance and keeps it in rootView; the
 * lazy view lookups, the URL load and the button wiring all run after that root is set. Web view
 * events for closing, SSL errors and reload or back availability are mapped to closeViewer, a
 * confirm dialog and button states. Closing notifies the listener, resets the status bar and
 * finishes the activity.
 */
package app.webview

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import extensions.hide
import extensions.show
import app.calredex.viewer.AndroidVersion
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.ui.common.dialog.TwoButtonsDialog
import com.navercorp.android.selective.livecommerceviewer.ui.common.webview.CommonWebView
import network.NetworkMonitor
import go.AppResources
import calredex.viewer.model.CalreDexSnackBarInfo

open class WebViewFragment : Fragment() {
    interface WebViewFragmentListener {
        fun onViewerDestroyed() {}
        fun onViewerClosed() {}
    }

    @LayoutRes
    private val layoutResId: Int = AppResources.Layout2.webViewFragment

    /**
     * Each lazy lookup here and below keeps its first result, so it must not be read before
     * setRootView or it stays null for the fragment's life.
     */
    private val webViewDelegate: CommonWebView? by lazy {
        getRootView()?.findViewById<View>(AppResources.Id.webView) as? CommonWebView
    }

    @get:JvmName("layoutContainerValue") // getLayoutContainer() below is a function of the same JVM name
    private val layoutContainer: ConstraintLayout? by lazy {
        getRootView()?.findViewById(AppResources.Id.bottomNavigation)
    }

    @get:JvmName("reloadButtonValue") // getReloadButton() below is a function of the same JVM name
    private val reloadButton: ImageView? by lazy {
        getRootView()?.findViewById(AppResources.Id.reloadButton)
    }
    @get:JvmName("goBackButtonValue") // getGoBackButton() below is a function of the same JVM name
    private val goBackButton: ImageView? by lazy {
        getRootView()?.findViewById(AppResources.Id.goBackButton)
    }
    private val goForwardButton: ImageView? by lazy {
        getRootView()?.findViewById(AppResources.Id.goForwardButton)
    }
    @get:JvmName("closeButtonValue") // getCloseButton() below is a function of the same JVM name
    private val closeButton: ImageView? by lazy {
        getRootView()?.findViewById(AppResources.Id.closeButton)
    }

    private fun applyBottomNavigationVisibility() {
        // Bundle.getBoolean returns false for a missing key, so the bar is hidden only when the
        // flag is true or there are no arguments; newInstance stores no flag, so its bar is shown.
        val isBottomNavigationHide = arguments?.getBoolean(ARG_HIDE_BOTTOM_NAV) ?: true
        if (isBottomNavigationHide) {
            getLayoutContainer()?.hide()
            // Reload and back start disabled with the bar hidden; the web view's state callbacks
            // can enable them again.
            setReloadEnabled(false)
            setGoBackEnabled(false)
        } else getLayoutContainer()?.show()
    }

    private fun initWebView(url: String) {
        showBanner()
        getWebView()?.let {
            it.setEventListener(object : WebViewEventListener {
                override fun onClose() {
                    closeViewerSafely()
                }

                override fun onPageFinished(view: WebView?, url: String) {

                }

                override fun onReloadStateChanged(enable: Boolean) {
                    setReloadEnabled(enable)
                }

                override fun onSslError(url: String, handler: SslErrorHandler) {
                    showSslErrorDialog(url, handler)
                }

                override fun onGoBackStateChanged(enable: Boolean) {
                    setGoBackEnabled(enable)
                }
            })
        }
        // The event listener is registered before loadPage so callbacks from the first load
        // already reach the buttons and the dialog.
        getWebView()?.loadPage(url)
    }

    private fun showSslErrorDialog(url: String, sslHandler: SslErrorHandler) {
        // Confirm lets the request proceed; cancel refuses it and closes the whole viewer. The
        // message is the URL followed directly by the localized error text.
        TwoButtonsDialog(
            title = AppResources.Strings.sslErrorTitle,
            text = String.format("%s%s", url, getString(AppResources.Strings.sslErrorMessage)),
            firstBtnText = AppResources.Strings.confirm,
            secondBtnText = AppResources.Strings.cancel,
            onFirstButtonClick = {
                sslHandler.proceed()
            },
            onSecondButtonClick = {
                sslHandler.cancel()
                closeViewer()
            }
        ).show(this)
    }

    private fun applyStatusBar(color: Int, isLightStatusBar: Boolean) {
        statusBarColor = color
        lightStatusBar = isLightStatusBar
        activity?.window?.let { window ->
            window.statusBarColor = color
            // The decor view's light-status-bar flag changes only on versions AndroidVersion
            // reports as supported; true ORs the flag into the existing ones.
            if (AndroidVersion.INSTANCE.isSupported()) {
                window.decorView.systemUiVisibility = when (isLightStatusBar) {
                    true -> window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    false -> window.decorView.systemUiVisibility xor View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                }
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val url = arguments?.getString(ARG_URL) ?: ""
        // A missing or blank URL closes the screen with a back press posted to the root view, so
        // it runs after onCreateView has returned and not during inflation.
        if (url.isBlank()) getRootView()?.post { activity?.onBackPressed() } else initWebView(url)
    }

    private fun setupButtons() {
        getReloadButton()?.setOnClickListener { getWebView()?.reloadPage() }
        getGoBackButton()?.setOnClickListener { getWebView()?.navigateBack() }
        getForwardButton()?.setOnClickListener { getWebView()?.navigateForward() }
        getCloseButton()?.setOnClickListener { closeViewer() }
    }

    @ColorInt
    private var statusBarColor: Int = Color.WHITE
    private var lightStatusBar: Boolean = true

    open fun closeViewer() {
        // The listener is told first; then the status bar goes back to white and light, and the
        // SDK shows its full viewer before the activity finishes.
        listener?.onViewerClosed()
        applyStatusBar(Color.WHITE, true)
        activity?.let {
            CalreDexViewerSdkManager.showCalreDexFullViewer(it, true)
            it.finish()
        }
    }

    private fun closeViewerSafely() = closeViewer()

    private var rootView: View? = null

    protected fun showBanner() {
        // The banner appears only when a data connection is in use.
        val useDataConnection = NetworkMonitor.isUsingDataConnection()
        if (useDataConnection) showSnackBarOnView()
    }

    private fun showSnackBarOnView() {
        CalreDexSnackBarInfo.Companion.showOnView(
            CalreDexSnackBarInfo.Companion.createPrimaryInfo(
                20
            ),
            view, null
        )
    }

    fun loadUrl(url: String) {
        // Does nothing when the layout holds no CommonWebView.
        getWebView()?.loadPage(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // rootView is never cleared, so a re-created view gets the same root back, and setup,
        // button listeners and the web view listener are not registered again.
        if (getRootView() == null) {
            setRootView(inflater.inflate(getLayoutResId(), container, false))
            setupWebView()
            setupButtons()
            applyBottomNavigationVisibility()
        }
        return getRootView()
    }

    override fun onDestroy() {
        listener?.onViewerDestroyed()
        super.onDestroy()
    }

    private fun setReloadEnabled(enabled: Boolean) {
        getReloadButton()?.isEnabled = enabled
    }

    private fun setGoBackEnabled(enabled: Boolean) {
        getGoBackButton()?.isEnabled = enabled
    }

    fun setClosable(closable: Boolean) {
        getWebView()?.setClosable(closable)
    }

    /**
     * Kept only in this field, not in the arguments, so a fragment the system re-creates from its
     * arguments starts with no listener.
     */
    var listener: WebViewFragmentListener? = null

    open fun setRootView(view: View?) {
        this.rootView = view
    }

    /**
     * Subclasses may supply their own root; every view lookup goes through this getter.
     */
    open fun getRootView(): View? = rootView

    open fun getLayoutResId(): Int = layoutResId

    private fun getLayoutContainer(): ConstraintLayout? = layoutContainer

    private fun getReloadButton(): ImageView? = reloadButton

    private fun getGoBackButton(): ImageView? = goBackButton

    private fun getForwardButton(): ImageView? = goForwardButton

    private fun getCloseButton(): ImageView? = closeButton

    private fun getWebView(): CommonWebView? = webViewDelegate

    /**
     * True only when a web view exists and reports that it handled the back press.
     */
    fun onBackPressed() = getWebView()?.handleBackPressed() == true

    companion object {
        const val ARG_URL = "url"
        const val ARG_HIDE_BOTTOM_NAV = "isBottomNavigationHide"

        private val TAG = WebViewFragment::class.java.simpleName

        fun getTag(): String {
            return TAG
        }

        /**
         * Stores the URL untrimmed and no hide flag, so the bottom bar is shown.
         */
        fun newInstance(url: String, listener: WebViewFragmentListener?): WebViewFragment {
            val instance = WebViewFragment()
            instance.listener = listener
            val bundle = Bundle()
            bundle.putString(ARG_URL, url)
            instance.arguments = bundle
            return instance
        }

        fun newInstanceWithHideFlag(
            url: String,
            isBottomNavigationHide: Boolean = true
        ): WebViewFragment {
            val fragment = WebViewFragment()
            val args = Bundle()
            args.putString(ARG_URL, url.trim())
            args.putBoolean(ARG_HIDE_BOTTOM_NAV, isBottomNavigationHide)
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows a web page as a modal inside a fragment built on WebViewFragment, and forwards page state
 * to a WebContainer. newInstance stores the trimmed start URL in the arguments and the container
 * in listener2. onViewCreated first runs initWebView, which binds a WebViewListener, loads the
 * URL, and schedules a refresh and a padding adjustment. It then observes the ViewModel's error,
 * title-info, loaded-URL and tab-event LiveData. listener2 is shared by the listener callbacks and
 * the observers; every forward uses a safe call, so events that arrive while it is null are
 * dropped.
 */
package app.braderia

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.extensions.LiveDataExtKt.observeLiveData
import app.extensions.refresh
import app.extensions.setupWebView
import app.webview.WebViewFragment
import app.webview.WebViewListener
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import urlinfo.TitleInfo
import com.navercorp.android.selective.livecommerceviewer.ui.common.dialog.TwoButtonsDialog
import com.navercorp.android.selective.livecommerceviewer.ui.common.modalwebview.CalreDexViewerModalWebView
import com.navercorp.android.selective.livecommerceviewer.ui.common.webview.BaseWebView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import com.navercorp.android.selective.livecommerceviewer.R
import calredex.viewer.model.CalreDexSnackBarInfo

/**
 * 모달 웹뷰 인터페이스 구현 Fragment
 * 웹뷰 기능을 제공하면서 모달로도 동작 가능
 */
class ModalWebViewFragment : WebViewFragment(), ModalContainer {

    companion object {
        val TAG: String = ModalWebViewFragment::class.java.simpleName
        const val ARG_URL2 = "url"
        /**
         * Only tunePadding uses this delay; the post-load refresh in initWebView waits a separate
         * 200 ms.
         */
        const val TUNE_DELAY_MS = 100L  // 패딩 조정 지연 시간

        /**
         * ModalWebViewFragment 인스턴스 생성
         */
        fun newInstance(
            url: String,
            listener: WebContainer?
        ): ModalWebViewFragment {
            // Trimming means a URL made only of whitespace is stored as empty, and initWebView
            // then leaves the screen at once.
            val fragment = ModalWebViewFragment()
            fragment.arguments = bundleOf(
                ARG_URL2 to url.trim()
            )
            // The container is kept only in the listener2 field, not in the arguments bundle.
            fragment.setWebListener(listener)
            return fragment
        }

    }
    /**
     * This is the target of every title, progress, navigation and custom-view update this fragment
     * forwards.
     */
    private var listener2: WebContainer? = null

    override fun getLayoutResId(): Int = R.layout.fragment_modal_webview

    /**
     * The lazy block runs once, and it caches whatever it gets, including null. Its first access
     * is in initWebView, after the root view exists.
     */
    private val webView: CalreDexViewerModalWebView? by lazy {
        getRootView()?.findViewById<View>(R.id.modal_web_view) as? CalreDexViewerModalWebView
    }

    private val viewModel: ModalWebViewViewModel by viewModels()

    /**
     * The overlay is the inner BaseWebView (web_view) nested inside the modal view, not the modal
     * view itself.
     */
    override fun getOverlayView(): View? = getRootView()?.findViewById<View>(R.id.modal_web_view)?.findViewById<BaseWebView>(R.id.web_view)

    /**
     * 뷰 생성 후 후처리
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initWebView runs before the ViewModel is attached. If the URL is empty it returns early,
        // but the observers below are still registered.
        initWebView()
        webView?.setViewModel(viewModel)

        with(viewModel) {
            observeLiveData(getWebErrorMessage(), viewLifecycleOwner) {
                showErrorMessage(it)
            }
            observeLiveData(getTitleInfo(), viewLifecycleOwner) {
                onChangeWebTitleType(it)
            }
            // Each URL the ViewModel reports as loaded is passed to the container as its title
            // text.
            observeLiveData(getLoadUrl(),viewLifecycleOwner){
                notifyTitleChanged(it)
            }
            observeLiveData(getTabEvent(),viewLifecycleOwner){
                // Tab events are forwarded to the container as its progress value.
                listener2?.setProgress(it)
            }
        }
    }

    /**
     * The given style is not used. This always loads the configured cart URL, or an empty string
     * when none is set. It reports a null title, and canGoBack counts as true when there is no
     * current web view.
     */
    override fun setModalStyle(modalStyle: HeaderType) {
        (getRootView()?.findViewById<View>(R.id.modal_web_view) as? CalreDexViewerModalWebView)?.let {
            val url = CalreDexViewerSdkConfigsManager.cartUrl ?: ""
            AppLogger.d(TAG, "CalreDexViewerModalWebViewFragment > onClickRightSubMenu : cartUrl=$url")
            it.loadPage(url)
            viewModel.updateTitleInfo(null, url, it.currentWebView?.canGoBack()?:true)

        }
    }

    override fun showModal(modalStyle: HeaderType) {
        // Only title and default headers reload the page; any other header type does nothing.
        if (modalStyle is HeaderType.TitleHeaderType || modalStyle is HeaderType.DefaultHeaderType) {
            (getRootView()?.findViewById<View>(R.id.modal_web_view) as? CalreDexViewerModalWebView)?.reloadPage()
        }
    }

    override fun updateModalStyle(modalStyle: HeaderType) {
        if (modalStyle is HeaderType.TitleHeaderType || modalStyle is HeaderType.DefaultHeaderType) {
            (getRootView()?.findViewById<View>(R.id.modal_web_view) as? CalreDexViewerModalWebView)?.refreshStyle()
        }
    }

    /**
     * SSL 에러 다이얼로그 표시
     */
    private fun showSslErrorDialog(url: String, handler: SslErrorHandler) {
        // The URL is joined directly to the localized message, with no separator between them.
        val message =
            "%s%s".format(url, getString(R.string.ssl_error_message))
        TwoButtonsDialog(
            R.string.ssl_error_title,
            null,
            message,
            R.string.button_proceed,
            R.string.button_cancel,
            { handler.proceed() },
            {
                // Cancelling stops the page load and also closes the whole viewer; proceeding only
                // continues the load.
                handler.cancel()
                closeViewerSafely()
            }
        ).show(this)
    }

    /**
     * WebView 초기화
     * 뷰 설정 및 초기 URL 로드
     */
    private fun initWebView() {
        val url = arguments?.getString(ARG_URL2) ?: ""

        // URL이 없는 경우 즉시 종료
        if (url.isEmpty()) {
            // The back press is posted so it runs after the current view setup pass. Returning
            // here skips binding, loading and padding.
            view?.post { activity?.onBackPressed() }
            return
        }
        showBanner()

        webView?.apply {
            bindListener(
                object : WebViewListener {
                    // Both state callbacks first hand over the current inner web view, then the
                    // enabled flag matching canGoBack.
                    override fun onPageStateChanged(canGoBack: Boolean) {
                        listener2?.setCustomView(webView?.currentWebView)
                        listener2?.setRefreshEnabled(canGoBack)
                    }

                    override fun onUrlChanged(view: WebView?, url: String) {
                    }

                    override fun onSslError(url: String, handler: SslErrorHandler) {
                        showSslErrorDialog(url, handler)
                    }

                    override fun onNavigationChanged(canGoBack: Boolean) {
                        listener2?.setCustomView(webView?.currentWebView)
                        listener2?.setNavigationEnabled(canGoBack)
                    }

                    override fun onClose() {
                        closeViewerSafely()
                    }
                }
            )

            // The modal web view receives the same container that this fragment forwards to.
            setModalParentFragment(listener2)
        }

        // 배경색 설정
        webView?.setBackgroundColor(Color.WHITE)

        // WebView 설정 및 URL 로드
        webView?.let { setupWebView(it) }
        webView?.loadPage(url)
        // The refresh runs 200 ms after loading starts. It uses the view lifecycle scope, so it is
        // cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            webView?.let { refresh(it) }
        }

        // 네비게이션 버튼 비활성화
        getRootView()?.findViewById<View>(R.id.iv_web_back)?.isEnabled = false
        // The back and forward buttons start out disabled; navigation state is reported through
        // listener2 instead.
        getRootView()?.findViewById<View>(R.id.iv_web_forward)?.isEnabled = false

        tunePadding()
    }

    private fun onChangeWebTitleType(titleType: TitleInfo) {
        listener2?.setTitleInfo(titleType)
    }

    private fun showErrorMessage(text: String) {
        CalreDexSnackBarInfo.Companion.showOnView(CalreDexSnackBarInfo().apply { setMessage(text) }, view, null)
    }

    /**
     * 패딩 조정
     */
    private fun tunePadding() {
        // After the delay, top and bottom padding are zeroed and left and right are kept. For
        // example, padding (16, 24, 16, 24) becomes (16, 0, 16, 0).
        viewLifecycleOwner.lifecycleScope.launch {
            delay(TUNE_DELAY_MS)
            getRootView()?.setPadding(
                getRootView()?.paddingLeft ?: 0,
                0,
                getRootView()?.paddingRight ?: 0,
                0
            )
            getRootView()?.invalidate()
        }
    }

    private fun notifyTitleChanged(title: String) {
        listener2?.setTitle(title)
    }

    /**
     * This only delegates to closeViewer; both the SSL cancel path and onClose come through here.
     */
    private fun closeViewerSafely() {
        closeViewer()
    }

    override fun setWebListener(listener: WebContainer?) {
        listener2 = listener
    }

    override fun goBack(): Boolean {
        // The result is whatever the base class's onBackPressed returns.
        return onBackPressed()
    }

    /**
     * The container gets this fragment instance itself.
     */
    override fun getFragment(): Fragment {
        return this
    }
}

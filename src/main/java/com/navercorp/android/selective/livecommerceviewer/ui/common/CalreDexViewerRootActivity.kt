/*
 * Hosts the live viewer by placing a pager fragment in one container and sending activity events
 * to it and to the SDK config manager. onCreate first applies night mode, then reads the request
 * info from the "solreRaRequestInfo" extra, and finishes unless the SDK is initialized and that
 * info exists. Later intents either close an active PIP window for the same content or go through
 * changeLive, which swaps in a new pager. Back, keys, focus, activity results and leave hints go
 * first to the pager or its current page. The companion starts the activity, and it picks which
 * activity class to start.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
import androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkManager
import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkUiConfigsManager
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo
import app.extensions.findFragmentById
import extensions.replaceFragment
import app.solrera.ui.HostFragment
import app.solrera.ui.SolreRaRoot
import logging.AppLogger
import app.pager.CalreDexViewerPagerFragment
import pip.PipHelper
import platform.PlatformInfo
import go.AppResources
import app.calredex.viewer.CalreDexEventTracker
import app.ui.util.UiModeUtils

/**
 * SDK용 액티비티
 */
open class CalreDexViewerRootActivity : AppCompatActivity(), SolreRaRoot {

    /**
     * Looked up again on each access, so it is null before the pager is added or when the
     * container holds another fragment type.
     */
    private val liveFragment: CalreDexViewerPagerFragment?
        get() {
            return findFragmentById(AppResources.Id.fragmentContainer) as? CalreDexViewerPagerFragment
        }

    /**
     * The page the pager currently shows; null whenever liveFragment is null or has no current
     * page.
     */
    private val livePlayer: HostFragment?
        get() {
            return liveFragment?.getCurrentPageFragment()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.log(TAG, "$TAG > onCreate()")
        // Runs before setContentView, so the layout is inflated under the chosen mode.
        applyNightMode()
        // 초기 액티비티 로딩시 전달 받은 스트리밍 메타 정보
        val viewerRequestInfo: CalreDexViewerRequestInfo? = intent?.getParcelableExtra("solreRaRequestInfo")

        // On true, finish() has already been called, and neither the layout nor onRootCreate is
        // set up.
        if (finishIfNeeded(viewerRequestInfo)) {
            return
        }

        /**
         * 라이브 뷰어 레이아웃
         */
        setContentView(AppResources.Layout.rootLayout)
        onRootCreate(this)

        // After finishIfNeeded this is never null; the check lets the compiler treat the value as
        // non-null for newInstance.
        if (viewerRequestInfo == null) return
        // 라이브뷰어 프래그먼트 개시
        val pagerFragment = CalreDexViewerPagerFragment.newInstance(viewerRequestInfo)
        // Kept off the back stack, so back goes to the pager and then to the activity, not to a
        // fragment pop.
        supportFragmentManager.replaceFragment(pagerFragment, AppResources.Id.fragmentContainer, addToBackStack = false)
    }

    /**
     * Sets the mode for this activity only. With dark mode off in the UI config, the result is
     * always MODE_NIGHT_NO. With it on, any host default other than UNSPECIFIED or FOLLOW_SYSTEM
     * is kept as is. Otherwise the device's current UI mode decides: for example, FOLLOW_SYSTEM on
     * a device in dark mode gives MODE_NIGHT_YES.
     */
    private fun applyNightMode() {
        val serviceAppMode: Int = AppCompatDelegate.getDefaultNightMode()
        val notSpecifyModes = listOf(MODE_NIGHT_UNSPECIFIED, MODE_NIGHT_FOLLOW_SYSTEM)
        val isSpecified = (serviceAppMode !in notSpecifyModes)
        val viewerMode = if (CalreDexViewerSdkUiConfigsManager.useDarkMode) {
            if (isSpecified) serviceAppMode else if (UiModeUtils.isDarkMode(this)) MODE_NIGHT_YES else MODE_NIGHT_NO
        } else {
            MODE_NIGHT_NO
        }
        delegate.localNightMode = viewerMode
        AppLogger.log(TAG, "serviceAppMode:$serviceAppMode viewerMode:$viewerMode")
    }

    /**
     * Returns true, after calling finish(), when the SDK is not initialized or the intent carried
     * no request info; callers must stop setup on true.
     */
    private fun finishIfNeeded(viewerRequestInfo: CalreDexViewerRequestInfo?): Boolean {
        val isInitialized = CalreDexViewerSdkManager.isInitialized()
        return if(!isInitialized) {
            // SDK가 초기화 되어 있지 않다면 종료
            AppLogger.log(TAG, "$TAG > finishIfNeed > CalreDexViewerSdkManager.isInitialized:$isInitialized")
            finish()
            true
        } else if (viewerRequestInfo == null) {
            AppLogger.log(TAG, "$TAG > finishIfNeed > viewerRequestInfo == null")
            finish()
            true
        } else {
            false
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val newRequestInfo: CalreDexViewerRequestInfo? = intent?.getParcelableExtra("solreRaRequestInfo")

        // Looked up by tag, unlike liveFragment, which uses the container id. If there is no pager
        // or no current page, the new intent is ignored.
        val pagerFragment = supportFragmentManager.findFragmentByTag(CalreDexViewerPagerFragment.getFragmentTag()) as? CalreDexViewerPagerFragment ?: return
        val selectedFragment = pagerFragment.getCurrentPageFragment() ?: return
        val currentRequestInfo = selectedFragment.requestInfo
        AppLogger.log(TAG, "$TAG > onNewIntent() > newUrl=${newRequestInfo?.url} > currentUrl:${currentRequestInfo?.url}")

        // An intent from start(), which attaches no request info, leaves the current live
        // unchanged.
        if (newRequestInfo == null) return
        if (newRequestInfo.isSameContent(currentRequestInfo)) {
            // 같은 라이브 요청이면 PIP가 활성화 중일 때 PIP를 닫음
            if (PipHelper.isPipActive()) {
                PipHelper.exitPip()
            }
            return
        }

        // 라이브 변경 하도록 요청
        changeLive(newRequestInfo)
    }

    /**
     * If isValidForChangeLive rejects the request, nothing changes. Otherwise the SDK is told
     * about the change and updated first, and only then is the pager replaced. The current pager
     * and its page are discarded, and the new pager uses the request's own animations.
     */
    override fun changeLive(viewerRequestInfo: CalreDexViewerRequestInfo) {
        if(!isValidForChangeLive(viewerRequestInfo)) {
            return
        }
        AppLogger.log(TAG, "$TAG > changeLive() > viewerRequestInfo.url=${viewerRequestInfo.url}")
        // 라이브 변경 이벤트 전달
        val player = livePlayer
        // When no page is shown, 0 is passed as the previous live id.
        CalreDexViewerSdkConfigsManager.onLiveSolutionBroadcastChanged(player?.requestInfo?.liveId ?: 0L, viewerRequestInfo.liveId)

        // solution info 초기화
        CalreDexViewerSdkManager.initExtra(viewerRequestInfo, this)

        // 라이브페이저 프래그먼트 컨테이너
        supportFragmentManager.replaceFragment(
            f = CalreDexViewerPagerFragment.newInstance(viewerRequestInfo),
            containerId = AppResources.Id.fragmentContainer,
            enter = viewerRequestInfo.enterAnimation,
            exit = viewerRequestInfo.exitAnimation,
            popEnter = viewerRequestInfo.popEnterAnimation,
            popExit = viewerRequestInfo.popExitAnimation,
            isEnableAnim = viewerRequestInfo.enableAnim,
            addToBackStack = false
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code reaches the current page; nothing happens if no page is shown.
        livePlayer?.handleActivityResult(requestCode)
    }

    override fun onBackPressed() {
        AppLogger.log(TAG, "$TAG > onBackPressed()")
        // The pager gets the first chance at back; the default handling runs only when there is no
        // pager or it returns false.
        val pagerFragment = supportFragmentManager.findFragmentById(AppResources.Id.fragmentContainer) as? CalreDexViewerPagerFragment
        if (pagerFragment?.onBackPressed() == true) {
            return
        }
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key is passed on for navigation but not consumed here; the return value comes from
        // the default handling.
        liveFragment?.onKeyNavigation(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    /**
     * the activity will be covered by other activity.
     */
    override fun onPause() {
        super.onPause()
        AppLogger.log(TAG, "$TAG > onPause()")

        // Turns off the transition animation for the change that pauses this activity.
        overridePendingTransition(0, 0)
        // Posted to the decor view's queue, so the flush runs after onPause has returned rather
        // than inside it.
        window.decorView.post { CalreDexEventTracker.INSTANCE.flush() }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        AppLogger.log(TAG, "$TAG > onUserLeaveHint()")
        // The platform calls this when the user leaves on purpose, for example with the home key,
        // before onPause; the current page is told, if there is one.
        livePlayer?.onUserLeaveHint()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        AppLogger.log(TAG, "$TAG > onPictureInPictureModeChanged > pipMode: $isInPictureInPictureMode")
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onResume() {
        super.onResume()
        AppLogger.log(TAG, "$TAG > onResume()")
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        // The pager is told about each gain or loss of focus so it can apply its fullscreen
        // layout.
        liveFragment?.applyFullscreenLayout(hasFocus)
    }

    override fun onRestart() {
        super.onRestart()
        AppLogger.log(TAG, "$TAG > onRestart()")
    }

    override fun onStart() {
        super.onStart()
        AppLogger.log(TAG, "$TAG > onStart()")
        // Paired with onSolreRaStop in onStop, so each visible period gives the config manager one
        // start call and one stop call.
        CalreDexViewerSdkConfigsManager.onSolreRaStart(this)
    }

    override fun onStop() {
        super.onStop()
        AppLogger.log(TAG, "$TAG > onStop()")
        // 액티비티 백그라운드 또는 PIP 모드
        CalreDexViewerSdkConfigsManager.onSolreRaStop(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Do not save any states in outState
        outState.clear()
    }

    override fun onDestroy() {
        AppLogger.log(TAG, "$TAG > onDestroy()")
        // Called before super.onDestroy, so the current page's viewer is read while the fragments
        // are still present; null if no page is shown.
        CalreDexViewerSdkConfigsManager.onLiveSolutionViewerFinished(livePlayer?.getSolutionViewer())

        onRootDestroy()
        super.onDestroy()
    }

    companion object {
        private val TAG = CalreDexViewerRootActivity::class.java.simpleName

        /**
         * Attaches no request info. A running viewer comes to the front and keeps its live,
         * because onNewIntent ignores the intent. A fresh instance finishes at once in onCreate.
         */
        fun start(context: Context) {
            val intent = Intent(context, CalreDexViewerRootActivity.getActivityClass())
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION or newTaskFlag(context))
            context.startActivity(intent)
        }

        /**
         * With REORDER_TO_FRONT, a running instance gets the info through onNewIntent, and a new
         * instance gets it in onCreate.
         */
        fun startWithInfo(context: Context, viewerRequestInfo: CalreDexViewerRequestInfo) {
            val intent = Intent(context, getActivityClass()).apply {
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION or newTaskFlag(context))
                putExtra("solreRaRequestInfo", viewerRequestInfo)
            }
            context.startActivity(intent)
        }

        /** A context that is no activity (the host's application) starts the viewer in a task of its own. */
        private fun newTaskFlag(context: Context) = if (context is android.app.Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK

        /**
         * When PlatformInfo.pip.isSupported is false, CalreDexViewerOsPipRootActivity is
         * started instead.
         */
        private fun getActivityClass() =
            if (PlatformInfo.pip.isSupported) CalreDexViewerRootActivity::class.java
            else CalreDexViewerOsPipRootActivity::class.java
    }

}

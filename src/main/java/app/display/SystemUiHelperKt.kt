/*
 * Sets system UI flags and fitsSystemWindows on a player container view, building fullscreen flags
 * that also hide the navigation bar only when the device reports having one. Whether a navigation
 * bar exists is asked once, through reflection on the hidden window manager service, and the
 * answer is kept in two top-level flags written under a shared lock. Later calls return that
 * stored answer. applyPlayerSystemUi applies the visibility flags first, then fitsSystemWindows
 * with an inset request, and then clears the padding.
 */
package app.display

import android.os.IBinder
import android.view.View
import logging.Logger2

/**
 * When fullscreen is false, visibility 0 is set, which removes every system UI flag set earlier.
 */
fun applyPlayerSystemUi(playerContainer: View, fitsSystemWindows: Boolean, fullscreen: Boolean) {
    playerContainer.setPlayerSystemUiVisibility(if (fullscreen) getFullscreenFlags() else 0)
    playerContainer.setControllerFitsSystemWindows(fitsSystemWindows)
    playerContainer.setPadding(0, 0, 0, 0)
}

private fun View.setControllerFitsSystemWindows(fit: Boolean) {
    Logger2.e(TAG, "controllerAreaFitsSystemWindows() : fit=$fit")
    fitsSystemWindows = fit
    // Asks for window insets to be dispatched again, so that the new fitsSystemWindows value
    // affects layout.
    requestApplyInsets()
}

// 숨겨진 IWindowManager.hasNavigationBar()를 리플렉션으로 조회한다
fun hasNavigationBar(): Boolean {
    // After the first call, the stored answer is returned without using reflection again.
    if (hasNavBarChecked) {
        return hasNavBar
    }

    try {
        val serviceManagerClazz = Class.forName("android.os.ServiceManager")
        val getServiceMethod = serviceManagerClazz.getDeclaredMethod("getService", String::class.java)
        val iwindowmanagerBinder = getServiceMethod.invoke(null, "window")

        val iWindowManagerClazz = Class.forName("android.view.IWindowManager\$Stub")
        val asInterfaceMethod = iWindowManagerClazz.getDeclaredMethod("asInterface", IBinder::class.java)
        val iwindowmanager = asInterfaceMethod.invoke(null, iwindowmanagerBinder as IBinder)

        val hasNavigationBarMethod = iwindowmanager.javaClass.getDeclaredMethod("hasNavigationBar")
        synchronized(lock) {
            hasNavBar = hasNavigationBarMethod.invoke(iwindowmanager) as Boolean
        }
    } catch (e: Exception) {
    }

    // The check is marked done even when reflection threw an exception, so a failure is not
    // retried and hasNavBar stays false.
    synchronized(lock) {
        hasNavBarChecked = true
    }
    return hasNavBar
}

private fun View.setPlayerSystemUiVisibility(visibility: Int) {
    Logger2.e(TAG, "setPlayerAreaSystemUiVisibility() : visibility=$visibility")
    systemUiVisibility = visibility
}

@Deprecated("삭제 예정")
fun setSystemUiVisible(playerContainer: View, controllerVisible: Boolean) {
    Logger2.e(TAG, "setSystemUiVisibility() : controllerVisible=$controllerVisible")
    if (controllerVisible) {
        playerContainer.setPlayerSystemUiVisibility(getFullscreenFlags())
        playerContainer.setControllerFitsSystemWindows(false)
        playerContainer.setPadding(0, 0, 0, 0)
    } else {
        playerContainer.setPlayerSystemUiVisibility(0)
        playerContainer.setControllerFitsSystemWindows(false)
        playerContainer.setPadding(0, 0, 0, 0)
    }
}

private fun getFullscreenFlags(): Int {
    // Only when a navigation bar is reported are the layout and hide-navigation flags added; the
    // status bar and low-profile flags are set in both cases.
    var flags = if (hasNavigationBar()) {
        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    } else {
        (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LOW_PROFILE)
    }

    // Sticky immersive mode is added in both branches.
    flags = flags or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    return flags
}

private var hasNavBarChecked: Boolean = false
private var hasNavBar: Boolean = false

private var lock = Any()

private const val TAG = "SystemUiUtil"

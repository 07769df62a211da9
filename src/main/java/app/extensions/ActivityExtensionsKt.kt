/*
 * Kotlin extensions on Activity and FragmentActivity for fragment lookup, system bar colors and
 * orientation, edge-to-edge mode and one-button dialogs. hideSystemUi and showSystemUi are a pair.
 * hideSystemUi lets content draw behind the bars and installs an insets listener that gives the
 * content view bottom and right margins. showSystemUi restores window fitting and resets those
 * margins to zero. Both finish by setting the bar colors and icon mode through the small setters
 * in this file. The dialog helpers return silently for a null activity.
 */
@file:JvmName("ActivityExtensionsKt")

package app.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.calredex.viewer.AndroidVersion
import app.calredex.viewer.KeyboardVisibilityHelper
import com.navercorp.android.selective.livecommerceviewer.ui.common.dialog.OneButtonDialog

/**
 * Yields null when the activity itself is null, not only when no fragment has this id.
 */
fun FragmentActivity?.findFragmentById(@IdRes id: Int): Fragment? {
    return this?.supportFragmentManager?.findFragmentById(id)
}

/**
 * The safe cast means a fragment found under the id but of a type other than T yields null instead
 * of throwing.
 */
inline fun <reified T : Fragment> FragmentActivity?.findFragmentByIdAs(@IdRes id : Int) : T? {
    return this?.supportFragmentManager?.findFragmentById(id) as? T
}

/**
 * Searches only this activity's fragment manager, so child fragments are not included, and returns
 * the first T in list order.
 */
inline fun <reified T : Fragment> FragmentActivity.findFirstFragment(): T? {
    return supportFragmentManager.fragments.firstOrNull { it is T } as? T
}

/**
 * dark = true sets light-appearance status bars, which gives dark icons; false gives light icons.
 */
fun Activity.setStatusBarIconsDark(dark: Boolean) {
    WindowInsetsControllerCompat(
        window,
        window.decorView
    ).isAppearanceLightStatusBars = dark
}

fun Activity.setNavigationBarColor2(@ColorInt color: Int)  {
    window.navigationBarColor = color
}

fun Activity.setStatusBarColor2(@ColorInt color: Int) {
    window.statusBarColor = color
}

/**
 * true requests a fixed landscape orientation and false a fixed portrait one.
 */
fun Activity.setPortrait(isLandScape: Boolean) {
    requestedOrientation = if (isLandScape) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
}

/**
 * Insets listener installed by hideSystemUi. It moves the content view clear of the system bars by
 * setting its bottom and right margins; for example, a 48px bottom bar gives bottomMargin = 48.
 * The top is left alone so content can extend under the status bar. The cast throws unless the
 * content view's layout params are MarginLayoutParams. Returning CONSUMED keeps these insets from
 * reaching child views.
 */
private fun applyWindowInsetsPadding(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = insets.bottom
    layoutParams.rightMargin = insets.right
    view.layoutParams = layoutParams

    // Runs on every insets dispatch, so the helper is handed each new set of insets.
    KeyboardVisibilityHelper.INSTANCE.checkKeyboardVisibility(windowInsets)
    return WindowInsetsCompat.CONSUMED
}

private fun Activity.isLandscape() = ContextExtensionKt.isLandscape(this)

@SuppressLint("WrongConstant")
@Suppress("DEPRECATION")
fun Activity.hideSystemUi() {
    // Android 11 and later use the insets controller; older releases fall back to
    // systemUiVisibility flags.
    if (AndroidVersion.INSTANCE.isAtLeastR()) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
        val types = WindowInsets.Type.statusBars()
        windowInsetsController?.apply {
            // Only the status bar is affected. In landscape it is hidden and can be swiped back
            // temporarily; in portrait it is shown.
            if (isLandscape()) {
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(types)
            } else {
                show(types)
            }
        }
    } else {
        // In both orientations, the layout flags let content draw under the status and navigation
        // bars. Landscape also hides the status bar in sticky immersive mode.
        window.decorView.systemUiVisibility = if (isLandscape()) {
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_FULLSCREEN)
        } else {
            (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }

        // Clears the FLAG_FORCE_NOT_FULLSCREEN that showSystemUi adds, which would otherwise keep
        // the status bar forced visible.
        if (window.attributes.flags and WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN == WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
        }
    }

    val view = window.decorView.findViewById<View>(android.R.id.content)
    // Replaces any earlier insets listener on the content view. The listener stays in place after
    // showSystemUi.
    ViewCompat.setOnApplyWindowInsetsListener(view, ::applyWindowInsetsPadding)

    // Transparent status bar with light icons over the edge-to-edge content; the navigation bar
    // stays black.
    setStatusBarIconsDark(false)
    setStatusBarColor2(Color.TRANSPARENT)
    setNavigationBarColor2(Color.BLACK)

}

@SuppressLint("WrongConstant")
@Suppress("DEPRECATION")
fun Activity.showSystemUi() {
    if (AndroidVersion.INSTANCE.isAtLeastR()) {
        // Window fitting is turned back on, so the manual margins set while hidden are zeroed
        // below.
        WindowCompat.setDecorFitsSystemWindows(window, true)
        val windowInsetsController = ViewCompat.getWindowInsetsController(window.decorView)
        val types = WindowInsets.Type.statusBars()
        windowInsetsController?.apply {
            if (isLandscape()) {
                systemBarsBehavior =
                    WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                hide(types)
            } else {
                show(types)
            }
        }
    } else {
        window.decorView.systemUiVisibility = if (isLandscape()) (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN) else View.SYSTEM_UI_FLAG_VISIBLE
        // Counterpart of the flag-clearing step in hideSystemUi.
        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
    }
    val view = window.decorView.findViewById<View>(android.R.id.content)
    // Undoes the margins set by applyWindowInsetsPadding; the same MarginLayoutParams cast
    // applies.
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    layoutParams.bottomMargin = 0
    layoutParams.rightMargin = 0
    view.layoutParams = layoutParams

    setStatusBarIconsDark(false)
    setStatusBarColor2(Color.BLACK)
    setNavigationBarColor2(Color.BLACK)
}

/**
 * Also returns without showing anything when the activity is finishing or is not a
 * FragmentActivity.
 */
fun Activity?.showOneButtonDialog(str : String, onConfirm : (() -> Unit)?) {
    if (this == null || isFinishing) {
        return
    }
    val dailog = OneButtonDialog(message = str, onConfirm = onConfirm)

    dailog.showNow(this as? FragmentActivity ?: return)
}

/**
 * Resolves the string resource and passes no confirm callback. The finishing and FragmentActivity
 * checks happen in the String overload.
 */
fun Activity?.showOneButtonDialog(@StringRes strId : Int) {
    if (this == null) {
        return
    }
    showOneButtonDialog(getString(strId), null)
}

fun Activity?.showOneButtonDialogById(@StringRes strId: Int) = showOneButtonDialog(strId)

package extensions

import androidx.annotation.AnimRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.extensions.FragmentExtKt
import go.AppResources

// Kotlin callers import app.extensions.FragmentExtKt's helpers from here as extensions, with
// FragmentExtKt's defaults (its $default bridges).

fun FragmentManager.replaceFragment(
    f: Fragment,
    @IdRes containerId: Int,
    @AnimRes enter: Int = AppResources.anim.fragment_enter,
    @AnimRes exit: Int = AppResources.anim.fragment_exit,
    @AnimRes popEnter: Int = AppResources.anim.fragment_pop_enter,
    @AnimRes popExit: Int = AppResources.anim.fragment_pop_exit,
    isEnableAnim: Boolean = false,
    addToBackStack: Boolean = true
) = FragmentExtKt.replaceFragment(this, f, containerId, enter, exit, popEnter, popExit, addToBackStack, isEnableAnim)

fun FragmentActivity.replaceFragment(f: Fragment, @IdRes containerId: Int) =
    supportFragmentManager.replaceFragment(f, containerId)

fun FragmentManager.showFragment(newFragment: Fragment, @IdRes containerId: Int) =
    FragmentExtKt.`showFragment$default`(this, newFragment, containerId, 0, 0, 0, 0, false, false, false, false, 1020, null)

fun FragmentManager.findFragment(tag: String): Fragment? = FragmentExtKt.findFragment(this, tag)

fun FragmentManager.hasDialogFragment(): Boolean = FragmentExtKt.hasDialogFragment(this)

fun FragmentManager.hasVisibleFragment(tag: String): Boolean = FragmentExtKt.hasVisibleFragment(this, tag)

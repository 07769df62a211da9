package extensions

import android.content.Context
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.extensions.ContextExtensionKt

/** The product panels' view helpers over app.extensions (dimens in pixels, float resources, a view's alpha). */
fun Context.getDimenPixels(@DimenRes dimenRes: Int): Int = ContextExtensionKt.getDimenPixels(this, dimenRes)

fun Context.getFloatResource(@DimenRes floatRes: Int): Float = ContextExtensionKt.getFloatResource(this, floatRes)

fun View.applyAlpha(alpha: Float) {
    this.alpha = alpha
}

/** The view is shown (VISIBLE) or gone. */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** Puts [fragment] into [containerId] (on the back stack); [allowStateLoss] commits even after the state was saved. */
fun FragmentManager.replaceFragment(fragment: Fragment, @IdRes containerId: Int, allowStateLoss: Boolean) {
    val transaction = beginTransaction().replace(containerId, fragment, fragment.javaClass.simpleName)
        .addToBackStack(fragment.javaClass.simpleName)
    if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}

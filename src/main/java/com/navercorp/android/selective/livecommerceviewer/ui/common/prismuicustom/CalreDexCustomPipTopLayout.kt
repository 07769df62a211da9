package com.navercorp.android.selective.livecommerceviewer.ui.common.prismuicustom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The PIP window's top bar (close and back buttons); the PIP controllers reach its buttons through
 * [findComponentById].
 */
class CalreDexCustomPipTopLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val components = mutableMapOf<Int, View>()

    /** The bar's view with [id], cached after the first lookup; fails when the bar has none. */
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findComponentById(id: Int): T {
        val view = components[id] ?: findViewById<View>(id)?.also { components[id] = it }
        return requireNotNull(view) { "no view ${resources.getResourceEntryName(id)} in the PIP top bar" } as T
    }
}

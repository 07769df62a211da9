package uikit

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable

/**
 * A rounded rectangle filled with [fillColor] and outlined (1 dp) with [strokeColor]; 0 (transparent)
 * draws no fill or no outline.
 */
fun roundRectDrawable(fillColor: Int, strokeColor: Int, radius: Int): Drawable =
    GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        setColor(fillColor)
        setStroke((Resources.getSystem().displayMetrics.density + 0.5f).toInt(), strokeColor)
        cornerRadius = radius.toFloat()
    }

/**
 * A drawable that shows [selected] while its view is selected, [pressed] while pressed, [disabled]
 * while disabled and [normal] otherwise; a null state drawable leaves that state to [normal].
 */
fun stateListDrawable(normal: Drawable, pressed: Drawable?, disabled: Drawable?, selected: Drawable?): Drawable =
    StateListDrawable().apply {
        selected?.let { addState(intArrayOf(android.R.attr.state_selected), it) }
        pressed?.let { addState(intArrayOf(android.R.attr.state_pressed), it) }
        disabled?.let { addState(intArrayOf(-android.R.attr.state_enabled), it) }
        addState(intArrayOf(), normal)
    }

package app.calredex.status

import androidx.annotation.DrawableRes

/**
 * One real-time status line of the live page (SolreRaController shows it sliding in over the overlay): its text and,
 * when it has one, its look (background and leading icon). A status without a type keeps the previous look.
 */
class CalreDexStatusBar(val message: CharSequence?, val type: Type?) {

    /** The look of a status line. */
    class Type(@DrawableRes val background: Int, @DrawableRes val icon: Int)
}

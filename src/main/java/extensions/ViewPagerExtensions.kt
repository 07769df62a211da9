package extensions

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Sets the over-scroll mode (android.view.View.OVER_SCROLL_ALWAYS / IF_CONTENT_SCROLLS / NEVER) of the
 * RecyclerView inside the pager, the view that draws the edge glow when a swipe runs past the
 * first or last page.
 */
fun ViewPager2.applyPagerOption(overScrollMode: Int) {
    (getChildAt(0) as? RecyclerView)?.overScrollMode = overScrollMode
}

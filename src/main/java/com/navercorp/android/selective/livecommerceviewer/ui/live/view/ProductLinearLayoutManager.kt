package com.navercorp.android.selective.livecommerceviewer.ui.live.view

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Returning false keeps focus and child requests from scrolling the list on their own.
 */
internal class ProductLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    /**
     * @see [RecyclerView.LayoutManager.requestChildRectangleOnScreen]
     * 자식 뷰의 영역을 화면에 보이도록 하는 자동 스크롤을 하지 않는다.
     */
    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean = false
}

/*
 * A vertical LinearLayoutManager that never lets its RecyclerView scroll vertically, whatever its
 * content height.
 */
package com.navercorp.android.selective.livecommerceviewer.ui.common.product.detail

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class NoVerticalScrollLinearLayoutManager(context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean {
        return false
    }
}

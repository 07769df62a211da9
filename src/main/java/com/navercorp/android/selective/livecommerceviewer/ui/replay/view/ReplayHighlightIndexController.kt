package com.navercorp.android.selective.livecommerceviewer.ui.replay.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseAdapter
import app.replay.ReplayViewModel
import com.navercorp.android.selective.livecommerceviewer.R

/**
 * The replay's highlight index over the page's [ReplayViewModel]: its button shows while the replay has highlights
 * and opens or closes the index; the open index lists the highlight rows, and a row's tap selects that highlight
 * (the page's player controller seeks to it).
 */
class ReplayHighlightIndexController(overlay: View, viewModelStoreOwner: ViewModelStoreOwner, viewLifecycleOwner: LifecycleOwner) {

    init {
        val index = ViewModelProvider(viewModelStoreOwner)[ReplayViewModel::class.java]
        val button = overlay.findViewById<View>(R.id.highlightIndexButton)
        val list = overlay.findViewById<RecyclerView>(R.id.highlightIndexList)
        list.layoutManager = LinearLayoutManager(overlay.context)
        index.getHasIndexLive().observe(viewLifecycleOwner) { button.visibility = if (it) View.VISIBLE else View.GONE }
        button.setOnClickListener { index.toggleIndex() }
        index.chatEnabledLiveData.observe(viewLifecycleOwner) { list.visibility = if (it) View.VISIBLE else View.GONE }
        index.getHighlightsLive().observe(viewLifecycleOwner) { rows ->
            // The rows' type follows the orientation they were built for, and so does their diff.
            list.adapter = BaseAdapter(index.highlightItemDiff).apply { submitList(rows) }
        }
    }
}

package app.calredex.recommend

import adapter.BaseAdapter
import adapter.BaseItem
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.ScreenMainBinding
import extensions.observeLiveData
import extensions.setVisible

/**
 * The drawer's recommendation list (SolreRaFragment): one list on the screen's recycler, made of
 * the view model's four kinds in turn (broadcasts, products, short clips, exhibitions), each its
 * label row then its rows. The loading animation runs while contents load, the list is hidden
 * while there are none, and a reload (the drawer closed) brings the list back to its top.
 */
class ViewerController(
    private val binding: ScreenMainBinding,
    owner: LifecycleOwner,
    viewModel: CalreDexViewerContentsViewModel,
) {
    private val listAdapter = BaseAdapter(DIFF_CALLBACK)

    // The latest rows of each part, in the order they are shown.
    private val parts = arrayOfNulls<List<BaseItem<*>>>(8)

    init {
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }
        with(viewModel) {
            listOf(
                broadcasts, broadcastItems, products, productItems,
                shortClips, jalvoVanItems, exhibitions, exhibitionItems,
            ).forEachIndexed { index, rows ->
                rows.observeLiveData(owner) {
                    parts[index] = it
                    listAdapter.submitList(parts.flatMap { part -> part.orEmpty() })
                }
            }
            loading.observeLiveData(owner) { showLoading(it) }
            empty.observeLiveData(owner) { binding.recyclerView.setVisible(!it) }
            reloadEvents.observeLiveData(owner) { binding.recyclerView.scrollToPosition(0) }
        }
    }

    private fun showLoading(loading: Boolean) {
        binding.loadingAnimation.run {
            setVisible(loading)
            if (loading) playAnimation() else cancelAnimation()
        }
    }

    /** The list fades in as the drawer slides open (0 closed, 1 open). */
    fun updateSlideOffset(offset: Float) {
        binding.recyclerView.alpha = offset.coerceIn(0f, 1f)
    }

    /** Rows are bound again, so they take the new configuration's sizes. */
    fun handleConfigurationChanged() {
        listAdapter.notifyItemRangeChanged(0, listAdapter.itemCount)
    }

    private companion object {
        // Rows are data items: the same row is an equal row.
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<BaseItem<*>>() {
            override fun areItemsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>) = oldItem == newItem

            @Suppress("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: BaseItem<*>, newItem: BaseItem<*>) = oldItem == newItem
        }
    }
}

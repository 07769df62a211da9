package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Keeps a view model built by the caller in the owner's ViewModelStore: the first call stores the
 * given instance, later calls for the same class (after a re-creation) get the stored one back.
 */
object ViewModelCreator {
    fun <T : ViewModel> create(owner: ViewModelStoreOwner, viewModel: T): T {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = viewModel as V
        }
        return ViewModelProvider(owner, factory)[viewModel.javaClass]
    }
}

package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Puts a view model that takes constructor arguments into an owner's store: the store keeps the
 * first instance of its class, and later calls get that one back.
 */
object ViewModelHelper {
    fun <T : ViewModel> provide(owner: ViewModelStoreOwner, viewModel: T): T {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <V : ViewModel> create(modelClass: Class<V>): V = viewModel as V
        }
        return ViewModelProvider(owner, factory)[viewModel.javaClass]
    }
}

package app.jalvovan.headsup

import app.extensions.launchApi
import com.navercorp.android.selective.livecommerceviewer.ui.jalvovan.viewmodel.JalvoVanBaseViewModel
import jalvovan.JalvoVanInfo
import product.ProductApi
import shopping.solrera.JalvoVanControl
import shopping.solrera.ViewerLiveData

/**
 * Asks the short clip's products (ProductApi: v1/shortclip/{id}/products) in [viewModel]'s scope and hands them to the
 * page's store as the clip's products: on the clip's answer, or on an empty clip while no answer came.
 */
fun requestJalvoVanProducts(viewModel: JalvoVanBaseViewModel, store: ViewerLiveData) {
    val control = store as? JalvoVanControl ?: return
    val info = viewModel.getViewerRequestInfo()
    viewModel.launchApi({ ProductApi().fetchProducts(info.contentId, info.tr2) }, { result ->
        control.onJalvoVanResult((store.jalvoVan.value ?: JalvoVanInfo()).withProducts(result))
    })
}

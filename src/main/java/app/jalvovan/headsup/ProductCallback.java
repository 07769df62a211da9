package app.jalvovan.headsup;

import py.l0_2;

import calredex.viewer.model.CalreDexViewerProductInfo;

import shortform.ShortFormProduct;

import productlist.ProductEventListener;

import w20.l_2;

import product.CalreDexProductResult;

/**
 * Routes product list events to the view model. Both click paths end in handleProductClick; info
 * clicks use the info's getProductItemDisplayAlt() product.
 */
public final class ProductCallback implements ProductEventListener {
    final JalvoVanProductViewModel viewModel;

    @Override
    public void onProductInfoClick(@l_2 CalreDexViewerProductInfo productInfo) {
        l0_2.p(productInfo, "productInfo");
        JalvoVanProductViewModel.handleProductClick(this.viewModel, productInfo.getProductItemDisplayAlt());
    }

    @Override
    public void onProductResult(@l_2 CalreDexProductResult product) {
        // Product results are left to the interface's default handling.
        ProductEventListener.DefaultImpls.onProductResult(this, product);
    }

    @Override
    public void onProductClick(@l_2 ShortFormProduct productItemDisplay) {
        l0_2.p(productItemDisplay, "productItemDisplay");
        JalvoVanProductViewModel.handleProductClick(this.viewModel, productItemDisplay);
    }

    ProductCallback(JalvoVanProductViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

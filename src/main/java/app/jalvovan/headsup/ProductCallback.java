/*
 * Routes clicks from product rows back to one JalvoVanProductViewModel. Both click methods end in
 * handleProductClick, which opens the product's URL, while product results fall back to the
 * interface's default.
 */
package app.jalvovan.headsup;

import kotlin.jvm.internal.Intrinsics;

import calredex.viewer.model.CalreDexViewerProductInfo;

import shortform.ShortFormProduct;

import productlist.ProductEventListener;

import org.jetbrains.annotations.NotNull;

import product.CalreDexProductResult;

/**
 * One instance per view model, created lazily by getProductCallback and shared by every
 * callback-based row.
 */
public final class ProductCallback implements ProductEventListener {
    final JalvoVanProductViewModel viewModel;

    @Override
    public void onProductInfoClick(@NotNull CalreDexViewerProductInfo productInfo) {
        Intrinsics.checkNotNullParameter(productInfo, "productInfo");
        // Opens the product returned by getProductItemDisplayAlt rather than the info object
        // itself.
        JalvoVanProductViewModel.handleProductClick(this.viewModel, productInfo.getProductItemDisplayAlt());
    }

    @Override
    public void onProductResult(@NotNull CalreDexProductResult product) {
        ProductEventListener.DefaultImpls.onProductResult(this, product);
    }

    @Override
    public void onProductClick(@NotNull ShortFormProduct productItemDisplay) {
        Intrinsics.checkNotNullParameter(productItemDisplay, "productItemDisplay");
        JalvoVanProductViewModel.handleProductClick(this.viewModel, productItemDisplay);
    }

    /**
     * Package-private: only the view model's lazy factory creates it.
     */
    ProductCallback(JalvoVanProductViewModel viewModel) {
        this.viewModel = viewModel;
    }
}

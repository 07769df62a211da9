package app.live.promotion;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import product.CalreDexProductResult;

import shortform.ShortFormProduct;

import calredex.viewer.model.CalreDexViewerProductInfo;

import ui.product.ProductActionListener;

/**
 * ProductItemListener is a final implementation of the ProductActionListener interface.
 * It handles user interactions for selecting products and their information in a product list view.
 */
public final class ProductItemListener implements ProductActionListener {

    // Reference to the ProductListViewModel that handles product display logic.
    final ProductListViewModel productListViewModel;

    /**
     * Constructor for ProductItemListener.
     * Initializes the productListViewModel reference.
     */
    ProductItemListener(ProductListViewModel productListViewModel) {
        // Created lazily by the view model and shared by all list items, so it holds that one view
        // model.
        this.productListViewModel = productListViewModel;
    }

    /**
     * Called when the user selects product information.
     * Calls the productListViewModel to handle the selected product information.
     *
     * @param productInfo The CalreDexViewerProductInfo object containing detailed information about the product.
     */
    @Override
    public void onProductInfoSelected(@NotNull CalreDexViewerProductInfo productInfo) {
        Intrinsics.checkNotNullParameter(productInfo, "productInfo");
        // Uses the item's alternate display product. Like item selection, it ends in
        // onProductItemDisplayClicked, which also requests navigation.
        this.productListViewModel.onProductItemDisplayClicked(productInfo.getProductItemDisplayAlt());
    }

    /**
     * Called when a product item is selected.
     * Calls the productListViewModel to handle the selected product display.
     *
     * @param productItemDisplay The ShortFormProduct object representing the selected product.
     */
    @Override
    public void onProductItemSelected(@NotNull ShortFormProduct productItemDisplay) {
        Intrinsics.checkNotNullParameter(productItemDisplay, "productItemDisplay");
        this.productListViewModel.onProductItemDisplayClicked(productItemDisplay);
    }

    /**
     * Delegates to the interface's default handling of a product result.
     *
     * @param product The selected product result.
     */
    @Override
    public void onProductResultSelected(@NotNull CalreDexProductResult product) {
        // Product results have no handling in this class; the interface default decides.
        ProductActionListener.DefaultImpls.onProductResultSelected(this, product);
    }
}

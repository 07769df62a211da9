package productlist;

import org.jetbrains.annotations.NotNull;

import calredex.viewer.model.CalreDexViewerProductInfo;
import product.CalreDexProductResult;
import shortform.ShortFormProduct;

/**
 * What a tap on a product row of the short-clip product list hands on (app.jalvovan.headsup.ProductCallback): the
 * row's product info, or a product.
 */
public interface ProductEventListener {

    void onProductInfoClick(@NotNull CalreDexViewerProductInfo productInfo);

    void onProductClick(@NotNull ShortFormProduct productItemDisplay);

    default void onProductResult(@NotNull CalreDexProductResult product) {
        DefaultImpls.onProductResult(this, product);
    }

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** A product result is a product like any other: by default it is handled as one. */
        public static void onProductResult(@NotNull ProductEventListener listener, @NotNull CalreDexProductResult product) {
            listener.onProductClick(product);
        }
    }
}

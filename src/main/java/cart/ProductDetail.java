package cart;

import java.util.List;

import app.fenviria.cart.CalreDexProductDetailOptionResult;
import app.fenviria.cart.CalreDexProductDetailResult;
import app.fenviria.cart.OptionCombinationResult;
import app.fenviria.cart.ProductDetailSupplementResult;
import app.fenviria.cart.PurchaseQuantityInfoResult;

import org.jetbrains.annotations.Nullable;

/**
 * The product detail of a lookup result under the name the option sheet's view model uses: it is
 * the same detail as CalreDexProductDetailResult (which the option and cart rules read) and adds
 * nothing.
 */
public class ProductDetail extends CalreDexProductDetailResult {
    public ProductDetail(@Nullable PurchaseQuantityInfoResult purchaseLimit, @Nullable List<CalreDexProductDetailOptionResult> options,
            @Nullable List<OptionCombinationResult> optionCombinations, @Nullable Boolean selectionRequired,
            @Nullable List<ProductDetailSupplementResult> supplements, @Nullable Boolean supplementUsable) {
        super(purchaseLimit, options, optionCombinations, selectionRequired, supplements, supplementUsable);
    }
}

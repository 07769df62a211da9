package cart;

import org.jetbrains.annotations.Nullable;

import shop.delivery.OptionKind;

/**
 * One option of a product detail as the option sheet's view model reads it (implemented by
 * CalreDexProductDetailOptionResult): its kind and the name of the option it belongs to.
 */
public interface ProductOptionItem {
    @Nullable
    OptionKind getOptionKind();

    @Nullable
    String getOptionValue();
}

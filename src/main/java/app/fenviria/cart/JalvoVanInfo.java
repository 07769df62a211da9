package app.fenviria.cart;

import org.jetbrains.annotations.Nullable;

import shop.delivery.OptionKind;

/**
 * One option of a product detail as CalreDexCartKt reads it (implemented by
 * CalreDexProductDetailOptionResult).
 */
public interface JalvoVanInfo {
    @Nullable
    OptionKind getOptionKind();

    @Nullable
    String getOptionName();

    @Nullable
    Long getProductNo();
}

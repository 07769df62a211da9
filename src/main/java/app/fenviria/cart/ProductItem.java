/*
 * Immutable value holder for an option's image URLs, a color value string and a ListStyle stored
 * as colorType. Each field is nullable and stored as passed, so the list reference is shared with
 * the caller. equals, hashCode and toString cover all three fields. component1 to component3
 * return the fields in constructor order, and withValues or copy$default produce changed copies.
 */
package app.fenviria.cart;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import shop.delivery.ListStyle;

public final class ProductItem {
    @Nullable
    private final List<String> imageUrls;
    @Nullable
    private final String colorValue;
    @Nullable
    private final ListStyle colorType;

    public ProductItem(@Nullable List<String> imageUrls, @Nullable String colorValue, @Nullable ListStyle listStyle) {
        this.imageUrls = imageUrls;
        this.colorValue = colorValue;
        this.colorType = listStyle;
    }

    /**
     * Mask bits 1, 2 and 4 mark the list, the color value and the style as omitted, and each
     * marked argument is replaced with this instance's value. For example, a mask of 6 keeps the
     * passed list and copies the other two fields.
     */
    public static ProductItem copy$default(ProductItem calreDexProductDetailOptionImageInfoResult, List list, String colorValue, ListStyle listStyle, int i, Object obj) {
        if ((i & 1) != 0) {
            list = calreDexProductDetailOptionImageInfoResult.imageUrls;
        }
        if ((i & 2) != 0) {
            colorValue = calreDexProductDetailOptionImageInfoResult.colorValue;
        }
        if ((i & 4) != 0) {
            listStyle = calreDexProductDetailOptionImageInfoResult.colorType;
        }
        return calreDexProductDetailOptionImageInfoResult.withValues(list, colorValue, listStyle);
    }

    @Nullable
    public final List<String> component1() {
        return this.imageUrls;
    }

    @Nullable
    public final String component2() {
        return this.colorValue;
    }

    @Nullable
    public final ListStyle component3() {
        return this.colorType;
    }

    @NotNull
    public final ProductItem withValues(@Nullable List<String> imageUrls, @Nullable String colorValue, @Nullable ListStyle listStyle) {
        return new ProductItem(imageUrls, colorValue, listStyle);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProductItem)) {
            return false;
        }
        ProductItem calreDexProductDetailOptionImageInfoResult = (ProductItem) other;
        // Lists compare through their equals, which for standard lists means element by element in
        // order, while the enum style compares by identity.
        if (!Intrinsics.areEqual(this.imageUrls, calreDexProductDetailOptionImageInfoResult.imageUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.colorValue, calreDexProductDetailOptionImageInfoResult.colorValue)) {
            return false;
        }
        if (this.colorType != calreDexProductDetailOptionImageInfoResult.colorType) {
            return false;
        }
        return true;
    }

    @Nullable
    public final ListStyle getColorType() {
        return this.colorType;
    }

    @Nullable
    public final String getColorValue() {
        return this.colorValue;
    }

    @Nullable
    public final List<String> getImageUrls() {
        return this.imageUrls;
    }

    /**
     * Combines the three hashes as (list * 31 + color) * 31 + style, using 0 for each null, so it
     * covers the same fields that equals checks.
     */
    @Override
    public int hashCode() {
        List<String> list = this.imageUrls;
        int iHashCode = (list == null ? 0 : list.hashCode()) * 31;
        String str = this.colorValue;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        ListStyle listStyle = this.colorType;
        return iHashCode2 + (listStyle != null ? listStyle.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexProductDetailOptionImageInfoResult(imageUrls=" + this.imageUrls + ", colorValue=" + this.colorValue + ", colorType=" + this.colorType + ")";
    }
}

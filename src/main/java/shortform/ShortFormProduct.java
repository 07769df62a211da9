/*
 * Defines the read-only view the short-form module takes of a product: identity, text, pricing
 * labels, image URLs, links and state flags. Price text can vary with display options and viewer
 * kind. Two nested holders supply fallback bodies: DefaultImpls exposes them under
 * implementer-facing names and mostly delegates to ShortFormProductDefaults.
 * ShortFormProductDefaults returns null, empty or false, and offers a size-defaulting image
 * lookup. The helpers keep no state, and each reads only its arguments.
 */
package shortform;

import android.content.Context;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.calredex.viewer.ViewerKind;

import image.loader.ImageSizeType;
import ui.product.ProductText;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShortFormProduct {
    /** The product's key (the short-form module logs the keys it binds; JalvoVanProductResult.getKey). */
    @Nullable String getKey();
    boolean isSelling();
    @NotNull String getName();
    boolean isAvailable();
    @NotNull String getBrand();
    @Nullable CharSequence getLabel();
    @NotNull ProductText getPriceInfo(@Nullable ShortFormDisplayOptions options, @Nullable ViewerKind viewerKind);
    @Nullable String getThumbnailUrl();
    @NotNull String getProductUrl(@Nullable CalreDexViewerRequestInfo requestInfo);
    @NotNull String getResizedProductImageUrl(@NotNull ImageSizeType sizeType);
    boolean isDiscounted();
    boolean isLimited();
    boolean isSoldOut();
    boolean isPromoted();
    boolean isWishlisted();
    boolean isPriceVisible();
    boolean isRecommended();
    boolean isRated();
    boolean isNew();
    boolean isInStock();
    @NotNull String getOptionsText(@Nullable CalreDexViewerRequestInfo requestInfo);
    @Nullable String getType();
    @NotNull CharSequence getDisplayPrice();
    @NotNull ProductText getPriceLabel(@Nullable ShortFormDisplayOptions options);
    @NotNull ProductText getSubPriceLabel(@Nullable ShortFormDisplayOptions options);
    /**
     * Takes already-built labels instead of options, so callers pick which options produced the
     * price and sub-price labels before formatting.
     */
    @NotNull CharSequence formatPrice(@NotNull Context context, @NotNull ProductText priceLabel, @NotNull ProductText subPriceLabel);
    boolean isSelectable();
    boolean isExpanded();

    /**
     * The default bodies under the names the implementers call them by (JalvoVanProductResult,
     * CalreDexProductResult): no label, no product page, in stock unless sold out.
     */
    final class DefaultImpls {
        /**
         * Private, so the holder is only a set of static helpers.
         */
        private DefaultImpls() {
        }

        @Nullable
        public static String getLabelValue(@NotNull ShortFormProduct product) {
            // Gives the same result as getLabel below, since both route through getDefaultLabel,
            // which returns null.
            return ShortFormProductDefaults.getDefaultLabel(product);
        }

        @NotNull
        public static String getProductUrl(@NotNull ShortFormProduct product, @Nullable CalreDexViewerRequestInfo requestInfo) {
            return ShortFormProductDefaults.getDefaultProductUrl(product, requestInfo);
        }

        public static boolean isInStock(@NotNull ShortFormProduct product) {
            // Derived only from isSoldOut, so an implementer using this default keeps the two
            // flags opposite: sold out means not in stock.
            return !product.isSoldOut();
        }

        @Nullable
        public static String getLabel(@NotNull ShortFormProduct product) {
            return ShortFormProductDefaults.getDefaultLabel(product);
        }

        /** No product type by default (JalvoVanProductResult gives its ProductType's name). */
        @Nullable
        public static String getType(@NotNull ShortFormProduct product) {
            return null;
        }

        /** Not rated by default (JalvoVanProductResult: a representative product with a tooltip). */
        public static boolean isRated(@NotNull ShortFormProduct product) {
            return false;
        }

        @NotNull
        public static String getLinkUrl(@NotNull ShortFormProduct product, @Nullable CalreDexViewerRequestInfo requestInfo) {
            // The link falls back to the product URL; through the default chain that is the empty
            // string.
            return getProductUrl(product, requestInfo);
        }
    }

    final class ShortFormProductDefaults {
        @Nullable
        public static String getDefaultLabel(@NotNull ShortFormProduct product) {
            // Ignores the product and always returns null.
            return null;
        }

        @NotNull
        public static String getDefaultProductUrl(@NotNull ShortFormProduct product, @Nullable CalreDexViewerRequestInfo requestInfo) {
            // Returns empty rather than null to keep the @NotNull contract of getProductUrl.
            return "";
        }

        // Bit 0 of the mask selects the default image size.
        public static String getResizedProductImageUrlWithDefaults(ShortFormProduct product, ImageSizeType sizeType, int mask, Object marker) {
            // Any non-null marker throws, so only a call with a null marker resolves a size.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getResizedProductImageUrl");
            }
            // Example: mask 3 still tests only bit 0 and selects SQUARE_MEDIUM, while mask 2
            // passes sizeType through.
            return product.getResizedProductImageUrl((mask & 1) != 0 ? ImageSizeType.SQUARE_MEDIUM : sizeType);
        }

        /**
         * Like the two methods below, this ignores the product: no thumbnail, not selectable, not
         * expanded.
         */
        @Nullable
        public static String getDefaultThumbnailUrl(@NotNull ShortFormProduct product) {
            return null;
        }

        public static boolean isSelectableByDefault(@NotNull ShortFormProduct product) {
            return false;
        }

        public static boolean isExpandedByDefault(@NotNull ShortFormProduct product) {
            return false;
        }
    }
}

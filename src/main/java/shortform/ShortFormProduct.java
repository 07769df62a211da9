package shortform;

import android.content.Context;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.calredex.viewer.ViewerKind;

import image.loader.ImageSizeType;
import ui.product.ProductText;
import w20.l_2;
import w20.m_2;

public interface ShortFormProduct {
    boolean isSelling();
    @l_2 String getName();
    boolean isAvailable();
    @l_2 String getBrand();
    @m_2 String getLabel();
    @l_2 ProductText getPriceInfo(@m_2 ShortFormDisplayOptions options, @m_2 ViewerKind viewerKind);
    @m_2 String getThumbnailUrl();
    @l_2 String getProductUrl(@m_2 CalreDexViewerRequestInfo requestInfo);
    @l_2 String getResizedProductImageUrl(@l_2 ImageSizeType sizeType);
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
    @l_2 String getOptionsText(@m_2 CalreDexViewerRequestInfo requestInfo);
    @m_2 String getType();
    @l_2 CharSequence getDisplayPrice();
    @l_2 ProductText getPriceLabel(@m_2 ShortFormDisplayOptions options);
    @l_2 ProductText getSubPriceLabel(@m_2 ShortFormDisplayOptions options);
    @l_2 CharSequence formatPrice(@l_2 Context context, @l_2 ProductText priceLabel, @l_2 ProductText subPriceLabel);
    boolean isSelectable();
    boolean isExpanded();

    /**
     * Static default bodies for the interface, each taking the product as its first argument.
     */
    final class ShortFormProductDefaults {
        @m_2
        public static String getDefaultLabel(@l_2 ShortFormProduct product) {
            // The default label is null, not empty.
            return null;
        }

        @l_2
        public static String getDefaultProductUrl(@l_2 ShortFormProduct product, @m_2 CalreDexViewerRequestInfo requestInfo) {
            // Ignores requestInfo and returns an empty string.
            return "";
        }

        // Bit 0 of the mask selects the default image size.
        public static String getResizedProductImageUrlWithDefaults(ShortFormProduct product, ImageSizeType sizeType, int mask, Object marker) {
            // A non-null marker signals a super call, which cannot be served here, so it throws
            // before dispatching.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getResizedProductImageUrl");
            }
            // Bit 0 set means sizeType was omitted, so SQUARE_MEDIUM is used instead; mask 1
            // ignores sizeType, mask 0 keeps it.
            return product.getResizedProductImageUrl((mask & 1) != 0 ? ImageSizeType.SQUARE_MEDIUM : sizeType);
        }

        @m_2
        public static String getDefaultThumbnailUrl(@l_2 ShortFormProduct product) {
            // The default thumbnail is null.
            return null;
        }

        public static boolean isSelectableByDefault(@l_2 ShortFormProduct product) {
            // Products are unselectable unless an implementation overrides this.
            return false;
        }

        public static boolean isExpandedByDefault(@l_2 ShortFormProduct product) {
            // Products start collapsed unless an implementation overrides this.
            return false;
        }
    }
}

package shortform;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.List;

import image.loader.ImageSizeType;
import w20.l_2;
import w20.m_2;

public interface ShortFormBanner {
    @m_2 String getBannerImageUrl(@l_2 ImageSizeType sizeType);
    @l_2 String getClickUrl(@m_2 CalreDexViewerRequestInfo requestInfo);
    @l_2 String getRequestUrl(@m_2 CalreDexViewerRequestInfo requestInfo);
    @m_2 String getBannerTitle();
    @m_2 String getBannerType();
    @l_2 List<ShortFormProduct> getProducts();
    @l_2 List<ShortFormProduct> getItems();
    @m_2 ShortFormDisplayOptions getDisplayOptions();
    boolean isVisible();
    boolean isValid();
    boolean isPlayable();
    boolean isLive();
    boolean isExposed();
    int getProductCount();

    /**
     * Holds static bodies for the interface's default arguments and default methods, taking the
     * banner as the first argument.
     */
    final class ShortFormBannerDefaults {
        // Bit 0 of the mask selects the default image size.
        public static String getBannerImageUrlWithDefaults(ShortFormBanner banner, ImageSizeType sizeType, int mask, Object marker) {
            // A non-null marker signals a super call, which this helper cannot serve, so it
            // throws.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBannerImageUrl");
            }
            // Bit 0 set means sizeType was omitted, so SQUARE_MEDIUM replaces the passed value;
            // other bits are ignored.
            return banner.getBannerImageUrl((mask & 1) != 0 ? ImageSizeType.SQUARE_MEDIUM : sizeType);
        }

        @l_2
        public static String getDefaultRequestUrl(@l_2 ShortFormBanner banner, @m_2 CalreDexViewerRequestInfo requestInfo) {
            // Returns an empty string whatever banner and requestInfo are.
            return "";
        }
    }
}

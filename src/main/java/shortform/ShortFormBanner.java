/*
 * Declares the read-only contract for a short-form banner: image URL by size, click and request
 * URLs, title, type, product lists, display options and visibility and playback flags. The nested
 * helper supplies a size-defaulting image lookup and an empty request URL.
 */
package shortform;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.List;

import image.loader.ImageSizeType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ShortFormBanner {
    @Nullable String getBannerImageUrl(@NotNull ImageSizeType sizeType);
    @NotNull String getClickUrl(@Nullable CalreDexViewerRequestInfo requestInfo);
    @NotNull String getRequestUrl(@Nullable CalreDexViewerRequestInfo requestInfo);
    @Nullable String getBannerTitle();
    @Nullable String getBannerType();
    @NotNull List<ShortFormProduct> getProducts();
    @NotNull List<ShortFormProduct> getItems();
    @Nullable ShortFormDisplayOptions getDisplayOptions();
    boolean isVisible();
    boolean isValid();
    boolean isPlayable();
    boolean isLive();
    boolean isExposed();
    int getProductCount();

    final class ShortFormBannerDefaults {
        // Bit 0 of the mask selects the default image size.
        public static String getBannerImageUrlWithDefaults(ShortFormBanner banner, ImageSizeType sizeType, int mask, Object marker) {
            // Only a null marker is accepted, and any other value throws before the banner is
            // touched.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getBannerImageUrl");
            }
            // Example: mask 1 calls getBannerImageUrl(SQUARE_MEDIUM) whatever sizeType is, while
            // mask 0 passes sizeType through unchanged.
            return banner.getBannerImageUrl((mask & 1) != 0 ? ImageSizeType.SQUARE_MEDIUM : sizeType);
        }

        @NotNull
        public static String getDefaultRequestUrl(@NotNull ShortFormBanner banner, @Nullable CalreDexViewerRequestInfo requestInfo) {
            // Ignores both arguments and returns the empty string, never null, which keeps the
            // @NotNull contract of getRequestUrl.
            return "";
        }
    }
}

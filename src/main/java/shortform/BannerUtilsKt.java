/*
 * Returns true when the banner is non-null and any of its four text or URL fields is non-null.
 * Empty strings count as present.
 */
package shortform;

import org.jetbrains.annotations.Nullable;

public final class BannerUtilsKt {
   public static final boolean hasBannerUrl(@Nullable ShortFormBannerResult banner) {
      return banner != null && (banner.getImageUrl() != null || banner.getLinkUrl() != null || banner.getSubTitleText() != null || banner.getTitleText() != null);
   }
}

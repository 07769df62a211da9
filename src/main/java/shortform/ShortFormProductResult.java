/*
 * Wraps an optional polling interval, banner and product list, and derives the values the
 * ShortFormBanner interface asks for. A null product list behaves as empty in every derived
 * method. URL methods log through AppLogger and fall back to an empty string when the request info
 * is null, and getItems picks products flagged as representative.
 */
package shortform;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.extensions.BooleanExtensionKt;
import calredex.jalvovan.JalvoVanProductResult;
import app.extensions.StringExtensionKt;
import image.loader.ImageSizeType;
import logging.AppLogger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import url.UrlParamsBuilder;
import urls.UrlUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortFormProductResult implements ShortFormBanner {
   @NotNull
   public static final ShortFormProductResult.Companion Companion;
   @NotNull
   private static final String TAG;
   @Nullable
   private final Integer pollingIntervalInMillis;
   @Nullable
   private final ShortFormBannerResult banner;
   @Nullable
   private final List<JalvoVanProductResult> products;

   public ShortFormProductResult(@Nullable Integer pollingIntervalInMillis, @Nullable ShortFormBannerResult banner, @Nullable List<JalvoVanProductResult> products) {
      this.pollingIntervalInMillis = pollingIntervalInMillis;
      this.banner = banner;
      this.products = products;
   }

   @Override
   @Nullable
   public String getBannerImageUrl(@NotNull ImageSizeType thumbnailType) {
      Intrinsics.checkNotNullParameter(thumbnailType, "thumbnailType");
      if (this.banner != null) {
         String imageUrl = this.banner.getImageUrl();
         if (imageUrl != null) {
            return StringExtensionKt.resizeImageUrl(imageUrl, thumbnailType);
         }
      }

      return null;
   }

   @Override
   @NotNull
   public String getRequestUrl(@Nullable CalreDexViewerRequestInfo viewerRequestInfo) {
      // The NullPointerException is created only to attach a stack trace to the log and is never
      // thrown. Callers get an empty string.
      if (viewerRequestInfo == null) {
         AppLogger logger = AppLogger.INSTANCE;
         String tag = TAG;
         logger.log(tag, "ProductModule > " + tag + " > getBannerMoreUrl > message=viewerRequestInfo is Null", new NullPointerException());
         return "";
      } else {
         // Derives a tracked URL from the content id and getTr2, then passes it through buildUrl
         // with the false flag.
         String url = UrlUtils.INSTANCE.getTrackedUrl(viewerRequestInfo.getContentId(), viewerRequestInfo.getTr2());
         return UrlParamsBuilder.INSTANCE.buildUrl(false, url, viewerRequestInfo);
      }
   }

   @Override
   public boolean isVisible() {
      // For example, no banner with two products gives true, while no banner with a null or empty
      // product list gives false.
      return this.isExposed() || this.getProductCount() > 0;
   }

   @Override
   @NotNull
   public String getClickUrl(@Nullable CalreDexViewerRequestInfo viewerRequestInfo) {
      String linkUrl;
      if (viewerRequestInfo == null) {
         AppLogger logger = AppLogger.INSTANCE;
         String tag = TAG;
         if (this.banner != null) {
            linkUrl = this.banner.getLinkUrl();
         } else {
            linkUrl = null;
         }

         logger.log(tag, "ProductModule > " + tag + " > getBannerUrl > message=viewerRequestInfo is Null, url =" + linkUrl, new NullPointerException());
         if (this.banner != null) {
            linkUrl = this.banner.getLinkUrl();
            if (linkUrl != null) {
               return linkUrl;
            }
         }

         return "";
      } else {
         UrlParamsBuilder builder = UrlParamsBuilder.INSTANCE;
         linkUrl = null;
         if (this.banner != null) {
            linkUrl = this.banner.getLinkUrl();
         }

         return builder.buildUrl(false, linkUrl, viewerRequestInfo);
      }
   }

   @Override
   public boolean isPlayable() {
      // Returns true as soon as one product reports sold out. An empty or null list gives false.
      Iterable<ShortFormProduct> productList = this.getProducts();
      boolean hasSoldOut = false;
      if (!(productList instanceof Collection) || !((Collection) productList).isEmpty()) {
         Iterator<ShortFormProduct> iterator = productList.iterator();

         while (iterator.hasNext()) {
            if (iterator.next().isSoldOut()) {
               hasSoldOut = true;
               break;
            }
         }
      }

      return BooleanExtensionKt.isTrue(hasSoldOut);
   }

   @Override
   @NotNull
   public List<ShortFormProduct> getItems() {
      // Only products whose getRepresent is exactly Boolean.TRUE are kept, so null and false are
      // both skipped. For example, [A:null, B:true, C:true] gives [B, C], and [A:false, B:null]
      // gives [A].
      Collection<JalvoVanProductResult> productCollection = this.products;
      if (productCollection == null || productCollection.isEmpty()) {
         return new ArrayList<>();
      } else {
         List<JalvoVanProductResult> representProducts = new ArrayList<>();
         for (JalvoVanProductResult product : this.products) {
            if (Intrinsics.areEqual(product.getRepresent(), Boolean.TRUE)) {
               representProducts.add(product);
            }
         }

         // Without a representative product, the first product stands in.
         return (List) (representProducts.isEmpty()
               ? CollectionsKt.mutableListOf(new JalvoVanProductResult[]{(JalvoVanProductResult) CollectionsKt.first(this.products)})
               : representProducts);
      }
   }

   public static final String getTag() {
      return TAG;
   }

   /**
    * Mask bit 1 keeps the interval, bit 2 keeps the banner and bit 4 keeps the products from
    * source.
    */
   public static ShortFormProductResult copy$default(ShortFormProductResult source, Integer pollingIntervalInMillis, ShortFormBannerResult banner, List products, int mask, Object marker) {
      if ((mask & 1) != 0) {
         pollingIntervalInMillis = source.pollingIntervalInMillis;
      }

      if ((mask & 2) != 0) {
         banner = source.banner;
      }

      if ((mask & 4) != 0) {
         products = source.products;
      }

      return source.copy(pollingIntervalInMillis, banner, products);
   }

   @Override
   public int getProductCount() {
      // A null list counts as 0, the same rule isVisible and isLive rely on.
      return this.products != null ? this.products.size() : 0;
   }

   @Override
   @NotNull
   public ShortFormDisplayOptions getDisplayOptions() {
      return OpenedPanelState.OPENED;
   }

   @Override
   @Nullable
   public String getBannerTitle() {
      return this.banner != null ? this.banner.getSubTitleText() : null;
   }

   @Override
   @NotNull
   public List<ShortFormProduct> getProducts() {
      List<JalvoVanProductResult> productList = this.products;
      // Returns the stored list itself rather than a copy, so changes made through it show up in
      // this object. A null list yields a new empty list on each call.
      return productList == null ? new ArrayList<>() : (List<ShortFormProduct>) (List) productList;
   }

   @Override
   public boolean isLive() {
      // True exactly when getProductCount is at least one, whatever the banner holds.
      return this.getProductCount() >= 1;
   }

   @Override
   public boolean isValid() {
      return false;
   }

   @Nullable
   public final Integer getPollingIntervalInMillis() {
      return this.pollingIntervalInMillis;
   }

   @Nullable
   public final ShortFormBannerResult getBanner() {
      return this.banner;
   }

   @Nullable
   public final List<JalvoVanProductResult> getProductList() {
      return this.products;
   }

   /**
    * Compares the interval, banner and products in that order with null-safe equality.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShortFormProductResult)) {
         return false;
      } else {
         ShortFormProductResult result = (ShortFormProductResult) other;
         if (!Intrinsics.areEqual(this.pollingIntervalInMillis, result.pollingIntervalInMillis)) {
            return false;
         } else if (!Intrinsics.areEqual(this.banner, result.banner)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.products, result.products);
         }
      }
   }

   @NotNull
   public final ShortFormProductResult copy(@Nullable Integer pollingIntervalInMillis, @Nullable ShortFormBannerResult banner, @Nullable List<JalvoVanProductResult> products) {
      return new ShortFormProductResult(pollingIntervalInMillis, banner, products);
   }

   @Nullable
   public final ShortFormBannerResult getBannerData() {
      return this.banner;
   }

   @Override
   public int hashCode() {
      Integer interval = this.pollingIntervalInMillis;
      // Null fields contribute 0 to the base-31 hash.
      int result = (interval == null ? 0 : interval.hashCode()) * 31;
      ShortFormBannerResult bannerResult = this.banner;
      result = (result + (bannerResult == null ? 0 : bannerResult.hashCode())) * 31;
      List<JalvoVanProductResult> productList = this.products;
      return result + (productList != null ? productList.hashCode() : 0);
   }

   @Nullable
   public final Integer getPollingIntervalMillisValue() {
      return this.pollingIntervalInMillis;
   }

   @Nullable
   public final List<JalvoVanProductResult> getProducts2() {
      return this.products;
   }

   @Override
   @NotNull
   public String toString() {
      Integer interval = this.pollingIntervalInMillis;
      ShortFormBannerResult bannerResult = this.banner;
      List productList = this.products;
      // The label printed here differs from TAG, which is the plain simple name of this class.
      return "CalreDexViewerShortFormProductResult(pollingIntervalInMillis=" + interval + ", banner=" + bannerResult + ", products=" + productList + ")";
   }

   @Override
   public boolean isExposed() {
      return BannerUtilsKt.hasBannerUrl(this.banner);
   }

   @Override
   @Nullable
   public String getBannerType() {
      return this.banner != null ? this.banner.getTitleText() : null;
   }

   static {
      // Companion is created before TAG is set, but its getTag only reads TAG when called, and by
      // then this block has finished.
      Companion = new ShortFormProductResult.Companion((DefaultConstructorMarker) null);
      String simpleName = ShortFormProductResult.class.getSimpleName();
      // Fails class initialization if the simple name is null. The message string is only a label.
      Intrinsics.checkNotNullExpressionValue(simpleName, "CalreDexViewerShortF\u2026lt::class.java.simpleName");
      TAG = simpleName;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      @NotNull
      public final String getTag() {
         // Delegates to the static getTag, so both routes return the same TAG.
         return ShortFormProductResult.getTag();
      }
   }
}

/*
 * Carries a notice for the viewer: an optional live id, a required message and optional image and
 * landing URLs. The mask constructor lets callers omit the two URLs, which become null, and
 * copyInfo with its mask helper derives changed copies. equals and hashCode cover all four fields
 * in declaration order.
 */
package calredex.viewer.model;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowExternalNoticeInfo {
   @Nullable
   private final Long liveId;
   @NotNull
   private final String message;
   @Nullable
   private final String imageUrl;
   @Nullable
   private final String landingUrl;

   public ShowExternalNoticeInfo(@Nullable Long liveId, @NotNull String message, @Nullable String imageUrl, @Nullable String landingUrl) {
      super();

      this.liveId = liveId;
      this.message = message;
      this.imageUrl = imageUrl;
      this.landingUrl = landingUrl;
   }

   // Each set bit in mask replaces the matching optional argument with its default value.
   public ShowExternalNoticeInfo(Long liveId, String message, String imageUrl, String landingUrl, int mask, DefaultConstructorMarker marker) {
      // Bits 1 and 2 are ignored, so liveId and message are always taken as passed. Bit 4 nulls
      // the image URL and bit 8 the landing URL, so mask 12 leaves both null.
      this(liveId, message, (mask & 4) != 0 ? null : imageUrl, (mask & 8) != 0 ? null : landingUrl);
   }

   // Each set bit in mask keeps the current value of the matching field.
   public static ShowExternalNoticeInfo copyInfo$default(ShowExternalNoticeInfo info, Long liveId, String message, String imageUrl, String landingUrl, int mask, Object marker) {
      // Mask 15 keeps every field and returns a copy equal to info.
      return info.copyInfo((mask & 1) != 0 ? info.liveId : liveId, (mask & 2) != 0 ? info.message : message,
            (mask & 4) != 0 ? info.imageUrl : imageUrl, (mask & 8) != 0 ? info.landingUrl : landingUrl);
   }

   @Nullable
   public final Long getLiveId() {
      return this.liveId;
   }

   @NotNull
   public final String getMessage() {
      return this.message;
   }

   @Nullable
   public final String getImageUrl() {
      return this.imageUrl;
   }

   @Nullable
   public final String getLandingUrl() {
      return this.landingUrl;
   }

   @NotNull
   public final ShowExternalNoticeInfo copyInfo(@Nullable Long liveId, @NotNull String message, @Nullable String imageUrl, @Nullable String landingUrl) {
      return new ShowExternalNoticeInfo(liveId, message, imageUrl, landingUrl);
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShowExternalNoticeInfo)) {
         return false;
      } else {
         ShowExternalNoticeInfo info = (ShowExternalNoticeInfo) other;
         // Objects.equals lets the nullable id and URLs match when both sides are null.
         if (!Objects.equals(this.liveId, info.liveId)) {
            return false;
         } else if (!Objects.equals(this.message, info.message)) {
            return false;
         } else if (!Objects.equals(this.imageUrl, info.imageUrl)) {
            return false;
         } else {
            return Objects.equals(this.landingUrl, info.landingUrl);
         }
      }
   }

   @Nullable
   public final String getImageUrlValue() {
      return this.imageUrl;
   }

   @Nullable
   public final String getLandingUrlValue() {
      return this.landingUrl;
   }

   @Override
   public int hashCode() {
      // Null id and URLs count as 0, while message is hashed directly, which relies on it being
      // non-null. With every nullable field null, the hash is message.hashCode() * 31 * 31.
      int result = (this.liveId == null ? 0 : this.liveId.hashCode()) * 31 + this.message.hashCode();
      result = result * 31 + (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
      return result * 31 + (this.landingUrl == null ? 0 : this.landingUrl.hashCode());
   }

   /**
    * The ...Value getters return the same fields as the plain getters above.
    */
   @Nullable
   public final Long getLiveIdValue() {
      return this.liveId;
   }

   @NotNull
   public final String getMessageValue() {
      return this.message;
   }

   @NotNull
   @Override
   public String toString() {
      Long liveId = this.liveId;
      String message = this.message;
      String imageUrl = this.imageUrl;
      String landingUrl = this.landingUrl;
      // The URLs are labelled imageURL and landingURL in this output.
      return "ShowExternalNoticeInfo(liveId=" + liveId + ", message=" + message + ", imageURL=" + imageUrl + ", landingURL=" + landingUrl + ")";
   }
}

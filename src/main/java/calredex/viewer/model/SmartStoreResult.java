/*
 * Holds a store channel's details for the viewer: an account number, a channel name and number,
 * and two image URLs, any of which may be null. The class is also a NetworkChecker. There is no
 * defaulting constructor, so every field is passed explicitly. copyResult and its mask helper
 * derive changed copies, and equals, hashCode and toString cover all five fields in declaration
 * order.
 */
package calredex.viewer.model;

import java.util.Objects;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SmartStoreResult implements NetworkChecker {
   /**
    * An Integer, while channelNo is a Long; either may be null.
    */
   @Nullable
   private final Integer accountNo;
   @Nullable
   private final String channelName;
   @Nullable
   private final Long channelNo;
   @Nullable
   private final String representImageUrl;
   @Nullable
   private final String windowIconImageUrl;

   public SmartStoreResult(@Nullable Integer accountNo, @Nullable String channelName, @Nullable Long channelNo, @Nullable String representImageUrl, @Nullable String windowIconImageUrl) {
      super();
      this.accountNo = accountNo;
      this.channelName = channelName;
      this.channelNo = channelNo;
      this.representImageUrl = representImageUrl;
      this.windowIconImageUrl = windowIconImageUrl;
   }

   // Each set bit in mask keeps the current value of the matching field.
   public static SmartStoreResult copyResult$default(SmartStoreResult result, Integer accountNo, String channelName, Long channelNo, String representImageUrl, String windowIconImageUrl, int mask, Object marker) {
      // Bit 1 keeps accountNo, 2 channelName, 4 channelNo, 8 representImageUrl and 16
      // windowIconImageUrl; mask 31 keeps them all and returns a copy equal to result.
      return result.copyResult((mask & 1) != 0 ? result.accountNo : accountNo, (mask & 2) != 0 ? result.channelName : channelName,
            (mask & 4) != 0 ? result.channelNo : channelNo, (mask & 8) != 0 ? result.representImageUrl : representImageUrl,
            (mask & 16) != 0 ? result.windowIconImageUrl : windowIconImageUrl);
   }

   @Nullable
   public final Integer getAccountNo() {
      return this.accountNo;
   }

   @Nullable
   public final String getChannelName() {
      return this.channelName;
   }

   @Nullable
   public final Long getChannelNo() {
      return this.channelNo;
   }

   @Nullable
   public final String getRepresentImageUrl() {
      return this.representImageUrl;
   }

   @Nullable
   public final String getWindowIconImageUrl() {
      return this.windowIconImageUrl;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SmartStoreResult)) {
         return false;
      } else {
         SmartStoreResult result = (SmartStoreResult) other;
         // Fields are compared in declaration order with Objects.equals, so two nulls match and
         // the first differing field returns false.
         if (!Objects.equals(this.accountNo, result.accountNo)) {
            return false;
         } else if (!Objects.equals(this.channelName, result.channelName)) {
            return false;
         } else if (!Objects.equals(this.channelNo, result.channelNo)) {
            return false;
         } else if (!Objects.equals(this.representImageUrl, result.representImageUrl)) {
            return false;
         } else {
            return Objects.equals(this.windowIconImageUrl, result.windowIconImageUrl);
         }
      }
   }

   /**
    * Returns a new instance; the receiver keeps its final fields unchanged.
    */
   @NotNull
   public final SmartStoreResult copyResult(@Nullable Integer accountNo, @Nullable String channelName, @Nullable Long channelNo, @Nullable String representImageUrl, @Nullable String windowIconImageUrl) {
      return new SmartStoreResult(accountNo, channelName, channelNo, representImageUrl, windowIconImageUrl);
   }

   /**
    * Same field as getAccountNo; the other ...Value getters mirror their plain getters likewise.
    */
   @Nullable
   public final Integer getAccountNoValue() {
      return this.accountNo;
   }

   @Override
   public int hashCode() {
      // Each null field adds 0, so an all-null result hashes to 0. Otherwise the fields fold in
      // declaration order with the factor 31: with only accountNo 5 set, the hash is 5 * 31^4 =
      // 4617605.
      int result = (this.accountNo == null ? 0 : this.accountNo.hashCode()) * 31 + (this.channelName == null ? 0 : this.channelName.hashCode());
      result = result * 31 + (this.channelNo == null ? 0 : this.channelNo.hashCode());
      result = result * 31 + (this.representImageUrl == null ? 0 : this.representImageUrl.hashCode());
      return result * 31 + (this.windowIconImageUrl == null ? 0 : this.windowIconImageUrl.hashCode());
   }

   @Nullable
   public final String getChannelNameValue() {
      return this.channelName;
   }

   @Nullable
   public final Long getChannelNoValue() {
      return this.channelNo;
   }

   @Nullable
   public final String getRepresentImageUrlValue() {
      return this.representImageUrl;
   }

   @Nullable
   public final String getWindowIconImageUrlValue() {
      return this.windowIconImageUrl;
   }

   @NotNull
   @Override
   public String toString() {
      Integer accountNo = this.accountNo;
      String channelName = this.channelName;
      Long channelNo = this.channelNo;
      String representImageUrl = this.representImageUrl;
      String windowIconImageUrl = this.windowIconImageUrl;
      return "SmartStoreResult(accountNo=" + accountNo + ", channelName=" + channelName + ", channelNo=" + channelNo + ", representImageUrl=" + representImageUrl + ", windowIconImageUrl=" + windowIconImageUrl + ")";
   }
}

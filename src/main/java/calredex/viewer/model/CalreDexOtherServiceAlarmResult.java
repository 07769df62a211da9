/*
 * Holds an immutable pair of a nullable success flag and a nullable summary text, with value-based
 * equality, hashing and a readable string form. The no-argument constructor goes through the mask
 * constructor, so it yields false and an empty summary rather than two nulls. copyResult and its
 * mask helper build new instances instead of changing one.
 */
package calredex.viewer.model;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexOtherServiceAlarmResult {
   @Nullable
   private final Boolean isSuccess;
   @Nullable
   private final String summary;

   public CalreDexOtherServiceAlarmResult() {
      // Mask 3 sets both bits 1 and 2, so this instance holds Boolean.FALSE and an empty summary,
      // and any two instances made this way are equal.
      this(null, null, 3, null);
   }

   public CalreDexOtherServiceAlarmResult(@Nullable Boolean isSuccess, @Nullable String summary) {
      super();
      this.isSuccess = isSuccess;
      this.summary = summary;
   }

   // Each set bit in mask replaces the matching optional argument with its default value.
   public CalreDexOtherServiceAlarmResult(Boolean isSuccess, String summary, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? Boolean.FALSE : isSuccess, (mask & 2) != 0 ? "" : summary);
   }

   // Each set bit in mask keeps the current value of the matching field.
   public static CalreDexOtherServiceAlarmResult copyResult$default(CalreDexOtherServiceAlarmResult result, Boolean isSuccess, String summary, int mask, Object marker) {
      // For example, mask 2 keeps the old summary and takes the given flag, while mask 3 returns a
      // copy equal to result.
      return result.copyResult((mask & 1) != 0 ? result.isSuccess : isSuccess, (mask & 2) != 0 ? result.summary : summary);
   }

   @Nullable
   public final Boolean getSuccessFlag() {
      return this.isSuccess;
   }

   @Nullable
   public final String getSummary() {
      return this.summary;
   }

   @NotNull
   public final CalreDexOtherServiceAlarmResult copyResult(@Nullable Boolean isSuccess, @Nullable String summary) {
      return new CalreDexOtherServiceAlarmResult(isSuccess, summary);
   }

   @Nullable
   public final String getSummaryText() {
      return this.summary;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CalreDexOtherServiceAlarmResult)) {
         return false;
      } else {
         CalreDexOtherServiceAlarmResult result = (CalreDexOtherServiceAlarmResult) other;
         // Objects.equals treats two null values as equal, so two (null, null) instances compare
         // equal.
         if (!Objects.equals(this.isSuccess, result.isSuccess)) {
            return false;
         } else {
            return Objects.equals(this.summary, result.summary);
         }
      }
   }

   /**
    * Returns the same field as getSuccessFlag.
    */
   @Nullable
   public final Boolean getSuccessValue() {
      return this.isSuccess;
   }

   @Override
   public int hashCode() {
      // Null fields count as 0; for the default (false, "") instance the hash is 1237 * 31 + 0 =
      // 38347, because Boolean.FALSE hashes to 1237 and the empty string to 0.
      int result = (this.isSuccess == null ? 0 : this.isSuccess.hashCode()) * 31;
      return result + (this.summary != null ? this.summary.hashCode() : 0);
   }

   @NotNull
   @Override
   public String toString() {
      Boolean isSuccess = this.isSuccess;
      String summary = this.summary;
      return "CalreDexOtherServiceAlarmResult(isSuccess=" + isSuccess + ", summary=" + summary + ")";
   }
}

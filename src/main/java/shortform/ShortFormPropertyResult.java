/*
 * Wraps one required ShortFormTrackersResult. Construction and copy reject null, and equality,
 * hashing and toString all delegate to that one value.
 */
package shortform;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortFormPropertyResult {
   @NotNull
   private final ShortFormTrackersResult trackers;

   public ShortFormPropertyResult(@NotNull ShortFormTrackersResult trackers) {
      // Fails at once on null, so trackers is never null and hashCode can call it directly.
      Intrinsics.checkNotNullParameter(trackers, "trackers");
      this.trackers = trackers;
   }

   public static ShortFormPropertyResult copy$default(ShortFormPropertyResult source, ShortFormTrackersResult trackers, int mask, Object marker) {
      // Bit 1 keeps the source's trackers. With the bit clear, the argument is used and is still
      // checked by copy.
      if ((mask & 1) != 0) {
         trackers = source.trackers;
      }

      return source.copy(trackers);
   }

   @NotNull
   public final ShortFormTrackersResult getTrackersValue() {
      return this.trackers;
   }

   @NotNull
   public final ShortFormPropertyResult copy(@NotNull ShortFormTrackersResult trackers) {
      Intrinsics.checkNotNullParameter(trackers, "trackers");
      return new ShortFormPropertyResult(trackers);
   }

   @NotNull
   public final ShortFormTrackersResult getTrackers() {
      return this.trackers;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShortFormPropertyResult)) {
         return false;
      } else {
         ShortFormPropertyResult result = (ShortFormPropertyResult) other;
         // Two wrappers are equal exactly when their trackers are equal.
         return Intrinsics.areEqual(this.trackers, result.trackers);
      }
   }

   @Override
   public int hashCode() {
      return this.trackers.hashCode();
   }

   @Override
   @NotNull
   public String toString() {
      return "CalreDexViewerShortFormPropertyResult(trackers=" + this.trackers + ")";
   }
}

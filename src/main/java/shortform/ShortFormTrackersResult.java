/*
 * Holds three nullable tracker id strings and provides copy, copy$default, equality, hashing and
 * toString over them in field order. Each id has two getters that return the same value.
 */
package shortform;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShortFormTrackersResult {
   @Nullable
   private final String playbackTrackerId;
   @Nullable
   private final String featureTrackerId;
   @Nullable
   private final String screenNameTrackerId;

   /**
    * All three ids may be null, and no check or conversion is applied.
    */
   public ShortFormTrackersResult(@Nullable String playbackTrackerId, @Nullable String featureTrackerId, @Nullable String screenNameTrackerId) {
      this.playbackTrackerId = playbackTrackerId;
      this.featureTrackerId = featureTrackerId;
      this.screenNameTrackerId = screenNameTrackerId;
   }

   public static ShortFormTrackersResult copy$default(ShortFormTrackersResult source, String playbackTrackerId, String featureTrackerId, String screenNameTrackerId, int mask, Object marker) {
      // Bit 1 keeps playbackTrackerId, bit 2 keeps featureTrackerId and bit 4 keeps
      // screenNameTrackerId. For example, mask 6 keeps the second and third from source and takes
      // the first from the argument.
      if ((mask & 1) != 0) {
         playbackTrackerId = source.playbackTrackerId;
      }

      if ((mask & 2) != 0) {
         featureTrackerId = source.featureTrackerId;
      }

      if ((mask & 4) != 0) {
         screenNameTrackerId = source.screenNameTrackerId;
      }

      return source.copy(playbackTrackerId, featureTrackerId, screenNameTrackerId);
   }

   @Nullable
   public final String getPlaybackTrackerId() {
      return this.playbackTrackerId;
   }

   @Nullable
   public final String getFeatureTrackerId() {
      return this.featureTrackerId;
   }

   @Nullable
   public final String getScreenNameTrackerId() {
      return this.screenNameTrackerId;
   }

   @NotNull
   public final ShortFormTrackersResult copy(@Nullable String playbackTrackerId, @Nullable String featureTrackerId, @Nullable String screenNameTrackerId) {
      return new ShortFormTrackersResult(playbackTrackerId, featureTrackerId, screenNameTrackerId);
   }

   /**
    * Two nulls count as equal, so two instances with all ids null are equal.
    */
   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ShortFormTrackersResult)) {
         return false;
      } else {
         ShortFormTrackersResult result = (ShortFormTrackersResult) other;
         if (!Intrinsics.areEqual(this.playbackTrackerId, result.playbackTrackerId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.featureTrackerId, result.featureTrackerId)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.screenNameTrackerId, result.screenNameTrackerId);
         }
      }
   }

   /**
    * Same field as getFeatureTrackerId. The next two getters likewise mirror
    * getScreenNameTrackerId and getPlaybackTrackerId.
    */
   @Nullable
   public final String getFeatureTrackerIdValue() {
      return this.featureTrackerId;
   }

   @Nullable
   public final String getScreenNameTrackerIdValue() {
      return this.screenNameTrackerId;
   }

   @Nullable
   public final String getPlaybackTrackerIdValue() {
      return this.playbackTrackerId;
   }

   /**
    * Folds the ids with base 31, counting each null as 0. An instance with all three null hashes
    * to 0.
    */
   @Override
   public int hashCode() {
      String playback = this.playbackTrackerId;
      int result = (playback == null ? 0 : playback.hashCode()) * 31;
      String feature = this.featureTrackerId;
      result = (result + (feature == null ? 0 : feature.hashCode())) * 31;
      String screenName = this.screenNameTrackerId;
      return result + (screenName != null ? screenName.hashCode() : 0);
   }

   @Override
   @NotNull
   public String toString() {
      String playback = this.playbackTrackerId;
      String feature = this.featureTrackerId;
      String screenName = this.screenNameTrackerId;
      // Labels the three ids tr, fm and sn, in field order.
      return "CalreDexViewerShortFormTrackersResult(tr=" + playback + ", fm=" + feature + ", sn=" + screenName + ")";
   }
}

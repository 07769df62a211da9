/*
 * Describes one playable item: a content id, title, play URL, optional start time in milliseconds,
 * a playback string and a replay flag, all fixed at construction. The mask constructor lets
 * callers leave out the last four values, and copyInfo with its mask helper derives changed
 * copies. equals, hashCode and toString cover all six fields in the same order, so two instances
 * are equal exactly when every field matches. Each getter has a ...Value twin that returns the
 * same field.
 */
package calredex.viewer.model;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexPlayerInfo {
   @NotNull
   private final String contentId;
   @NotNull
   private final String title;
   @NotNull
   private final String playUrl;
   @Nullable
   private final Long startTimeMillis;
   @NotNull
   private final String playback;
   private final boolean replay;

   /**
    * Stores the arguments unchanged; nothing here checks the URL, the time or the playback string.
    */
   public CalreDexPlayerInfo(@NotNull String contentId, @NotNull String title, @NotNull String playUrl, @Nullable Long startTimeMillis, @NotNull String playback, boolean replay) {
      super();
      this.contentId = contentId;
      this.title = title;
      this.playUrl = playUrl;
      this.startTimeMillis = startTimeMillis;
      this.playback = playback;
      this.replay = replay;
   }

   // Each set bit in mask replaces the matching optional argument with its default value.
   public CalreDexPlayerInfo(String contentId, String title, String playUrl, Long startTimeMillis, String playback, boolean replay, int mask, DefaultConstructorMarker marker) {
      // Bits 1 and 2 are not checked, so contentId and title are always taken as passed. Bit 4
      // gives an empty play URL, 8 a null start time, 16 an empty playback string and 32 false for
      // replay; mask 12, for instance, blanks only playUrl and startTimeMillis.
      this(contentId, title, (mask & 4) != 0 ? "" : playUrl, (mask & 8) != 0 ? null : startTimeMillis,
            (mask & 16) != 0 ? "" : playback, (mask & 32) != 0 ? false : replay);
   }

   // Each set bit in mask keeps the current value of the matching field.
   public static CalreDexPlayerInfo copyInfo$default(CalreDexPlayerInfo info, String contentId, String title, String playUrl, Long startTimeMillis, String playback, boolean replay, int mask, Object marker) {
      // Mask 63 sets all six bits and returns a copy equal to info; mask 0 takes every argument as
      // given.
      return info.copyInfo((mask & 1) != 0 ? info.contentId : contentId, (mask & 2) != 0 ? info.title : title,
            (mask & 4) != 0 ? info.playUrl : playUrl, (mask & 8) != 0 ? info.startTimeMillis : startTimeMillis,
            (mask & 16) != 0 ? info.playback : playback, (mask & 32) != 0 ? info.replay : replay);
   }

   @NotNull
   public final String getContentId() {
      return this.contentId;
   }

   @NotNull
   public final String getTitle() {
      return this.title;
   }

   @NotNull
   public final String getPlayUrl() {
      return this.playUrl;
   }

   @Nullable
   public final Long getStartTimeMillis() {
      return this.startTimeMillis;
   }

   @NotNull
   public final String getPlayback() {
      return this.playback;
   }

   public final boolean isReplay() {
      return this.replay;
   }

   @NotNull
   public final CalreDexPlayerInfo copyInfo(@NotNull String contentId, @NotNull String title, @NotNull String playUrl, @Nullable Long startTimeMillis, @NotNull String playback, boolean replay) {
      return new CalreDexPlayerInfo(contentId, title, playUrl, startTimeMillis, playback, replay);
   }

   @Override
   public int hashCode() {
      // Folds the fields in declaration order with the factor 31. It calls hashCode directly on
      // the @NotNull fields, so they must not hold null, while a null start time adds 0.
      int result = ((this.contentId.hashCode() * 31 + this.title.hashCode()) * 31 + this.playUrl.hashCode()) * 31;
      result = ((result + (this.startTimeMillis == null ? 0 : this.startTimeMillis.hashCode())) * 31 + this.playback.hashCode()) * 31;
      // replay adds 1 when true and 0 when false, after the last multiplication by 31.
      return result + (this.replay ? 1 : 0);
   }

   /**
    * Same field as getContentId; the other ...Value getters below mirror their plain getters the
    * same way.
    */
   @NotNull
   public final String getContentIdValue() {
      return this.contentId;
   }

   @NotNull
   public final String getPlayUrlValue() {
      return this.playUrl;
   }

   @NotNull
   public final String getPlaybackValue() {
      return this.playback;
   }

   public final boolean isReplayValue() {
      return this.replay;
   }

   @Nullable
   public final Long getStartTimeMillisValue() {
      return this.startTimeMillis;
   }

   @NotNull
   public final String getTitleValue() {
      return this.title;
   }

   @Override
   public boolean equals(@Nullable Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof CalreDexPlayerInfo)) {
         return false;
      } else {
         CalreDexPlayerInfo info = (CalreDexPlayerInfo) other;
         // Fields are checked in declaration order and the first mismatch returns false;
         // Objects.equals lets a null start time match another null.
         if (!Objects.equals(this.contentId, info.contentId)) {
            return false;
         } else if (!Objects.equals(this.title, info.title)) {
            return false;
         } else if (!Objects.equals(this.playUrl, info.playUrl)) {
            return false;
         } else if (!Objects.equals(this.startTimeMillis, info.startTimeMillis)) {
            return false;
         } else if (!Objects.equals(this.playback, info.playback)) {
            return false;
         } else {
            return this.replay == info.replay;
         }
      }
   }

   @NotNull
   @Override
   public String toString() {
      String contentId = this.contentId;
      String title = this.title;
      String playUrl = this.playUrl;
      Long startTimeMillis = this.startTimeMillis;
      String playback = this.playback;
      boolean replay = this.replay;
      return "CalreDexPlayerInfo(contentId=" + contentId + ", title=" + title + ", playUrl=" + playUrl + ", startTimeMillis=" + startTimeMillis + ", playback=" + playback + ", replay=" + replay + ")";
   }
}

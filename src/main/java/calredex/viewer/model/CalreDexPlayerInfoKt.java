/*
 * Turns a LiveInfo into a CalreDexPlayerInfo, keeping its id, title and playback value and marking
 * the result as a replay or not.
 */
package calredex.viewer.model;

import kotlin.text.StringsKt;
import live.state.LiveInfo;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CalreDexPlayerInfoKt {
   // Returns null when the result carries no usable playback value.
   @Nullable
   public static final CalreDexPlayerInfo createPlayerInfo(@NotNull LiveInfo result, boolean replay) {
      String playback = result.getPlayback();
      boolean noPlayback;
      // A null, empty or whitespace-only playback counts as missing.
      if (playback != null && !StringsKt.isBlank(playback)) {
         noPlayback = false;
      } else {
         noPlayback = true;
      }

      if (noPlayback) {
         return null;
      } else {
         // The id is stored in text form, and a missing title becomes an empty string.
         String contentId = String.valueOf(result.getId());
         String resultTitle = result.getTitle();
         String title;
         if (resultTitle == null) {
            title = "";
         } else {
            title = resultTitle;
         }

         // Mask 12 sets bits 4 and 8, so the nulls passed here become an empty playUrl and a null
         // start time, while playback and replay are kept.
         return new CalreDexPlayerInfo(contentId, title, null, null, playback, replay, 12, null);
      }
   }
}

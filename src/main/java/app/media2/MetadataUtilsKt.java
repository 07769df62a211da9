/*
 * Converts between metadata items and other forms. It pulls owner/bytes pairs out of owned frames,
 * builds raw or owner-specific frames, and formats time values as readable text followed by the
 * raw number in parentheses.
 */
package app.media2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.TuplesKt;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import app.display.TimeFormatter;

public final class MetadataUtilsKt {
   /**
    * Keeps only PrivFrame2 items whose toBytes is non-null, in list order, as (owner, bytes)
    * pairs; returns null instead of an empty list when nothing qualifies.
    */
   @Nullable
   public static final List<Pair<String, byte[]>> toLegacyList(@NotNull List<? extends Metadata2> $this$asLegacy) {
      ArrayList<Pair<String, byte[]>> legacy = new ArrayList<>();
      for (Metadata2 metadata : $this$asLegacy) {
         Pair<String, byte[]> pair = null;
         if (metadata instanceof PrivFrame2 && metadata.toBytes() != null) {
            String owner = ((PrivFrame2)metadata).getOwner();
            byte[] bytes = metadata.toBytes();
            pair = TuplesKt.to(owner, bytes);
         }
         if (pair != null) {
            legacy.add(pair);
         }
      }

      return legacy.isEmpty() ? null : legacy;
   }

   @NotNull
   public static final Metadata2 createMetadata(@NotNull String type, @Nullable Object data, @Nullable byte[] bytes) {
      return (Metadata2)(new RawFrame(type, data, bytes));
   }

   /**
    * Mask bit 2 clears data and bit 4 clears bytes, so mask 6 yields a frame that carries only its
    * type.
    */
   public static Metadata2 createMetadata$default(String type, Object data, byte[] bytes, int mask, Object marker) {
      if ((mask & 2) != 0) {
         data = null;
      }

      if ((mask & 4) != 0) {
         bytes = null;
      }

      return createMetadata(type, data, bytes);
   }

   @NotNull
   public static final PrivFrame2 createOwnedMetadata(@NotNull String owner, @NotNull byte[] data) {
      // Owner names are compared ignoring case; the two recognized owners get their own frame
      // classes, and any other owner gets a plain PrivFrame2.
      return kotlin.text.StringsKt.equals(owner, "com.navercorp.nmss.timestamp", true) ? (PrivFrame2)(new TimestampFrame(data)) : (kotlin.text.StringsKt.equals(owner, "live.metadata", true) ? (PrivFrame2)(new LiveMetadataFrame(data)) : new PrivFrame2(owner, data));
   }

   /**
    * Formats a local date and time with a numeric zone offset; Locale.US keeps the digits and text
    * locale-independent.
    */
   private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

   private static final String formatTime(long $this$formatTime) {
      return new TimeFormatter().format($this$formatTime) + " (" + $this$formatTime + ')';
   }

   /**
    * Treats the value as milliseconds since the epoch, so 0 prints the epoch instant in the
    * default time zone followed by " (0)".
    */
   private static final String formatDate(long $this$formatDate) {
      return DATE_FORMAT.format(new Date($this$formatDate)) + " (" + $this$formatDate + ')';
   }

   public static final String describeTime(long $this$describeTime) {
      return formatTime($this$describeTime);
   }

   public static final String describeDate(long $this$describeDate) {
      return formatDate($this$describeDate);
   }
}

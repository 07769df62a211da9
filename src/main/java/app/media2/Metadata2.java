/*
 * Defines a typed metadata item with raw data, a type string and optional bytes; MetadataBytes
 * holds the shared toBytes logic that implementations delegate to.
 */
package app.media2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Metadata2 {
   @Nullable
   Object getData();

   @NotNull
   String getType();

   @Nullable
   byte[] toBytes();

   public static final class MetadataBytes {
      @Nullable
      public static byte[] toBytes(@NotNull Metadata2 $this) {
         Object data = $this.getData();
         return (byte[])((data instanceof byte[]) ? data : null);
      }
   }
}

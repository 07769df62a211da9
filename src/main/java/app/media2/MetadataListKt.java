/*
 * Keeps a mutable metadata list to one entry per type: it drops every entry whose type equals the
 * new item's type, then appends the new item.
 */
package app.media2;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class MetadataListKt {
   public static final void upsert(@NotNull List<Metadata2> entries, @NotNull Metadata2 metadata) {
      // Replace any entry of the same type with the new one.
      CollectionsKt.removeAll(entries, new Function1<Metadata2, Boolean>() {
         @Override
         @NotNull
         public Boolean invoke(@NotNull Metadata2 it) {
            return Intrinsics.areEqual(it.getType(), metadata.getType());
         }
      });
      // Because the new item is appended after removal, a replaced type moves to the end of the
      // list.
      entries.add(metadata);
   }
}

/*
 * Helpers for sprite lists and bit flags: overwrite replaces a list's contents with duplicates of
 * another list's sprites, and hasFlags tests for shared bits.
 */
package app.gl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public final class GlSpritesKt {
    public static final void overwrite(@NotNull List<GlVideoView.GlSprite> $this$overwrite, @NotNull List<? extends GlVideoView.GlSprite> glVideoSprites) {
        Intrinsics.checkNotNullParameter($this$overwrite, "$this$overwrite");
        Intrinsics.checkNotNullParameter(glVideoSprites, "glVideoSprites");
        // Clearing first means the target ends up holding only the duplicates; if both arguments
        // are one list, it ends up empty.
        $this$overwrite.clear();
        Iterable sprites = (Iterable)glVideoSprites;
        Collection copies = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(sprites, 10)));
        Iterator iterator = sprites.iterator();

        while(iterator.hasNext()) {
            GlVideoView.GlSprite it = (GlVideoView.GlSprite)iterator.next();
            copies.add(it.duplicate());
        }

        List copyList = (List)copies;
        $this$overwrite.addAll(copyList);
    }

    private static final boolean anyBitsSet(int bits, int mask) {
        // Uses > 0, so e.g. bits 0b0110 with mask 0b0100 give 4, true.
        return (bits & mask) > 0;
    }

    public static final boolean hasFlags(int action, int flags) {
        return anyBitsSet(action, flags);
    }
}

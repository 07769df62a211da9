/*
 * Filters a MediaState's capabilities against a collection of features and returns a copy built
 * from what remains, or the same state when the collection is null.
 */
package app.player;

import app.media.PlayerFeature;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DenylistKt {
    /**
     * Returns a copy of the state whose capabilities exclude every feature in the given collection.
     */
    @NotNull
    public static final MediaState denylist(@NotNull MediaState denylist, @Nullable Collection<? extends PlayerFeature> collection) {
        Intrinsics.checkNotNullParameter(denylist, "$this$denylist");
        // A null collection means nothing is denied, so the original instance comes back instead
        // of a copy; an empty collection still builds a copy with every capability kept.
        if (collection == null) {
            return denylist;
        }
        Iterable capabilities = denylist.getCapabilities();
        Collection remaining = new ArrayList();
        for (Object element : capabilities) {
            Object it = element;
            // Example: capabilities {A, B, C} with collection [B] keep A and C.
            if (!collection.contains((PlayerFeature) it)) {
                remaining.add(element);
            }
        }
        return MediaState.DefaultImpls.copyWithDefaults(denylist, null, null, null, null, null, null, null, null, null, null, false, CollectionsKt.toSet(remaining), null, 6143, null);
    }
}

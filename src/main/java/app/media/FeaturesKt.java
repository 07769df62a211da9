/*
 * Static helpers that decide whether player features are usable. A feature counts only if it
 * reports itself enabled and also appears in the supported collection, and a null collection
 * supports nothing.
 */
package app.media;

import java.util.Collection;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FeaturesKt {
    public static final boolean isFeatureSupported(@NotNull PlayerFeature feature, @Nullable Set<? extends PlayerFeature> supportedFeatures) {
        Intrinsics.checkNotNullParameter(feature, "$this$isSupported");
        // A disabled feature is rejected even when the set contains it.
        if (feature.isEnabled()) {
            return supportedFeatures != null && supportedFeatures.contains(feature);
        }
        return false;
    }

    // True only when every given feature is enabled and contained in the collection.
    public static final boolean areFeaturesSupported(@Nullable Collection<? extends PlayerFeature> supportedFeatures, @NotNull PlayerFeature... features) {
        Intrinsics.checkNotNullParameter(features, "features");
        // With a non-null collection and no features passed, the loop exits at once and the result
        // is true.
        if (supportedFeatures != null) {
            PlayerFeature[] checkedFeatures = features;
            boolean unsupportedFound = false;
            int index = 0;
            while (true) {
                if (index >= checkedFeatures.length) {
                    break;
                } else if (checkedFeatures[index].isEnabled() && supportedFeatures.contains(checkedFeatures[index])) {
                    index++;
                } else {
                    unsupportedFound = true;
                    break;
                }
            }
            return !unsupportedFound;
        }
        return false;
    }
}

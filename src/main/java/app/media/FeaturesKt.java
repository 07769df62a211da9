package app.media;

import java.util.Collection;
import java.util.Set;
import py.l0_2;
import w20.l_2;
import w20.m_2;

public final class FeaturesKt {
    /**
     * A disabled feature is never supported, whatever the set holds. A null set also gives false.
     */
    public static final boolean isFeatureSupported(@l_2 PlayerFeature $this$isSupported, @m_2 Set<? extends PlayerFeature> supportedFeatures) {
        l0_2.p($this$isSupported, "$this$isSupported");
        if ($this$isSupported.isEnabled()) {
            return supportedFeatures != null && supportedFeatures.contains($this$isSupported);
        }
        return false;
    }

    // True only when every given feature is enabled and contained in the collection.
    public static final boolean areFeaturesSupported(@m_2 Collection<? extends PlayerFeature> supportedFeatures, @l_2 PlayerFeature... features) {
        // A null collection gives false even when no features are passed. A non-null collection
        // with no features gives true. Checking stops at the first feature that fails.
        l0_2.p(features, "features");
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

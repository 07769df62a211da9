/*
 * Exposes three feature flags through static methods. Each call reads the same
 * DefaultExtendedFlags object from a singleton supplier, so every flag is answered by one source
 * created when the class loads.
 */
package app.proto;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ExperimentFlagsExtended implements Supplier {
    private static ExperimentFlagsExtended INSTANCE = new ExperimentFlagsExtended();
    /**
     * Suppliers.ofInstance returns this one instance on every get, so nothing is created again per
     * lookup.
     */
    private final Supplier<ExtendedFlagSource> holder = Suppliers.ofInstance(new DefaultExtendedFlags());

    public static boolean isFeatureAEnabled() {
        return ((ExtendedFlagSource) INSTANCE.get()).isFeatureAEnabled();
    }

    public static boolean isFeatureBEnabled() {
        return ((ExtendedFlagSource) INSTANCE.get()).isFeatureBEnabled();
    }

    public static boolean isFeatureCEnabled() {
        return ((ExtendedFlagSource) INSTANCE.get()).isFeatureCEnabled();
    }

    @Override
    public final Object get() {
        // The cast only narrows the type, since the raw Supplier interface returns Object.
        return (ExtendedFlagSource) this.holder.get();
    }
}

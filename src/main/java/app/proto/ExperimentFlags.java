/*
 * Exposes one experiment flag through a static method, read from a singleton whose supplier, built
 * with Suppliers.ofInstance, returns the same DefaultExperimentFlags object on every call.
 */
package app.proto;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ExperimentFlags implements Supplier {
    private static ExperimentFlags INSTANCE = new ExperimentFlags();
    private final Supplier<ExperimentFlagSource> holder = Suppliers.ofInstance(new DefaultExperimentFlags());

    public static boolean isEnabled() {
        return ((ExperimentFlagSource) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return (ExperimentFlagSource) this.holder.get();
    }
}

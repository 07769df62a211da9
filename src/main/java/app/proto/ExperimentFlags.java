package app.proto;

import support.ValueSupplier;
import support.ValueSuppliers;

public final class ExperimentFlags implements ValueSupplier {
    private static ExperimentFlags INSTANCE = new ExperimentFlags();
    private final ValueSupplier<ExperimentFlagSource> holder = ValueSuppliers.of(new DefaultExperimentFlags());

    /**
     * Reads through the shared supplier on every call. This class keeps no flag value.
     */
    public static boolean isEnabled() {
        return ((ExperimentFlagSource) INSTANCE.get()).isEnabled();
    }

    @Override
    public final Object get() {
        return (ExperimentFlagSource) this.holder.get();
    }
}

// Stand-in, not the Play-services measurement SDK's own Suppliers (its shaded copy of Guava's):
// of(instance) hands on to Guava's Suppliers.ofInstance (served). Called by app/proto/ExperimentFlags*.java.
package support;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

public final class ValueSuppliers {
    private ValueSuppliers() {
    }

    public static <T> ValueSupplier<T> of(T instance) {
        Supplier<T> supplier = Suppliers.ofInstance(instance);
        return supplier::get;
    }
}

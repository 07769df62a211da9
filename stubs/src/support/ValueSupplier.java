// Stand-in, not the Play-services measurement SDK's own supplier type (its shaded copy of Guava's Supplier,
// app/proto/ExperimentFlags*.java): it is Guava's com.google.common.base.Supplier (served) under that name.
package support;

public interface ValueSupplier<T> extends com.google.common.base.Supplier<T> {
}

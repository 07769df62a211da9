/*
 * Holds one value under the instance lock and passes it through a getter function on every read,
 * so reads return getter(stored) while writes store the raw value. getAndSetValue reads and
 * replaces in one synchronized step. With mask bit 2 the synthetic constructor substitutes
 * IdentityGetter, so reads return the stored value as is.
 */
package app.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class ObservableValue<T> {

    private final Function1<T, T> getter;

    private T value;

    public ObservableValue(T value, @NotNull Function1<? super T, ? extends T> getter) {
        Intrinsics.checkNotNullParameter(getter, "getter");
        this.value = value;
        this.getter = (Function1) getter;
    }

    public final synchronized T getValue() {
        // The getter runs under the lock on each read, and its result is not stored back.
        return (T) this.getter.invoke(this.value);
    }

    public final synchronized void setValue(T value) {
        this.value = value;
    }

    public final synchronized T getAndSetValue(T value) {
        // Returns the getter applied to the old value, not the raw old value.
        T temp = (T) this.getter.invoke(this.value);
        this.value = value;
        return temp;
    }

    public ObservableValue(Object value, Function1 getter, int mask, DefaultConstructorMarker marker) {
        this((T) value, (mask & 2) != 0 ? IdentityGetter.INSTANCE : getter);
    }

    static final class IdentityGetter extends Lambda implements Function1 {

        public static final IdentityGetter INSTANCE = new IdentityGetter();

        IdentityGetter() {
            super(1);
        }

        @Override
        public final Object invoke(Object it) {
            return it;
        }
    }

}

/*
 * Holds a value whose every assignment is pushed to a set of observer functions, using a Kotlin
 * ObservableProperty delegate. subscribe adds an observer and returns a Cancelable that removes
 * it. It also reports that Cancelable to an optional subscription observer and may call the new
 * observer at once with the current value. Each set goes through the delegate, whose afterChange
 * calls every observer with the new value, even when it equals the old one. The notified flag
 * records that some observer has been called, either at subscribe time or on a change; callers can
 * reset it.
 */
package app.util;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.Delegates;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;

public class ObservableValue2<T> {
    /**
     * The property reference passed to the delegate on each get and set. afterChange only
     * null-checks it, so its details do not affect behaviour.
     */
    static final KProperty<?>[] delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(ObservableValue2.class, "value", "getValue()Ljava/lang/Object;", 0))};
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Becomes true when subscribe notifies immediately, or when a set reaches at least one
     * observer. Inside the class it only turns false again through setNotified.
     */
    private boolean notified;
    /**
     * Fixed at construction. It supplies notifyNow whenever a caller omits it.
     */
    private final boolean notifyOnSubscribe;
    /**
     * Copy-on-write set, so one function is held at most once. Notifications iterate a snapshot in
     * insertion order, so observers added or removed during a notification do not change the round
     * in progress.
     */
    private final CopyOnWriteArraySet<Function1<T, Unit>> observers;
    /** Hears the Cancelable of each later subscription (PrismPlayerView keeps them per bound view). */
    private Function1<? super Cancelable, Unit> subscriptionObserver;
    /**
     * Stores the value and runs afterChange after every write made through setValueInternal.
     */
    private final ReadWriteProperty valueDelegate;

    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final <T> ObservableValue2<T> create(T value, boolean notifyOnSubscribe) {
            return new ObservableValue2<>(value, notifyOnSubscribe);
        }

        /**
         * Mask bit 2 defaults notifyOnSubscribe to true; e.g. mask 2 with false still creates an
         * instance that notifies on subscribe.
         */
        public static ObservableValue2 createDefaults(Companion companion, Object value, boolean notifyOnSubscribe, int mask, Object marker) {
            if ((mask & 2) != 0) {
                notifyOnSubscribe = true;
            }
            return companion.create(value, notifyOnSubscribe);
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * When onChange is already in the set, add returns false and the caller gets
     * SafeRunner.getNO_OP() instead of an ObservableSubscription. The subscription observer is
     * told about whichever was returned.
     */
    @NotNull
    public Cancelable subscribe(boolean notifyNow, @NotNull Function1<? super T, Unit> onChange) {
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        Cancelable subscription = this.observers.add((Function1<T, Unit>) onChange) ? new ObservableSubscription<T>(this, onChange) : SafeRunner.getNO_OP();
        // Read into a local once, so the null check and the call see the same observer even if
        // observeSubscriptions runs concurrently.
        Function1<? super Cancelable, Unit> subscriptionObserver = this.subscriptionObserver;
        if (subscriptionObserver != null) {
            subscriptionObserver.invoke(subscription);
        }
        // This runs for duplicates too, and synchronously before returning. notified is set before
        // the call, so onChange already sees isNotified() as true.
        if (notifyNow) {
            this.notified = true;
            onChange.invoke(getCurrentValue());
        }
        return subscription;
    }

    /** The Kotlin callers' form without notifyNow: the instance's notifyOnSubscribe decides (as subscribeDefaults' mask bit 1). */
    @NotNull
    public Cancelable subscribe(@NotNull Function1<? super T, Unit> onChange) {
        return subscribe(notifyOnSubscribe, onChange);
    }

    /**
     * A non-null marker signals a super call with defaults, which is rejected. Mask bit 1 swaps
     * notifyNow for the instance's notifyOnSubscribe; e.g. mask 1, notifyNow false and
     * notifyOnSubscribe true calls the observer at once.
     */
    public static Cancelable subscribeDefaults(ObservableValue2 observableValue2, boolean notifyNow, Function1 onChange, int mask, Object marker) {
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: subscribe");
        }
        if ((mask & 1) != 0) {
            notifyNow = observableValue2.notifyOnSubscribe;
        }
        return observableValue2.subscribe(notifyNow, onChange);
    }

    /** Sets (or, with null, drops) the observer of later subscriptions. */
    public final void observeSubscriptions(Function1<? super Cancelable, Unit> subscriptionObserver) {
        this.subscriptionObserver = subscriptionObserver;
    }

    /** The bridges by which Java callers subscribe with the default notifyNow (mask bit 1): as subscribeDefaults. */
    public static Cancelable subscribe$default(ObservableValue2 observableValue2, boolean notifyNow, Function1 onChange, int mask, Object marker) {
        return subscribeDefaults(observableValue2, notifyNow, onChange, mask, marker);
    }

    public static Cancelable subscribe(ObservableValue2 observableValue2, boolean notifyNow, Function1 onChange, int mask, Object marker) {
        return subscribeDefaults(observableValue2, notifyNow, onChange, mask, marker);
    }

    public static Cancelable observe$default(ObservableValue2 observableValue2, boolean notifyNow, Function1 onChange, int mask, Object marker) {
        return subscribeDefaults(observableValue2, notifyNow, onChange, mask, marker);
    }

    public static Cancelable observe(ObservableValue2 observableValue2, boolean notifyNow, Function1 onChange, int mask, Object marker) {
        return subscribeDefaults(observableValue2, notifyNow, onChange, mask, marker);
    }

    /**
     * Drops every observer, but leaves the value and the subscription observer as they are.
     * Cancelables handed out earlier can still be cancelled; they simply find nothing to remove.
     */
    public final void clear() {
        this.observers.clear();
    }

    /**
     * subscribe reads the immediate value through this open method, so a subclass override changes
     * what new subscribers first receive.
     */
    public T getCurrentValue() {
        return getValue();
    }

    public final boolean isNotified() {
        return this.notified;
    }

    /**
     * Lets callers reset the flag to false and later check whether a notification happened since.
     */
    public final void setNotified(boolean notified) {
        this.notified = notified;
    }

    /**
     * Every call notifies the observers, if there are any, even when value equals the current one.
     */
    public void setValue(T value) {
        setValueInternal(value);
    }

    /**
     * Handle returned by subscribe. It holds the observable only weakly, so an outstanding
     * subscription does not keep an otherwise unreachable ObservableValue2 alive; once that
     * observable is collected, cancel has nothing to remove.
     */
    private static final class ObservableSubscription<T> implements Cancelable {
        /**
         * Flips once from false to true in cancel and is never reset.
         */
        @NotNull
        private final AtomicBoolean cancelled;
        @NotNull
        private final Function1<T, Unit> onChange;
        @NotNull
        private final WeakReference<ObservableValue2<T>> observableRef;

        public ObservableSubscription(@NotNull ObservableValue2<T> observable, @NotNull Function1<? super T, Unit> onChange) {
            Intrinsics.checkNotNullParameter(observable, "observable");
            Intrinsics.checkNotNullParameter(onChange, "onChange");
            this.onChange = (Function1<T, Unit>) onChange;
            this.observableRef = new WeakReference<>(observable);
            this.cancelled = new AtomicBoolean(false);
        }

        @Override
        public void cancel() {
            // getAndSet lets only the first of any number of concurrent or repeated calls reach
            // unsubscribe.
            if (!this.cancelled.getAndSet(true)) {
                ObservableValue2<T> observable = this.observableRef.get();
                if (observable != null) {
                    observable.unsubscribe(this.onChange);
                }
            }
        }

        @NotNull
        public final AtomicBoolean getCancelledFlag() {
            return this.cancelled;
        }

        @NotNull
        public final Function1<T, Unit> getOnChange() {
            return this.onChange;
        }

        @NotNull
        public final WeakReference<ObservableValue2<T>> getObservableRef() {
            return this.observableRef;
        }
    }

    /**
     * Removes by equality. Removing a function that is absent does nothing, and removing one ends
     * its notifications regardless of which subscription registered it.
     */
    public void unsubscribe(@NotNull Function1<? super T, Unit> onChange) {
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        this.observers.remove(onChange);
    }

    public T getValue() {
        return (T) this.valueDelegate.getValue(this, delegatedProperties[0]);
    }

    /** The current value (the form callers that read an AtomicBoolean-like flag use). */
    public T get() {
        return getValue();
    }

    public void setValueInternal(T value) {
        this.valueDelegate.setValue(this, delegatedProperties[0], value);
    }

    /**
     * Default-argument constructor: mask bit 2 forces notifyOnSubscribe to true.
     */
    public ObservableValue2(T value, boolean notifyOnSubscribe, int mask, DefaultConstructorMarker marker) {
        this(value, (mask & 2) != 0 ? true : notifyOnSubscribe);
    }

    /**
     * The observer set is built before the delegate, so afterChange can always find it. Passing
     * the initial value to ObservableProperty does not call afterChange, so construction notifies
     * nobody.
     */
    public ObservableValue2(T value, boolean notifyOnSubscribe) {
        this.notifyOnSubscribe = notifyOnSubscribe;
        this.observers = new CopyOnWriteArraySet<>();
        Delegates delegates = Delegates.INSTANCE;
        this.valueDelegate = new ObservableProperty<T>(value) {
            @Override
            protected void afterChange(@NotNull KProperty<?> property, T oldValue, T newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                // With no observers, a set leaves notified unchanged; the flag only turns true
                // when at least one observer is actually called.
                if (!ObservableValue2.this.observers.isEmpty()) {
                    ObservableValue2.this.setNotified(true);
                    // An observer that throws stops the remaining ones in this round, and the
                    // exception propagates out of the set call.
                    Iterator iterator = ObservableValue2.this.observers.iterator();
                    while (iterator.hasNext()) {
                        ((Function1) iterator.next()).invoke(newValue);
                    }
                }
            }
        };
    }
}

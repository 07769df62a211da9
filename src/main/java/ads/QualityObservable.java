/*
 * Keeps an enabled flag and a Trigger array and pushes each change to registered callbacks.
 * addListeners stores a callback and at once replays the current value to it, so a late subscriber
 * still sees state set earlier; the setters assign the field first and then call every stored
 * callback with the new value. Both listener sets are copy-on-write, so iteration works on a
 * snapshot and a callback may add or clear listeners during a notification.
 */
package ads;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.Unit;

/**
 * Quality Observable
 * <p>
 * Holds an enabled flag and an array of {@link Trigger}s and notifies listeners when they change.
 */
public final class QualityObservable {
    private final CopyOnWriteArraySet<kotlin.jvm.functions.Function1<? super Boolean, Unit>> enabledListeners;
    private final CopyOnWriteArraySet<kotlin.jvm.functions.Function1<? super Trigger[], Unit>> qualityListeners;
    private boolean enabled;
    @org.jetbrains.annotations.NotNull
    private Trigger[] qualities;

    public QualityObservable() {
        // Starts as an empty array rather than null, so the first replay hands callers a
        // zero-length array; enabled starts false.
        this.qualities = new Trigger[0];
        this.enabledListeners = new CopyOnWriteArraySet<>();
        this.qualityListeners = new CopyOnWriteArraySet<>();
    }

    @org.jetbrains.annotations.NotNull
    public final Trigger[] getQualities() {
        return this.qualities;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void addListeners(@org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super Boolean, Unit> enabledListener, @org.jetbrains.annotations.Nullable kotlin.jvm.functions.Function1<? super Trigger[], Unit> qualitiesListener) {
        if (enabledListener != null) {
            this.enabledListeners.add(enabledListener);
            // Replays even when the set already held this callback, since the add result is
            // ignored; the set itself keeps one entry.
            enabledListener.invoke(this.enabled);
        }

        if (qualitiesListener != null) {
            this.qualityListeners.add(qualitiesListener);
            qualitiesListener.invoke(this.qualities);
        }

    }

    /**
     * Notifies on every call, even when value equals the current flag.
     */
    public final void setEnabled(boolean value) {
        this.enabled = value;
        Iterator iterator = this.enabledListeners.iterator();

        while (iterator.hasNext()) {
            kotlin.jvm.functions.Function1 enabledListener = (kotlin.jvm.functions.Function1) iterator.next();
            enabledListener.invoke(this.enabled);
        }

    }

    public final void setQualities(@org.jetbrains.annotations.NotNull Trigger[] value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        // Stores the caller's array itself, so later changes to its elements show through
        // getQualities without any notification.
        this.qualities = value;
        Iterator iterator = this.qualityListeners.iterator();

        while (iterator.hasNext()) {
            kotlin.jvm.functions.Function1 qualitiesListeners = (kotlin.jvm.functions.Function1) iterator.next();
            qualitiesListeners.invoke(this.qualities);
        }
    }

    /**
     * Bit 1 of mask drops enabledListener and bit 2 drops qualitiesListener before delegating;
     * null listeners are skipped by addListeners.
     */
    public static void addListenersWithDefaults(QualityObservable observable, kotlin.jvm.functions.Function1 enabledListener, kotlin.jvm.functions.Function1 qualitiesListener, int mask, Object marker) {
        if ((mask & 1) != 0) {
            enabledListener = null;
        }

        if ((mask & 2) != 0) {
            qualitiesListener = null;
        }

        observable.addListeners(enabledListener, qualitiesListener);
    }

    /**
     * Keeps the current flag and array, so listeners added later still get them replayed.
     */
    public final void clearListeners() {
        this.enabledListeners.clear();
        this.qualityListeners.clear();
    }
}

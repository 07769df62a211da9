package ads;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import px.s2_2;

/**
 * Quality Observable
 * <p>
 * Holds an enabled flag and an array of {@link Trigger}s and notifies listeners when they change.
 */
public final class QualityObservable {
    /**
     * Copy-on-write sets: a listener added twice is stored once, and notification iterates a
     * snapshot, so listeners may add or remove listeners while being called.
     */
    private final CopyOnWriteArraySet<oy.l_2<? super Boolean, s2_2>> enabledListeners;
    private final CopyOnWriteArraySet<oy.l_2<? super Trigger[], s2_2>> qualityListeners;
    private boolean enabled;
    @w20.l_2
    private Trigger[] qualities;

    public QualityObservable() {
        // Starts as an empty array, so getQualities never returns null.
        this.qualities = new Trigger[0];
        this.enabledListeners = new CopyOnWriteArraySet<>();
        this.qualityListeners = new CopyOnWriteArraySet<>();
    }

    @w20.l_2
    public final Trigger[] getQualities() {
        return this.qualities;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void addListeners(@w20.m_2 oy.l_2<? super Boolean, s2_2> enabledListener, @w20.m_2 oy.l_2<? super Trigger[], s2_2> qualitiesListener) {
        if (enabledListener != null) {
            this.enabledListeners.add(enabledListener);
            // A new listener receives the current value at once rather than waiting for the next
            // change.
            enabledListener.invoke(this.enabled);
        }

        if (qualitiesListener != null) {
            this.qualityListeners.add(qualitiesListener);
            qualitiesListener.invoke(this.qualities);
        }

    }

    /**
     * Listeners are notified on every call, even when the value does not change.
     */
    public final void setEnabled(boolean value) {
        this.enabled = value;
        Iterator iterator = this.enabledListeners.iterator();

        while (iterator.hasNext()) {
            oy.l_2 enabledListener = (oy.l_2) iterator.next();
            enabledListener.invoke(this.enabled);
        }

    }

    public final void setQualities(@w20.l_2 Trigger[] value) {
        py.l0_2.p(value, "value");
        // The array itself is stored and passed to listeners, not a copy.
        this.qualities = value;
        Iterator iterator = this.qualityListeners.iterator();

        while (iterator.hasNext()) {
            oy.l_2 qualitiesListeners = (oy.l_2) iterator.next();
            qualitiesListeners.invoke(this.qualities);
        }
    }

    /**
     * Mask bits 1 and 2 drop the matching listener; a null listener is skipped by addListeners.
     */
    public static void addListenersWithDefaults(QualityObservable observable, oy.l_2 enabledListener, oy.l_2 qualitiesListener, int mask, Object marker) {
        if ((mask & 1) != 0) {
            enabledListener = null;
        }

        if ((mask & 2) != 0) {
            qualitiesListener = null;
        }

        observable.addListeners(enabledListener, qualitiesListener);
    }

    public final void clearListeners() {
        this.enabledListeners.clear();
        this.qualityListeners.clear();
    }
}

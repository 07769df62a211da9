/*
 * Fans raw touch input out to a set of registered GestureListener objects and also feeds it
 * through a platform scale detector and a gesture detector. dispatchTouchEvent first hands each
 * event to every listener's onTouchEvent2, then to both detectors. The detectors call back into
 * the inner ScaleForwarder and GestureForwarder, which relay pinches, downs, scrolls, flings,
 * double taps and confirmed single taps to the same listener set. The shared state is the listener
 * set and the two detectors, which are built lazily on the first dispatch. Listeners may be added
 * or removed at any time, including from inside a callback.
 */
package app.event;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.core.view.GestureDetectorCompat;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.functions.Function0;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GestureDispatcher {

    private final Context context;
    /**
     * Copy-on-write set: every dispatch loop iterates a snapshot, so a listener that removes
     * itself or adds another during a callback causes no ConcurrentModificationException, and the
     * change applies from the next loop. It is not final because access$setListeners can replace
     * it.
     */
    private CopyOnWriteArraySet<GestureListener> listeners;
    /**
     * Holds how to build the scale detector; getScaleDetector builds it on first use, which is the
     * first dispatchTouchEvent, with a ScaleForwarder bound to this dispatcher.
     */
    private final Lazy scaleDetector;
    /**
     * Built on first use by getGestureDetector. GestureForwarder extends SimpleOnGestureListener,
     * which also implements OnDoubleTapListener, so the detector delivers onDoubleTap and
     * onSingleTapConfirmed as well as the basic gestures.
     */
    private final Lazy gestureDetector;

    /**
     * TouchEvent를 받는 GestureListener를 등록/해제한다.
     */

    public final void addListener(@NotNull GestureListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // A listener already present is left as it is, so registering it twice still gives one
        // callback per event.
        if (!(this.listeners.contains(listener))) {
            this.listeners.add(listener);
        }

    }

    /**
     * 입력된 터치를 모든 TouchEventListener에게 전달한다.
     */
    public final boolean dispatchTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Listeners see the raw event before either detector runs, so onTouchEvent2 comes before
        // any gesture callback the detectors raise while handling this same event.
        Iterator iterator = this.listeners.iterator();

        while (iterator.hasNext()) {
            GestureListener listener = (GestureListener) iterator.next();
            listener.onTouchEvent2(event);
        }

        // Both detectors are called and their results stored before they are combined. The gesture
        // detector therefore still sees every event, even when the scale detector reports it
        // handled; putting the two calls directly inside || would skip the second.
        boolean scaleHandled = this.getScaleDetector().onTouchEvent(event);
        boolean gestureHandled = this.getGestureDetector().onTouchEvent(event);

        // True when either detector consumed the event. The listeners have no say in the result,
        // since onTouchEvent2 returns nothing.
        return scaleHandled || gestureHandled;
    }

    public final boolean removeListener(@NotNull GestureListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Returns true only if the listener was registered. A loop that already took its snapshot
        // can still call a listener that was removed during that loop.
        return this.listeners.remove(listener);
    }

    /**
     * Turns the per-step scale factors of a pinch into one running total and reports it to every
     * listener on each step and at the end.
     */
    private final class ScaleForwarder extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        /**
         * Product of all step factors since the last onScaleEnd; it starts at 1.0, so the first
         * step's factor passes through unchanged.
         */
        private float scaleFactor = 1.0F;

        public boolean onScale(@Nullable ScaleGestureDetector detector) {
            boolean result;
            // A null detector yields false and leaves the running factor untouched.
            if (detector == null) {
                result = false;
            } else {
                // Multiplying the step factors gives the total change since the pinch began.
                // Example: steps of 1.1 and then 1.2 report 1.1 and then 1.32 to the listeners.
                this.scaleFactor *= detector.getScaleFactor();
                Iterator iterator = GestureDispatcher.this.listeners.iterator();

                while (iterator.hasNext()) {
                    GestureDispatcher.GestureListener listener = (GestureDispatcher.GestureListener) iterator.next();
                    listener.onScale2(detector, this.scaleFactor);
                }

                // Returning true tells the detector the step is consumed, so the next
                // getScaleFactor is measured from this step's span. Returning false would let it
                // keep accumulating from the old span, and the multiplication above would count
                // that growth twice.
                result = true;
            }

            return result;
        }

        public void onScaleEnd(@Nullable ScaleGestureDetector detector) {
            if (detector == null) {
                ;
            } else {
                // Listeners get the final total, for example 1.32 from the steps above, before it
                // is reset.
                Iterator iterator = GestureDispatcher.this.listeners.iterator();

                while (iterator.hasNext()) {
                    GestureListener listener = (GestureListener) iterator.next();
                    listener.onScaleEnd2(detector, this.scaleFactor);
                }

                // The reset comes after the end callbacks, so the next pinch starts from 1.0. A
                // null detector skips both the callbacks and this reset, so the old total carries
                // into the next pinch.
                this.scaleFactor = 1.0F;
            }

        }
    }

    /**
     * Relays five gesture callbacks to every listener, then answers the detector with the base
     * class's result; the listeners' own return values are discarded. Callbacks it does not
     * override, such as onLongPress or onShowPress, never reach the listeners through this
     * dispatcher.
     */
    private final class GestureForwarder extends GestureDetector.SimpleOnGestureListener {
        public boolean onDown(@Nullable MotionEvent e) {
            boolean result;
            // A null event skips the listeners and returns false.
            if (e == null) {
                result = false;
            } else {
                Iterator iterator = GestureDispatcher.this.listeners.iterator();

                while (iterator.hasNext()) {
                    GestureListener listener = (GestureListener) iterator.next();
                    listener.onDown(e);
                }

                // SimpleOnGestureListener returns false here, so the result never depends on what
                // any listener returned.
                result = super.onDown(e);
            }

            return result;
        }

        public boolean onScroll(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float distanceX, float distanceY) {
            boolean result;
            // Both events must be non-null to satisfy the listeners' non-null parameters; if
            // either is null, nothing is forwarded and false is returned.
            if (e1 != null && e2 != null) {
                Iterator iterator = GestureDispatcher.this.listeners.iterator();

                while (iterator.hasNext()) {
                    GestureListener listener = (GestureListener) iterator.next();
                    listener.onScroll(e1, e2, distanceX, distanceY);
                }

                result = super.onScroll(e1, e2, distanceX, distanceY);
            } else {
                result = false;
            }

            return result;
        }

        public boolean onFling(@Nullable MotionEvent e1, @Nullable MotionEvent e2, float velocityX, float velocityY) {
            boolean result;
            // Same rule as onScroll. The velocities are forwarded as the detector computed them,
            // in pixels per second.
            if (e1 != null && e2 != null) {
                Iterator iterator = GestureDispatcher.this.listeners.iterator();

                while (iterator.hasNext()) {
                    GestureListener listener = (GestureListener) iterator.next();
                    listener.onFling(e1, e2, velocityX, velocityY);
                }

                result = super.onFling(e1, e2, velocityX, velocityY);
            } else {
                result = false;
            }

            return result;
        }

        public boolean onDoubleTap(@Nullable MotionEvent e) {
            boolean result;
            if (e == null) {
                result = false;
            } else {
                Iterator iterator = GestureDispatcher.this.listeners.iterator();

                while (iterator.hasNext()) {
                    GestureListener listener = (GestureListener) iterator.next();
                    listener.onDoubleTap(e);
                }

                result = super.onDoubleTap(e);
            }

            return result;
        }

        /**
         * GestureDetector holds a single tap until the double-tap timeout has passed, so this
         * reaches listeners later than the tap's onDown, and not at all when a second tap turns it
         * into onDoubleTap.
         */
        public boolean onSingleTapConfirmed(@Nullable MotionEvent e) {
            boolean result;
            if (e == null) {
                result = false;
            } else {
                Iterator iterator = GestureDispatcher.this.listeners.iterator();

                while (iterator.hasNext()) {
                    GestureListener listener = (GestureListener) iterator.next();
                    listener.onSingleTapConfirmed(e);
                }

                result = super.onSingleTapConfirmed(e);
            }

            return result;
        }
    }

    /**
     * Callback surface for dispatcher clients; every method has a default body, so an implementer
     * overrides only what it needs. The three methods ending in 2 are called by this dispatcher
     * itself, not by a platform detector, and onScale2 and onScaleEnd2 receive the running total
     * rather than the step factor.
     */
    public interface GestureListener extends GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
        default void onTouchEvent2(@NotNull MotionEvent event) { }

        default void onScaleEnd2(@NotNull ScaleGestureDetector detector, float scaleFactor) { }

        default void onScale2(@NotNull ScaleGestureDetector detector, float scaleFactor) { }

        /**
         * Returns false by default; the dispatcher ignores this return value in any case.
         */
        default boolean onDown(@NotNull MotionEvent event) { return false; }

        default void onShowPress(@NotNull MotionEvent event) { }

        default boolean onSingleTapUp(@NotNull MotionEvent event) { return false; }

        default boolean onScroll(@NotNull MotionEvent event1, @NotNull MotionEvent event2, float distX, float distY) { return false; }

        default boolean onFling(@NotNull MotionEvent event1, @NotNull MotionEvent event2, float velocityX, float velocityY) { return false; }

        default void onLongPress(@NotNull MotionEvent event) { }

        default boolean onDoubleTap(@NotNull MotionEvent event) { return false; }

        default boolean onDoubleTapEvent(@NotNull MotionEvent event) { return false; }

        default boolean onSingleTapConfirmed(@NotNull MotionEvent event) { return false; }

        /**
         * Static counterparts of the interface defaults. Each takes the listener first and never
         * reads it, checks its non-null object arguments so that a null throws with the
         * parameter's name, and the boolean ones return false.
         */
        public final class GestureListenerDefaults {

            public static void onTouchEvent4(@NotNull GestureListener listener,@NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
            }

            public static void onScaleEnd4(@NotNull GestureListener listener, @NotNull ScaleGestureDetector detector,  float scaleFactor) {
                Intrinsics.checkNotNullParameter(detector, "detector");
            }

            public static void onScale4(@NotNull GestureListener listener, @NotNull ScaleGestureDetector detector, float scaleFactor) {
                Intrinsics.checkNotNullParameter(detector, "detector");
            }

            public static boolean onDown2(@NotNull GestureListener listener, @NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                return false;
            }

            public static void onShowPress2(@NotNull GestureListener listener, @NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
            }

            public static boolean onSingleTapUp2(@NotNull GestureListener listener, @NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                return false;
            }

            public static boolean onScroll2(@NotNull GestureListener listener, @NotNull MotionEvent event1, @NotNull MotionEvent event2, float distX, float distY) {
                Intrinsics.checkNotNullParameter(event1, "event1");
                // The events are checked in order, so when both are null the failure names event1.
                Intrinsics.checkNotNullParameter(event2, "event2");
                return false;
            }

            public static boolean onFling2(@NotNull GestureListener listener, @NotNull MotionEvent event1, @NotNull MotionEvent event2, float velocityX, float velocityY) {
                Intrinsics.checkNotNullParameter(event1, "event1");
                Intrinsics.checkNotNullParameter(event2, "event2");
                return false;
            }

            public static void onLongPress2(@NotNull GestureListener listener, @NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
            }

            public static boolean onDoubleTap2(@NotNull GestureListener listener, @NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                return false;
            }

            public static boolean onDoubleTapEvent2(@NotNull GestureListener listener, @NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                return false;
            }

            public static boolean onSingleTapConfirmed2(@NotNull GestureListener listener, @NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
                return false;
            }

        }

    }

    /**
     * Only stores state; no detector exists until the first dispatch, so the context is first used
     * inside the lazy initializers.
     */
    public GestureDispatcher(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.listeners = new CopyOnWriteArraySet();
        this.scaleDetector = LazyKt.lazy(new Function0() {

            public ScaleGestureDetector invoke() {
                // Each detector gets its own forwarder instance, so the running factor in this
                // ScaleForwarder belongs to this detector alone.
                return new ScaleGestureDetector(GestureDispatcher.this.context, (ScaleGestureDetector.OnScaleGestureListener) (new ScaleForwarder()));
            }
        });
        this.gestureDetector = LazyKt.lazy(new Function0() {

            public GestureDetectorCompat invoke() {
                return new GestureDetectorCompat(GestureDispatcher.this.context, (GestureDetector.OnGestureListener) (new GestureForwarder()));
            }
        });
    }

    /**
     * Static accessors for the private fields, taking the dispatcher explicitly.
     */
    public static final CopyOnWriteArraySet access$getListeners(GestureDispatcher dispatcher) {
        return dispatcher.listeners;
    }

    public static final void access$setListeners(GestureDispatcher dispatcher, CopyOnWriteArraySet listeners) {
        // Swaps the whole listener set. Loops already running keep the old set's snapshot, and
        // listeners registered on the old set are not carried over.
        dispatcher.listeners = listeners;
    }

    public static final Context access$getContext(GestureDispatcher dispatcher) {
        return dispatcher.context;
    }

    private final GestureDetectorCompat getGestureDetector() {
        // Kotlin's lazy uses synchronized mode by default, so concurrent first calls still build a
        // single detector.
        Lazy lazy = this.gestureDetector;
        return (GestureDetectorCompat) lazy.getValue();
    }

    private final ScaleGestureDetector getScaleDetector() {
        Lazy lazy = this.scaleDetector;
        return (ScaleGestureDetector) lazy.getValue();
    }
}

/*
 * Turns raw touch events into tap, double-tap, long-press, fling-swipe and pinch callbacks on a
 * GestureListener. onTouchEvent hands each event first to the listener's onTouch, then to a
 * GestureDetectorCompat driven by TapFlingListener, then to a ScaleGestureDetector driven by
 * ScaleListener. Both detectors and their listeners are built lazily on first use from the stored
 * Context. Each fling is classified twice from the same start and end events:
 * GestureSwipeHelper.detectSwipe picks left or right when horizontal travel dominates, and
 * handleFling picks up or down when vertical travel dominates and both thresholds pass. The helper
 * classes reach this object's private state only through the static accessors.
 */
package app.solrera.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 터치 이벤트에서 탭, 플링, 핀치 제스처를 감지해 {@link GestureListener}로 전달<br />
 * {@link Context}, {@link GestureListener} 항목은 필수 사항<br />
 */
public final class LiveGestureDetector {

    /**
     * Minimum absolute vertical travel, in the events' pixel coordinates, that handleFling needs
     * before it reports an up or down swipe; the comparison is strict, so exactly 100 fails.
     */
    private final static int swipeMinDistance = 100;
    /**
     * Minimum absolute vertical velocity handleFling needs, compared strictly against the
     * velocityY that GestureDetector passes to onFling in pixels per second. Horizontal swipes
     * check neither constant.
     */
    private final static int swipeMinVelocity = 1500;

    /**
     * Single shared helper instance that TapFlingListener calls detectSwipe through for every
     * fling; it holds no state.
     */
    @NotNull
    public final static GestureSwipeHelper Companion = new GestureSwipeHelper(null);

    /**
     * Callback contract for recognized gestures. Every method has a default body, so an
     * implementer overrides only what it needs; the defaults either do nothing or end in
     * GestureListenerDefaults, which only null-checks arguments.
     */
    public interface GestureListener {

        /**
         * Called by TapFlingListener.onDoubleTap with no event; the event-taking form below also
         * funnels here.
         */
        default void onDoubleTap() { GestureListenerDefaults.onDoubleTapDefault(this); }

        /**
         * Receives the running product of scale factors for the current pinch, not the single-step
         * factor; see ScaleListener.onScale.
         */
        default void onScaleChange(@NotNull ScaleGestureDetector detector, float currentScale) { GestureListenerDefaults.onScaleChangeDefault(this, detector, currentScale); }

        /**
         * Receives ScaleListener's accumulator, which starts at 1.0 and is put back to 1.0 at the
         * end of each pinch, so a new pinch begins from 1.0.
         */
        default void onScaleBegin(@NotNull ScaleGestureDetector detector, float currentScale) { GestureListenerDefaults.onScaleBeginDefault(this, detector, currentScale); }

        /**
         * 스케일 제스처가 종료되는 경우 타이밍에 발동<br />
         * 핀치 제스처 종료 직전에 스케일값 확정
         */
        default void onScaleEnd(@NotNull ScaleGestureDetector detector, float currentScale) { GestureListenerDefaults.onScaleEndDefault(this, detector, currentScale); }

        /**
         * Called from handleFling when the finish point is above the start (negative vertical
         * distance) and both thresholds pass.
         */
        default void onSwipeUp(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) { GestureListenerDefaults.onSwipeUpDefault(this, eventStart, eventFinish); }

        /**
         * Called from handleFling when the finish point is below the start and both thresholds
         * pass.
         */
        default void onSwipeDown(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) { GestureListenerDefaults.onSwipeDownDefault(this, eventStart, eventFinish); }

        /**
         * Reached through SwipeRightAction when a fling travels farther horizontally than
         * vertically and ends right of its start; no distance or velocity minimum applies.
         */
        default void onSwipeRight(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) { GestureListenerDefaults.onSwipeRightDefault(this, eventStart, eventFinish); }

        /**
         * Reached through SwipeLeftAction for the mirrored case, a mostly horizontal fling ending
         * left of its start.
         */
        default void onSwipeLeft(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) { GestureListenerDefaults.onSwipeLeftDefault(this, eventStart, eventFinish); }

        /**
         * Called from onSingleTapConfirmed, so it fires only after GestureDetector has ruled out a
         * double tap.
         */
        default void onSingleTap() { GestureListenerDefaults.onSingleTapDefault(this); }

        /**
         * Runs for every event given to onTouchEvent, before either detector sees it, including
         * events that end up as no gesture.
         */
        default void onTouch(@NotNull MotionEvent event) { GestureListenerDefaults.onTouchDefault(this, event); }

        /** The double tap with its event (StandbyGestureListener's form of onDoubleTap). */
        default void onDoubleTap(@NotNull MotionEvent event) { onDoubleTap(); }

        /** The scale change (StandbyGestureListener's form of onScaleChange). */
        default void onScale(@NotNull ScaleGestureDetector detector, float scaleFactor) { onScaleChange(detector, scaleFactor); }

        /** A long press (the tap detector's). */
        default void onLongPress() { }

        /** The default bodies under the names StandbyGestureListener calls them by (GestureListenerDefaults). */
        final class DefaultImpls {
            /**
             * These static forms run the default bodies directly on the given listener and do not
             * dispatch to its overrides, so calling one from an override gives the base behavior
             * instead of recursing.
             */
            public static void onSwipeLeft(@NotNull GestureListener listener, @NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) { GestureListenerDefaults.onSwipeLeftDefault(listener, eventStart, eventFinish); }

            /**
             * The event is dropped; only the no-argument default body runs.
             */
            public static void onDoubleTap(@NotNull GestureListener listener, @NotNull MotionEvent event) { GestureListenerDefaults.onDoubleTapDefault(listener); }

            public static void onScaleBegin(@NotNull GestureListener listener, @NotNull ScaleGestureDetector detector, float scaleFactor) { GestureListenerDefaults.onScaleBeginDefault(listener, detector, scaleFactor); }

            /**
             * Maps the onScale name onto the onScaleChange default body.
             */
            public static void onScale(@NotNull GestureListener listener, @NotNull ScaleGestureDetector detector, float scaleFactor) { GestureListenerDefaults.onScaleChangeDefault(listener, detector, scaleFactor); }

            public static void onScaleEnd(@NotNull GestureListener listener, @NotNull ScaleGestureDetector detector, float scaleFactor) { GestureListenerDefaults.onScaleEndDefault(listener, detector, scaleFactor); }

            /**
             * No-op, matching the interface's default onLongPress.
             */
            public static void onLongPress(@NotNull GestureListener listener) { }

            public static void onSwipeUp(@NotNull GestureListener listener, @NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) { GestureListenerDefaults.onSwipeUpDefault(listener, eventStart, eventFinish); }

            public static void onSwipeDown(@NotNull GestureListener listener, @NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) { GestureListenerDefaults.onSwipeDownDefault(listener, eventStart, eventFinish); }
        }

        /**
         * Each default body checks its non-listener parameters with checkNotNullParameter, which
         * throws on null, and otherwise does nothing; the listener parameter is never checked.
         */
        final class GestureListenerDefaults {
            public static void onDoubleTapDefault(@NotNull GestureListener listener) {
            }

            public static void onScaleChangeDefault(@NotNull GestureListener listener, @NotNull ScaleGestureDetector detector, float currentScale) {
                Intrinsics.checkNotNullParameter(detector, "detector");
            }

            public static void onScaleBeginDefault(@NotNull GestureListener listener, @NotNull ScaleGestureDetector detector, float currentScale) {
                Intrinsics.checkNotNullParameter(detector, "detector");
            }

            public static void onScaleEndDefault(@NotNull GestureListener listener, @NotNull ScaleGestureDetector detector, float currentScale) {
                Intrinsics.checkNotNullParameter(detector, "detector");
            }

            public static void onSwipeUpDefault(@NotNull GestureListener listener, @NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) {
                Intrinsics.checkNotNullParameter(eventStart, "eventStart");
                Intrinsics.checkNotNullParameter(eventFinish, "eventFinish");
            }

            public static void onSwipeDownDefault(@NotNull GestureListener listener, @NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) {
                Intrinsics.checkNotNullParameter(eventStart, "eventStart");
                Intrinsics.checkNotNullParameter(eventFinish, "eventFinish");
            }

            public static void onSwipeRightDefault(@NotNull GestureListener listener, @NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) {
                Intrinsics.checkNotNullParameter(eventStart, "eventStart");
                Intrinsics.checkNotNullParameter(eventFinish, "eventFinish");
            }

            public static void onSwipeLeftDefault(@NotNull GestureListener listener, @NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish) {
                Intrinsics.checkNotNullParameter(eventStart, "eventStart");
                Intrinsics.checkNotNullParameter(eventFinish, "eventFinish");
            }

            public static void onSingleTapDefault(@NotNull GestureListener listener) {
            }

            public static void onTouchDefault(@NotNull GestureListener listener, @NotNull MotionEvent event) {
                Intrinsics.checkNotNullParameter(event, "event");
            }
        }

    }

    /**
     * Stateless helper that classifies a finished fling as a left or right swipe and runs the
     * matching callback.
     */
    public static final class GestureSwipeHelper {

        /**
         * Public constructor used to build Companion; the marker is ignored and construction
         * delegates to the private no-argument constructor.
         */
        public GestureSwipeHelper(DefaultConstructorMarker marker) {
            this();
        }

        private GestureSwipeHelper() {
        }

        public final void detectSwipe(@NotNull MotionEvent eventStart, @NotNull MotionEvent eventFinish, @Nullable Function0<Unit> actionSwipeRight, @Nullable Function0<Unit> actionSwipeLeft) {
            Intrinsics.checkNotNullParameter(eventStart, "eventStart");
            Intrinsics.checkNotNullParameter(eventFinish, "eventFinish");

            // Positive when the finish point lies right of the start, negative when left.
            final float distanceHorizontal = eventFinish.getX() - eventStart.getX();
            final float distanceVertical = eventFinish.getY() - eventStart.getY();

            // Horizontal only when horizontal travel strictly exceeds vertical; a tie or a mostly
            // vertical fling runs nothing here and is left to handleFling. Example: dx = -250, dy
            // = 40 gives 250 > 40 with dx negative, so actionSwipeLeft runs.
            if (Math.abs(distanceHorizontal) > Math.abs(distanceVertical)) {
                // isSwipeHorizontal
                if (distanceHorizontal > 0) {
                    // A null action is skipped silently, which is how detectSwipe$default
                    // suppresses a direction.
                    if (actionSwipeRight != null) {
                        actionSwipeRight.invoke();
                    }
                } else {
                    if (actionSwipeLeft != null) {
                        actionSwipeLeft.invoke();
                    }
                }
            }
        }

        /**
         * 기본 인수 처리: mask 비트가 켜진 액션은 null로 대체
         */
        public static void detectSwipe$default(GestureSwipeHelper helper, MotionEvent eventStart, MotionEvent eventFinish, Function0 actionSwipeRight, Function0 actionSwipeLeft, int mask, Object marker) {
            // Bit 4 marks actionSwipeRight as defaulted and bit 8 marks actionSwipeLeft; a
            // defaulted action becomes null. Example: mask 12 nulls both, so the fling is
            // classified but nothing runs. Other bits and the marker are ignored.
            helper.detectSwipe(eventStart, eventFinish, (mask & 4) != 0 ? null : actionSwipeRight, (mask & 8) != 0 ? null : actionSwipeLeft);
        }

    }

    @NotNull
    private final Context context;

    @NotNull
    private final GestureListener listener;

    /**
     * Keeps the context for building the detectors later and the listener that receives every
     * callback; neither detector exists until the first touch event.
     */
    public LiveGestureDetector(@NotNull Context context, @NotNull GestureListener gestureDetectHelperListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gestureDetectHelperListener, "gestureDetectHelperListener");
        this.context = context;
        this.listener = gestureDetectHelperListener;
    }

    /**
     * 수직 좌표의 이동폭이 X축보다 길고, 이동폭이 {@link #swipeMinDistance}보다 길고, 이동속도가 {@link #swipeMinVelocity} 보다 빠르면<br />
     * 상-하 스와이프로 판단. 좌-우 스와이프 판별은 {@link GestureSwipeHelper#detectSwipe(MotionEvent, MotionEvent, Function0, Function0) GestureSwipeHelper.detectSwipe()} 를 통해서 진행
     */
    private void handleFling(MotionEvent eventStart, MotionEvent eventFinish, float velocityY) {
        final float distanceHorizontal = eventFinish.getX() - eventStart.getX();
        final float distanceVertical = eventFinish.getY() - eventStart.getY();
        // Requires vertical dominance plus both strict thresholds. Example: dx = 30, dy = -300,
        // velocityY = -2000 passes (300 > 30, 300 > 100, 2000 > 1500) and, with dy negative, calls
        // onSwipeUp; the same fling with velocityY = -1200 reports nothing.
        if ((Math.abs(distanceHorizontal) < Math.abs(distanceVertical))
                && (Math.abs(distanceVertical) > swipeMinDistance)
                && (Math.abs(velocityY) > swipeMinVelocity)) {
            // Screen y grows downward, so a positive distance means the finger ended lower.
            if (distanceVertical > 0) {
                listener.onSwipeDown(eventStart, eventFinish);
            } else {
                listener.onSwipeUp(eventStart, eventFinish);
            }
        }
    }

    /**
     * Kotlin lazy in its default synchronized mode; the GestureDetectorCompat is built on the
     * first getTapDetector call, which in turn creates the TapFlingListener through its own lazy.
     */
    @NotNull
    private final Lazy tapDetector$delegate = LazyKt.lazy(new TapDetectorInitializer());

    @NotNull
    private final androidx.core.view.GestureDetectorCompat getTapDetector() {
        return (androidx.core.view.GestureDetectorCompat) tapDetector$delegate.getValue();
    }

    /**
     * Built on first use; building it forces the ScaleListener lazy, so listener and detector come
     * into being together.
     */
    @NotNull
    private final Lazy scaleDetector$delegate = LazyKt.lazy(new ScaleDetectorInitializer());

    @NotNull
    private final ScaleGestureDetector getScaleDetector() {
        return (ScaleGestureDetector) scaleDetector$delegate.getValue();
    }

    /**
     * Holds the one ScaleListener whose accumulated scale lives as long as this detector.
     */
    @NotNull
    private final Lazy scaleListener$delegate = LazyKt.lazy(new ScaleListenerInitializer());

    @NotNull
    private final ScaleListener getScaleListener() {
        return (ScaleListener) scaleListener$delegate.getValue();
    }

    /**
     * One TapFlingListener per LiveGestureDetector, shared by the tap detector for its whole life.
     */
    @NotNull
    private final Lazy tapListener$delegate = LazyKt.lazy(new TapListenerInitializer());

    @NotNull
    private final TapFlingListener getTapListener() {
        return (TapFlingListener) tapListener$delegate.getValue();
    }

    /**
     * 터치이벤트가 발생하면 리스너와 탭/스케일 감지기로 전달
     */
    public final void onTouchEvent(@NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The listener sees the raw event before any gesture callback this same event may trigger.
        listener.onTouch(event);
        // Both detectors get every event in this order, so the tap detector also sees the pointers
        // of a two-finger pinch and runs before the scale detector.
        getTapDetector().onTouchEvent(event);
        getScaleDetector().onTouchEvent(event);
    }

    /**
     * Static bridge that lets TapFlingListener, a separate class, run the private handleFling.
     */
    public static final void dispatchFling(LiveGestureDetector detector, MotionEvent eventStart, MotionEvent eventFinish, float velocityY) {
        detector.handleFling(eventStart, eventFinish, velocityY);
    }

    /**
     * Static accessors through which the initializer and listener classes read this object's
     * private state.
     */
    public static final Context getContext(LiveGestureDetector detector) {
        return detector.context;
    }

    public static final GestureListener getListener(LiveGestureDetector detector) {
        return detector.listener;
    }

    public static final ScaleListener getScaleListenerFor(LiveGestureDetector detector) {
        return detector.getScaleListener();
    }

    public static final TapFlingListener getTapListenerFor(LiveGestureDetector detector) {
        return detector.getTapListener();
    }

    /**
     * Builds the ScaleGestureDetector from the stored context, fetching and thereby creating the
     * ScaleListener.
     */
    private final class ScaleDetectorInitializer extends Lambda<ScaleGestureDetector> implements Function0<ScaleGestureDetector> {

        ScaleDetectorInitializer() {
            super(0);
        }

        @Override
        public final ScaleGestureDetector invoke() {
            return new ScaleGestureDetector(LiveGestureDetector.getContext(LiveGestureDetector.this), LiveGestureDetector.getScaleListenerFor(LiveGestureDetector.this));
        }
    }

    private final class ScaleListenerInitializer extends Lambda<ScaleListener> implements Function0<ScaleListener> {

        ScaleListenerInitializer() {
            super(0);
        }

        @Override
        public final ScaleListener invoke() {
            return new ScaleListener(LiveGestureDetector.this);
        }
    }

    /**
     * Builds the GestureDetectorCompat from the stored context with the lazily created
     * TapFlingListener.
     */
    private final class TapDetectorInitializer extends Lambda<androidx.core.view.GestureDetectorCompat> implements Function0<androidx.core.view.GestureDetectorCompat> {

        TapDetectorInitializer() {
            super(0);
        }

        @Override
        public final androidx.core.view.GestureDetectorCompat invoke() {
            return new androidx.core.view.GestureDetectorCompat(LiveGestureDetector.getContext(LiveGestureDetector.this), LiveGestureDetector.getTapListenerFor(LiveGestureDetector.this));
        }
    }

    private final class TapListenerInitializer extends Lambda<TapFlingListener> implements Function0<TapFlingListener> {

        TapListenerInitializer() {
            super(0);
        }

        @Override
        public final TapFlingListener invoke() {
            return new TapFlingListener(LiveGestureDetector.this);
        }
    }

}

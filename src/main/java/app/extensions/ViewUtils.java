package app.extensions;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * View helpers the screens share: visibility, size, strings, and click listeners that let one
 * click through per interval (a second tap within the interval of the last accepted one is
 * dropped). The 5-argument click forms are the callers' default-argument calls: bit 1 of mask
 * marks the interval as omitted (DEFAULT_CLICK_INTERVAL_MS).
 */
public final class ViewUtils {
    public static final long DEFAULT_CLICK_INTERVAL_MS = 500L;

    private ViewUtils() {
    }

    // visibility

    /**
     * VISIBLE when true, GONE when false.
     */
    public static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * GONE when true, VISIBLE when false.
     */
    public static void setGone(@Nullable View view, boolean gone) {
        setVisible(view, !gone);
    }

    /** VISIBLE when true, GONE when false, as setVisible (its callers pass the view's own shown flag). */
    public static void setVisibleOrGone(@Nullable View view, boolean visible) {
        setVisible(view, visible);
    }

    /** Visible only when the value is TRUE; false and null hide the view (GONE). */
    public static void setVisibilityTrueVisible(@Nullable View view, @Nullable Boolean visible) {
        setVisible(view, Boolean.TRUE.equals(visible));
    }

    public static void setVisibleOrInvisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public static void show(@Nullable View view) {
        setVisible(view, true);
    }

    public static void hide(@Nullable View view) {
        setVisible(view, false);
    }

    /** Shows the warning's shadow layers the standby image inflates (LiveStandbyController). */
    public static void prepareInflatedView(@Nullable View view) {
        show(view);
    }

    /** Shows the standby image's top-most shadow (LiveStandbyController). */
    public static void prepareTopMostShadow(@Nullable View view) {
        show(view);
    }

    /** Puts the view back at translationY 0 (after an animation moved it). */
    public static void initTranslationY(@NotNull View view) {
        view.setTranslationY(0f);
    }

    public static void invisible(@Nullable View view) {
        setVisibleOrInvisible(view, false);
    }

    // The short-clip heads-up card's slides (JalvoVanController): it shows as its slide-in starts, starts each slide
    // from its place, and is gone once it slid out.
    public static void startAnimationView(@NotNull View view) {
        show(view);
    }

    public static void prepareForAnimation(@NotNull View view) {
        initTranslationY(view);
    }

    public static void finishAnimation(@NotNull View view) {
        hide(view);
    }

    /**
     * Fades the view to targetVisibility over durationMs: to VISIBLE it appears and fades in; to
     * GONE or INVISIBLE it fades out and takes that visibility at the end. endAction runs when the
     * fade ends.
     */
    public static void animateVisibility(@NotNull View view, int targetVisibility, long durationMs, @Nullable Function0<Unit> endAction) {
        view.animate().cancel();
        if (targetVisibility == View.VISIBLE) {
            if (view.getVisibility() != View.VISIBLE) {
                view.setAlpha(0f);
                view.setVisibility(View.VISIBLE);
            }
            view.animate().alpha(1f).setDuration(durationMs).withEndAction(() -> {
                if (endAction != null) {
                    endAction.invoke();
                }
            });
        } else {
            view.animate().alpha(0f).setDuration(durationMs).withEndAction(() -> {
                view.setVisibility(targetVisibility);
                if (endAction != null) {
                    endAction.invoke();
                }
            });
        }
    }

    public static void animateVisibility(@NotNull View view, int targetVisibility, long durationMs) {
        animateVisibility(view, targetVisibility, durationMs, null);
    }

    /**
     * Mask bit 4 marks endAction as omitted.
     */
    public static void animateVisibility$default(@NotNull View view, int targetVisibility, long durationMs, @Nullable Function0<Unit> endAction, int mask, @Nullable Object marker) {
        animateVisibility(view, targetVisibility, durationMs, (mask & 4) != 0 ? null : endAction);
    }

    private static final java.util.Map<View, Runnable> PENDING_VISIBILITY = new java.util.WeakHashMap<>();

    /**
     * Sets the visibility after delayMs (at once when it is 0 or less), then runs endAction. A
     * later call for the same view replaces one still pending. Mask bit 4 marks endAction as
     * omitted.
     */
    public static void setVisibilityDelayed(@NotNull View view, int visibility, long delayMs, @Nullable Function0<Unit> endAction, int mask, @Nullable Object marker) {
        Function0<Unit> action = (mask & 4) != 0 ? null : endAction;
        Runnable pending = PENDING_VISIBILITY.remove(view);
        if (pending != null) {
            view.removeCallbacks(pending);
        }
        Runnable apply = () -> {
            PENDING_VISIBILITY.remove(view);
            view.setVisibility(visibility);
            if (action != null) {
                action.invoke();
            }
        };
        if (delayMs <= 0L) {
            apply.run();
        } else {
            PENDING_VISIBILITY.put(view, apply);
            view.postDelayed(apply, delayMs);
        }
    }

    /** Fades the view to the given alpha (the view animator's default duration). */
    public static void animateAlpha(@NotNull View view, float alpha) {
        view.animate().cancel();
        view.animate().alpha(alpha);
    }

    /** {@link #animateAlpha} under the name the thumbnail player view calls. */
    public static void fadeTo(@NotNull View view, float alpha) {
        animateAlpha(view, alpha);
    }

    /**
     * Slides and fades the view: shown, it moves back to translationY 0 at full alpha; hidden, it
     * moves down by translationPx and fades out.
     */
    public static void animateVisibility(@NotNull View view, boolean visible, float translationPx, long durationMs) {
        view.animate().cancel();
        view.animate().translationY(visible ? 0f : translationPx).alpha(visible ? 1f : 0f).setDuration(durationMs);
    }

    /**
     * Whether the point (x, y), in the view's own coordinates, lies inside its bounds.
     */
    /**
     * Moves the view up by marginPx while the player overlay covers it (fullscreen), back to
     * translationY 0 otherwise; animated over durationMs, at once when it is 0.
     */
    public static void translateByOverlay(@NotNull View view, boolean overlay, int marginPx, long durationMs) {
        float target = overlay ? -marginPx : 0f;
        view.animate().cancel();
        if (durationMs <= 0L) {
            view.setTranslationY(target);
        } else {
            view.animate().translationY(target).setDuration(durationMs);
        }
    }

    /** The view's bounds in screen coordinates. */
    @NotNull
    public static android.graphics.Rect getBoundsOnScreen(@NotNull View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new android.graphics.Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static boolean isInside(@NotNull View view, int x, int y) {
        return x >= 0 && y >= 0 && x < view.getWidth() && y < view.getHeight();
    }

    /** VISIBLE or GONE, like setVisible. */
    public static void toggleVisibility(@Nullable View view, boolean visible) {
        setVisible(view, visible);
    }

    public static void setLayoutVisible(@Nullable View view, boolean visible) {
        setVisible(view, visible);
    }

    /** Makes the view VISIBLE, like show. */
    public static void visibility(@Nullable View view) {
        show(view);
    }

    /** Empties a container (the heads-up card after its notice slid out). */
    public static void resetLayout(@Nullable android.view.ViewGroup view) {
        if (view != null) {
            view.removeAllViews();
        }
    }

    /** Sets the view's top margin in px. */
    public static void setTopOffset(@Nullable View view, int offsetPx) {
        setMargins(view, null, offsetPx, null, null);
    }

    public static void markVisible(@Nullable View view) {
        show(view);
    }

    public static void showView(@Nullable View view) {
        setVisible(view, true);
    }

    public static void hideView(@Nullable View view) {
        setVisible(view, false);
    }

    public static void setEnabled(@Nullable View view, boolean enabled) {
        if (view != null) {
            view.setEnabled(enabled);
        }
    }

    /** Closes the soft keyboard that the view's window shows. */
    public static void hideKeyboard(@Nullable View view) {
        if (view == null) {
            return;
        }
        android.view.inputmethod.InputMethodManager manager = (android.view.inputmethod.InputMethodManager)
                view.getContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Sets the margins that are given (non-null); the others keep their values. */
    public static void setMargins(@Nullable View view, @Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom) {
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left != null ? left : params.leftMargin, top != null ? top : params.topMargin,
                right != null ? right : params.rightMargin, bottom != null ? bottom : params.bottomMargin);
        view.setLayoutParams(params);
    }

    /** Mask bits 1, 2, 4, 8 leave left, top, right, bottom as they are. */
    public static void setMargins(@Nullable View view, @Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom, int mask, @Nullable Object marker) {
        setMargins(view, (mask & 1) != 0 ? null : left, (mask & 2) != 0 ? null : top, (mask & 4) != 0 ? null : right, (mask & 8) != 0 ? null : bottom);
    }

    public static void setMargins$default(@Nullable View view, @Nullable Integer left, @Nullable Integer top, @Nullable Integer right, @Nullable Integer bottom, int mask, @Nullable Object marker) {
        setMargins(view, left, top, right, bottom, mask, marker);
    }

    // size

    public static void setLayoutHeight(@Nullable View view, int height) {
        setHeight(view, height);
    }

    public static void setHeight(@Nullable View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.height = height;
            view.setLayoutParams(params);
        }
    }

    public static void setWidth(@Nullable View view, int width) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params != null) {
            params.width = width;
            view.setLayoutParams(params);
        }
    }

    /** Sets the text only; visibility is left to the caller. */
    public static void setText(@Nullable android.widget.TextView view, @Nullable CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    public static void applyText(@Nullable android.widget.TextView view, @Nullable CharSequence text) {
        setText(view, text);
    }

    // strings

    @NotNull
    public static String getString(@NotNull View view, int resId) {
        return view.getContext().getString(resId);
    }

    /** The same string lookup under the names other callers use. */
    public static String getStringOf(@NotNull View view, int resId) {
        return getString(view, resId);
    }

    public static String getStringRes(@NotNull View view, int resId) {
        return getString(view, resId);
    }

    public static String getDescription(@NotNull View view, int resId) {
        return getString(view, resId);
    }

    // clicks

    /**
     * Runs action on a click, unless the last accepted click was less than intervalMs ago.
     */
    public static void setThrottledClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action) {
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClickAt = Long.MIN_VALUE;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (lastClickAt != Long.MIN_VALUE && now - lastClickAt < intervalMs) {
                    return;
                }
                lastClickAt = now;
                action.invoke();
            }
        });
    }

    private static long interval(long intervalMs, int mask) {
        return (mask & 1) != 0 ? DEFAULT_CLICK_INTERVAL_MS : intervalMs;
    }

    public static void setOnClick(@Nullable View view, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, DEFAULT_CLICK_INTERVAL_MS, action);
    }

    public static void setOnClickAction(@Nullable View view, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, DEFAULT_CLICK_INTERVAL_MS, action);
    }

    public static void setOnClickListener(@Nullable View view, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, DEFAULT_CLICK_INTERVAL_MS, action);
    }

    /**
     * Runs action for a click that comes delayMs after the last accepted one; same rule as the
     * throttled listener, with the interval given.
     */
    public static void setDelayedClick(@Nullable View view, long delayMs, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, delayMs, action);
    }

    public static void setClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, intervalMs, action);
    }

    public static void setClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setClickListener$default(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setThrottledClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setThrottledClickListener$default(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setThrottledClick(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, intervalMs, action);
    }

    public static void setThrottledClick(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setThrottledClick$default(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setOnThrottleClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, intervalMs, action);
    }

    public static void setOnThrottleClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setOnThrottleClickListener$default(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setOnSingleClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, intervalMs, action);
    }

    public static void setOnSingleClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setOnSingleClickListener$default(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setDebouncedClick(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, intervalMs, action);
    }

    public static void setDebouncedClick(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setDebouncedClick$default(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setDebouncedClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action) {
        setThrottledClickListener(view, intervalMs, action);
    }

    public static void setDebouncedClickListener(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }

    public static void setDebouncedClickListener$default(@Nullable View view, long intervalMs, @NotNull Function0<Unit> action, int mask, @Nullable Object marker) {
        setThrottledClickListener(view, interval(intervalMs, mask), action);
    }
    /** Fades the view out (the tooltips' hide), as ViewAnimations fades, then hides it. */
    public static void fadeOut(@Nullable View view) {
        app.ui.util.ViewAnimations.fadeOut$default(app.ui.util.ViewAnimations.INSTANCE, view, 0L, null, 6, null);
    }

    /**
     * Shows the view after delayMs, growing from its edge (the side a tooltip's pointer is on) and fading in over
     * durationMs.
     */
    public static void showWithAnimation(@Nullable View view, @NotNull Edge edge, long delayMs, long durationMs) {
        if (view == null) return;
        view.setPivotX(edge == Edge.RIGHT ? view.getWidth() : edge == Edge.LEFT ? 0f : view.getWidth() / 2f);
        view.setPivotY(edge == Edge.BOTTOM ? view.getHeight() : edge == Edge.TOP ? 0f : view.getHeight() / 2f);
        view.setAlpha(0f);
        view.setScaleX(0.8f);
        view.setScaleY(0.8f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setStartDelay(delayMs).setDuration(durationMs).start();
    }
}

/*
 * A clickable image button that appears when the player controls appear and hides itself again,
 * after either the shared UiContext's auto-hide delay or its own 3-second timer. removeListener
 * binds the view to a UiContext and starts observing player state and control visibility.
 * addListener unbinds it and hides it. show() and performClick() restart the timer by cancelling
 * and then reposting the single hideRunnable, and onDetachedFromWindow cancels it.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.event.PlayerListenerSet;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import app.extensions.ViewUtils;
import kotlin.Unit;
import app.player.Player;

public class AutoHideView extends androidx.appcompat.widget.AppCompatImageView implements NextVideoListener {

    /**
     * Null while unbound. While it is null, hideRunnable hides with zero delay and performClick
     * skips both the timer and the listener notification.
     */
    @Nullable
    private UiContext uiContext;

    @kotlin.jvm.JvmOverloads
    public AutoHideView(@NonNull Context context) {
        this(context, null);
    }

    @kotlin.jvm.JvmOverloads
    public AutoHideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @kotlin.jvm.JvmOverloads
    public AutoHideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @NonNull
    public static final Companion companion = new Companion();
    private static final long AUTO_HIDE_DELAY_MS = 3000;

    /**
     * Gives subclasses the same Runnable instance, because removeCallbacks only cancels posts of
     * that exact object.
     */
    @NonNull
    protected final Runnable getSoundButtonHideRunnable() {
        return hideRunnable;
    }

    @NonNull
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public final void run() {
            if (AutoHideView.this.getVisibility() == View.VISIBLE) {
                final AutoHideView autoHideView = AutoHideView.this;

                ViewUtils.setVisibilityDelayed(autoHideView, View.GONE,
                        (autoHideView.getUiContext() == null) ? 0 : autoHideView.getUiContext().getAutoHideDelay(), null, 4, null);
            }
        }
    };

    /**
     * Unbinds the view: it hides it, cancels a pending timed hide and drops the context, so later
     * clicks no longer notify listeners.
     */
    @Override
    public void addListener(@NonNull UiContext uiContext) {
        setVisibility(GONE);
        removeCallbacks(hideRunnable);

        this.uiContext = null;
    }

    @Override
    public void removeListener(@NonNull UiContext uiContext) {
        this.uiContext = uiContext;

        ObservableValue2.observe(uiContext.getPlayerState(), false, state -> {
            if (state == Player.PlayerState.FINISHED) {
                removeCallbacks(hideRunnable);
            }
            return Unit.INSTANCE;
        }, 1, null);
        // When the controls are shown and playback is not finished, the timer is cancelled and the
        // view is shown. The show is delayed only when auto-hide is on and the view is currently
        // hidden; otherwise it happens at once. In every other case an already visible view is
        // hidden, delayed whenever auto-hide is on. For example, controls hidden, auto-hide on, a
        // 2000 ms delay: GONE after 2000 ms.
        ObservableValue2.observe(uiContext.getControlsVisible(), false, visible -> {
            if ((Boolean) visible && uiContext.getPlayerState().getValue() != Player.PlayerState.FINISHED) {
                removeCallbacks(hideRunnable);
                // show view
                ViewUtils.setVisibilityDelayed(this, View.VISIBLE,
                        uiContext.isAutoHideEnabled() && getVisibility() != View.VISIBLE ? uiContext.getAutoHideDelay() : 0, null, 4, null);
            } else if (getVisibility() == View.VISIBLE) {
                ViewUtils.setVisibilityDelayed(this, View.GONE,
                        uiContext.isAutoHideEnabled() ? uiContext.getAutoHideDelay() : 0,  null, 4, null);
            }
            return Unit.INSTANCE;
        }, 1, null);

        Player player = uiContext.getPlayer();
        // Activated only when a player exists and its playback speed is exactly 100.
        setActivated(player != null && player.getPlaybackSpeed() == 100);
    }

    /**
     * show view action
     */
    public final void show() {
        removeCallbacks(hideRunnable);
        setVisibility(VISIBLE);
        postDelayed(hideRunnable, AUTO_HIDE_DELAY_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Hides the view and cancels the pending hide on detach, so no queued hide outlives the
        // window and the view starts hidden if attached again.
        super.onDetachedFromWindow();
        setVisibility(GONE);
        removeCallbacks(hideRunnable);
    }

    @Override
    public boolean performClick() {
        // A click cancels the pending hide. The hide is reposted only while the controls are
        // hidden, because visible controls drive hiding through the controlsVisible observer
        // instead.
        removeCallbacks(hideRunnable);
        if (uiContext != null) {
            final ObservableValue2<Boolean> controlsVisible = uiContext.getControlsVisible();
            if (controlsVisible != null && !controlsVisible.getValue()) {
                postDelayed(hideRunnable, AUTO_HIDE_DELAY_MS);
            }
        }

        // view set 발송
        if (uiContext != null) {
            final PlayerListenerSet listenerSet = uiContext.getListenerSet();
            if (listenerSet != null) {
                PlayerListenerSet.notifyViewDefault(listenerSet, this, -8, null, 4, null);
            }
        }

        return super.performClick();
    }

    @Nullable
    protected final UiContext getUiContext() {
        return uiContext;
    }

    protected final void setUiContext(@Nullable UiContext uiContext) {
        this.uiContext = uiContext;
    }

    public static final class Companion {
        private Companion() {}
    }
}

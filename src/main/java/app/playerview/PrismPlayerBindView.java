/*
 * Ties this frame layout to the nearest PrismPlayerView while it is attached to a window.
 * onAttachedToWindow binds it only when the player's UI context reports bindable, and
 * onDetachedFromWindow unbinds it without that check. The player is found as an ancestor or,
 * failing that, inside an ancestor PlayerContainer. addListener reports unbound and removeListener
 * reports bound to the single stored listener through BindStateNotifier.
 */
package app.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ui.UiContext;
import app.ui.PlayerContainer;
import app.util.AppUtilsKt;

import com.naver.prismplayer.ui.PrismPlayerView;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrismPlayerBindView extends FrameLayout implements BindStateHost {
    /**
     * Holds at most one listener; setting another replaces it and null removes it.
     */
    @Nullable
    private UiContextListener bindStateListener;

    @JvmOverloads
    public PrismPlayerBindView(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public PrismPlayerBindView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public PrismPlayerBindView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        BindStateNotifier.notifyUnbound(this, uiContext);
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        BindStateNotifier.notifyBound(this, uiContext);
    }

    @Override
    public void setBindStateChangeListener(@Nullable UiContextListener l) {
        bindStateListener = l;
    }

    @Nullable
    @Override
    public UiContextListener getBindStateChangeListener() {
        return bindStateListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PrismPlayerView playerView = getPrismPlayerView();
        if (playerView != null) {
            UiContext uiContext = playerView.getUiContext();
            // A missing or non-bindable UI context leaves the view unbound; the check runs again
            // on the next attach.
            if (uiContext != null && uiContext.isBindable()) {
                // The player view is looked up again here, walking the tree a second time instead
                // of reusing playerView.
                PrismPlayerView prismPlayerView = getPrismPlayerView();
                if (prismPlayerView != null) {
                    prismPlayerView.bindView(this);
                }
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PrismPlayerView prismPlayerView = getPrismPlayerView();
        if (prismPlayerView != null) {
            prismPlayerView.unbindView(this);
        }
    }

    /**
     * Returns null when there is neither an ancestor PrismPlayerView nor one inside an ancestor
     * PlayerContainer, as for a view placed outside any player.
     */
    private PrismPlayerView getPrismPlayerView() {
        PrismPlayerView prismPlayerView = AppUtilsKt.findParentOfType(this, PrismPlayerView.class);
        if (prismPlayerView == null) {
            ViewGroup uiParentView = AppUtilsKt.findParent(this, view -> view instanceof PlayerContainer);
            prismPlayerView = uiParentView != null ? AppUtilsKt.findViewOfType(uiParentView, PrismPlayerView.class) : null;
        }
        return prismPlayerView;
    }
}

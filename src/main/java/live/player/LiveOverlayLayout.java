/*
 * Overlay layout whose visibility follows the playback state and two flags held by a UiContext.
 * Once a UiContext is passed to removeListener, two observers react to changes.
 * PlayerStateObserver shows or hides the overlay for each state, and MutedObserver hides it when
 * the overlay-hidden value turns true. A suppressed flag, set by onPlaybackStarted and cleared by
 * onReset, stops PLAYING and PAUSED from showing the overlay, and onReset checks the current state
 * again to show it. A map memoizes child view lookups by id.
 */
package live.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.util.ObservableValue2;
import app.player.Player;
import app.ui.UiContext;

import com.naver.prismplayer.ui.component.viewgroup.CenterOverlayLayout;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LiveOverlayLayout extends CenterOverlayLayout {

    /**
     * Insertion-ordered memo of findViewById results keyed by resource id. It is filled by
     * findCachedView and emptied only by clearViewCache, so a view stays cached until that call.
     */
    @NotNull
    public Map<Integer, View> viewCache;

    @Nullable
    private UiContext uiContext;
    /**
     * True between onPlaybackStarted and onReset; while it is set, the PLAYING and PAUSED states
     * leave visibility unchanged.
     */
    private boolean suppressed;

    @JvmOverloads
    public LiveOverlayLayout(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the four-argument constructor replaces both attrs and
        // defStyleAttr, with null and 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public LiveOverlayLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr, to 0; the given attrs is kept.
        this(context, attrs, 0, 4, (DefaultConstructorMarker) null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @JvmOverloads
    public LiveOverlayLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        this.viewCache = new LinkedHashMap<>();
    }

    public LiveOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final boolean access$getSuppressed$p(LiveOverlayLayout layout) {
        return layout.suppressed;
    }

    /**
     * Returns the memoized view if there is one, else falls back to findViewById and stores only
     * non-null results, so an id that is not found is searched again on every call.
     */
    @Nullable
    public View findCachedView(int resId) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(resId));
        if (view == null) {
            view = findViewById(resId);
            if (view != null) {
                map.put(Integer.valueOf(resId), view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void onPlaybackStarted() {
        this.suppressed = true;
    }

    @Override
    public void onReset() {
        this.suppressed = false;
        // onReset can only make the overlay visible. It does so when the current state is PAUSED
        // or PLAYING and neither the blocked value nor the hidden value is true. With no UiContext
        // the state is null, the contains check fails and nothing changes.
        Player.PlayerState[] visibleStates = new Player.PlayerState[]{Player.PlayerState.PAUSED, Player.PlayerState.PLAYING};
        UiContext context = this.uiContext;
        ObservableValue2 stateValue;
        Player.PlayerState currentState;
        if (context != null && (stateValue = context.getPlaybackState()) != null) {
            currentState = (Player.PlayerState) stateValue.getCurrentValue();
        } else {
            currentState = null;
        }
        if (ArraysKt.contains(visibleStates, currentState)) {
            UiContext blockedContext = this.uiContext;
            ObservableValue2 blockedValue;
            boolean blocked = blockedContext != null && (blockedValue = blockedContext.getOverlayBlocked()) != null && (Boolean) blockedValue.getCurrentValue();
            if (!blocked) {
                UiContext hiddenContext = this.uiContext;
                ObservableValue2 hiddenValue;
                boolean hidden = hiddenContext != null && (hiddenValue = hiddenContext.getOverlayHidden()) != null && (Boolean) hiddenValue.getCurrentValue();
                if (!hidden) {
                    setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        // Stores the context for later onReset checks and subscribes both observers, to its
        // playback state and to its overlay-hidden value.
        this.uiContext = uiContext;
        ObservableValue2.observe$default(uiContext.getPlaybackState(), false, new PlayerStateObserver(uiContext), 1, null);
        ObservableValue2.observe$default(uiContext.getOverlayHidden(), false, new MutedObserver(), 1, null);
    }

    /**
     * Observes the overlay-hidden value. True hides the overlay; false leaves visibility to the
     * state observer and to onReset.
     */
    public final class MutedObserver extends Lambda implements Function1 {

        MutedObserver() {
            super(1);
        }

        @Override
        public Object invoke(Object obj) {
            onHidden(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }

        public final void onHidden(boolean hidden) {
            if (hidden) {
                LiveOverlayLayout.this.setVisibility(View.GONE);
            }
        }
    }

    public final class PlayerStateObserver extends Lambda implements Function1 {
        final UiContext uiContext;

        PlayerStateObserver(UiContext uiContext) {
            super(1);
            this.uiContext = uiContext;
        }

        @Override
        public Object invoke(Object obj) {
            onState((Player.PlayerState) obj);
            return Unit.INSTANCE;
        }

        /**
         * LOADING and INITIAL_BUFFERING show the overlay, ERROR hides it, FINISHED shows it, and
         * any other state leaves it as it is.
         */
        public final void onState(@NotNull Player.PlayerState state) {
            Intrinsics.checkNotNullParameter(state, "state");
            switch (state) {
                case LOADING:
                case INITIAL_BUFFERING:
                    LiveOverlayLayout.this.setVisibility(View.VISIBLE);
                    return;
                case PLAYING:
                case PAUSED:
                    // PLAYING or PAUSED shows the overlay only when the blocked value is false and
                    // suppressed is not set; otherwise visibility is left unchanged, not hidden.
                    if (!((Boolean) this.uiContext.getOverlayBlocked().getValue()).booleanValue() && !LiveOverlayLayout.access$getSuppressed$p(LiveOverlayLayout.this)) {
                        LiveOverlayLayout.this.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                case ERROR:
                    LiveOverlayLayout.this.setVisibility(View.GONE);
                    return;
                case FINISHED:
                    LiveOverlayLayout.this.setVisibility(View.VISIBLE);
                    return;
                default:
                    return;
            }
        }
    }
}

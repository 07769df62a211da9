/*
 * Shows or hides a finish overlay based on the player's state and finish behavior. The layout
 * keeps a UiContext. removeListener stores that context and subscribes to its player-state and
 * finish-behavior values. Each notification from either value runs refreshVisibility, which calls
 * updateVisibility to read both current values and set visibility. onPlaybackStarted hides the
 * view and onReset shows it directly, and each setting holds until the next notification;
 * addListener clears the stored context, after which updateVisibility does nothing.
 */
package app.playerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;

import app.player.Player;

import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.UiContext;

import app.util.ObservableValue2;

import cast.CastEvent;

import player.ui.Side;

import playerui.MultiViewContainer;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FinishOverlayLayout extends ConstraintLayout implements NextVideoListener, PlayerListener {
    /**
     * Source of the player state and finish behavior that updateVisibility reads; while it is
     * null, updateVisibility returns without touching visibility. removeListener sets it and
     * addListener sets it back to null.
     */
    private UiContext uiContext;

    @JvmOverloads
    public FinishOverlayLayout(@NotNull Context context) {
        // Flag 6 sets bits 2 and 4, so the five-argument constructor replaces both attrs and
        // defStyleAttr with defaults, giving (context, null, 0).
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public FinishOverlayLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Flag 4 defaults only defStyleAttr, so the given attrs pass through with a style of 0.
        this(context, attrs, 0, 4, null);
    }

    public FinishOverlayLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Each flag bit selects a default: bit 2 swaps attrs for null and bit 4 swaps i for 0;
        // with flag 0 both arguments pass through unchanged.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @JvmOverloads
    public FinishOverlayLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Shown while content is loading or playing; once finished, shown only for the replay view.
    private final void updateVisibility() {
        // Copied to a local so the null check and both value reads below use the same reference.
        UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            Player.PlayerState state = uiContext.getPlayerState().getValue();
            // Starts as VISIBLE, so the REPLAY_VIEW branch, which only breaks, ends in
            // setVisibility(VISIBLE).
            int visibility = VISIBLE;
            switch (state) {
                case LOADING:
                case INITIAL_BUFFERING:
                case PLAYING:
                case PAUSED:
                    setVisibility(VISIBLE);
                    break;
                case FINISHED:
                    // Example: FINISHED with NEXT_VIDEO sets GONE, and FINISHED with REPLAY_VIEW
                    // keeps VISIBLE; any other finish behavior value throws
                    // NoWhenBranchMatchedException.
                    switch (uiContext.getFinishBehavior().getValue()) {
                        case REPLAY_VIEW:
                            break;
                        case NEXT_VIDEO:
                            visibility = GONE;
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    setVisibility(visibility);
                    break;
                // Unlisted states such as IDLE leave visibility as it was, for example GONE after
                // onPlaybackStarted.
                default:
                    break;
            }
        }
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        // After this, updateVisibility returns early until removeListener stores a context again.
        this.uiContext = null;
    }

    /**
     * Apart from onPlaybackStarted and onReset, each PlayerListener callback here only checks its
     * non-null arguments and forwards to the interface default. Visibility therefore comes from
     * those two calls and from the observers.
     */
    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType viewType) {
        Intrinsics.checkNotNullParameter(viewType, "type");
        PlayerListener.DefaultImpls.onContentTypeChanged(this, viewType);
    }

    @Override
    public void onControlsVisibilityChanged(boolean z) {
        PlayerListener.DefaultImpls.onControlsVisibilityChanged(this, z);
    }

    @Override
    public void onFullscreenChanged(boolean z) {
        PlayerListener.DefaultImpls.onFullscreenChanged(this, z);
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        Intrinsics.checkNotNullParameter(finishBehavior, "finishBehavior");
        PlayerListener.DefaultImpls.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onLoadingChanged(boolean z) {
        PlayerListener.DefaultImpls.onLoadingChanged(this, z);
    }

    @Override
    public void onMutedChanged(boolean z) {
        PlayerListener.DefaultImpls.onMutedChanged(this, z);
    }

    @Override
    public void onPlaybackStarted() {
        // Hides the view at once without consulting uiContext; the next observed state or behavior
        // notification recomputes visibility.
        setVisibility(GONE);
    }

    @Override
    public void onPlaybackEnded() {
        PlayerListener.DefaultImpls.onPlaybackEnded(this);
    }

    @Override
    public void onPositionChanged(long j, long j2) {
        PlayerListener.DefaultImpls.onPositionChanged(this, j, j2);
    }

    @Override
    public void onRepeatModeChanged(int i) {
        PlayerListener.DefaultImpls.onRepeatModeChanged(this, i);
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int i, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        PlayerListener.DefaultImpls.onSeekBarProgressChanged(this, seekBar, i, z, z2);
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent viewEvent) {
        Intrinsics.checkNotNullParameter(viewEvent, "event");
        PlayerListener.DefaultImpls.onViewEvent(this, viewEvent);
    }

    @Override
    public void onNextButtonChanged(boolean z, @NotNull NextButtonType nextButtonType) {
        Intrinsics.checkNotNullParameter(nextButtonType, "nextButtonType");
        PlayerListener.DefaultImpls.onNextButtonChanged(this, z, nextButtonType);
    }

    @Override
    public void onReplyButtonChanged(boolean z, @NotNull ReplyButtonType replyButtonType) {
        Intrinsics.checkNotNullParameter(replyButtonType, "replyButtonType");
        PlayerListener.DefaultImpls.onReplyButtonChanged(this, z, replyButtonType);
    }

    @Override
    public void onReset() {
        // Shows the view unconditionally; like onPlaybackStarted, this lasts until the next
        // observed notification.
        setVisibility(VISIBLE);
    }

    @Override
    public void onCastEvent(@NotNull CastEvent castEvent) {
        Intrinsics.checkNotNullParameter(castEvent, "castEvent");
        PlayerListener.DefaultImpls.onCastEvent(this, castEvent);
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(drawingSeekBar, "drawingSeekBar");
        PlayerListener.DefaultImpls.onDrawingSeekProgressChanged(this, drawingSeekBar, i, z);
    }

    @Override
    public void onDoubleTapAction(@NotNull Side side, float f) {
        Intrinsics.checkNotNullParameter(side, "doubleTapAction");
        PlayerListener.DefaultImpls.onDoubleTapAction(this, side, f);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side side, float f, int i) {
        Intrinsics.checkNotNullParameter(side, "doubleTapAction");
        PlayerListener.DefaultImpls.onDoubleTapActionWithCount(this, side, f, i);
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        // Stored before subscribing so that updateVisibility, reached through the observers, has a
        // context to read.
        this.uiContext = uiContext;
        // Adapts the Function1 callback to refreshVisibility. The state passed in is ignored,
        // because updateVisibility re-reads both current values itself.
        final class PlayerStateObserver extends Lambda implements Function1 {
            public final void onChanged(@NotNull Player.PlayerState state) {
                Intrinsics.checkNotNullParameter(state, "it");
                FinishOverlayLayout.refreshVisibility(FinishOverlayLayout.this);
            }

            PlayerStateObserver() {
                super(1);
            }

            /**
             * Function1 entry point: casts the argument, delegates to onChanged and returns Unit
             * as a Kotlin function must.
             */
            @Override
            public Object invoke(Object obj) {
                onChanged((Player.PlayerState) obj);
                return Unit.INSTANCE;
            }
        }
        // Both subscriptions end in updateVisibility, so a change in either value re-evaluates
        // state and behavior together.
        ObservableValue2.observe(uiContext.getPlayerState(), false, new PlayerStateObserver(), 1, (Object) null);
        // Same adapter for finish-behavior changes; it is needed because FINISHED alone does not
        // decide between GONE and VISIBLE.
        final class FinishBehaviorObserver extends Lambda implements Function1 {
            public final void onChanged(@NotNull FinishBehavior finishBehavior) {
                Intrinsics.checkNotNullParameter(finishBehavior, "it");
                FinishOverlayLayout.refreshVisibility(FinishOverlayLayout.this);
            }

            FinishBehaviorObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onChanged((FinishBehavior) obj);
                return Unit.INSTANCE;
            }
        }
        ObservableValue2.observe(uiContext.getFinishBehavior(), false, new FinishBehaviorObserver(), 1, (Object) null);
    }

    /**
     * Static bridge that lets the local observer classes call the private updateVisibility on the
     * given layout.
     */
    public static final void refreshVisibility(FinishOverlayLayout finishOverlayLayout) {
        finishOverlayLayout.updateVisibility();
    }
}

/*
 * Base class that implements PlayerListener with empty callbacks; their only work is a non-null
 * check on object arguments, so a subclass overrides just the events it handles. Unlike the
 * interface defaults, these overrides fail at once when a null reaches a non-null parameter. The
 * five callbacks it does not override, such as onLockChanged and onScrubStarted, keep the
 * interface's unchecked no-op bodies.
 */
package app.event;

import android.widget.SeekBar;

import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import app.ui.FinishBehavior;

import cast.CastEvent;

import playerui.MultiViewContainer;

import player.ui.Side;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public class PlayerEventAdapter implements PlayerListener {

    @Override
    public void onFullscreenChanged(boolean isFullScreen) {
    }

    @Override
    public void onDoubleTapAction(@NotNull Side side, float delta) {
        // A null failure reports the name given to the check, not the parameter name; here that is
        // doubleTapAction for side.
        Intrinsics.checkNotNullParameter(side, "doubleTapAction");
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(drawingSeekBar, "drawingSeekBar");
    }

    @Override
    public void onPlaybackStarted() {
    }

    @Override
    public void onNextButtonChanged(boolean show, @NotNull NextButtonType nextButtonType) {
        Intrinsics.checkNotNullParameter(nextButtonType, "nextButtonType");
    }

    @Override
    public void onCastEvent(@NotNull CastEvent castEvent) {
        Intrinsics.checkNotNullParameter(castEvent, "castEvent");
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side side, float delta, int count) {
        Intrinsics.checkNotNullParameter(side, "doubleTapAction");
    }

    @Override
    public void onMutedChanged(boolean isMuted) {

    }

    @Override
    public void onPositionChanged(long current, long total) {
    }

    @Override
    public void onReset() {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onControlsVisibilityChanged(boolean isShow) {
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        Intrinsics.checkNotNullParameter(finishBehavior, "finishBehavior");
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean isFinalTouchPoint, boolean shouldUpdateScene) {
        // Only the bar is checked; the progress and the two flags are accepted with any value.
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public void onReplyButtonChanged(boolean show, @NotNull ReplyButtonType replyButtonType) {
        Intrinsics.checkNotNullParameter(replyButtonType, "replyButtonType");
    }

    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType viewType) {
        // A null is reported as type here, and as event in onViewEvent below.
        Intrinsics.checkNotNullParameter(viewType, "type");
    }

    @Override
    public void onPlaybackEnded() {
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent viewEvent) {
        Intrinsics.checkNotNullParameter(viewEvent, "event");
    }
}

/*
 * Declares the callbacks a player UI sends to its listeners: playback state, seek bar movement,
 * button visibility, cast events, layout changes, and generic view events carried as ViewEvent.
 * Every method is a default no-op, so implementers override only what they need. The nested
 * PlayerListenerDefaults class repeats most of these bodies as static methods that take the
 * listener as an extra first argument. DefaultImpls inherits them, so the same calls also resolve
 * under that name.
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

public interface PlayerListener {

    default void onFullscreenChanged(boolean isFullScreen) { }

    /**
     * Unlike the PlayerEventAdapter override, this default performs no null check, so a null side
     * passes silently.
     */
    default void onDoubleTapAction(@NotNull Side doubleTapAction, float delta) { }

    default void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) { }

    default void onPlaybackStarted() { }

    default void onNextButtonChanged(boolean show, @NotNull NextButtonType nextButtonType) { }

    default void onCastEvent(@NotNull CastEvent castEvent) { }

    default void onLoadingChanged(boolean isLoading) { }

    /**
     * A separate method from onDoubleTapAction, which adds a count; an implementer that wants both
     * events must override both.
     */
    default void onDoubleTapActionWithCount(@NotNull Side doubleTapAction, float delta, int count) { }

    default void onMutedChanged(boolean isMuted) { }

    default void onPositionChanged(long current, long total) { }

    default void onReset() { }

    default void onRepeatModeChanged(int repeatMode) { }

    default void onControlsVisibilityChanged(boolean isShow) { }

    default void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) { }

    default void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean isFinalTouchPoint, boolean shouldUpdateScene) { }

    default void onReplyButtonChanged(boolean show, @NotNull ReplyButtonType replyButtonType) { }

    default void onContentTypeChanged(@NotNull MultiViewContainer.ViewType viewType) { }

    default void onPlaybackEnded() { }
    /** The offset changed (CueTextView overrides it; no view dispatches it yet). */
    default void onOffsetChanged(int offset) { }

    /** A drag on the seek bar began (DrawingSeekProgressBar). */
    default void onScrubStarted() { }

    /** A drag on the seek bar ended, with or without a seek. */
    default void onScrubFinished() { }

    /**
     * Catch-all for view-level notifications; PlayerListenerSet.dispatchEvent and notifyView
     * deliver through this method.
     */
    default void onViewEvent(@NotNull ViewEvent viewEvent) { }

    /** The player's screen lock changed (the viewer's player presenter takes it). */
    default void onLockChanged(boolean locked) { }

    /** The player view was clicked (the viewer's player presenter takes it). */
    default void onPlayerClicked() { }

    /**
     * Static no-op bodies taking the listener as first argument, which is never read. They only
     * check NotNull parameters.
     */
    /** The same bodies under the name Kotlin-compiled callers use (FinishOverlayLayout, VideoAreaLayout). */
    final class DefaultImpls extends PlayerListenerDefaults {
    }

    /**
     * Implicitly public and static as a member of an interface. Calling these methods never
     * dispatches through the listener instance, so an override in that listener is not reached
     * this way.
     */
    public class PlayerListenerDefaults {
        public static void onCastEvent(@NotNull PlayerListener listener, @NotNull CastEvent castEvent) {
            // The check runs here, although the interface default of the same callback has no
            // check.
            Intrinsics.checkNotNullParameter(castEvent, "castEvent");
        }

        public static void onViewEvent(@NotNull PlayerListener listener,@NotNull ViewEvent event) {
            Intrinsics.checkNotNullParameter(event, "event");
        }

        public static void onReset(@NotNull PlayerListener listener) {
        }

        public static void onFinishBehaviorChanged(@NotNull PlayerListener listener, @NotNull FinishBehavior finishBehavior) {
            Intrinsics.checkNotNullParameter(finishBehavior, "finishBehavior");
        }

        public static void onFullscreenChanged(@NotNull PlayerListener listener, boolean isFullScreen) {
        }

        public static void onContentTypeChanged(@NotNull PlayerListener listener, @NotNull MultiViewContainer.ViewType viewType) {
            // A null is reported under the name type, not viewType.
            Intrinsics.checkNotNullParameter(viewType, "type");
        }

        public static void onLoadingChanged(@NotNull PlayerListener listener, boolean isLoading) {
        }

        public static void onMutedChanged(@NotNull PlayerListener listener, boolean isMuted) {
        }

        public static void onSeekBarProgressChanged(@NotNull PlayerListener listener, @NotNull SeekBar seekBar, int progress, boolean isFinalTouchPoint, boolean shouldUpdateScene) {
            Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        }

        public static void onDrawingSeekProgressChanged(@NotNull PlayerListener listener, @NotNull DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) {
            Intrinsics.checkNotNullParameter(drawingSeekBar, "drawingSeekBar");
        }

        public static void onNextButtonChanged(@NotNull PlayerListener listener, boolean show, @NotNull NextButtonType nextButtonType) {
            Intrinsics.checkNotNullParameter(nextButtonType, "nextButtonType");
        }

        public static void onControlsVisibilityChanged(@NotNull PlayerListener listener, boolean isShow) {
        }

        public static void onReplyButtonChanged(@NotNull PlayerListener listener, boolean show, @NotNull ReplyButtonType replyButtonType) {
            Intrinsics.checkNotNullParameter(replyButtonType, "replyButtonType");
        }

        public static void onRepeatModeChanged(@NotNull PlayerListener listener, int repeatMode) {
        }

        public static void onDoubleTapAction(@NotNull PlayerListener listener, @NotNull Side doubleTapAction, float delta) {
            Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        }

        public static void onDoubleTapActionWithCount(@NotNull PlayerListener listener, @NotNull Side doubleTapAction, float delta, int count) {
            Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        }

        public static void onPlaybackStarted(@NotNull PlayerListener listener) {
        }

        public static void onPlaybackEnded(@NotNull PlayerListener listener) {
        }
        /**
         * Callbacks whose arguments are all primitive, like this one, have empty bodies because
         * there is nothing to null-check.
         */
        public static void onOffsetChanged(@NotNull PlayerListener listener, int offset) {
        }

        public static void onPositionChanged(@NotNull PlayerListener listener, long current, long total) {
        }

        public static void onLockChanged(@NotNull PlayerListener listener, boolean locked) {
        }

        public static void onPlayerClicked(@NotNull PlayerListener listener) {
        }
    }
}

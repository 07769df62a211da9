/*
 * Receives player UI callbacks and turns some of them into an action string such as "click.back"
 * or "scale.fit". logUiEvent stores that string under one fixed key on the PlaybackProperties
 * looked up for the player. The player is held weakly, so this listener does not keep it
 * reachable. Callbacks that do not log forward to PlayerListenerDefaults or to the interface's
 * default method.
 */
package player.tracking;

import android.widget.SeekBar;

import analytics2.PlaybackProperties;

import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import app.event.NextButtonType;
import app.event.PlayerListener.PlayerListenerDefaults;
import app.event.ReplyButtonType;
import app.event.ViewEvent;

import app.ui.FinishBehavior;

import cast.CastEvent;

import java.lang.ref.WeakReference;

import app.player.Player;

import player.ui.Side;

import playerui.MultiViewContainer;

import org.jetbrains.annotations.NotNull;

public final class PlayerEventReporter implements app.event.PlayerListener {

    /**
     * get() can return null once the player has been collected, and that null is passed on to
     * PlaybackProperties.Companion.fromPlayer unchanged.
     */
    private final WeakReference<Player> playerRef;

    public PlayerEventReporter(@NotNull Player player) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "player");
        this.playerRef = new WeakReference<>(player);
    }

    /**
     * Every UI action goes to logEvent under the same fixed key; only the value string differs
     * between calls.
     */
    private final void logUiEvent(String action) {
        logEvent("prismplayer.ui.event", action);
    }

    /**
     * The PlaybackProperties is looked up from the current player on every call; this class caches
     * nothing between events.
     */
    private final void logEvent(String key, Object value) {
        Player player = (Player) this.playerRef.get();
        PlaybackProperties preset = PlaybackProperties.Companion.fromPlayer(player);
        preset.setCustomProperty(key, value);
    }

    @Override
    public void onRepeatModeChanged(int mode) {
        String kind;
        if (mode == 0) {
            kind = "fit";
        } else if (mode == 1) {
            kind = "fill";
        } else if (mode == 2) {
            kind = "zoom";
        } else if (mode == 3) {
            kind = "square";
        } else {
            kind = String.valueOf(mode);
        }
        logUiEvent("scale." + kind);
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
        String v;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        // Kinds -16 to -1 map to click names, which are prefixed with "click." (for example, -2
        // gives "click.full_screen"). Kinds -12 and -4, and any kind outside -16 to -1, return
        // early and log nothing.
        switch (event.getKind()) {
            case -16:
                v = "cast";
                break;
            case -15:
                v = "audio_only";
                break;
            case -14:
                v = "related.item";
                break;
            case -13:
                v = "related.list";
                break;
            // -12 shares the default branch, so it is dropped the same way as unknown kinds.
            case -12:
            default:
                return;
            case -11:
                v = "play.pause";
                break;
            case -10:
                v = "close";
                break;
            case -9:
                v = "ad.more";
                break;
            case -8:
                v = "sound";
                break;
            case -7:
                v = "repeat";
                break;
            case -6:
                v = "replay.cancel";
                break;
            case -5:
                v = "pip";
                break;
            case -4:
                return;
            case -3:
                v = "option";
                break;
            case -2:
                v = "full_screen";
                break;
            case -1:
                v = "back";
                break;
        }
        logUiEvent("click." + v);
    }

    @Override
    public void onMutedChanged(boolean isMuted) {
        // Only a change to muted is logged, as "hover"; unmuting logs nothing.
        if (isMuted) {
            logUiEvent("hover");
        }
    }

    @Override
    public void onScrubStarted() {
        // Only the start of a scrub is logged; onScrubFinished records nothing.
        logUiEvent("tracking");
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(finishBehavior, "finishBehavior");
        // Forwards to the interface defaults without logging, as the other PlayerListenerDefaults
        // delegations in this class do.
        PlayerListenerDefaults.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawingSeekBar, "drawingSeekBar");
        PlayerListenerDefaults.onDrawingSeekProgressChanged(this, drawingSeekBar, progress, fromUser);
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser, boolean byUser) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        PlayerListenerDefaults.onSeekBarProgressChanged(this, seekBar, progress, fromUser, byUser);
    }

    @Override
    public void onNextButtonChanged(boolean enabled, @NotNull NextButtonType nextButtonType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nextButtonType, "nextButtonType");
        // Logs "next" on every call, whatever enabled and the button type are.
        logUiEvent("next");
    }

    @Override
    public void onReplyButtonChanged(boolean enabled, @NotNull ReplyButtonType replyButtonType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(replyButtonType, "replyButtonType");
        // Logs "replay" on every call, whatever enabled and the button type are.
        logUiEvent("replay");
    }

    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "type");
        PlayerListenerDefaults.onContentTypeChanged(this, type);
    }

    @Override
    public void onFullscreenChanged(boolean fullscreen) {
        PlayerListenerDefaults.onFullscreenChanged(this, fullscreen);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        PlayerListenerDefaults.onLoadingChanged(this, loading);
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        // Logs "prev" on every visibility change, both when the controls are shown and when they
        // are hidden.
        logUiEvent("prev");
    }

    @Override
    public void onDoubleTapAction(@NotNull Side doubleTapAction, float percentage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        PlayerListenerDefaults.onDoubleTapAction(this, doubleTapAction, percentage);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side doubleTapAction, float percentage, int count) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        // Records only that a double tap happened; side, percentage and count are not part of the
        // value. The plain onDoubleTapAction above logs nothing.
        logUiEvent("double_tap");
    }

    @Override
    public void onPositionChanged(long position, long duration) {
        PlayerListenerDefaults.onPositionChanged(this, position, duration);
    }

    @Override
    public void onCastEvent(@NotNull CastEvent castEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(castEvent, "castEvent");
        PlayerListenerDefaults.onCastEvent(this, castEvent);
    }

    @Override
    public void onPlaybackStarted() {
        PlayerListenerDefaults.onPlaybackStarted(this);
    }

    @Override
    public void onScrubFinished() {
        // Calls the interface's own default implementation instead of going through
        // PlayerListenerDefaults.
        app.event.PlayerListener.super.onScrubFinished();
    }
}

/*
 * A text view that listens to player UI events and shows a hint only when the multi-view content
 * type becomes GRID. Every PlayerListener callback except onContentTypeChanged is forwarded to
 * PlayerListener.PlayerListenerDefaults after null checks of its arguments. onContentTypeChanged
 * sets the text from the type, drops alpha to zero and, for non-empty text, starts a fade-in and
 * posts a fade-out three seconds later on the view's message queue.
 */
package playerui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatTextView;

import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;

import app.ui.FinishBehavior;
import com.navercorp.android.selective.livecommerceviewer.R;

import app.extensions.ViewUtils;

import cast.CastEvent;

import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import player.ui.Side;

public class ViewModeHintView extends AppCompatTextView implements PlayerListener {
    @Override
    public void onDoubleTapAction(@NotNull Side doubleTapAction, float intention) {
        Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        PlayerListener.PlayerListenerDefaults.onDoubleTapAction(this, doubleTapAction, intention);
    }

    @Override
    public void onDoubleTapActionWithCount(@NotNull Side doubleTapAction, float intention, int count) {
        Intrinsics.checkNotNullParameter(doubleTapAction, "doubleTapAction");
        PlayerListener.PlayerListenerDefaults.onDoubleTapActionWithCount(this, doubleTapAction, intention, count);
    }

    @Override
    public void onFinishBehaviorChanged(@NotNull FinishBehavior finishBehavior) {
        Intrinsics.checkNotNullParameter(finishBehavior, "finishBehavior");
        PlayerListener.PlayerListenerDefaults.onFinishBehaviorChanged(this, finishBehavior);
    }

    @Override
    public void onSeekBarProgressChanged(@NotNull SeekBar seekBar, int progress, boolean fromUser, boolean isDragging) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        PlayerListener.PlayerListenerDefaults.onSeekBarProgressChanged(this, seekBar, progress, fromUser, isDragging);
    }

    @Override
    public void onFullscreenChanged(boolean inFullscreen) {
        PlayerListener.PlayerListenerDefaults.onFullscreenChanged(this, inFullscreen);
    }

    /**
     * When ResetFlagAction is applied to this view, the false it passes reaches only the default
     * implementation.
     */
    @Override
    public void onLoadingChanged(boolean loading) {
        PlayerListener.PlayerListenerDefaults.onLoadingChanged(this, loading);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        PlayerListener.PlayerListenerDefaults.onRepeatModeChanged(this, repeatMode);
    }

    @Override
    public void onReset() {
        PlayerListener.PlayerListenerDefaults.onReset(this);
    }

    @Override
    public void onMutedChanged(boolean muted) {
        PlayerListener.PlayerListenerDefaults.onMutedChanged(this, muted);
    }

    @Override
    public void onPlaybackStarted() {
        PlayerListener.PlayerListenerDefaults.onPlaybackStarted(this);
    }

    @Override
    public void onPlaybackEnded() {
        PlayerListener.PlayerListenerDefaults.onPlaybackEnded(this);
    }

    @Override
    public void onControlsVisibilityChanged(boolean visible) {
        PlayerListener.PlayerListenerDefaults.onControlsVisibilityChanged(this, visible);
    }

    @Override
    public void onPositionChanged(long position, long duration) {
        PlayerListener.PlayerListenerDefaults.onPositionChanged(this, position, duration);
    }

    @JvmOverloads
    public ViewModeHintView(@NotNull Context context) {
        // Mask 6 defaults both attributeSet to null and defStyleAttr to 0 in the masked
        // constructor.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public ViewModeHintView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        // Mask 4 keeps attributeSet and defaults only defStyleAttr to 0.
        this(context, attributeSet, 0, 4, null);
    }

    public ViewModeHintView(Context context, AttributeSet attributeSet, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of defaultsMask nulls attributeSet and bit 4 zeroes defStyleAttr; the marker is
        // ignored.
        this(context, (defaultsMask & 2) != 0 ? null : attributeSet, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
    }

    @JvmOverloads
    public ViewModeHintView(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        // No attributes of its own are read; styling comes entirely from AppCompatTextView.
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onViewEvent(@NotNull ViewEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PlayerListener.PlayerListenerDefaults.onViewEvent(this, event);
    }

    @Override
    public void onNextButtonChanged(boolean buttonEnabled, @NotNull NextButtonType nextButtonType) {
        Intrinsics.checkNotNullParameter(nextButtonType, "nextButtonType");
        PlayerListener.PlayerListenerDefaults.onNextButtonChanged(this, buttonEnabled, nextButtonType);
    }

    @Override
    public void onCastEvent(@NotNull CastEvent castEvent) {
        Intrinsics.checkNotNullParameter(castEvent, "castEvent");
        PlayerListener.PlayerListenerDefaults.onCastEvent(this, castEvent);
    }

    @Override
    public void onReplyButtonChanged(boolean buttonEnabled, @NotNull ReplyButtonType replyButtonType) {
        Intrinsics.checkNotNullParameter(replyButtonType, "replyButtonType");
        PlayerListener.PlayerListenerDefaults.onReplyButtonChanged(this, buttonEnabled, replyButtonType);
    }

    // Shows the hint text for a few seconds, then fades it out again
    @Override
    public void onContentTypeChanged(@NotNull MultiViewContainer.ViewType type) {
        Intrinsics.checkNotNullParameter(type, "type");
        String string;
        // GRID maps to the alert string resource and LIST to an empty string; the empty text is
        // what skips the animation below.
        switch (type) {
            case GRID:
                string = getContext().getString(R.string.pp_single_viewing_alert);
                break;
            case LIST:
                string = "";
                break;
            default:
                // Reached only by a value outside GRID and LIST, which throws rather than leaving
                // string unset.
                throw new NoWhenBranchMatchedException();
        }
        setText(string);
        // Alpha is reset to 0 on every call, so LIST leaves the view invisible and GRID starts its
        // fade-in from fully transparent.
        setAlpha(0.0f);
        CharSequence text = getText();
        Intrinsics.checkNotNullExpressionValue(text, "text");
        // Checks the text just set rather than the type; only GRID gives a non-empty one here.
        if (text.length() > 0) {
            ViewUtils.animateAlpha(this, 1.0f);
            // 3000 ms after the fade-in is requested, the runnable animates alpha back to 0 on the
            // UI thread through the view's handler.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    ViewUtils.animateAlpha(ViewModeHintView.this, 0.0f);
                }
            }, 3000L);
        }
    }

    @Override
    public void onDrawingSeekProgressChanged(@NotNull DrawingSeekProgressBar drawingSeekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(drawingSeekBar, "drawingSeekBar");
        PlayerListener.PlayerListenerDefaults.onDrawingSeekProgressChanged(this, drawingSeekBar, progress, fromUser);
    }
}

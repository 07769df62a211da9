/*
 * A text view that shows a playback-ended message, driven by two observables from the UiContext.
 * removeListener subscribes first to player state and then to the live status model. Both
 * callbacks write the same visibility and text, so whichever fires last decides what is shown.
 * addListener does nothing.
 */
package ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.naver.prismplayer.live.LiveStatusModel;

import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;

import kotlin.jvm.JvmOverloads;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.player.Player;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ObservableValue2;

public class LiveStatusTextView extends AppCompatTextView implements NextVideoListener {

    @JvmOverloads
    public LiveStatusTextView(@NotNull Context context) {
        // Mask 6 resets both attrs and defStyleAttr in the bridge constructor.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public LiveStatusTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public LiveStatusTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument bridge: mask bits select the default values for attrs and defStyleAttr.
    public LiveStatusTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        ObservableValue2.observe(uiContext.getPlayerState(), false, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                onPlayerStateChanged((Player.PlayerState) o);
                return Unit.INSTANCE;
            }

            public void onPlayerStateChanged(@NotNull Player.PlayerState state) {
                // The player-state callback both shows and hides the view. FINISHED shows the
                // ended text, and every other state hides the view, even if an ended live status
                // had just made it visible.
                if (state == Player.PlayerState.FINISHED) {
                    LiveStatusTextView.this.setVisibility(View.VISIBLE);
                    // The text is set each time the view is shown, so any text written elsewhere
                    // is replaced.
                    LiveStatusTextView.this.setText(R2.string.playback_ended);
                } else {
                    LiveStatusTextView.this.setVisibility(View.GONE);
                }
            }
        }, 1, null);

        ObservableValue2.observe(uiContext.getLiveStatusModel(), false, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                onLiveStatusChanged((LiveStatusModel) o);
                return Unit.INSTANCE;
            }

            public void onLiveStatusChanged(@NotNull LiveStatusModel liveStatusModel) {
                // Unlike the player-state callback, this one only ever shows the view. STOPPED and
                // ENDED set the same ended text, and other statuses leave visibility and text as
                // they were.
                switch (liveStatusModel.getLiveStatus()) {
                    case STOPPED:
                    case ENDED:
                        LiveStatusTextView.this.setVisibility(View.VISIBLE);
                        LiveStatusTextView.this.setText(R2.string.playback_ended);
                        break;
                    // This callback never hides the view; only a later non-FINISHED player state
                    // makes it GONE again.
                    default:
                        break;
                }
            }
        }, 1, null);
    }
}

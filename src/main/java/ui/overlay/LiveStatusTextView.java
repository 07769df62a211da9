package ui.overlay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.naver.prismplayer.live.LiveStatusModel;

import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;

import ny.i_2;

import px.s2_2;

import py.w_2;

import player.Player;

import w20.l_2;
import w20.m_2;

import app.util.ObservableValue2;

/**
 * Shows the playback-ended text when the player finishes or the live stream stops or ends.
 */
public class LiveStatusTextView extends AppCompatTextView implements NextVideoListener {

    @i_2
    public LiveStatusTextView(@l_2 Context context) {
        // Mask 6 defaults attrs to null and defStyleAttr to 0.
        this(context, null, 0, 6, null);
    }

    @i_2
    public LiveStatusTextView(@l_2 Context context, @m_2 AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    @i_2
    public LiveStatusTextView(@l_2 Context context, @m_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument bridge: mask bits select the default values for attrs and defStyleAttr.
    public LiveStatusTextView(Context context, AttributeSet attrs, int defStyleAttr, int mask, w_2 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void addListener(@l_2 UiContext uiContext) {
    }

    @Override
    public void removeListener(@l_2 UiContext uiContext) {
        ObservableValue2.observe(uiContext.getPlayerState(), false, new oy.l_2() {
            @Override
            public Object invoke(Object o) {
                onPlayerStateChanged((Player.PlayerState) o);
                return s2_2.a;
            }

            public void onPlayerStateChanged(@l_2 Player.PlayerState state) {
                // Only FINISHED shows the text. Any other player state hides it, even while the
                // live status is STOPPED or ENDED, until the next live-status event.
                if (state == Player.PlayerState.FINISHED) {
                    LiveStatusTextView.this.setVisibility(View.VISIBLE);
                    LiveStatusTextView.this.setText(R2.string.playback_ended);
                } else {
                    LiveStatusTextView.this.setVisibility(View.GONE);
                }
            }
        }, 1, null);

        ObservableValue2.observe(uiContext.getLiveStatus(), false, new oy.l_2() {
            @Override
            public Object invoke(Object o) {
                onLiveStatusChanged((LiveStatusModel) o);
                return s2_2.a;
            }

            public void onLiveStatusChanged(@l_2 LiveStatusModel liveStatusModel) {
                switch (liveStatusModel.getLiveStatus()) {
                    case STOPPED:
                    case ENDED:
                        LiveStatusTextView.this.setVisibility(View.VISIBLE);
                        LiveStatusTextView.this.setText(R2.string.playback_ended);
                        break;
                    // Other statuses leave visibility and text untouched, so hiding comes only
                    // from the player-state observer.
                    default:
                        break;
                }
            }
        }, 1, null);
    }
}

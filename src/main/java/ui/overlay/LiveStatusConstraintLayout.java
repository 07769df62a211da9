package ui.overlay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.naver.prismplayer.live.LiveStatusModel;

import app.ui.NextVideoListener;
import app.ui.UiContext;

import ny.i_2;

import px.s2_2;

import py.w_2;

import w20.l_2;
import w20.m_2;

import app.util.ObservableValue2;

/**
 * Shown only while the live status is STOPPED or ENDED, and hidden for every other status.
 */
public class LiveStatusConstraintLayout extends ConstraintLayout implements NextVideoListener {

    @i_2
    public LiveStatusConstraintLayout(@l_2 Context context) {
        // Mask 6 defaults both attrs (to null) and defStyleAttr (to 0).
        this(context, null, 0, 6, null);
    }

    @i_2
    public LiveStatusConstraintLayout(@l_2 Context context, @m_2 AttributeSet attrs) {
        // Mask 4 defaults only defStyleAttr to 0.
        this(context, attrs, 0, 4, null);
    }

    @i_2
    public LiveStatusConstraintLayout(@l_2 Context context, @m_2 AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument bridge: mask bits select the default values for attrs and defStyleAttr.
    public LiveStatusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, w_2 marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void addListener(@l_2 UiContext uiContext) {
    }

    @Override
    public void removeListener(@l_2 UiContext uiContext) {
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
                        LiveStatusConstraintLayout.this.setVisibility(VISIBLE);
                        break;
                    // Any status other than STOPPED or ENDED hides the layout.
                    default:
                        LiveStatusConstraintLayout.this.setVisibility(GONE);
                        break;
                }
            }
        }, 1, null);
    }
}

/*
 * A constraint layout that appears only when the live status is STOPPED or ENDED. Every
 * constructor ends in the three-argument ConstraintLayout constructor. addListener does nothing,
 * and removeListener subscribes to the UiContext's live status model so each delivered model
 * decides visibility.
 */
package ui.overlay;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.naver.prismplayer.live.LiveStatusModel;

import app.ui.NextVideoListener;
import app.ui.UiContext;

import kotlin.jvm.JvmOverloads;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ObservableValue2;

public class LiveStatusConstraintLayout extends ConstraintLayout implements NextVideoListener {

    @JvmOverloads
    public LiveStatusConstraintLayout(@NotNull Context context) {
        // Mask 6: the bridge swaps in null attrs and 0 for defStyleAttr.
        this(context, null, 0, 6, null);
    }

    @JvmOverloads
    public LiveStatusConstraintLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Mask 4: attrs pass through and defStyleAttr becomes 0.
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public LiveStatusConstraintLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Default-argument bridge: mask bits select the default values for attrs and defStyleAttr.
    public LiveStatusConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        ObservableValue2.observe(uiContext.getLiveStatusModel(), false, new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                // The cast expects LiveStatusModel values, and a null model would throw at
                // getLiveStatus below.
                onLiveStatusChanged((LiveStatusModel) o);
                return Unit.INSTANCE;
            }

            public void onLiveStatusChanged(@NotNull LiveStatusModel liveStatusModel) {
                // STOPPED and ENDED fall through to the same branch and show the layout. Every
                // other status hides it with GONE, so the layout also gives up its space in the
                // parent.
                switch (liveStatusModel.getLiveStatus()) {
                    case STOPPED:
                    case ENDED:
                        LiveStatusConstraintLayout.this.setVisibility(VISIBLE);
                        break;
                    default:
                        LiveStatusConstraintLayout.this.setVisibility(GONE);
                        break;
                }
            }
        }, 1, null);
    }
}

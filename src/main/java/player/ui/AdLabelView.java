/*
 * A grey text label that shows only for out-stream ads. It follows two inputs from the bound
 * context: the current stream type, and the finish behavior. On NEXT_VIDEO the finish behavior
 * looks ahead to the next video's out-stream flag, and on REPLAY_VIEW it falls back to the current
 * stream type. Each callback sets visibility directly, so whichever input fired last decides it.
 */
package player.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.AdType;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.UiContext;

import app.util.ObservableValue2;

/**
 * 아웃스트림 광고 재생 시 표시되는 텍스트 라벨입니다.
 *
 */
public final class AdLabelView extends AppCompatTextView implements NextVideoListener {

    @JvmOverloads
    public AdLabelView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public AdLabelView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public AdLabelView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The single-argument setTextSize takes scaled pixels.
        setTextSize(16f);
        setTextColor(Color.parseColor("#9e9ea8"));
    }

    @Override
    public void removeListener(@NotNull final UiContext uiContext) {
        ObservableValue2.subscribe(uiContext.getStreamType(), false, new Function1<AdType, Unit>() {
            public final void onStreamType(@NotNull AdType streamType) {
                // Every stream type other than OUT_STREAM_AD, including CONTENT, hides the label.
                AdLabelView.this.setVisibility(streamType == AdType.OUT_STREAM_AD ? VISIBLE : GONE);
            }

            @Override
            public Unit invoke(AdType streamType) {
                onStreamType(streamType);
                return Unit.INSTANCE;
            }
        }, 1, null);
        ObservableValue2.subscribe(uiContext.getFinishBehavior(), false, new Function1<FinishBehavior, Unit>() {
            public final void onBehaviorChanged(@NotNull FinishBehavior behavior) {
                switch (behavior) {
                    case NEXT_VIDEO:
                        // Shows the label ahead of time when the queued next video is out-stream,
                        // even if the current stream is content.
                        AdLabelView.this.setVisibility(uiContext.getNextVideoMeta().getValue().isOutStream() ? VISIBLE : GONE);
                        break;
                    case REPLAY_VIEW:
                        AdLabelView.this.setVisibility(uiContext.getStreamType().getValue() == AdType.OUT_STREAM_AD ? VISIBLE : GONE);
                        break;
                    // Other finish behaviors leave the visibility from the last callback
                    // untouched.
                    default:
                        break;
                }
            }

            @Override
            public Unit invoke(FinishBehavior behavior) {
                onBehaviorChanged(behavior);
                return Unit.INSTANCE;
            }
        }, 1, null);
    }

    /**
     * Nothing is released here; the label keeps whatever visibility it last had.
     */
    @Override
    public void addListener(@NotNull UiContext uiContext) {
    }
}

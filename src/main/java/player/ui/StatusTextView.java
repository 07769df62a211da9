/*
 * Keeps one text view in step with three UiContext observables, title, content type and finish
 * behavior, once removeListener binds them. Each subscription writes to the same view through
 * ViewUtils.setText, so the most recent emission decides what is shown.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.AdType;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import app.extensions.ViewUtils;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 영상 제목을 표시하는 뷰입니다.
 * 광고 재생 중에는 광고 문구를, 다음 영상으로 넘어갈 때는 다음 영상의 제목을 표시합니다.
 */
public final class StatusTextView extends AppCompatTextView implements NextVideoListener {

    /**
     * Set by removeListener and cleared by addListener. The subscriptions read the captured
     * parameter instead, so clearing this field does not stop them.
     */
    @Nullable
    private UiContext uiContext;

    @JvmOverloads
    public StatusTextView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public StatusTextView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public StatusTextView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull final UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        this.uiContext = uiContext;
        // Title changes are written whatever the content type is.
        ObservableValue2.subscribeDefaults(uiContext.getTitle(), false, new Function1<String, Unit>() {
            @Override
            public Unit invoke(String title) {
                onTitle(title);
                return Unit.INSTANCE;
            }

            public final void onTitle(@NotNull String title) {
                Intrinsics.checkNotNullParameter(title, "title");
                ViewUtils.setText(StatusTextView.this, title);
            }
        }, 1, null);
        ObservableValue2.subscribeDefaults(uiContext.getContentType(), false, new Function1<AdType, Unit>() {
            @Override
            public Unit invoke(AdType adType) {
                onStreamType(adType);
                return Unit.INSTANCE;
            }

            public final void onStreamType(@NotNull AdType streamType) {
                Intrinsics.checkNotNullParameter(streamType, "streamType");
                StatusTextView statusView = StatusTextView.this;
                String text;
                // CONTENT shows the context's current title, and both ad types show one fixed
                // label string. Any other constant throws NoWhenBranchMatchedException.
                switch (streamType) {
                    case CONTENT:
                        text = uiContext.getTitle().getValue();
                        break;
                    case OUT_STREAM_AD:
                    case AD:
                        text = "\uad11\uace0 \uc7ac\uc0dd \uc911";
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                ViewUtils.setText(statusView, text);
            }
        }, 1, null);
        ObservableValue2.subscribeDefaults(uiContext.getFinishBehavior(), false, new Function1<FinishBehavior, Unit>() {
            @Override
            public Unit invoke(FinishBehavior finishBehavior) {
                onFinishBehavior(finishBehavior);
                return Unit.INSTANCE;
            }

            public final void onFinishBehavior(@NotNull FinishBehavior behavior) {
                Intrinsics.checkNotNullParameter(behavior, "behavior");
                // Only NEXT_VIDEO changes the text, to the title of the context's next video meta;
                // any other behavior leaves the current text as it is.
                if (behavior == FinishBehavior.NEXT_VIDEO) {
                    ViewUtils.setText(StatusTextView.this, uiContext.getNextVideoMeta().getValue().titleText());
                }
            }
        }, 1, null);
    }
}

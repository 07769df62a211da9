/*
 * Makes a VideoCoverView follow the alpha value published by the UiContext it is bound to.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;

import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import com.naver.prismplayer.ui.component.VideoCoverView;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * UiContext 의 알파 값에 맞춰 투명도를 바꾸고, 완전히 투명할 때는 클릭을 받지 않는 커버 뷰입니다.
 */

public final class PlayerCoverView extends VideoCoverView implements NextVideoListener {

    @JvmOverloads
    public PlayerCoverView(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public PlayerCoverView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public PlayerCoverView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        // The super call comes first, so the base class finishes its own setup before the alpha
        // subscription is added.
        super.removeListener(uiContext);
        ObservableValue2.subscribeDefaults(uiContext.getAlpha(), false, new Function1<Float, Unit>() {
            @Override
            public Unit invoke(Float f) {
                invoke(f.floatValue());
                return Unit.INSTANCE;
            }

            public final void invoke(float alpha) {
                PlayerCoverView.this.setAlpha(alpha);
                // Only an alpha of exactly 0.0f turns clicks off; any positive value, however
                // small, keeps the cover clickable.
                PlayerCoverView.this.setClickable(alpha != 0.0f);
            }
        }, 1, null);
    }
}

/*
 * An image button that reports each click to the bound context's event listeners and stays visible
 * only while a playable player is showing content. removeListener stores the context and
 * subscribes to the combined player state and stream type, recomputing visibility each time the
 * callback runs. addListener drops the stored context, after which clicks are no longer reported.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.event.PlayerListenerSet;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.Player;

import app.ui.AdType;
import app.ui.CombineExtensionsKt;
import app.ui.NextVideoListener;
import app.ui.UiContext;

/**
 * 이용자 액션 버튼을 나타냅니다.
 *
 */
public class ActionButton extends AppCompatImageView implements NextVideoListener {

    /**
     * Set by removeListener and cleared by addListener; while it is null, performClick skips the
     * listener notification.
     */
    private UiContext uiContext;

    @JvmOverloads
    public ActionButton(@NotNull Context context) {
        this(context, null);
    }

    @JvmOverloads
    public ActionButton(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public ActionButton(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // Listeners are notified before super.performClick, so they see the click ahead of any
        // attached click listener.
        UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            PlayerListenerSet eventListeners = uiContext.getEventListeners();
            if (eventListeners != null) {
                PlayerListenerSet.notifyViewDefault(eventListeners, this, -5, null, 4, null);
            }
        }
        return super.performClick();
    }

    @Override
    public void removeListener(@NotNull final UiContext uiContext) {
        this.uiContext = uiContext;
        CombineExtensionsKt.combine(uiContext.getPlayerState(), uiContext.getStreamType(), new Function1<Pair<? extends Player.PlayerState, ? extends AdType>, Unit>() {
            public final void onStateAndStream(@NotNull Pair<? extends Player.PlayerState, ? extends AdType> it) {
                // Only the stream type is read from the pair; the player state just triggers the
                // callback, and playability is asked of the player itself.
                AdType streamType = it.getSecond();
                Player player = uiContext.getPlayer();
                // 0 is VISIBLE and 8 is GONE: a playable player with stream type CONTENT shows the
                // button, while any other stream type or a null player hides it.
                ActionButton.this.setVisibility(player != null && player.isPlayable() && streamType == AdType.CONTENT ? 0 : 8);
            }

            @Override
            public Unit invoke(Pair<? extends Player.PlayerState, ? extends AdType> it) {
                onStateAndStream(it);
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        this.uiContext = null;
    }
}

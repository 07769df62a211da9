/*
 * A clickable live-status button whose visibility is recomputed from several UiContext values and
 * whose clicks are forwarded to the player listeners. removeListener binds the context and
 * registers one observer each on player state, ad type, cast event and live status model, and all
 * four call the same updateVisibility. addListener drops the context, after which updateVisibility
 * returns early.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.naver.prismplayer.live.LiveStatus;

import app.event.PlayerListenerSet;
import app.ui.AdType;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;
import cast.CastOn;
import kotlin.Unit;
import app.player.Player;

public class LiveStatusButton extends androidx.appcompat.widget.AppCompatImageView implements NextVideoListener {

    private UiContext uiContext;

    @kotlin.jvm.JvmOverloads
    public LiveStatusButton(@NonNull Context context) {
        this(context, null);
    }

    @kotlin.jvm.JvmOverloads
    public LiveStatusButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @kotlin.jvm.JvmOverloads
    public LiveStatusButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public void addListener(@NonNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NonNull UiContext uiContext) {
        this.uiContext = uiContext;

        // Each observer ignores the value it receives and updateVisibility re-reads every input,
        // so the result does not depend on which change arrives first.
        ObservableValue2.observe(uiContext.getPlayerState(), false, it -> {
            updateVisibility();
            return Unit.INSTANCE;
        }, 1, null);
        ObservableValue2.observe(uiContext.getAdType(), false, it -> {
            updateVisibility();
            return Unit.INSTANCE;
        }, 1, null);
        ObservableValue2.observe(uiContext.getCastEvent(), false, it -> {
            updateVisibility();
            return Unit.INSTANCE;
        }, 1, null);
        ObservableValue2.observe(uiContext.getLiveStatusModel(), false, it -> {
            updateVisibility();
            return Unit.INSTANCE;
        }, 1, null);
    }

    private void updateVisibility() {
        final UiContext uiContext = this.uiContext;
        if (uiContext == null) {
            return;
        }

        // Visible only when all of these hold: the content is playing (not an ad), playback has
        // not finished, no cast connection exists, and either the live-status feature is off or
        // the stream's status is STARTED. For example, content playing, no cast, feature on and
        // status not STARTED gives GONE.
        setVisibility(uiContext.getAdType().getValue() == AdType.CONTENT
                && uiContext.getPlayerState().getValue() != Player.PlayerState.FINISHED
                && !CastOn.isConnected()
                && (!uiContext.getLiveStatusEnabled().getValue()
                || uiContext.getLiveStatusModel().getValue().getLiveStatus() == LiveStatus.STARTED) ? VISIBLE : GONE);
    }

    @Override
    public boolean performClick() {
        if (uiContext != null) {
            final PlayerListenerSet listenerSet = uiContext.getListenerSet();
            if (listenerSet != null) {
                // The click is reported with code -5 before the default click handling runs.
                PlayerListenerSet.notifyViewDefault(listenerSet, this, -5, null, 4, null);
            }
        }
        return super.performClick();
    }
}

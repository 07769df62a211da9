/*
 * Clickable image button whose selected state follows cast session readiness and whose visibility
 * is recomputed from ad, player, finish, live and cast state. removeListener binds a UiContext,
 * then reruns updateVisibility on each change of ad type, player state, finish behaviour, live
 * status model and on every cast event. Clicks notify the context's listener set before the normal
 * click handling.
 */
package app.cast;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.naver.prismplayer.live.LiveStatus;

import java.util.Collection;

import app.event.PlayerListenerSet;
import app.ui.AdType;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.UiContext;

import app.player.Player;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.util.ObservableValue2;

import cast.CastEvent;
import cast.CastOn;
import cast.CastProvider;

public class PlaybackToggleView extends AppCompatImageView implements NextVideoListener {

    private UiContext uiContext;

    public PlaybackToggleView(@NotNull Context context) {
        this(context, null, 0);
    }

    public PlaybackToggleView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlaybackToggleView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // With the context cleared, performClick skips the listener notification, but the click
        // itself still proceeds.
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;
        ObservableValue2.observe(uiContext.getAdType(), false, type -> {
            updateVisibility(uiContext);
            return Unit.INSTANCE;
        }, 1, null);
        ObservableValue2.observe(uiContext.getPlayerState(), false, state -> {
            updateVisibility(uiContext);
            return Unit.INSTANCE;
        }, 1, null);
        ObservableValue2.observe(uiContext.getFinishBehavior(), false, finishedBehavior -> {
            updateVisibility(uiContext);
            return Unit.INSTANCE;
        }, 1, null);
        ObservableValue2.observe(uiContext.getLiveStatusModel(), false, model -> {
            updateVisibility(uiContext);
            return Unit.INSTANCE;
        }, 1, null);

        // The selected state starts from the current session readiness, then follows cast events.
        setSelected(CastOn.isCastSessionReady(uiContext.getPlayer()));
        uiContext.getCastEvents().subscribe(false, remoteEvent -> {
            // Ready events select and session or lost events deselect. Visibility is re-evaluated
            // after every cast event, including types that leave the selection unchanged.
            if (remoteEvent instanceof CastEvent.DeviceSessionEvent) {
                setSelected(false);
            } else if (remoteEvent instanceof CastEvent.DeviceReadyEvent) {
                setSelected(true);
            } else if (remoteEvent instanceof CastEvent.DeviceLostEvent) {
                setSelected(false);
            }
            updateVisibility(uiContext);
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean performClick() {
        final UiContext uiContext = this.uiContext;
        if (uiContext != null) {
            PlayerListenerSet listenerSet = uiContext.getListenerSet();
            if (listenerSet != null) {
                // Notification happens only when a context is bound and it has a listener set;
                // otherwise the click falls straight through.
                PlayerListenerSet.notifyViewDefault(listenerSet, this, 0xFFFF_FFF0, null, 4, null);
            }
        }
        return super.performClick();
    }

    private void updateVisibility(UiContext uiContext) {
        // GONE when there are no devices, when an ad plays before the player finishes, when
        // finished with NEXT_VIDEO or unselected, or when live is enabled but not STARTED; &&
        // binds tighter than ||. Example: devices present, no ad, PLAYING, live disabled gives
        // VISIBLE.
        final Collection<CastProvider.CastDevice> devices = CastOn.getDevices();
        setVisibility(
                (((devices == null || devices.isEmpty())
                || (uiContext.getAdType().getValue() == AdType.AD && uiContext.getPlayerState().getValue() != Player.PlayerState.FINISHED)
                || (uiContext.getPlayerState().getValue() == Player.PlayerState.FINISHED && (uiContext.getFinishBehavior().getValue() == FinishBehavior.NEXT_VIDEO || !isSelected()))
                || (uiContext.getLiveEnabled().getValue())
                    && uiContext.getLiveStatusModel().getValue().getLiveStatus() != LiveStatus.STARTED)
                ? GONE
                : VISIBLE));
    }
}

/*
 * Image view used as a play/pause toggle whose selected state mirrors whether the bound player is
 * PLAYING. removeListener stores the UiContext, seeds the selected state from the player and
 * subscribes to the context's player-state observable, which keeps the selection in sync
 * afterwards. A tap first notifies the listener set, then pauses when selected; when not selected
 * it either triggers a replay (state IDLE) or calls play. Each step rereads uiContext and does
 * nothing when it is null, so until removeListener runs a tap only reaches the base click
 * handling.
 */
package player.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.event.PlayerListener;
import app.event.PlayerListenerSet;
import app.event.ReplyButtonType;
import app.ui.NextVideoListener;
import app.ui.UiContext;
import app.util.ObservableValue2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.Player;

public class PlayToggleView extends AppCompatImageView implements NextVideoListener {
    private UiContext uiContext;

    public PlayToggleView(@NotNull Context context) {
        this(context, null, 0);
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        this.uiContext = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;
        Player player = uiContext.getPlayer();
        // A null player compares unequal to PLAYING, so the view starts unselected.
        this.setSelected((player != null ? player.getState() : null) == Player.PlayerState.PLAYING);

        // Wrapped as a Kotlin Function1 so it can be handed to ObservableValue2; the arity 1 given
        // to Lambda matches invoke's single argument.
        final class SelectedStateObserver extends Lambda implements Function1 {
            SelectedStateObserver() {
                super(1);
            }

            public final void updateSelected(@NotNull Player.PlayerState playerState) {
                PlayToggleView view = PlayToggleView.this;
                boolean selected;
                switch (playerState) {
                    case PLAYING:
                        selected = true;
                        break;
                    case PAUSED:
                        selected = false;
                        break;
                    // Any other state leaves the selection unchanged, so for example PLAYING
                    // followed by BUFFERING stays selected.
                    default:
                        selected = PlayToggleView.this.isSelected();
                }

                view.setSelected(selected);
            }

            @Override
            public Object invoke(Object o) {
                updateSelected((Player.PlayerState) o);
                return Unit.INSTANCE;
            }
        }

        // Mask 1: the first option keeps its default value
        ObservableValue2.observe$default(uiContext.getPlayerState(), false, new SelectedStateObserver()
                , 1, null
        );

    }

    @Override
    public boolean performClick() {
        UiContext current = this.uiContext;
        if (current != null) {
            // The listener set is notified before any branch below, so it hears about every tap
            // whether it pauses, plays or replays.
            PlayerListenerSet listenerSet = current.getListenerSet();
            if (listenerSet != null) {
                // Mask 4: the payload keeps its default value
                PlayerListenerSet.notifyViewDefault(listenerSet, this, -11, null, 4, null);
            }
        }

        Player player;
        boolean selected = this.isSelected();
        // Selected stands for playing, so this tap pauses; the branch trusts the observer above to
        // have kept the selection current.
        if (selected) {
            current = this.uiContext;
            if (current != null) {
                player = current.getPlayer();
                if (player != null) {
                    player.pause();
                }
            }

        } else if (!selected) {
            ObservableValue2 playerState;
            Player.PlayerState state;
            current = this.uiContext;
            // A missing context or state observable gives a null state, which is not IDLE and so
            // falls through to the play branch.
            if (current != null && (playerState = current.getPlayerState()) != null) {
                state = (Player.PlayerState) playerState.getValue();
            } else {
                state = null;
            }

            // In IDLE no play call is made; instead replayVisible is set to true and every
            // listener receives the replay notification.
            if (state == Player.PlayerState.IDLE) {
                current = this.uiContext;
                if (current != null) {
                    ObservableValue2 replayVisible = current.getReplayVisible();
                    if (replayVisible != null) {
                        replayVisible.setValue(Boolean.TRUE);
                    }
                }

                current = this.uiContext;
                if (current != null) {
                    // withListeners is handed the shared, stateless ReplayAction instance rather
                    // than a new object per tap.
                    current.withListeners(PlayToggleView.ReplayAction.instance);
                }
            } else {
                current = this.uiContext;
                if (current != null) {
                    player = current.getPlayer();
                    if (player != null) {
                        player.play();
                    }
                }
            }
        }

        return super.performClick();
    }

    public PlayToggleView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayToggleView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Forced clickable so that taps reach performClick without extra XML or listener setup.
        this.setClickable(true);
    }

    /**
     * Stateless Function1 reused for each replay tap; applied to a PlayerListener it reports the
     * reply button as shown with type REPLAY.
     */
    static final class ReplayAction extends Lambda implements Function1 {

        public static final PlayToggleView.ReplayAction instance = new PlayToggleView.ReplayAction();

        ReplayAction() {
            super(1);
        }

        public final void applyReplay(@NotNull PlayerListener listener) {
            listener.onReplyButtonChanged(true, ReplyButtonType.REPLAY);
        }

        @Override
        public Object invoke(Object o) {
            applyReplay((PlayerListener) o);
            return Unit.INSTANCE;
        }
    }
}

/*
 * Frame layout that hosts a VideoView, adding it as its child at construction, which hides the
 * layout until a player is attached. attachPlayer moves a state listener from the previous player
 * to the new one, hands the player to the VideoView, shows the layout and sets keep-screen-on from
 * the player's current state; the listener then updates keep-screen-on as the state changes.
 * detachPlayer removes the listener, releases the VideoView, hides the layout and clears
 * keep-screen-on.
 */
package player.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.naver.prismplayer.video.VideoView;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.player.Player;
import app.player.PlayerEventListener;

public final class PlayerView extends FrameLayout {
    private Player player;
    @NotNull
    public static final Companion Companion = new Companion();
    // Player states during which the screen is kept on
    private static final List<Player.PlayerState> keepScreenOnStates = CollectionsKt.listOf(new Player.PlayerState[]{ Player.PlayerState.LOADING, Player.PlayerState.INITIAL_BUFFERING, Player.PlayerState.LOADED, Player.PlayerState.BUFFERING, Player.PlayerState.PLAYING });

    @NotNull
    private final VideoView videoView;

    private final PlayerEventListener playerListener;

    public PlayerView(@NotNull Context context) {
        this(context, null, 0);
    }

    public PlayerView(@NotNull Context context, @Nullable AttributeSet attr) {
        this(context, attr, 0);
    }

    public PlayerView(@NotNull final Context context, @Nullable AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.videoView = new VideoView(context);
        this.playerListener = new PlayerEventListener() {
            @Override
            public void onStateChanged(@NotNull Player.PlayerState state) {
                // Any state outside keepScreenOnStates, such as PAUSED or IDLE, lets the screen
                // turn off.
                boolean keepScreenOn = keepScreenOnStates.contains(state);
                PlayerView.this.setKeepScreenOn(keepScreenOn);
            }
        };

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; this addView triggers
        // onViewAdded, which sets the layout to GONE.
        this.addView(this.videoView, new ViewGroup.LayoutParams(-1,-2));
    }

    public final void attachPlayer(@Nullable Player player) {
        // Only supported on API level 26 and above
        if (Build.VERSION.SDK_INT < 26) {
            // Below API 26 nothing changes: no listener moves, and visibility and keep-screen-on
            // stay as they were.
            return;
        }
        // Removing from the old player first stops it from toggling keep-screen-on once replaced;
        // passing the same player again simply re-registers the listener.
        Player previousPlayer = this.player;
        if (previousPlayer != null) {
            previousPlayer.removePlayerListener(this.playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addPlayerListener(this.playerListener);
        }

        this.videoView.attachPlayer(player);
        this.setVisibility(View.VISIBLE);
        boolean keepScreenOn;
        // Seeding from the current state covers a player that is already playing when attached; a
        // null player is not in the list, giving false.
        if (CollectionsKt.contains(keepScreenOnStates, player != null ? player.getState() : null)) {
            keepScreenOn = true;
        } else {
            keepScreenOn = false;
        }
        this.setKeepScreenOn(keepScreenOn);
    }

    public final void detachPlayer() {
        Player currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.removePlayerListener(this.playerListener);
        }

        this.player = null;
        // Unlike attachPlayer, detaching is not gated on API level, so it always clears
        // keep-screen-on and hides the layout.
        this.videoView.detachPlayer();
        this.setVisibility(View.GONE);
        this.setKeepScreenOn(false);
    }

    @Override
    public void onViewAdded(@Nullable View childView) {
        super.onViewAdded(childView);
        // Only adding the VideoView hides the layout; other children added later leave visibility
        // alone.
        if (Intrinsics.areEqual(childView, this.videoView)) {
            this.setVisibility(View.GONE);
        }

    }

    @NotNull
    public final Rect getSourceRect() {
        Rect sourceRect = this.videoView.getSourceRect();
        return sourceRect;
    }

    @NotNull
    public final VideoView getVideoView() {
        return this.videoView;
    }

    public static final class Companion {
        private Companion() {
        }
    }

}

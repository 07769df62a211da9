package app.media;

import java.util.ArrayList;
import java.util.List;

import analytics2.PlayerListener;
import app.player.Player;
import app.player.PlayerEventListener;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A source about to be loaded into a player, with the listeners that go with it (Player.setSource's
 * override block, createSession; also called PlayerSessionBuilder). apply() adds the listeners to
 * the player and loads the source.
 */
public final class SourceOverride {
    @NotNull
    private final MediaSource source;
    @Nullable
    private final Player player;
    private final List<PlayerListener> analyticsListeners = new ArrayList<>();
    private final List<PlayerEventListener> playerListeners = new ArrayList<>();

    public SourceOverride(@NotNull MediaSource source, @Nullable Player player) {
        this.source = source;
        this.player = player;
    }

    @Nullable
    public final Player getPlayer() {
        return player;
    }

    /** An analytics listener the player gets when the source is applied. */
    public final void addListener(@NotNull PlayerListener listener) {
        analyticsListeners.add(listener);
    }

    /** A player event listener the player gets when the source is applied. */
    public final void addPlayerListener(@NotNull PlayerEventListener listener) {
        playerListeners.add(listener);
    }

    public final void apply() {
        if (player == null) {
            return;
        }
        for (PlayerListener listener : analyticsListeners) {
            player.addAnalyticsListener(listener);
        }
        for (PlayerEventListener listener : playerListeners) {
            player.addPlayerListener(listener);
        }
        player.prepareSource(source);
    }
}

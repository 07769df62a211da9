package app.media;

import app.player.Player;
import org.jetbrains.annotations.NotNull;

/**
 * A source about to be loaded into a player (Player.setSource / createSession); apply() loads it.
 */
public final class SourceOverride {
    @NotNull
    private final MediaSource source;
    @NotNull
    private final Player player;

    public SourceOverride(@NotNull MediaSource source, @NotNull Player player) {
        this.source = source;
        this.player = player;
    }

    public final void apply() {
        player.prepareSource(source);
    }
}

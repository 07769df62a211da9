package app.player;

import org.jetbrains.annotations.NotNull;

/**
 * The settings a player plays a media with (Player.setConfig / getPlaybackParams, reported by
 * PlayerEventListener.onPlaybackParamsChanged). Its load-control and track-selection values join
 * with the files that read them.
 */
public final class PlaybackParams {
    /** The settings used when a player has none of its own. */
    @NotNull
    public static final PlaybackParams DEFAULT = new PlaybackParams();
}

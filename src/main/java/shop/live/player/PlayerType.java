package shop.live.player;

/**
 * The kind of viewer a player played for when the viewer went into the overlay PIP
 * (OverlayPipBackInfo.playerType): a live broadcast or a replay.
 */
public enum PlayerType {
    LIVE,
    REPLAY;

    public final boolean isLivePlayer() {
        return this == LIVE;
    }
}

package shop.live.player;

/**
 * Which player the overlay PIP plays (OverlayPipBackInfo.playerType): the content's own player, or the
 * standby player that loops a live's waiting video until the broadcast starts (the overlay PIP view
 * controller records it as it switches; it names the type JalvoVanInfo).
 */
public enum PlayerType {
    DEFAULT_PLAYER,
    STANDBY_PLAYER;

    /**
     * The standby player: when its video ends, the PIP plays it again (OverlayPipInfoHolder.isPlayerTypeMatched);
     * when the content's own player ends, a live shows that it finished.
     */
    public final boolean isLivePlayer() {
        return this == STANDBY_PLAYER;
    }
}

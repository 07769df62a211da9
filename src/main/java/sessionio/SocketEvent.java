package sessionio;

import org.jetbrains.annotations.NotNull;

/**
 * The broadcast events the viewer's socket listens to. No file names the server's event strings,
 * so each event goes by its constant's name (the stub server emits the same names).
 */
public enum SocketEvent {
    BROADCAST,
    BROADCAST_VIEWER,
    BROADCAST_LIKE,
    BROADCAST_CHAT,
    BROADCAST_REPLY_CHAT,
    BROADCAST_NOTICE,
    BROADCAST_FIXED_NOTICE,
    BROADCAST_LAYER_NOTICE,
    BROADCAST_SINGLE_USE_LAYER_NOTICE,
    BROADCAST_REAL_TIME_STATUS_V2,
    BROADCAST_SHOPPING_PRODUCT,
    BROADCAST_EXTERNAL_PRODUCT,
    BROADCAST_PROMOTION,
    BROADCAST_PROMOTION_WINNER,
    BROADCAST_PLAYBACK,
    BROADCAST_BANNER,
    BROADCAST_GROUP_LIVE,
    BROADCAST_GROUP_COUNTS,
    BROADCAST_SHARE_REBATE_MSG;

    @NotNull
    public final String getEventName() {
        return name();
    }
}

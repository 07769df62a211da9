package extras;

/**
 * Why the broadcast's extras (GET v3/broadcast/{id}/extras) are asked for; the answer is handled by the reason:
 * the first entry, a network that came back and a resumed viewer refresh everything (DEFAULT, NETWORK_ON_AVAILABLE,
 * RESUME); the polling kinds refresh the reward config or re-plan the polling intervals (POLLING, LONG_POLLING); a
 * coupon download, also right after the alarm was turned on, refreshes the coupons (COUPON, COUPON_AFTER_ALARM_ON).
 * The same reason stands as live.RequestType in the live view model and as player.BroadcastItem in the coupon view model.
 */
public enum LiveExtrasType {
    DEFAULT,
    NETWORK_ON_AVAILABLE,
    RESUME,
    POLLING,
    LONG_POLLING,
    COUPON,
    COUPON_AFTER_ALARM_ON
}

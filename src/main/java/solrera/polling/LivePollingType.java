/*
 * Kinds of live polling that PollingTypeObserver instances are told about.
 */
package solrera.polling;

public enum LivePollingType {
    LIVE_INFO,
    LIVE_EXTRA,
    LIVE_EXTRA_LONG,
    LIVE_DURATION_TIME,
    LIVE_REWARD_CHECK,
    LIVE_CHAT,
    LIVE_GROUP_COUNT,
    LIVE_GROUP_INFO,
    LIVE_EXTRA_NONE
}

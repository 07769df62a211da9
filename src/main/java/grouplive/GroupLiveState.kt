package grouplive

/**
 * The group live chart the live page shows under a broadcast of a group: the group's [title] and the link its chart
 * banner opens ([bannerUrl], the group's next live: its info), and the group's two counts (the counts answer), which
 * the group live view model holds as [groupId] (viewers) and [nextBroadcastId] (likes).
 */
data class GroupLiveState(
    val title: String,
    val bannerUrl: String,
    val groupId: Long,
    val nextBroadcastId: Long,
) {
    // The chart row's names of the same state (app/live/detail/LiveStatsController: its first label, its two numbers and the
    // link a click opens).
    val firstLabel: String get() = title
    val secondValue: Long get() = groupId
    val thirdValue: Long get() = nextBroadcastId
    val openUrl: String get() = bannerUrl
}

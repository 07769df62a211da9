package grouplive

/**
 * The group live chart the live page shows under a broadcast of a group: the group's [title] and [bannerUrl] (its
 * info), the group [groupId] and the broadcast the group goes on with ([nextBroadcastId]).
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

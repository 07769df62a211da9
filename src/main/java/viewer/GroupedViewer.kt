package viewer

import live.state.LiveInfo

/** The broadcast belongs to a broadcast group (a grouped viewer pages through the group's lives). */
fun LiveInfo.isGroupedCalreDexView(): Boolean = (groupId ?: 0L) > 0L

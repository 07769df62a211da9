package com.naver.prismplayer.live

/**
 * Status of a live broadcast, as the live status API names it (PlayInfo matches these names).
 */
enum class LiveStatus {
    BOOKED,
    STARTED,
    STOPPED,
    ENDED
}

package com.navercorp.android.selective.livecommerceviewer.data.replay

/** The replay's subtitles (v1/broadcast/{broadcastId}/subtitles-info): isValid, the replay has subtitles to show. */
data class SubtitleInfoResult(val isValid: Boolean = false)

package com.naver.prismplayer.api.live

/**
 * The live waiting API's answer (requestLiveWaiting), read by Gson. No file reads a field of it: the call
 * only tells whether the waiting request went through.
 */
class LiveWaitingResponse

/**
 * The live watching API's answer (requestLiveWatchingSingle), read by Gson: callPeriod is the time in
 * seconds until the next watching call (LivePingSender reads the same field of the same answer).
 */
class LiveWatchingResponse(val callPeriod: Long = 0L)

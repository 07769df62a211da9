package com.naver.prismplayer.analytics.pcpt.model

/**
 * A payload the play-count / play-time analytics send to the media API. Stored as its interface type,
 * it is read back as a [PlayTime] (PtGsonDeserializer): only play-time payloads are kept to be sent again.
 */
interface PctModel

/** A payload with the full address it is sent to. [isPt]: it is a play-time payload. */
class PctModelWrapper(val fullUrl: String, val data: PctModel) {
    val isPt: Boolean
        get() = data is PlayTime
}

/** The play-time payload: the play-time entries gathered since the last send. */
class PlayTime : PctModel {
    val infos: MutableList<Any> = mutableListOf()
}

package com.naver.prismplayer.metadata

/**
 * A META policy among a media's API policies (`ApiConfig.metaPolicies`): the metadata component
 * type it serves and the URL its tracks are fetched from. Written from `app.media2.MetaSource`.
 */
data class MetaPolicy(
    val componentType: String,
    val url: String
)

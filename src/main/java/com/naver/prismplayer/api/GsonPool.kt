package com.naver.prismplayer.api

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.naver.prismplayer.api.serializer.UriSerializer
import com.naver.prismplayer.api.strategy.GsonExclusionStrategy

/**
 * The Gson the play-API parsers share (parseJson/toJson): Uris as their text (UriSerializer) and
 * fields marked Exclude left out (GsonExclusionStrategy). A Gson is thread-safe, so one instance serves every caller.
 */
object GsonPool {
    private val gson: Gson by lazy {
        GsonBuilder()
            .registerTypeAdapter(Uri::class.java, UriSerializer())
            .setExclusionStrategies(GsonExclusionStrategy())
            .create()
    }

    fun <T> run(block: (Gson) -> T): T = block(gson)
}

/** This object as JSON through the shared Gson (toJson(src) of InfraApiKt), in receiver form. */
fun Any.toJson(): String = toJson(this)

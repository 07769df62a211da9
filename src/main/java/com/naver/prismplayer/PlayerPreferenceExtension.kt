/*
 * Holds a shared Gson for play-time data and CacheSettings extension properties that keep it under
 * the key "playTime". The Gson adds the PlayTime serializer and deserializer for PctModel, turns
 * off HTML escaping and applies GsonExclusionStrategy. A second property, "gpop", passes a plain
 * string straight through.
 */
package com.naver.prismplayer

import com.naver.prismplayer.analytics.pcpt.model.PctModel
import com.naver.prismplayer.analytics.pcpt.model.PctModelWrapper
import com.naver.prismplayer.analytics.pcpt.model.PlayTime
import com.naver.prismplayer.api.strategy.GsonExclusionStrategy
import com.google.gson.GsonBuilder
import app.media.CacheSettings

val PT_GSON = GsonBuilder()
    .setExclusionStrategies(GsonExclusionStrategy())
    .disableHtmlEscaping()
    .registerTypeAdapter(PctModel::class.java, PtGsonDeserializer)
    .registerTypeAdapter(PctModel::class.java, PtGsonSerializer)
    .create()

/**
 * The getter returns null when the value is missing or does not parse. It also returns null when
 * fullUrl is empty or when data is not a PlayTime with non-empty infos. The setter clears the key
 * on null and writes only values whose isPt is true, silently dropping serialization errors.
 */
var CacheSettings.playTime
    get() = runCatching {
        getString("playTime")?.let { value ->
            PT_GSON.fromJson(value, PctModelWrapper::class.java)?.takeIf {
                it.fullUrl.isNotEmpty() && (it.data as? PlayTime)?.infos?.isNotEmpty() ?: false
            }
        }
    }.getOrNull()
    set(value) {
        if (value == null) {
            putString("playTime", null)
        } else if (value.isPt) {
            runCatching {
                putString("playTime", PT_GSON.toJson(value))
            }
        }
    }

var CacheSettings.gpop
    get() = getString("gpop")
    set(value) = putString("gpop", value)

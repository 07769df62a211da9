package com.naver.prismplayer.analytics.pcpt.model

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.naver.prismplayer.annotation.Exclude

/**
 * The play-count payload: one count of [videoId] under [serviceId]. [type] is the count's kind ("in":
 * a play that went in). The JSON names are the fields' own names. [callbackData] (the media API's
 * values for the count, its tid among them) is not a field of its own: [flatCallbackData] puts its
 * entries beside the other fields.
 */
class PlayCount(
    val videoId: String,
    val type: String,
    val serviceId: Int,
    val cp: String? = null,
    val vm: String? = null,
    val sm: String? = null,
    val cmType: String = "",
    val deviceCode: String? = null,
    val temperature: String? = null,
    @Exclude
    val callbackData: Map<String, String>? = null
) : PctModel

/**
 * [data] as the JSON the media API takes in its `p` form field: the payload's fields with the entries of
 * its callback data (the play count's, or each play-time entry's) beside them; an entry never replaces
 * a field of the payload.
 */
fun flatCallbackData(data: PctModel, gson: Gson): String {
    val json = gson.toJsonTree(data)
    if (data is PlayCount && json is JsonObject) {
        json.putBeside(data.callbackData)
    } else if (data is PlayTime && json is JsonObject) {
        val infos = json.getAsJsonArray("infos")
        data.infos.forEachIndexed { i, info ->
            val entry = infos?.get(i)
            if (info is PlayTimeData && entry is JsonObject) entry.putBeside(info.callbackData)
        }
    }
    return gson.toJson(json)
}

private fun JsonObject.putBeside(callbackData: Map<String, String>?) {
    callbackData?.forEach { (key, value) ->
        if (!has(key)) addProperty(key, value)
    }
}

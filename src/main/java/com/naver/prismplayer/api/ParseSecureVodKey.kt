/*
 * Returns the string at data.value of the JSON body. A non-JSON body or a missing key throws
 * JSONException.
 */
package com.naver.prismplayer.api

import io.reactivex.functions.Function
import org.json.JSONException
import org.json.JSONObject

internal object ParseSecureVodKey : Function<HttpResponse, String> {
    @Throws(JSONException::class)
    override fun apply(response: HttpResponse): String {
        val json = JSONObject(response.body)
        return json.getJSONObject("data").getString("value")
    }
}

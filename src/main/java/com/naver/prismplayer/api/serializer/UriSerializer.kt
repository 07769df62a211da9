/*
 * Gson serializer pair that stores an Android Uri as a plain JSON string and rebuilds it with
 * Uri.parse, so a round trip goes through the Uri's string form.
 */
package com.naver.prismplayer.api.serializer

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UriSerializer : JsonDeserializer<Uri>, JsonSerializer<Uri> {

    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Uri =
            Uri.parse(json.asString)

    /**
     * The Uri is written as a JSON string primitive, which is the form deserialize reads back.
     */
    override fun serialize(src: Uri, type: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.toString())

}

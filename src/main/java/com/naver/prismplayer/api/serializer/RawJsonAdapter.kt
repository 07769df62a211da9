/*
 * Gson adapter that reads any JSON value into its compact text form, and writes the stored String
 * back as-is through jsonValue, so the text is not quoted.
 */
package com.naver.prismplayer.api.serializer

import com.google.gson.JsonParser
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class RawJsonAdapter : TypeAdapter<String>() {

    override fun read(reader: JsonReader?): String = JsonParser().parse(reader).toString()

    override fun write(writer: JsonWriter?, value: String?) {
        writer?.jsonValue(value)
    }
}

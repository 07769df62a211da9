/*
 * Carries a play-count payload for Gson. audioId and serviceId are written under the keys aid and
 * sid.
 */
package com.naver.prismplayer.api.audioplatform

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The body fields below are not constructor parameters, so equals, hashCode and copy ignore them.
 */
data class AudioPlayCount(
    @Expose
    @SerializedName("aid")
    val audioId: String,
    @Expose
    @SerializedName("sid")
    val serviceId: String,
    @Expose
    val extra: String = "",
    @Expose
    val stg: String = ""
) {
    // Always serialized as empty values
    @Expose
    val pt: String = ""
    @Expose
    val pv: String = ""
    @Expose
    val cc: String = ""
    @Expose
    val d: String = ""
    @Expose
    val os: String = ""
    @Expose
    val osv: String = ""
    @Expose
    val cip: String = ""
    @Expose
    val rfr: String = ""
    @Expose
    val age: String = ""
    @Expose
    val g: String = ""
    @Expose
    val uid: String = ""
    @Expose
    val ucc: String = ""
    @Expose
    val nmb: String = ""
    @Expose
    val ua: String = ""
    @Expose
    val cc_id: String = ""
}

@file:JvmName("PopKt")

package com.naver.prismplayer.api

import android.net.Uri

/**
 * The player's API calls carry the point of presence (pop) that the remote options (Gpop) name, as the
 * `pop` query value; a url is left as it is when the options name none (not loaded, or no pop in them).
 */
fun Uri.addPop(): Uri {
    val pop = Gpop.INSTANCE.pop
    if (pop.isNullOrEmpty() || getQueryParameter(POP) != null) return this
    return buildUpon().appendQueryParameter(POP, pop).build()
}

fun String.addPop(): String = addPop(this)

@JvmName("addPopTo")
fun addPop(url: String): String {
    if (Gpop.INSTANCE.pop.isNullOrEmpty()) return url
    return Uri.parse(url).addPop().toString()
}

private const val POP = "pop"

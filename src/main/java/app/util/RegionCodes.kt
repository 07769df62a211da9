@file:JvmName("RegionCodes")

package app.util

/** The Kotlin call forms of JapanRegionKt: the current region code, and whether a code is a Japanese one. */
fun currentRegionCode(): String? = JapanRegionKt.currentRegionCode()

fun String?.isJapaneseCode(): Boolean = JapanRegionKt.isJapaneseCode(this)

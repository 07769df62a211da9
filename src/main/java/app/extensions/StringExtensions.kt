@file:JvmName("StringExtensions")

package app.extensions

/** [StringExtensionKt.appendQueryParam] in the form Kotlin callers use (`url.appendQueryParam(key, value)`). */
fun String.appendQueryParam(key: String, value: String): String = StringExtensionKt.appendQueryParam(this, key, value)

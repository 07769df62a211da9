@file:JvmName("NumberExtensions")

package app.extensions

/** [NumberExtKt.isNullOrZero] in the form Kotlin callers use (`count.isNullOrZero()`). */
fun Int?.isNullOrZero(): Boolean = NumberExtKt.isNullOrZero(this)

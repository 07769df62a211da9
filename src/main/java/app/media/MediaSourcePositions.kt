@file:JvmName("MediaSourcePositions")

package app.media

/**
 * The start position a source carries (SourceExtensionsKt keeps it in the source's extras), under the
 * extension name the Kotlin loaders call.
 */
fun MediaSource.getInitialPosition(): Long = SourceExtensionsKt.getInitialPosition(this)

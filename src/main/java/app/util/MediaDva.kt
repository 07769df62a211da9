package app.util

import app.media.Media
import app.media.PlayerFeature
import logging.Logger2

/** The media with Dolby Vision (PlayerFeature.DOLBY_DVA) among its features. */
fun Media.withDva(): Media = toBuilder().addFeature(PlayerFeature.DOLBY_DVA).build()

/** The media without Dolby Vision among its features. */
fun Media.withoutDva(): Media = toBuilder().features(features - PlayerFeature.DOLBY_DVA).build()

/** Logs the media under the tag and returns it. */
fun Media.logMedia(tag: String): Media {
    Logger2.debug(tag, "media = $this")
    return this
}

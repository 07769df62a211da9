package util

import app.media.DimensionType
import app.media.MediaStreamSet
import app.media.StreamSource
import app.util.JapanRegionKt
import app.util.TrackSelectionKt

/*
 * The play-info mapper's names for the stream-set helpers of app.util (TrackSelectionKt, JapanRegionKt),
 * which hold the rules.
 */

fun currentRegionCode(): String? = JapanRegionKt.currentRegionCode()

/** 's' for 360/180 content, else 'p' (as in "1080p"). */
fun dimensionSuffix(dimensionType: DimensionType): Char = TrackSelectionKt.dimensionSuffix(dimensionType)

fun resolveHeight(id: String, name: String, width: Int, height: Int): Int =
    TrackSelectionKt.resolveHeight(id, name, width, height)

fun streamSet(index: Int, streams: List<StreamSource>): MediaStreamSet = TrackSelectionKt.streamSet(index, streams)

/** The id of a set's adaptive (all-resolutions) stream. */
fun trackSetId(groupIndex: Int): String = TrackSelectionKt.autoTrackId(groupIndex, false)

/** The id of one fixed-resolution video stream of a set. */
fun videoTrackId(groupIndex: Int, index: Int, resolution: Int): String =
    TrackSelectionKt.videoTrackId(groupIndex, resolution, index)

/*
 * Describes a thumbnail sprite sheet: the image URIs, the tile size and grid, the thumbnail count
 * and the interval.
 */
package app.media

import android.net.Uri

data class SpriteSheet(
    val uris: Array<Uri>,
    val thumbnailWidth: Int,
    val thumbnailHeight: Int,
    val thumbnailCount: Int,
    val tileRowCount: Int,
    val tileColCount: Int,
    val interval: Int
) {
    /**
     * Written out because a data class compares array properties by reference. contentEquals
     * compares the URIs element by element, so two sheets built from separate arrays holding the
     * same URIs are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SpriteSheet

        if (!uris.contentEquals(other.uris)) return false
        if (thumbnailWidth != other.thumbnailWidth) return false
        if (thumbnailHeight != other.thumbnailHeight) return false
        if (thumbnailCount != other.thumbnailCount) return false
        if (tileRowCount != other.tileRowCount) return false
        if (tileColCount != other.tileColCount) return false
        if (interval != other.interval) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashes the array by content to stay consistent with equals, folding in each field with
        // the factor 31.
        var result = uris.contentHashCode()
        result = 31 * result + thumbnailWidth
        result = 31 * result + thumbnailHeight
        result = 31 * result + thumbnailCount
        result = 31 * result + tileRowCount
        result = 31 * result + tileColCount
        result = 31 * result + interval
        return result
    }
}

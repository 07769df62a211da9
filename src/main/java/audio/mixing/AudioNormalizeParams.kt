package audio.mixing

data
/**
 * equals and hashCode are written by hand because the generated ones compare the ByteArray by
 * reference, not by content.
 */
class AudioNormalizeParams @JvmOverloads constructor(
    /**
     * Normalize mode to process
     * See NormalizeMode
     */
    var normalizeMode: NormalizeMode = NormalizeMode.NONE,

    /**
     * Target loudness to normalize
     */
    var targetLoudness: Float = DEFAULT_TARGET_LOUDNESS,

    /**
     * Media metadata for processing
     */
    var metadata: ByteArray? = null
): TrackType {
    enum class NormalizeMode {
        DEFAULT,         // default normalize mode
        CLIENT,          // client normalize mode
        STRICT,          // strict normalize mode
        QUALITY_SECURE,  // quality secured normalize mode
        TRANSPARENT,     // transparent normalize mode
        NONE,            // not to use Normalize
        ;
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AudioNormalizeParams

        if (normalizeMode != other.normalizeMode) return false
        // Loudness is compared exactly, so -16.0 and -16.0001 count as different.
        if (targetLoudness != other.targetLoudness) return false
        // metadata is compared by content, not by reference
        if (metadata != null) {
            if (other.metadata == null) return false
            if (!metadata.contentEquals(other.metadata)) return false
        } else if (other.metadata != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = normalizeMode.hashCode()
        result = 31 * result + targetLoudness.hashCode()
        // A null array hashes to 0, in line with equals treating two null arrays as equal.
        result = 31 * result + (metadata?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AudioNormalizeParams(" +
                "normalizeMode=" + normalizeMode +
                ", targetLoudness=" + targetLoudness +
                ", metadata=" + metadata.contentToString() +
                ")"
    }

    companion object {
        const val EXTRA_DEBUG = "AudioNormalizer.EXTRA_DEBUG"
        const val DEFAULT_TARGET_LOUDNESS = -16f
    }
}

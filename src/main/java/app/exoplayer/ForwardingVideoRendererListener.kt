/*
 * Wraps a video renderer listener and forwards each callback unchanged to an optional delegate,
 * dropping them all when the delegate is null. The first-frame callback is the exception: it
 * reports the surface held in this object in place of the renderer's output. Callers may set
 * surface from any thread, since both accessors are synchronized.
 */
package app.exoplayer

import android.view.Surface
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.VideoSize

class ForwardingVideoRendererListener(
    private val delegate: VideoRendererEventListener?,
) : VideoRendererEventListener {

    /**
     * Should hold the current output surface before the first frame renders, because
     * onRenderedFirstFrame casts it to a non-null value.
     */
    @get:Synchronized
    @set:Synchronized
    var surface: Surface? = null

    override fun onVideoEnabled(counters: DecoderCounters) {
        delegate?.onVideoEnabled(counters)
    }

    override fun onVideoCodecError(videoCodecError: Exception) {
        delegate?.onVideoCodecError(videoCodecError)
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        delegate?.onVideoSizeChanged(videoSize)
    }

    /**
     * The surface is read when the callback fires, so a surface swapped after rendering began is
     * the one reported.
     */
    override fun onRenderedFirstFrame(output: Any, renderTimeMs: Long) {
        // Reports the tracked surface instead of the given output.
        delegate?.onRenderedFirstFrame(surface as Any, renderTimeMs)
    }

    override fun onVideoInputFormatChanged(format: Format, decoderReuseEvaluation: DecoderReuseEvaluation?) {
        delegate?.onVideoInputFormatChanged(format, decoderReuseEvaluation)
    }

    override fun onVideoDisabled(counters: DecoderCounters) {
        delegate?.onVideoDisabled(counters)
    }

    /**
     * Forwarded separately from the two-argument overload; neither calls the other here.
     */
    @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
    override fun onVideoInputFormatChanged(format: Format) {
        delegate?.onVideoInputFormatChanged(format)
    }

    override fun onVideoDecoderReleased(decoderName: String) {
        delegate?.onVideoDecoderReleased(decoderName)
    }

    override fun onVideoDecoderInitialized(decoderName: String, initializedTimestampMs: Long, initializationDurationMs: Long) {
        delegate?.onVideoDecoderInitialized(decoderName, initializedTimestampMs, initializationDurationMs)
    }

    override fun onDroppedFrames(droppedFrameCount: Int, elapsedMs: Long) {
        delegate?.onDroppedFrames(droppedFrameCount, elapsedMs)
    }

    override fun onVideoFrameProcessingOffset(totalProcessingOffsetUs: Long, frameCount: Int) {
        delegate?.onVideoFrameProcessingOffset(totalProcessingOffsetUs, frameCount)
    }
}

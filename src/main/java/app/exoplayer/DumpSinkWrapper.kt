package app.exoplayer

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.ForwardingAudioSink
import java.nio.ByteBuffer

/**
 * The audio sink ExtendedRenderersFactory hands out when audio dumping is on: it plays through
 * [sink] and, once a dumper is set, writes each configuration and each handled buffer into it.
 */
class DumpSinkWrapper(sink: AudioSink) : ForwardingAudioSink(sink) {
    private var dumper: TextDumper? = null

    fun setDumper(dumper: TextDumper) {
        this.dumper = dumper
    }

    override fun configure(inputFormat: Format, specifiedBufferSize: Int, outputChannels: IntArray?) {
        dumper?.startBlock("config")
            ?.addField("mimeType", inputFormat.sampleMimeType)
            ?.addField("channelCount", inputFormat.channelCount)
            ?.addField("sampleRate", inputFormat.sampleRate)
            ?.addField("pcmEncoding", inputFormat.pcmEncoding)
            ?.endBlock()
        super.configure(inputFormat, specifiedBufferSize, outputChannels)
    }

    override fun handleBuffer(buffer: ByteBuffer, presentationTimeUs: Long, encodedAccessUnitCount: Int): Boolean {
        val size = buffer.remaining()
        val handled = super.handleBuffer(buffer, presentationTimeUs, encodedAccessUnitCount)
        if (handled) {
            dumper?.startBlock("buffer")
                ?.addTime("time", presentationTimeUs)
                ?.addField("size", size)
                ?.endBlock()
        }
        return handled
    }
}

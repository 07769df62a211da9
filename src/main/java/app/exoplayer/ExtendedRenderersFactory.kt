/*
 * Builds ExoPlayer renderers and the audio sink, adding optional extension renderers, effect
 * processing and audio dumping on top of the library defaults. The player calls the build methods
 * while it is being constructed. Each override lets the default factory fill the renderer list
 * first, then inserts extension renderers, where a lower index means higher priority. Optional
 * features depend on the extensionModes set, so a null or empty set gives plain defaults plus a
 * single metadata renderer. withAudioDumpSink reads the dump sink and wrapper that buildAudioSink
 * stores, so dumping works only after the sink has been built.
 */
package app.exoplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.media.Dimension
import app.media.ExtensionLoader
import app.media.PlayerFeature
import app.media.FeaturesKt.isFeatureSupported
import app.util.CodecUtil
import audio.mixing.AudioEffectsController
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioCapabilities
import audio.mixing.AudioProcessor
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.TeeAudioProcessor
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.MetadataRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener
import lorbetor.DvaSupportKt.isDvaSupported
import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
class ExtendedRenderersFactory(
    context: Context,
    private val auxAudioProcessor: SwitchableSink? = null,
    private val processorSource: AudioEffectsController? = null,
    private val extensionModes: Set<PlayerFeature>? = null,
    private val dimension: Dimension = Dimension(),
    private val label: String? = null,
    private val filterFactory: PlaybackListener? = null,
) : DefaultRenderersFactory(context) {

    /**
     * Weak reference to the most recently created non-bypass DVA video renderer, so the factory
     * does not keep a released renderer alive. Reads are synchronized. It stays null until
     * buildVideoRenderers adds such a renderer.
     */
    @get:Synchronized
    var videoRendererRef: WeakReference<Renderer>? = null
        private set

    /**
     * buildAudioSink sets both fields together when audio dumping is enabled, and each new sink
     * build replaces them.
     */
    private var audioDumpSink: TextDumper? = null
    private var dumpSinkWrapper: DumpSinkWrapper? = null

    init {
        // Lets media-codec renderers try the next decoder in the list when one fails to
        // initialize, instead of failing playback.
        setEnableDecoderFallback(true)
    }

    override fun buildAudioRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        audioSink: AudioSink,
        eventHandler: Handler,
        eventListener: AudioRendererEventListener,
        out: ArrayList<Renderer>,
    ) {
        super.buildAudioRenderers(
            context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, audioSink, eventHandler, eventListener, out
        )

        // When the platform decodes AC-4, no DAA renderer is added and the default renderers
        // handle audio alone.
        if (CodecUtil.isCodecSupported("audio/ac4")) {
            return
        }

        if (!isFeatureSupported(PlayerFeature.DOLBY_DAA, extensionModes)) {
            return
        }

        val renderer = ExtensionLoader.createDaaRenderer(eventHandler, eventListener, audioSink)
        if (renderer != null) {
            // Put first only when the platform has no E-AC-3 decoder of its own.
            if (CodecUtil.isCodecSupported("audio/eac3")) {
                out.add(renderer)
            } else {
                out.add(0, renderer)
            }
        }
    }

    override fun buildAudioSink(
        context: Context,
        enableFloatOutput: Boolean,
        enableAudioTrackPlaybackParams: Boolean,
        enableOffload: Boolean,
    ): AudioSink {
        // Effects come first and the tee comes last, so the auxiliary sink receives audio after
        // all effects have been applied.
        val processors = ArrayList<com.google.android.exoplayer2.audio.AudioProcessor>()
        val effects = this.processorSource?.let { it.getEffects() }
        if (effects != null && effects.isNotEmpty()) {
            processors.addAll(effects)
        }
        if (this.auxAudioProcessor != null) {
            processors.add(TeeAudioProcessor(this.auxAudioProcessor))
        }
        val processorArray = processors.toTypedArray()
        val sink = DefaultAudioSink.Builder()
            .setAudioCapabilities(AudioCapabilities.getCapabilities(context))
            .setAudioProcessorChain(ParameterAwareProcessorChain(DefaultAudioSink.DefaultAudioProcessorChain(*processorArray), effects))
            .setEnableFloatOutput(enableFloatOutput)
            .setEnableAudioTrackPlaybackParams(enableAudioTrackPlaybackParams)
            .setOffloadMode(if (enableOffload) 1 else 0)
            .build()
        // The caller gets the wrapper instead of the plain sink, and the stored references let
        // withAudioDumpSink attach the dumper later.
        if (this.isAudioDumpEnabled()) {
            this.audioDumpSink = TextDumper()
            val wrapper = DumpSinkWrapper(sink)
            this.dumpSinkWrapper = wrapper
            return wrapper
        }

        return sink
    }

    override fun buildMetadataRenderers(
        context: Context,
        output: MetadataOutput,
        outputLooper: Looper,
        extensionRendererMode: Int,
        out: ArrayList<Renderer>,
    ) {
        // There is no super call, so this single renderer replaces whatever the default factory
        // would add here.
        out.add(MetadataRenderer(output, outputLooper))
    }

    override fun buildVideoRenderers(
        context: Context,
        extensionRendererMode: Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: VideoRendererEventListener,
        allowedJoiningTimeMs: Long,
        out: ArrayList<Renderer>,
    ) {
        super.buildVideoRenderers(
            context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedJoiningTimeMs, out
        )
        // Example: with DVA supported, label "x" and DVA_VIDEO_FILTER in the modes, the bypass
        // branch runs. The same setup without that feature takes the second branch. A null or
        // empty label skips both and leaves only the default renderers.
        val dvaEnabled = isDvaSupported(this.extensionModes, this.dimension) && this.label.isNullOrEmpty().not()
        if (this.extensionModes != null && this.extensionModes.contains(PlayerFeature.DVA_VIDEO_FILTER) && dvaEnabled) {
            val adapterFactory = this.getCodecAdapterFactory()
            val renderer = ExtensionLoader.createBypassDvaRenderer(context, adapterFactory, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedJoiningTimeMs, this.label, this.filterFactory)
            if (renderer != null) {
                // Index 0 puts the extension renderer ahead of the defaults. The bypass renderer
                // is not recorded in videoRendererRef.
                out.add(0, renderer)
            }
        } else if (dvaEnabled) {
            val adapterFactory = this.getCodecAdapterFactory()
            val renderer = ExtensionLoader.createDvaRenderer(
                context, adapterFactory, mediaCodecSelector, enableDecoderFallback, eventHandler, eventListener, allowedJoiningTimeMs, this.label
            )
            if (renderer != null) {
                out.add(0, renderer)
                // Clearing the old reference before replacing it means anyone holding the previous
                // WeakReference sees null instead of a stale renderer.
                this.videoRendererRef?.clear()
                this.videoRendererRef = WeakReference(renderer)
            }
        }
    }

    /**
     * Runs block with the dumper only when a dumping sink has been built and audio dump is still
     * among the modes; otherwise it returns without calling block. The dumper is attached to the
     * wrapper before block runs.
     */
    fun withAudioDumpSink(block: (TextDumper) -> Unit) {
        val dumper = this.audioDumpSink ?: return
        val wrapper = this.dumpSinkWrapper ?: return
        if (!this.isAudioDumpEnabled()) {
            return
        }

        wrapper.setDumper(dumper)
        block(dumper)
    }

    private fun isAudioDumpEnabled(): Boolean {
        return !extensionModes.isNullOrEmpty() && extensionModes.contains(PlayerFeature.AUDIO_DUMP)
    }

    companion object {
        const val TAG = "ExtendedRenderersFactory"
    }
}

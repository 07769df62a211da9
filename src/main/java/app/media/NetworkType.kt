package app.media

import android.content.Context
import android.os.Build
import android.os.Handler
import app.exoplayer.ForwardingVideoRendererListener
import app.exoplayer.PlaybackListener
import app.gl.DebugChecker.Renderer as GlVideoFilter
import app.player.PlaybackEngine
import app.projection.ProjectionView
import audio.mixing.AudioProcessor
import lorbetor.MetaProvider
import java.lang.reflect.Constructor
import java.util.concurrent.Executor
import logging.Logger2
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.VideoRendererEventListener as MediaCodecEventListener
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.AudioSink
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.HttpDataSource.Factory as FallbackFactory
import com.google.android.exoplayer2.upstream.TransferListener
/**
 * Reflection-based factories and probes for optional player extensions.
 *
 * NetworkType lets callers use extensions such as Cronet, DAA, DVA/DoVi,
 * Local PQ, NCG, Gaudio and MD360 projection when their classes are present
 * at runtime, without hard-linking them at compile time.
 */
object ExtensionLoader {
    /**
     * Fully-qualified class name of the Cronet data source factory.
     *
     * Used by [createCronetFactory] and [isCronetAvailable].
     *
     * @see createCronetFactory
     * @see isCronetAvailable
     */
    private const val CRONET_EXTENSION_FACTORY_CLASS = "com.google.android.exoplayer2.ext.cronet.CronetExtensionFactory"

    /**
     * Cached [Constructor] for [CRONET_EXTENSION_FACTORY_CLASS].
     *
     * Resolved on first [createCronetFactory] call and reused thereafter.
     *
     * @see createCronetFactory
     */
    @Volatile
    var cachedCronetConstructor: Constructor<*>? = null

    /**
     * Fully-qualified class name of the DAA audio renderer.
     *
     * Used by [createDaaRenderer] and [isDaaAvailable].
     *
     * @see createDaaRenderer
     * @see isDaaAvailable
     */
    private const val DAA_RENDERER_CLASS = "com.dolby.daa.LibDaaAudioRenderer"

    /**
     * Fully-qualified class name of the DVA video renderer.
     *
     * Used by [createDvaRenderer] and [isDoviAvailable].
     *
     * @see createDvaRenderer
     * @see isDoviAvailable
     */
    private const val MEDIA_CODEC_DOVI_RENDERER_CLASS = "com.naver.prismplayer.player.ext.dovi.MediaCodecDoviRenderer"

    /**
     * Fully-qualified class name of the DVA bypass video renderer.
     *
     * Used by [createBypassDvaRenderer].
     *
     * @see createBypassDvaRenderer
     */
    private const val BYPASS_MEDIA_CODEC_DOVI_RENDERER_CLASS =
        "com.naver.prismplayer.player.ext.dovi.BypassMediaCodecDoviRenderer"

    /**
     * Fully-qualified class name of the NCG player factory.
     *
     * Used by [createNcgPlayerFactory] and [isNcgAvailable].
     *
     * @see createNcgPlayerFactory
     * @see isNcgAvailable
     */
    private const val NCG_PLAYER_FACTORY_CLASS = "com.naver.prismplayer.drm.ncg.NcgPlayerFactory"

    /**
     * Fully-qualified class name of the Local PQ MetaProvider.
     *
     * Used by [createLocalPqMetaProvider].
     *
     * @see createLocalPqMetaProvider
     */
    private const val LOCAL_PQ_META_PROVIDER_CLASS = "com.naver.prismplayer.player.ext.dovi.LocalPqMetaProvider"

    /**
     * Fully-qualified class name of the MD360 projection renderer.
     *
     * Used by [createMd360ProjectionRenderer] and [isMd360Available].
     *
     * @see createMd360ProjectionRenderer
     * @see isMd360Available
     */
    private const val MD360_PROJECTION_RENDERER_CLASS =
        "com.naver.prismplayer.video.omnidirection.md360.MD360ProjectionRenderer"

    /**
     * Fully-qualified class name of the Gaudio audio processor factory.
     *
     * Used by [createGaudioAudioProcessorFactory] and [isGaudioAvailable].
     *
     * @see createGaudioAudioProcessorFactory
     * @see isGaudioAvailable
     */
    private const val GAUDIO_PROCESSOR_FACTORY_CLASS =
        "com.naver.prismplayer.player.audio.gaudio.GaudioAudioProcessor\$Factory"

    /**
     * Fully-qualified class name of the DVA video filter.
     *
     * Used by [createDvaVideoFilter].
     *
     * @see createDvaVideoFilter
     */
    private const val DVA_VIDEO_FILTER_CLASS = "com.naver.prismplayer.player.ext.dovi.DvaVideoFilter"

    /**
     * Lazily probed flag indicating whether the Cronet factory class is present.
     *
     * Evaluates once on first access by attempting to load
     * [CRONET_EXTENSION_FACTORY_CLASS].
     *
     * @see isCronetAvailable
     */
    private val cronetProbe = lazy {
        // Class.forName both loads and initializes the class, so this probe also runs the
        // extension's static initializers on first access. The lazy result is kept for the life of
        // the process.
        try {
            Class.forName(CRONET_EXTENSION_FACTORY_CLASS)
            true
        } catch (e: Exception) {
            // ClassNotFoundException is an Exception, so a missing Cronet library lands here and
            // reports false.
            false
        }
    }

    /**
     * Lazily probed flag indicating whether the DAA renderer class is available and the device ABI supports it.
     *
     * Requires both the [DAA_RENDERER_CLASS] class to be present and an ARM-based
     * ABI to be supported.
     *
     * @see isDaaAvailable
     * @see armSupported
     */
    private val daaProbe = lazy {
        // Class presence is checked before the ABI, so armSupported is read only when the DAA
        // class loads.
        try {
            Class.forName(DAA_RENDERER_CLASS)
            // An ARM ABI is still required after the class loads. On an x86-only device this
            // returns false even though the class is bundled.
            armSupported
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Lazily probed flag indicating whether the DoVi renderer class, OS, and ABI are supported.
     *
     * Requires the [MEDIA_CODEC_DOVI_RENDERER_CLASS] class, SDK version >= 24, and
     * an ARM-based ABI.
     *
     * @see isDoviAvailable
     * @see armSupported
     */
    private val doviProbe = lazy {
        try {
            Class.forName(MEDIA_CODEC_DOVI_RENDERER_CLASS)
            // The && short-circuits, so on SDK levels below 24 the ABI list is never consulted.
            Build.VERSION.SDK_INT >= 24 &&
                    armSupported
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Lazily probed flag indicating whether the Gaudio processor factory class is present.
     *
     * Evaluates once on first access by attempting to load
     * [GAUDIO_PROCESSOR_FACTORY_CLASS].
     *
     * @see isGaudioAvailable
     */
    private val gaudioProbe = lazy { runCatching { Class.forName(GAUDIO_PROCESSOR_FACTORY_CLASS) }.isSuccess }

    /**
     * Creates a Cronet-backed data source factory.
     *
     * Uses reflection to instantiate [CRONET_EXTENSION_FACTORY_CLASS] with the
     * provided [context], [executor], [transferListener],
     * [connectTimeoutMs], [readTimeoutMs],
     * [resetTimeoutOnRedirects], [userAgent], and [fallbackFactory].
     * The [reflection][java.lang.reflect] [Constructor] is cached in
     * [cachedCronetConstructor] after it has been resolved once.
     *
     * Errors while loading or instantiating the class are thrown to the caller.
     *
     * @param context The [Context] passed to the factory.
     * @param executor The [Executor] passed to the factory.
     * @param transferListener The [TransferListener] passed to the factory, or `null`.
     * @param connectTimeoutMs The connection timeout in milliseconds.
     * @param readTimeoutMs The read timeout in milliseconds.
     * @param resetTimeoutOnRedirects Whether the timeout clock resets on each
     *   redirect.
     * @param userAgent The user-agent string for HTTP requests.
     * @param fallbackFactory The [FallbackFactory] passed to the factory.
     * @return A [DataSource.DataSourceFactory] backed by Cronet, or `null` when
     *   the created instance is not a [DataSource.DataSourceFactory].
     * @see isCronetAvailable
     * @see cachedCronetConstructor
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    @JvmStatic
    fun createCronetFactory(
        context: Context,
        executor: Executor,
        transferListener: TransferListener?,
        connectTimeoutMs: Int,
        readTimeoutMs: Int,
        resetTimeoutOnRedirects: Boolean,
        userAgent: String,
        fallbackFactory: FallbackFactory

    ): DataSource.Factory? {
        // The constructor is resolved at most once. @Synchronized serializes the
        // resolve-and-store, and @Volatile makes the cached value visible to other threads.
        // Integer.TYPE and Boolean.TYPE select the primitive int and boolean parameters. The boxed
        // arguments passed to newInstance are unboxed to match.
        val constructor = cachedCronetConstructor
            ?: Class.forName(CRONET_EXTENSION_FACTORY_CLASS).getConstructor(
                Context::class.java,
                Executor::class.java,
                TransferListener::class.java,
                Integer.TYPE,
                Integer.TYPE,
                java.lang.Boolean.TYPE,
                String::class.java,
                FallbackFactory::class.java
            ).also {
                // The cache is written only after getConstructor succeeds. If the lookup throws,
                // the field stays null and the next call tries again.
                cachedCronetConstructor = it
            }
        // A constructor failure propagates to the caller, wrapped in InvocationTargetException.
        // Only an instance of the wrong type yields null, through the safe cast.
        return constructor.newInstance(
            context,
            executor,
            transferListener,
            connectTimeoutMs,
            readTimeoutMs,
            resetTimeoutOnRedirects,
            userAgent,
            fallbackFactory
        ) as? DataSource.Factory
    }

    /**
     * Creates a DAA audio renderer.
     *
     * Uses reflection to instantiate [DAA_RENDERER_CLASS] with the provided
     * [eventHandler], [eventListener], and [audioSink].
     * If the class is missing or instantiation fails, it logs at error level
     * and returns `null`.
     *
     * @param eventHandler The [Handler] passed to the renderer.
     * @param eventListener The [AudioRendererEventListener] passed to the renderer.
     * @param audioSink The [AudioSink] passed to the renderer.
     * @return A DAA [Renderer], or `null` if unavailable or an error occurs.
     * @see isDaaAvailable
     */
    @Suppress("UNCHECKED_CAST")
    fun createDaaRenderer(
        eventHandler: Handler?,
        eventListener: AudioRendererEventListener?,
        audioSink: AudioSink
    ): Renderer? {
        // runCatching catches every Throwable, linkage errors included. Any failure is logged and
        // turned into null, so callers only need a null check.
        return runCatching {
            val daaRendererClass = Class.forName(DAA_RENDERER_CLASS)
            // The parameter types must exactly match a public constructor, otherwise
            // NoSuchMethodException is raised and ends in the null result.
            val constructor = daaRendererClass.getConstructor(
                Handler::class.java,
                AudioRendererEventListener::class.java,
                AudioSink::class.java
            )
            // Arguments go in the same order as the type list above. eventHandler and
            // eventListener may be null and are passed through as-is.
            constructor.newInstance(
                eventHandler,
                eventListener,
                audioSink
            ) as? Renderer
        }.onFailure {
            Logger2.e("Extensions", "createDaaRenderer: instance is failed, e=$it")
        }.getOrNull()
    }

    /**
     * Creates a DVA (DoVi) video renderer.
     *
     * Uses reflection to instantiate [MEDIA_CODEC_DOVI_RENDERER_CLASS] with the
     * given codec parameters and DVA metadata. The event listener is wrapped
     * in [ForwardingVideoRendererListener] before being passed to the renderer.
     * If the class is missing or instantiation fails, it logs at error level
     * and returns `null`.
     *
     * @param context The [Context] for the renderer.
     * @param codecAdapterFactory The [MediaCodecAdapter.Factory] passed to the renderer.
     * @param mediaCodecSelector The [MediaCodecSelector] passed to the renderer.
     * @param useDecoderFallback Boolean flag passed to the renderer.
     * @param eventHandler The [Handler] passed to the renderer.
     * @param eventListener The [MediaCodecEventListener] for codec events.
     * @param allowedJoiningTimeMs Time in milliseconds passed to the renderer.
     * @param lorbeTor DVA metadata, or `null` if absent.
     * @return A DVA video [Renderer], or `null` if unavailable or an error occurs.
     * @see createBypassDvaRenderer
     * @see isDoviAvailable
     */
    @Suppress("UNCHECKED_CAST")
    fun createDvaRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        useDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: MediaCodecEventListener,
        allowedJoiningTimeMs: Long,
        lorbeTor: String?
    ): Renderer? {
        return runCatching {
            val doviRendererClass = Class.forName(MEDIA_CODEC_DOVI_RENDERER_CLASS)
            // The declared order puts the Long (allowedJoiningTimeMs) before the Boolean
            // (useDecoderFallback). This is the reverse of this method's own parameters, so the
            // newInstance arguments below are reordered to match.
            val constructor = doviRendererClass.getConstructor(
                Context::class.java,
                MediaCodecAdapter.Factory::class.java,
                MediaCodecSelector::class.java,
                java.lang.Long.TYPE,
                java.lang.Boolean.TYPE,
                Handler::class.java,
                MediaCodecEventListener::class.java,
                java.lang.Integer.TYPE,
                String::class.java
            )
            // The listener is wrapped before being passed. Because the constructor was looked up
            // with MediaCodecEventListener, the wrapper must be assignable to that type. The
            // literal 50 fills the int slot in the signature and is boxed for reflection.
            constructor.newInstance(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                allowedJoiningTimeMs,
                useDecoderFallback,
                eventHandler,
                ForwardingVideoRendererListener(eventListener),
                50,
                lorbeTor
            ) as? Renderer
        }.onFailure {
            Logger2.e("Extensions", "createDvaRenderer: instance is failed, e=$it")
        }.getOrNull()
    }

    /**
     * Creates a DVA video filter for GL-based video processing.
     *
     * Uses reflection to instantiate [DVA_VIDEO_FILTER_CLASS] with the
     * provided [context], [lorbeTor], and [useLegacyDva] flag.
     * If the class is missing or instantiation fails, it logs at error level
     * and returns `null`.
     *
     * @param context The [Context] for the filter.
     * @param lorbeTor DVA metadata.
     * @param useLegacyDva Boolean flag passed to the filter. Defaults to `false`.
     * @return A [GlVideoFilter] for DVA processing, or `null` when
     *   the filter extension is unavailable.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createDvaVideoFilter(context: Context, lorbeTor: String, useLegacyDva: Boolean = false): GlVideoFilter? {
        // useLegacyDva defaults to false, so Kotlin callers can omit it. The constructor still
        // always receives an explicit boolean.
        return runCatching {
            Class.forName(DVA_VIDEO_FILTER_CLASS)
                .getConstructor(Context::class.java, String::class.java, java.lang.Boolean.TYPE)
                .newInstance(context, lorbeTor, useLegacyDva) as? GlVideoFilter
        }.onFailure { e ->
            Logger2.e("Extensions", "createDvaVideoFilter: instance is failed, e=$e")
        }.getOrNull()
    }

    /**
     * Creates a Gaudio audio processor factory when supported.
     *
     * Uses reflection to instantiate [GAUDIO_PROCESSOR_FACTORY_CLASS] (the
     * nested `Factory` class of `GaudioAudioProcessor`). If the class is
     * missing or instantiation fails, it returns `null` without logging.
     *
     * @return An [AudioProcessor.Factory] backed by Gaudio, or `null`
     *   when the Gaudio extension is unavailable.
     * @see isGaudioAvailable
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createGaudioAudioProcessorFactory(): AudioProcessor.AudioProcessorFactory? {
        return try {
            // Class.newInstance needs an accessible no-argument constructor. Unlike
            // Constructor.newInstance, it rethrows the constructor's own exceptions unwrapped.
            Class.forName(GAUDIO_PROCESSOR_FACTORY_CLASS).newInstance() as? AudioProcessor.AudioProcessorFactory
        } catch (e: Exception) {
            // Every Exception, including a missing class or a non-public constructor, becomes null
            // with no log entry.
            null
        }
    }

    /**
     * Creates a Local PQ MetaProvider.
     *
     * Uses reflection to instantiate [LOCAL_PQ_META_PROVIDER_CLASS] with the
     * provided [Context]. If the class is missing or instantiation fails,
     * it logs at error level and returns `null`.
     *
     * @param context The [Context] for the provider.
     * @return A [MetaProvider] for PQ metadata, or `null` when unavailable.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun createLocalPqMetaProvider(context: Context): MetaProvider? {
        return runCatching {
            // The provider is built with the given Context only. The safe cast turns an instance
            // of an unexpected type into null rather than an error.
            Class.forName(LOCAL_PQ_META_PROVIDER_CLASS)
                .getConstructor(Context::class.java)
                .newInstance(context) as? MetaProvider
        }.onFailure {
            Logger2.e("Extensions", "createLocalPqProvider: instance is failed, e=$it")
        }.getOrNull()
    }

    /**
     * Creates a MD360 ProjectionRenderer for VR/360 video.
     *
     * Uses reflection to instantiate [MD360_PROJECTION_RENDERER_CLASS] with
     * the provided [context]. Unlike the other factories, this method
     * throws [RuntimeException] on non-ClassNotFound errors and catches
     * [ClassNotFoundException] silently.
     *
     * @param context The [Context] for the renderer.
     * @return A MD360 [ProjectionView], or `null` when the extension
     *   is unavailable.
     * @throws RuntimeException When an error occurs during instantiation
     *   (other than [ClassNotFoundException]).
     */
    @Suppress("UNCHECKED_CAST")
    fun createMd360ProjectionRenderer(context: Context): ProjectionView? {
        // The hard cast means a loaded class that is not a ProjectionView throws
        // ClassCastException, which the generic handler below wraps.
        return try {
            Class.forName(MD360_PROJECTION_RENDERER_CLASS)
                .getConstructor(Context::class.java)
                .newInstance(context) as ProjectionView
        } catch (e: ClassNotFoundException) {
            // Only an absent MD360 library is treated as "unavailable" and returns null.
            null
        } catch (e: Exception) {
            // Any other failure, such as a missing constructor, a failing constructor or a wrong
            // type, is rethrown wrapped. A present but broken extension therefore surfaces to the
            // caller instead of being hidden.
            throw RuntimeException("Error instantiating Md360ProjectionRenderer", e)
        }
    }

    /**
     * Wraps the given [playerFactory] in an NCG DRM player factory
     * when the NCG library is available.
     *
     * Uses reflection to instantiate [NCG_PLAYER_FACTORY_CLASS] with the
     * original [playerFactory]. If the class is missing or instantiation
     * fails, it returns `null` without logging.
     *
     * @param playerFactory The base [PlaybackEngine.Factory] to wrap.
     * @return An NCG-wrapped [PlaybackEngine.Factory], or `null` when unavailable.
     * @see isNcgAvailable
     */
    fun createNcgPlayerFactory(playerFactory: PlaybackEngine.PlayerFactory): PlaybackEngine.PlayerFactory? {
        // There is no onFailure here, so every failure, including Errors, silently becomes null.
        return runCatching {
            Class.forName(NCG_PLAYER_FACTORY_CLASS)
                .getConstructor(PlaybackEngine.PlayerFactory::class.java)
                .newInstance(playerFactory) as? PlaybackEngine.PlayerFactory
        }.getOrNull()
    }

    /**
     * Creates the bypass variant of the DVA video renderer.
     *
     * Uses reflection to instantiate
     * [BYPASS_MEDIA_CODEC_DOVI_RENDERER_CLASS] with the given codec
     * parameters and DVA metadata. Unlike [createDvaRenderer], the event
     * listener is passed unwrapped and a [PlaybackListener] is added.
     * If the class is missing or instantiation fails, it logs at error level
     * and returns `null`.
     *
     * @param context The [Context] for the renderer.
     * @param codecAdapterFactory The [MediaCodecAdapter.Factory] passed to the renderer.
     * @param mediaCodecSelector The [MediaCodecSelector] passed to the renderer.
     * @param useDecoderFallback Boolean flag passed to the renderer.
     * @param eventHandler The [Handler] passed to the renderer.
     * @param eventListener The [MediaCodecEventListener] for codec events.
     * @param allowedJoiningTimeMs Time in milliseconds passed to the renderer.
     * @param lorbeTor DVA metadata, or `null` if absent.
     * @param playbackListener The [PlaybackListener] passed to the renderer, or `null`.
     * @return A DVA bypass [Renderer], or `null` if unavailable or
     *   an error occurs.
     * @see createDvaRenderer
     */
    @Suppress("UNCHECKED_CAST")
    fun createBypassDvaRenderer(
        context: Context,
        codecAdapterFactory: MediaCodecAdapter.Factory,
        mediaCodecSelector: MediaCodecSelector,
        useDecoderFallback: Boolean,
        eventHandler: Handler,
        eventListener: MediaCodecEventListener,
        allowedJoiningTimeMs: Long,
        lorbeTor: String?,
        playbackListener: PlaybackListener?
    ): Renderer? {
        return runCatching {
            val doviRendererClass = Class.forName(BYPASS_MEDIA_CODEC_DOVI_RENDERER_CLASS)
            // The signature is the non-bypass one plus a trailing PlaybackListener. The Long and
            // Boolean are again in reverse order to this method's parameters.
            val constructor = doviRendererClass.getConstructor(
                Context::class.java,
                MediaCodecAdapter.Factory::class.java,
                MediaCodecSelector::class.java,
                java.lang.Long.TYPE,
                java.lang.Boolean.TYPE,
                Handler::class.java,
                MediaCodecEventListener::class.java,
                java.lang.Integer.TYPE,
                String::class.java,
                PlaybackListener::class.java
            )
            // eventListener is passed directly, without the forwarding wrapper used by
            // createDvaRenderer. playbackListener may be null.
            constructor.newInstance(
                context,
                codecAdapterFactory,
                mediaCodecSelector,
                allowedJoiningTimeMs,
                useDecoderFallback,
                eventHandler,
                eventListener,
                50,
                lorbeTor,
                playbackListener
            ) as? Renderer
        }.onFailure {
            Logger2.e("Extensions", "createBypassDvaRenderer: instance is failed, e=$it")
        }.getOrNull()
    }

    /**
     * Whether a MD360 ProjectionRenderer implementation is present on the classpath.
     *
     * Returns `true` if the MD360 library is available for runtime class loading.
     */
    @JvmStatic
    val isMd360Available: Boolean
        get() = try {
            // This getter is not cached, so every read calls Class.forName again. The cost stays
            // small because the class loader keeps classes it has already loaded.
            Class.forName(MD360_PROJECTION_RENDERER_CLASS)
            true
        } catch (e: Exception) {
            false
        }

    /**
     * Whether the NCG DRM library is present.
     *
     * When `true`, [createNcgPlayerFactory] can be used to wrap a base
     * player factory.
     *
     * @see createNcgPlayerFactory
     */
    val isNcgAvailable: Boolean
        get() = runCatching { Class.forName(NCG_PLAYER_FACTORY_CLASS) }.isSuccess

    /**
     * Whether the device's ABI list includes an ARM-based architecture.
     *
     * Checks [Build.SUPPORTED_ABIS] for `arm64-v8a` or `armeabi-v7a`.
     * Used internally by [isDaaAvailable] and [isDoviAvailable].
     *
     * @see isDaaAvailable
     * @see isDoviAvailable
     */
    private val armSupported: Boolean
        get() = Build.SUPPORTED_ABIS.any { it.equals("arm64-v8a", true) || it.equals("armeabi-v7a", true) }

    /**
     * Whether DAA is supported on this device and build.
     *
     * Returns `true` when the [DAA_RENDERER_CLASS] class is present on the
     * classpath and the device ABI list includes an ARM-based architecture.
     *
     * @see createDaaRenderer
     * @see armSupported
     */
    @JvmStatic
    val isDaaAvailable: Boolean
        get() = daaProbe.value

    /**
     * Whether DoVi (Dolby Vision) is supported on this device and build.
     *
     * Returns `true` when the [MEDIA_CODEC_DOVI_RENDERER_CLASS] class is present,
     * the SDK version is at least API 24, and the device ABI list includes
     * an ARM-based architecture.
     *
     * @see createDvaRenderer
     * @see armSupported
     */
    @JvmStatic
    val isDoviAvailable: Boolean
        get() = doviProbe.value

    /**
     * Whether the Cronet data source factory class is present on the classpath.
     *
     * This is a safe probe that only checks class availability; it does not
     * instantiate the factory.
     *
     * @see createCronetFactory
     */
    @JvmStatic
    val isCronetAvailable: Boolean
        get() = cronetProbe.value

    /**
     * Whether the Gaudio processor factory class is present on the classpath.
     *
     * @see createGaudioAudioProcessorFactory
     */
    @JvmStatic
    val isGaudioAvailable: Boolean
        get() = gaudioProbe.value
}

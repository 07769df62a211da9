/*
 * Builds the table from numeric player error codes to dotted text labels that PlayerErrorsKt turns
 * into error names. The single INSTANCE is handed to LazyKt.lazy, so invoke runs once, on first
 * lookup, and the returned map is then shared by getErrorCodes and errorCodeName. Each key is read
 * from a getter on an ErrorCode singleton at build time, and each label is a fixed string literal.
 */
package app.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * A no-argument Kotlin function object (arity 0, passed to super) whose invoke produces the whole
 * map in one pass.
 */
final class PlayerErrorsKt$ErrorCodesFactory extends Lambda<androidx.collection.SparseArrayCompat<String>> implements Function0<androidx.collection.SparseArrayCompat<String>> {
    public static final PlayerErrorsKt$ErrorCodesFactory INSTANCE = new PlayerErrorsKt$ErrorCodesFactory();

    PlayerErrorsKt$ErrorCodesFactory() {
        super(0);
    }

    @Override
    @NotNull
    public final androidx.collection.SparseArrayCompat<String> invoke() {
        // 64 is only an initial capacity: SparseArrayCompat grows as needed, so the 77 put calls
        // below fit without loss. Keys are kept sorted and found by binary search, so lookups do
        // not depend on insertion order.
        androidx.collection.SparseArrayCompat<String> map = new androidx.collection.SparseArrayCompat<>(64);
        // Singleton accessors are held in locals only to shorten the repeated getter calls; groups
        // with a single entry call Instance inline instead.
        ErrorCode.ErrorCodeAccessors errorCodeAccessors = ErrorCode.Companion;
        // put replaces any existing value for the same key, so if two getters returned the same
        // int, the later label would win and the earlier one would be lost. Moving lines can
        // therefore change which name a code gets.
        map.put(errorCodeAccessors.getCode1000(), "UNSPECIFIED");
        map.put(errorCodeAccessors.getCode1001(), "INVALID_STATE");
        map.put(errorCodeAccessors.getCode1002(), "INVALID_ARGUMENT");
        // Each label is built from its string literal alone; the accessor object that supplies the
        // key plays no part in the text. errorCodeName returns these strings verbatim, so renaming
        // one changes what callers see.
        map.put(ErrorCode.SourceErrorGroup.Instance.getCode2000(), "Api.UNSPECIFIED");
        ErrorCode.SourceErrorGroup.PlaybackErrorCodes playbackErrorCodes = ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance;
        // Labels under a dotted prefix such as "Api.Play." form a group; each group has an
        // UNSPECIFIED or UNKNOWN entry alongside its specific reasons.
        map.put(playbackErrorCodes.getCode2100(), "Api.Play.UNKNOWN");
        map.put(playbackErrorCodes.getCode2101(), "Api.Play.INVALID_VIDEO_ID");
        map.put(playbackErrorCodes.getCode2102(), "Api.Play.INVALID_PLAY_AUTH");
        map.put(playbackErrorCodes.getCode2103(), "Api.Play.INVALID_KEY");
        map.put(playbackErrorCodes.getCode2104(), "Api.Play.INVALID_PARAM");
        map.put(playbackErrorCodes.getCode2105(), "Api.Play.EXPIRED_KEY");
        map.put(playbackErrorCodes.getCode2106(), "Api.Play.NO_SERVICE");
        map.put(playbackErrorCodes.getCode2107(), "Api.Play.NO_VIDEO");
        map.put(playbackErrorCodes.getCode2108(), "Api.Play.NO_ENCODED_VIDEO");
        map.put(playbackErrorCodes.getCode2109(), "Api.Play.DELETED_VIDEO");
        map.put(playbackErrorCodes.getCode2110(), "Api.Play.NO_PREVIEW_VIDEO_ID");
        map.put(playbackErrorCodes.getCode2111(), "Api.Play.NOT_SATISFIED_AGE_RATE");
        map.put(playbackErrorCodes.getCode2112(), "Api.Play.MUSIC_AUTH_ERROR");
        map.put(playbackErrorCodes.getCode2113(), "Api.Play.DRM_ERROR");
        map.put(playbackErrorCodes.getCode2114(), "Api.Play.DRM_EXPIRED_DATA");
        map.put(playbackErrorCodes.getCode2115(), "Api.Play.VIOLATE_PRINCIPLE");
        map.put(playbackErrorCodes.getCode2116(), "Api.Play.SUSPEND_POST_DEFAMATION");
        map.put(playbackErrorCodes.getCode2117(), "Api.Play.SUSPEND_POST_INFRINGE_COPYRIGHT");
        map.put(playbackErrorCodes.getCode2118(), "Api.Play.SUSPEND_POST_BY_REQUEST_OF_PROVIDER");
        map.put(playbackErrorCodes.getCode2119(), "Api.Play.MONITORING_COMMON");
        map.put(playbackErrorCodes.getCode2120(), "Api.Play.MONITORING_INFRINGE_COPYRIGHT");
        map.put(playbackErrorCodes.getCode2121(), "Api.Play.NOW_ENCODING");
        map.put(playbackErrorCodes.getCode2122(), "Api.Play.VIOLATE_KCC_RULE");
        map.put(playbackErrorCodes.getCode2123(), "Api.Play.PLAY_API_LOAD");
        map.put(playbackErrorCodes.getCode2124(), "Api.Play.MONITORING_X_EYE");
        map.put(playbackErrorCodes.getCode2125(), "Api.Play.SUSPEND_POST_DELETE");
        map.put(playbackErrorCodes.getCode2126(), "Api.Play.SUSPEND_POST_BY_REQUEST_OF_COPYRIGHT");
        map.put(playbackErrorCodes.getCode2127(), "Api.Play.SUSPEND_POST_BY_KCC_INSPECTION");
        // From here on the text prefix of the labels ("Io.", "Drm.", "Player.") is what identifies
        // the group in output, independent of the accessor class used for the key.
        ErrorCode.DrmErrorCodes drmErrorCodes = ErrorCode.DrmErrorCodes.Instance;
        map.put(drmErrorCodes.getCode3000(), "Io.UNSPECIFIED");
        map.put(drmErrorCodes.getCode3001(), "Io.CONNECTION_FAILED");
        map.put(drmErrorCodes.getCode3002(), "Io.CONNECTION_TIMEOUT");
        map.put(drmErrorCodes.getCode3003(), "Io.BAD_HTTP_STATUS");
        map.put(drmErrorCodes.getCode3004(), "Io.INVALID_RESPONSE");
        map.put(drmErrorCodes.getCode3005(), "Io.FILE_NOT_FOUND");
        map.put(drmErrorCodes.getCode3006(), "Io.NO_PERMISSION");
        map.put(drmErrorCodes.getCode3007(), "Io.CLEARTEXT_NOT_PERMITTED");
        map.put(drmErrorCodes.getCode3008(), "Io.OUT_OF_RANGE");
        ErrorCode.DrmErrorCodes.DrmLicenseErrorCodes drmLicenseErrorCodes = ErrorCode.DrmErrorCodes.DrmLicenseErrorCodes.Instance;
        map.put(drmLicenseErrorCodes.getCode3100(), "Io.Text.UNSPECIFIED");
        map.put(drmLicenseErrorCodes.getCode3101(), "Io.Text.JSON_SYNTAX");
        // A group with one entry gets only its UNSPECIFIED label, so codes near it that are not
        // listed fall back to the UNKNOWN(...) form in errorCodeName.
        map.put(ErrorCode.DrmErrorCodes.DrmKeyErrorCodes.Instance.getCode3200(), "Io.Container.UNSPECIFIED");
        ErrorCode.DrmErrorCodes.DrmSessionErrorCodes drmSessionErrorCodes = ErrorCode.DrmErrorCodes.DrmSessionErrorCodes.Instance;
        map.put(drmSessionErrorCodes.getCode3300(), "Io.Dash.UNSPECIFIED");
        map.put(drmSessionErrorCodes.getCode3301(), "Io.Dash.INVALID_XML");
        map.put(drmSessionErrorCodes.getCode3302(), "Io.Dash.EMPTY_PERIOD");
        map.put(ErrorCode.DrmErrorCodes.DrmOfflineErrorCodes.Instance.getCode3400(), "Io.Hls.UNSPECIFIED");
        ErrorCode.IoErrorCodes ioErrorCodes = ErrorCode.IoErrorCodes.Instance;
        map.put(ioErrorCodes.getCode4000(), "Live.UNSPECIFIED");
        map.put(ioErrorCodes.getCode4001(), "Live.BEHIND_LIVE_WINDOW");
        ErrorCode.ManifestErrorCodes manifestErrorCodes = ErrorCode.ManifestErrorCodes.Instance;
        map.put(manifestErrorCodes.getCode5000(), "Drm.UNSPECIFIED");
        map.put(manifestErrorCodes.getCode5001(), "Drm.UNSUPPORTED");
        map.put(manifestErrorCodes.getCode5002(), "Drm.PROVISIONING_FAILED");
        map.put(manifestErrorCodes.getCode5003(), "Drm.CONTENT_ERROR");
        map.put(manifestErrorCodes.getCode5004(), "Drm.LICENSE_ACQUISITION_FAILED");
        map.put(ErrorCode.ManifestErrorCodes.ManifestParseErrorCodes.Instance.getCode5100(), "Drm.Ncg.UNSPECIFIED");
        ErrorCode.ManifestErrorCodes.ManifestLoadErrorCodes manifestLoadErrorCodes = ErrorCode.ManifestErrorCodes.ManifestLoadErrorCodes.Instance;
        map.put(manifestLoadErrorCodes.getCode5200(), "Drm.Shls.UNSPECIFIED");
        map.put(manifestLoadErrorCodes.getCode5201(), "Drm.Shls.INVALID_KEY");
        map.put(manifestLoadErrorCodes.getCode5202(), "Drm.Shls.UNAUTHORIZED");
        // The Player prefix is split into sub-prefixes Load, Decode, Clip and Renderer, each with
        // its own UNSPECIFIED entry.
        ErrorCode.DecoderErrorCodes decoderErrorCodes = ErrorCode.DecoderErrorCodes.Instance;
        map.put(decoderErrorCodes.getCode6000(), "Player.UNSPECIFIED");
        map.put(decoderErrorCodes.getCode6001(), "Player.TIMEOUT");
        map.put(decoderErrorCodes.getCode6002(), "Player.EXPIRED");
        ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes videoDecoderErrorCodes = ErrorCode.DecoderErrorCodes.VideoDecoderErrorCodes.Instance;
        map.put(videoDecoderErrorCodes.getCode6100(), "Player.Load.UNSPECIFIED");
        map.put(videoDecoderErrorCodes.getCode6101(), "Player.Load.UNSUPPORTED_SOURCE");
        map.put(videoDecoderErrorCodes.getCode6102(), "Player.Load.INVALID_PARAMS");
        map.put(videoDecoderErrorCodes.getCode6103(), "Player.Load.IN_KEY");
        ErrorCode.DecoderErrorCodes.AudioDecoderErrorCodes audioDecoderErrorCodes = ErrorCode.DecoderErrorCodes.AudioDecoderErrorCodes.Instance;
        map.put(audioDecoderErrorCodes.getCode6200(), "Player.Decode.UNSPECIFIED");
        map.put(audioDecoderErrorCodes.getCode6201(), "Player.Decode.INIT_FAILED");
        map.put(audioDecoderErrorCodes.getCode6202(), "Player.Decode.DECODING_FAILED");
        map.put(audioDecoderErrorCodes.getCode6203(), "Player.Decode.UNSUPPORTED");
        ErrorCode.DecoderErrorCodes.SubtitleDecoderErrorCodes subtitleDecoderErrorCodes = ErrorCode.DecoderErrorCodes.SubtitleDecoderErrorCodes.Instance;
        map.put(subtitleDecoderErrorCodes.getCode6300(), "Player.Clip.UNSPECIFIED");
        map.put(subtitleDecoderErrorCodes.getCode6301(), "Player.Clip.NOT_SEEKABLE");
        map.put(subtitleDecoderErrorCodes.getCode6302(), "Player.Clip.START_EXCEEDS_END");
        ErrorCode.DecoderErrorCodes.DecoderInitErrorCodes decoderInitErrorCodes = ErrorCode.DecoderErrorCodes.DecoderInitErrorCodes.Instance;
        map.put(decoderInitErrorCodes.getCode6400(), "Player.Renderer.UNSPECIFIED");
        map.put(decoderInitErrorCodes.getCode6401(), "Player.Renderer.AUDIO_RENDERER_FAILED");
        // The last two groups each contribute a single UNSPECIFIED label.
        map.put(ErrorCode.RendererErrorCodes.Instance.getCode7000(), "Cast.UNSPECIFIED");
        map.put(ErrorCode.UnknownErrorCodes.Instance.getCode8000(), "Ad.UNSPECIFIED");
        // The caller keeps this instance for the life of the process; it is mutable, so a put
        // through getErrorCodes changes later lookups for every caller.
        return map;
    }
}

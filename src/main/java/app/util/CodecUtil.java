/*
 * Thin wrappers over ExoPlayer's codec helpers. They count codecs of a track type in a codecs
 * string, ask MediaCodecUtil whether a decoder exists for a MIME type, and split a codecs string.
 * The shorter isCodecSupported overloads go through the $default bridge, where mask bits choose
 * false for the omitted flags before the full overload runs the query.
 */
package app.util;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.exoplayer.TrackTypes;

public final class CodecUtil {
    @NotNull
    public static final String DOLBY_VISION_HEVC_PREFIX = "dvh";

    /**
     * Returns ExoPlayer's count of entries in codecs whose track type matches the one
     * TrackTypes.remapCodeToType derives from type.
     */
    public static final int getSupportFlags(@Nullable String codecs, int type) {
        return com.google.android.exoplayer2.util.Util.getCodecCountOfType(codecs, TrackTypes.remapCodeToType(type));
    }

    /**
     * Mask 6 sets both bit 2 and bit 4, so the bridge passes secure=false and tunneling=false.
     */
    @JvmOverloads
    public static final boolean isCodecSupported(@NotNull String mimeType) {
        return isCodecSupportedDefaults$default(mimeType, false, false, 6, null);
    }

    /**
     * Mask 4 keeps the caller's secure flag and forces tunneling to false.
     */
    @JvmOverloads
    public static final boolean isCodecSupported(@NotNull String mimeType, boolean secure) {
        return isCodecSupportedDefaults$default(mimeType, secure, false, 4, null);
    }

    /**
     * True when getDecoderInfo finds a decoder for the MIME type with these flags. Anything
     * thrown, including checked query exceptions, is rethrown unchanged through sneakyThrow, so
     * callers receive it without a throws clause.
     */
    @JvmOverloads
    public static final boolean isCodecSupported(@NotNull String mimeType, boolean secure, boolean tunneling) {
        try {
            Intrinsics.checkNotNullParameter(mimeType, "mimeType");
            return com.google.android.exoplayer2.mediacodec.MediaCodecUtil.getDecoderInfo(mimeType, secure, tunneling) != null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each set mask bit replaces one argument with false: bit 2 replaces secure and bit 4 replaces
     * tunneling. For example, mask 6 with secure=true still queries with (false, false).
     */
    public static boolean isCodecSupportedDefaults$default(String mimeType, boolean secure, boolean tunneling, int mask, Object marker) {
        return isCodecSupported(mimeType, (mask & 2) != 0 ? false : secure, (mask & 4) != 0 ? false : tunneling);
    }

    /**
     * Passes ExoPlayer's array through; the not-null check throws if the library ever returned
     * null.
     */
    @NotNull
    public static final String[] splitCodecs(@Nullable String codecs) {
        String[] split = com.google.android.exoplayer2.util.Util.splitCodecs(codecs);
        Intrinsics.checkNotNullExpressionValue(split, "ExoUtil.splitCodecs(codecs)");
        return split;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Helpers for player errors: walking a throwable's cause chain, reducing an error to a short
 * label, rendering decoder and codec details as multi-line text, building PlayerException values
 * and naming numeric error codes. The code-to-name table is built by
 * PlayerErrorsKt$ErrorCodesFactory on first use through errorCodesLazy and is then shared by
 * getErrorCodes and errorCodeName. createWithDefaults relies on errorCodeName to fill a missing
 * message. decoderExceptionDetails calls codecInfoDetails, which formats each profile level with
 * PlayerErrorsKt$CodeProfileLevelFormatter.
 */
package app.player;

import android.media.MediaCodecInfo;

import com.naver.prismplayer.api.HttpException;

import java.io.IOException;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.google.android.exoplayer2.ParserException;

public final class PlayerErrorsKt {

    /**
     * Kotlin's lazy in its default synchronized mode runs the factory once, and concurrent first
     * callers receive the same map.
     */
    private static final Lazy<androidx.collection.SparseArrayCompat<String>> errorCodesLazy = LazyKt.lazy(PlayerErrorsKt$ErrorCodesFactory.INSTANCE);

    /**
     * True when the throwable itself or any exception in its cause chain satisfies the predicate;
     * it is a yes/no wrapper over findCause.
     */
    public static final boolean containsMatch(@NotNull Throwable throwable, @NotNull Function1<? super Throwable, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(throwable, "$this$contains");
        Intrinsics.checkNotNullParameter(predicate, "block");
        return findCause(throwable, predicate) != null;
    }

    @Nullable
    public static final Throwable findCause(@NotNull Throwable cause, @NotNull Function1<? super Throwable, Boolean> predicate) {
        Intrinsics.checkNotNullParameter(cause, "$this$find");
        Intrinsics.checkNotNullParameter(predicate, "block");
        // Tests the starting throwable first, then each getCause() in turn, returning the first
        // match. It ends at a null cause, returning null, and a chain that loops back on itself
        // would never end.
        while (cause != null) {
            if (predicate.invoke(cause).booleanValue()) {
                return cause;
            }
            cause = cause.getCause();
        }
        return null;
    }

    @NotNull
    public static final String errorLabel(@NotNull Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "$this$aka");
        // Skip wrapper exceptions to reach the underlying cause
        Throwable unwrapped = throwable;
        // Strips every leading PlayerException or ExoPlaybackException layer, however deeply
        // nested.
        while ((unwrapped instanceof PlayerException) || (unwrapped instanceof com.google.android.exoplayer2.ExoPlaybackException)) {
            unwrapped = unwrapped.getCause();
        }
        // If the chain ends in wrappers only, unwrapped becomes null, so the outermost throwable
        // itself is labelled instead.
        Throwable root = unwrapped != null ? unwrapped : throwable;
        // More specific types are tested before IOException: InvalidResponseCodeException is an
        // IOException, and putting the IOException test first would turn its label, for example
        // "H404" for response code 404, into "IOE". Both HTTP exception types share the "H" plus
        // status form.
        String label = root instanceof IllegalStateException ? "ISE" : root instanceof com.google.android.exoplayer2.source.BehindLiveWindowException ? "BLWE" : root instanceof HttpException ? "H" + ((HttpException) root).getCode() : root instanceof com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException ? "H" + ((com.google.android.exoplayer2.upstream.HttpDataSource.InvalidResponseCodeException) root).responseCode : root instanceof UnsupportedOperationException ? "UOE" : root instanceof com.google.android.exoplayer2.audio.AudioProcessor.UnhandledAudioFormatException ? "UFE" : root instanceof ParserException ? "PE" : root instanceof IOException ? "IOE" : root instanceof NullPointerException ? "NPE" : null;
        if (label != null) {
            return label;
        }
        // Falls back to the class's simple name. An anonymous class has an empty simple name, so
        // it yields an empty label.
        String simpleName = root.getClass().getSimpleName();
        Intrinsics.checkNotNullExpressionValue(simpleName, "name");
        // Names not ending in "Exception", such as OutOfMemoryError, are returned unchanged.
        if (!kotlin.text.StringsKt.endsWith(simpleName, "Exception", false)) {
            return simpleName;
        }
        // Abbreviate to the upper-case letters of the class name
        String abbreviation = "";
        // Keeps only the upper-case letters, so TimeoutException becomes "TE". The result is never
        // empty here, because the required "Exception" suffix supplies an E.
        for (int index = 0; index < simpleName.length(); index++) {
            char charAt = simpleName.charAt(index);
            if (Character.isUpperCase(charAt)) {
                abbreviation = abbreviation + charAt;
            }
        }
        return abbreviation;
    }

    @NotNull
    public static final String decoderExceptionDetails(@NotNull com.google.android.exoplayer2.mediacodec.MediaCodecDecoderException details) {
        Intrinsics.checkNotNullParameter(details, "$this$toDetails");
        StringBuilder builder = new StringBuilder();
        builder.append("Decoder failed: ");
        Intrinsics.checkNotNullExpressionValue(builder, "append(value)");
        builder.append('\n');
        Intrinsics.checkNotNullExpressionValue(builder, "append('\\n')");
        builder.append("codecInfo: ");
        com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo = details.codecInfo;
        // A missing codecInfo appends a null String, which StringBuilder writes as "null", the
        // same text used for a missing diagnosticInfo below.
        builder.append(codecInfo != null ? codecInfoDetails(codecInfo) : null);
        Intrinsics.checkNotNullExpressionValue(builder, "append(value)");
        builder.append('\n');
        Intrinsics.checkNotNullExpressionValue(builder, "append('\\n')");
        builder.append("diagnosticInfo: ");
        String diagnosticInfo = details.diagnosticInfo;
        builder.append(diagnosticInfo != null ? diagnosticInfo : "null");
        Intrinsics.checkNotNullExpressionValue(builder, "append(value)");
        builder.append('\n');
        Intrinsics.checkNotNullExpressionValue(builder, "append('\\n')");
        // Surface identity and validity are added only for com.google.android.exoplayer2.video.MediaCodecVideoDecoderException details.
        if (details instanceof com.google.android.exoplayer2.video.MediaCodecVideoDecoderException) {
            builder.append("surfaceIdentityHashCode: ");
            com.google.android.exoplayer2.video.MediaCodecVideoDecoderException surfaceDetails = (com.google.android.exoplayer2.video.MediaCodecVideoDecoderException) details;
            builder.append(surfaceDetails.surfaceIdentityHashCode);
            Intrinsics.checkNotNullExpressionValue(builder, "append(value)");
            builder.append('\n');
            Intrinsics.checkNotNullExpressionValue(builder, "append('\\n')");
            builder.append("isSurfaceValid: ");
            builder.append(surfaceDetails.isSurfaceValid);
            Intrinsics.checkNotNullExpressionValue(builder, "append(value)");
            builder.append('\n');
            Intrinsics.checkNotNullExpressionValue(builder, "append('\\n')");
        }
        String string = builder.toString();
        Intrinsics.checkNotNullExpressionValue(string, "StringBuilder().apply(builderAction).toString()");
        return string;
    }

    @NotNull
    public static final String codecInfoDetails(@NotNull com.google.android.exoplayer2.mediacodec.MediaCodecInfo codecInfo) {
        Intrinsics.checkNotNullParameter(codecInfo, "$this$toDetails");
        String name = codecInfo.name;
        String mimeType = codecInfo.mimeType;
        String codecMimeType = codecInfo.codecMimeType;
        boolean adaptive = codecInfo.adaptive;
        boolean tunneling = codecInfo.tunneling;
        boolean secure = codecInfo.secure;
        boolean hardwareAccelerated = codecInfo.hardwareAccelerated;
        boolean softwareOnly = codecInfo.softwareOnly;
        boolean vendor = codecInfo.vendor;
        MediaCodecInfo.CodecProfileLevel[] profileLevels = codecInfo.getProfileLevels();
        Intrinsics.checkNotNullExpressionValue(profileLevels, "profileLevels");
        // The prefix "    {" and the suffix "}" wrap the whole joined list rather than each entry,
        // and entries after the first lack a margin "|" so they keep column zero. Two levels give
        // "    {profile: 0x1, level: 0x2" and "profile: 0x8, level: 0x100}" on separate lines; an
        // empty array gives "    {}". A limit of -1 means no truncation, so "..." is never used.
        return kotlin.text.StringsKt.trimMargin("\n        |MediaCodecInfo {\n        |  name: " + name + "\n        |  mimeType: " + mimeType + "\n        |  codecMimeType: " + codecMimeType + "\n        |  adaptive: " + adaptive + "\n        |  tunneling: " + tunneling + "\n        |  secure: " + secure + "\n        |  hardwareAccelerated: " + hardwareAccelerated + "\n        |  softwareOnly: " + softwareOnly + "\n        |  vendor: " + vendor + "\n        |  profileLevels: [\n        |" + kotlin.collections.ArraysKt.joinToString(profileLevels, "\n", "    {", "}", -1, "...", PlayerErrorsKt$CodeProfileLevelFormatter.INSTANCE) + "\n        |  ]\n        |  maxSupportedInstances: " + codecInfo.getMaxSupportedInstances() + "\n        |  isHdr10PlusOutOfBandMetadataSupported: " + codecInfo.isHdr10PlusOutOfBandMetadataSupported() + "\n        |}\n    ", "|");
    }

    @NotNull
    public static final PlayerException create(int code, @Nullable String message, @Nullable Throwable cause, @androidx.annotation.StringRes int detailsRes, @Nullable String formatArgs, @NotNull List<? extends Pair<String, ? extends Object>> extras) {
        Intrinsics.checkNotNullParameter(extras, "extras");
        return new PlayerException(code, message, cause, detailsRes, formatArgs, extras, null);
    }

    /**
     * Each bit of mask replaces one argument with its default. Bit 1 takes the name from
     * errorCodeName(code), 2 clears cause, 4 uses default_error_message, 8 clears formatArgs and
     * 16 uses an empty extras list. For example, mask 21 (16+4+1) keeps cause and formatArgs;
     * marker is ignored.
     */
    public static PlayerException createWithDefaults(int code, String message, Throwable cause, int detailsRes, String formatArgs, List extras, int mask, Object marker) {
        return create(code, (mask & 1) != 0 ? errorCodeName(code) : message, (mask & 2) != 0 ? null : cause, (mask & 4) != 0 ? com.navercorp.android.selective.livecommerceviewer.R.string.default_error_message : detailsRes, (mask & 8) != 0 ? null : formatArgs, (mask & 16) != 0 ? CollectionsKt.emptyList() : extras);
    }

    @NotNull
    public static final <R> io.reactivex.Single<R> asSingle(@NotNull PlayerException exception) {
        Intrinsics.checkNotNullParameter(exception, "$this$toSingle");
        io.reactivex.Single<R> single = io.reactivex.Single.error(exception);
        Intrinsics.checkNotNullExpressionValue(single, "Single.error(this)");
        return single;
    }

    /**
     * Returns the shared, mutable table itself, building it on the first call.
     */
    public static final androidx.collection.SparseArrayCompat<String> getErrorCodes() {
        return errorCodesMap();
    }

    private static final androidx.collection.SparseArrayCompat<String> errorCodesMap() {
        return errorCodesLazy.getValue();
    }

    @NotNull
    public static final String errorCodeName(int code) {
        String name = errorCodesMap().get(code, "UNKNOWN(" + ErrorCode.describe(code) + ")");
        Intrinsics.checkNotNullExpressionValue(name, "errorCodes.get(this.code, \"UNKNOWN($this)\")");
        return name;
    }

}

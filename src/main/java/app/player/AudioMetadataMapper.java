/*
 * Turns the loudness fields of ad load parameters into AudioNormalizeParams. It decodes an
 * optional Base64 payload and picks a normalize mode from the loudness type. It also reads an
 * AdPlayer back out of an engine's properties. Both methods are static and keep no state.
 */
package app.player;

import android.util.Base64;

import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import app.util.AppUtilsKt;
import audio.mixing.AudioNormalizeParams;
import logging.Logger2;

public final class AudioMetadataMapper {

    @org.jetbrains.annotations.Nullable
    public static final AudioNormalizeParams parseLoudness(@org.jetbrains.annotations.NotNull VideoAdPlayer.LoadParams params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "params");
        // A null loudness type ends the method with null, and no payload is decoded in that case.
        String loudnessType = params.getLoudnessType();
        byte[] payload = null;
        Object decoded = null;
        if (loudnessType != null) {
            if (params.getPayload() != null) {
                Object result;
                try {
                    // An encoding equal to "base64" in any case decodes with Android's DEFAULT
                    // flags (0); any other encoding, null included, decodes with URL_SAFE (8).
                    result = (kotlin.text.StringsKt.equals(params.getEncoding(), "base64", true)
                            ? Base64.decode(params.getPayload(), 0)
                            : Base64.decode(params.getPayload(), 8));
                } catch (Throwable e) {
                    result = kotlin.ResultKt.createFailure(e);
                }
                // A decode failure is only logged: decoded stays null, so payload is null and a
                // gaudio type falls back to CLIENT.
                Throwable failure = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                if (failure != null) {
                    Logger2.warn("Loudness", "Loudness Metadata Error", failure);
                }
                if (!(result instanceof kotlin.Result.Failure)) {
                    decoded = result;
                }
                payload = (byte[]) decoded;
                decoded = payload;
            }

            String type = AppUtilsKt.toLowerCaseUs(loudnessType);
            int hashCode = type.hashCode();
            AudioNormalizeParams.NormalizeMode mode;
            // The hash comparisons only narrow the choice; equals confirms the string, and any
            // other type gets NONE. Example: "GAUDIO" lowercases to "gaudio" and gives STRICT with
            // a decoded payload, CLIENT without one.
            if (hashCode != -1726194350) {
                if (hashCode == -1252998193 && type.equals("gaudio")) {
                    mode = decoded != null ? AudioNormalizeParams.NormalizeMode.STRICT : AudioNormalizeParams.NormalizeMode.CLIENT;
                } else {
                    mode = AudioNormalizeParams.NormalizeMode.NONE;
                }
            } else if (type.equals("transparent")) {
                mode = AudioNormalizeParams.NormalizeMode.TRANSPARENT;
            } else {
                mode = AudioNormalizeParams.NormalizeMode.NONE;
            }
            Float targetLoudness = params.getTargetLoudness();
            // A missing target loudness becomes -16.0.
            return new AudioNormalizeParams(mode, targetLoudness != null ? targetLoudness.floatValue() : -16.0F, payload);
        }
        return null;
    }

    @org.jetbrains.annotations.Nullable
    public static final AdPlayer findAdPlayer(@org.jetbrains.annotations.NotNull PlaybackEngine player) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(player, "$this$findAdPlayer");
        // Any property value that is not an AdPlayer, null included, yields null.
        Object obj = player.getProperty("FIND_AD_PLAYER");
        if (!(obj instanceof AdPlayer)) {
            obj = null;
        }
        return (AdPlayer) obj;
    }
}

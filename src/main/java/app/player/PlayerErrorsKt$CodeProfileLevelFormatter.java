/*
 * Formats one codec profile/level pair for the codec report built in PlayerErrorsKt, where the
 * single INSTANCE is passed to joinToString to format each element. Both ints are written in
 * lowercase base 16 after a literal "0x", so profile 8 and level 255 give "profile: 0x8, level:
 * 0xff". The result is the whole text; nothing is cached.
 */
package app.player;

import android.media.MediaCodecInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.CharsKt;

import org.jetbrains.annotations.NotNull;

final class PlayerErrorsKt$CodeProfileLevelFormatter extends Lambda<CharSequence> implements Function1<MediaCodecInfo.CodecProfileLevel, CharSequence> {
    public static final PlayerErrorsKt$CodeProfileLevelFormatter INSTANCE = new PlayerErrorsKt$CodeProfileLevelFormatter();

    PlayerErrorsKt$CodeProfileLevelFormatter() {
        super(1);
    }

    @Override
    @NotNull
    public final CharSequence invoke(@NotNull MediaCodecInfo.CodecProfileLevel it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // checkRadix only range-checks 16 and returns it, so this is plain Integer.toString(value,
        // 16).
        String profile = Integer.toString(it.profile, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(profile, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        String level = Integer.toString(it.level, CharsKt.checkRadix(16));
        Intrinsics.checkNotNullExpressionValue(level, "java.lang.Integer.toStri\u2026(this, checkRadix(radix))");
        return "profile: 0x" + profile + ", level: 0x" + level;
    }
}

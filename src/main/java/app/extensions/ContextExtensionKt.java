/*
 * Context helpers for reading resources, building Lottie animation tasks, checking screen
 * orientation and reaching system services. The two resource readers catch any error from the
 * lookup, log it and return zero, so callers never see an exception. The Lottie builders return
 * null for a null Context and otherwise one LottieTask per entry, taken from assets or from URLs.
 * The clipboard and vibrator helpers fetch their service by name and do nothing if it is not the
 * expected type.
 */
package app.extensions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.airbnb.lottie.LottieTask;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

import app.calredex.viewer.AndroidVersion;

import kotlin.Result;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import go.AppResources;

import app.ui.util.ResourceUtil;

public final class ContextExtensionKt {
    /**
     * dimen 리소스 값을 픽셀 정수로 리턴한다. 실패 시 0을 리턴한다.
     */
    public static final int getDimenPixels(@org.jetbrains.annotations.NotNull Context context, @androidx.annotation.DimenRes int dimenRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Object result;
        try {
            // getDimension already applies display density, so this float is in pixels before it
            // is truncated.
            result = Float.valueOf(context.getResources().getDimension(dimenRes));
        } catch (Throwable th) {
            result = th;
        }
        // result holds either the Float or the thrown error; a missing resource id, for instance,
        // arrives here as a Throwable.
        Throwable e = result instanceof Throwable ? (Throwable) result : null;
        Integer num = 0;
        if (e != null) {
            AppLogger appLogger = AppLogger.INSTANCE;
            appLogger.error("ContextExtension", "ContextExtension > getDimens > errorMessage=" + e.getMessage(), e);
        }
        if (e != null) {
            result = num;
        }
        // intValue truncates rather than rounds: a dimension of 10.75px returns 10, and the error
        // path returns 0.
        return ((Number) result).intValue();
    }

    /**
     * Float 형태의 resources를 얻는다
     */
    public static final float getFloatResource(@org.jetbrains.annotations.NotNull Context context, @androidx.annotation.DimenRes int floatRes) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Object result;
        try {
            result = Float.valueOf(androidx.core.content.res.ResourcesCompat.getFloat(context.getResources(), floatRes));
        } catch (Throwable th) {
            result = th;
        }
        Throwable e = result instanceof Throwable ? (Throwable) result : null;
        Float f = 0.0F;
        if (e != null) {
            AppLogger appLogger = AppLogger.INSTANCE;
            appLogger.error("ContextExtension", "ContextExtension > getFloat > errorMessage=" + e.getMessage(), e);
        }
        if (e != null) {
            // To the caller a failed lookup looks the same as a resource whose value is 0.0.
            result = f;
        }
        return ((Number) result).floatValue();
    }

    /**
     * 로티 리소스 목록을 얻는다
     */
    @org.jetbrains.annotations.Nullable
    public static final List<LottieTask<com.airbnb.lottie.LottieComposition>> createLottieImagesFromResource(@org.jetbrains.annotations.Nullable Context $this$createLottieImages, @androidx.annotation.ArrayRes int arrayRes) {
        if ($this$createLottieImages == null) return null;
        // Each string in the array is used as an asset path, giving one task per entry in array
        // order; an empty array gives an empty list.
        String[] lottieUrls = ResourceUtil.getStringArray2(arrayRes);

        ArrayList<LottieTask<com.airbnb.lottie.LottieComposition>> lotties = new ArrayList<>(lottieUrls.length);
        for (String url : lottieUrls) {
            lotties.add(com.airbnb.lottie.LottieCompositionFactory.fromAsset($this$createLottieImages, url));
        }
        return lotties;
    }

    /**
     * 세 가지 색상 중 하나를 무작위로 리턴한다
     */
    @androidx.annotation.ColorInt
    public static final int getRandomColor(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        ArrayList colors = kotlin.collections.CollectionsKt.arrayListOf(new Integer[]{androidx.core.content.ContextCompat.getColor(context, AppResources.color.random_color_primary), androidx.core.content.ContextCompat.getColor(context, AppResources.color.random_color_secondary), androidx.core.content.ContextCompat.getColor(context, AppResources.color.random_color_tertiary)});
        // The generator is seeded from the current time in milliseconds and picks index 0, 1 or 2;
        // calls within the same millisecond get the same seed and so the same color.
        Object obj = colors.get(kotlin.random.RandomKt.Random(System.currentTimeMillis()).nextInt(colors.size()));
        Intrinsics.checkNotNullExpressionValue(obj, "colors[Random(System.cur…()).nextInt(colors.size)]");
        return ((Number) obj).intValue();
    }

    /**
     * 로티 주소 리스트로부터 로티들(com.airbnb.lottie.LottieTask<com.airbnb.lottie.LottieComposition>) 목록을 얻는다
     */
    @org.jetbrains.annotations.Nullable
    public static final List<LottieTask<com.airbnb.lottie.LottieComposition>> createLottieImages(@org.jetbrains.annotations.Nullable Context $this$createLottieImages, @org.jetbrains.annotations.NotNull List<String> lottieUrls) {
        Intrinsics.checkNotNullParameter(lottieUrls, "lottieUrls");
        if ($this$createLottieImages == null) return null;

        // shuffled returns a new, randomly ordered list, so the caller's list is left as is and
        // the task order differs from call to call.
        Iterable urls = (Iterable) kotlin.collections.CollectionsKt.shuffled((Iterable) lottieUrls);
        ArrayList<LottieTask<com.airbnb.lottie.LottieComposition>> lotties = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(urls, 10));
        for (String url : (Iterable<String>) urls) {
            // fromUrl loads the animation over the network; each URL yields one task, so the
            // result has as many entries as lottieUrls.
            lotties.add(com.airbnb.lottie.LottieCompositionFactory.fromUrl($this$createLottieImages, url));
        }
        return lotties;
    }

    /**
     * ORIENTATION의 포트레이트 여부
     */
    public static final boolean isPortrait(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Orientation 1 is Configuration.ORIENTATION_PORTRAIT and 2 is ORIENTATION_LANDSCAPE, so
        // an undefined orientation of 0 makes both isPortrait and isLandscape false.
        return context.getResources().getConfiguration().orientation == 1;
    }

    /**
     * ORIENTATION의 랜드스케이프 여부
     */
    public static final boolean isLandscape(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        return context.getResources().getConfiguration().orientation == 2;
    }

    /**
     * ClipData에 카피하기
     */
    public static final void copyToClipboard(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull ClipData clip) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(clip, "clip");
        // "clipboard" is the value of Context.CLIPBOARD_SERVICE.
        Object systemService = context.getSystemService("clipboard");
        ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
        }
    }

    /**
     * 진동/바이브!
     */
    public static final void vibrate(
            @org.jetbrains.annotations.NotNull Context context,
            long durationMillis,
            int amplitude
    ) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // VibrationEffect exists only from API 26, so on older devices the call does nothing at
        // all.
        if (AndroidVersion.INSTANCE.isAtLeastOreo()) {
            Object systemService = context.getSystemService("vibrator");
            Vibrator vibrator = systemService instanceof Vibrator ? (Vibrator) systemService : null;
            if (vibrator != null) {
                // createOneShot throws IllegalArgumentException for a non-positive duration, or
                // for an amplitude outside 1 to 255 that is not VibrationEffect.DEFAULT_AMPLITUDE,
                // and nothing here catches it.
                vibrator.vibrate(VibrationEffect.createOneShot(durationMillis, amplitude));
            }
        }
    }
}

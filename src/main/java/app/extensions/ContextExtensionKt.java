package app.extensions;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

import h6.n_2;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

import app.calredex.viewer.AndroidVersion;

import px.d1_2;
import px.e1_2;

import py.l0_2;

import res.AppResources;

import app.ui.util.ResourceUtil;

public final class ContextExtensionKt {
    /**
     * dimen 리소스 값을 픽셀 정수로 리턴한다. 실패 시 0을 리턴한다.
     */
    public static final int getDimenPixels(@w20.l_2 Context context, @j.q_2 int dimenRes) {
        l0_2.p(context, "<this>");
        Object result;
        try {
            d1_2.a_2 companion = d1_2.Y;
            // getDimension returns a float that is then truncated, not rounded, e.g. 12.6 px gives
            // 12. A missing resource is logged and yields 0.
            result = d1_2.b(Float.valueOf(context.getResources().getDimension(dimenRes)));
        } catch (Throwable th) {
            d1_2.a_2 companion = d1_2.Y;
            result = d1_2.b(e1_2.a(th));
        }
        Throwable e = d1_2.e(result);
        Integer num = 0;
        if (e != null) {
            AppLogger appLogger = AppLogger.INSTANCE;
            appLogger.error("ContextExtension", "ContextExtension > getDimens > errorMessage=" + e.getMessage(), e);
        }
        if (d1_2.i(result)) {
            result = num;
        }
        return ((Number) result).intValue();
    }

    /**
     * Float 형태의 resources를 얻는다
     */
    public static final float getFloatResource(@w20.l_2 Context context, @j.q_2 int floatRes) {
        l0_2.p(context, "<this>");
        Object result;
        try {
            d1_2.a_2 companion = d1_2.Y;
            // A missing or invalid resource is logged and yields 0.0.
            result = d1_2.b(Float.valueOf(h1.i_2.i(context.getResources(), floatRes)));
        } catch (Throwable th) {
            d1_2.a_2 companion = d1_2.Y;
            result = d1_2.b(e1_2.a(th));
        }
        Throwable e = d1_2.e(result);
        Float f = 0.0F;
        if (e != null) {
            AppLogger appLogger = AppLogger.INSTANCE;
            appLogger.error("ContextExtension", "ContextExtension > getFloat > errorMessage=" + e.getMessage(), e);
        }
        if (d1_2.i(result)) {
            result = f;
        }
        return ((Number) result).floatValue();
    }

    /**
     * 로티 리소스 목록을 얻는다
     */
    @w20.m_2
    public static final List<n_2<h6.f_2>> createLottieImagesFromResource(@w20.m_2 Context $this$createLottieImages, @j.e_2 int arrayRes) {
        // A null context gives null, not an empty list.
        if ($this$createLottieImages == null) return null;
        // The URL array is read through ResourceUtil, and the context is only used for loading.
        String[] lottieUrls = ResourceUtil.getStringArray2(arrayRes);

        ArrayList<n_2<h6.f_2>> lotties = new ArrayList<>(lottieUrls.length);
        for (String url : lottieUrls) {
            lotties.add(h6.g_2.d($this$createLottieImages, url));
        }
        return lotties;
    }

    /**
     * 세 가지 색상 중 하나를 무작위로 리턴한다
     */
    @j.l_2
    public static final int getRandomColor(@w20.l_2 Context context) {
        l0_2.p(context, "<this>");
        ArrayList colors = rx.u_2.r(new Integer[]{f1.d_2.f(context, AppResources.color.random_color_primary), f1.d_2.f(context, AppResources.color.random_color_secondary), f1.d_2.f(context, AppResources.color.random_color_tertiary)});
        // The index comes from a generator seeded with the current time in milliseconds, so calls
        // within the same millisecond pick the same color.
        Object obj = colors.get(wy.g_2.b(System.currentTimeMillis()).m(colors.size()));
        l0_2.o(obj, "colors[Random(System.cur…()).nextInt(colors.size)]");
        return ((Number) obj).intValue();
    }

    /**
     * 로티 주소 리스트로부터 로티들(h6.n_2<h6.f_2>) 목록을 얻는다
     */
    @w20.m_2
    public static final List<n_2<h6.f_2>> createLottieImages(@w20.m_2 Context $this$createLottieImages, @w20.l_2 List<String> lottieUrls) {
        l0_2.p(lottieUrls, "lottieUrls");
        // A null context gives null, not an empty list.
        if ($this$createLottieImages == null) return null;

        Iterable urls = (Iterable) rx.u_2.l((Iterable) lottieUrls);
        ArrayList<n_2<h6.f_2>> lotties = new ArrayList<>(rx.u_2.Y(urls, 10));
        for (String url : (Iterable<String>) urls) {
            lotties.add(h6.g_2.r($this$createLottieImages, url));
        }
        return lotties;
    }

    /**
     * ORIENTATION의 포트레이트 여부
     */
    public static final boolean isPortrait(@w20.l_2 Context context) {
        l0_2.p(context, "<this>");
        // Orientation 1 is ORIENTATION_PORTRAIT. The undefined value 0 makes both isPortrait and
        // isLandscape false.
        return context.getResources().getConfiguration().orientation == 1;
    }

    /**
     * ORIENTATION의 랜드스케이프 여부
     */
    public static final boolean isLandscape(@w20.l_2 Context context) {
        l0_2.p(context, "<this>");
        // Orientation 2 is ORIENTATION_LANDSCAPE.
        return context.getResources().getConfiguration().orientation == 2;
    }

    /**
     * ClipData에 카피하기
     */
    public static final void copyToClipboard(@w20.l_2 Context context, @w20.l_2 ClipData clip) {
        l0_2.p(context, "<this>");
        l0_2.p(clip, "clip");
        Object systemService = context.getSystemService("clipboard");
        // If the clipboard service is missing or has another type, the clip is silently not
        // copied.
        ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(clip);
        }
    }

    /**
     * 진동/바이브!
     */
    public static final void vibrate(
            @w20.l_2 Context context,
            long durationMillis,
            int amplitude
    ) {
        l0_2.p(context, "<this>");
        // VibrationEffect exists only from Oreo on, and older devices do not vibrate at all.
        if (AndroidVersion.INSTANCE.isAtLeastOreo()) {
            Object systemService = context.getSystemService("vibrator");
            Vibrator vibrator = systemService instanceof Vibrator ? (Vibrator) systemService : null;
            if (vibrator != null) {
                // createOneShot throws for a non-positive duration, or for an amplitude outside 1
                // to 255 other than VibrationEffect.DEFAULT_AMPLITUDE.
                vibrator.vibrate(VibrationEffect.createOneShot(durationMillis, amplitude));
            }
        }
    }
}

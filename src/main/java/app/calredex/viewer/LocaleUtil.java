package app.calredex.viewer;

import android.content.Context;

import java.util.Locale;

import kotlin.jvm.JvmStatic;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 현재 사용되는 Locale 정보를 안전하게 가져오기 위한 유틸 클래스입니다.
 *
 * Android 버전에 따라 Locale을 가져오는 방식이 다르므로,
 * 이를 하나의 인터페이스로 통합 제공합니다.
 */
public final class LocaleUtil {
    @NotNull
    public static final LocaleUtil INSTANCE = new LocaleUtil();

    private LocaleUtil() {
        // Singleton
    }

    /**
     * @param context 현재 Context (null일 경우 기본 KOREA Locale 반환)
     * @return 현재 디바이스의 첫 번째 Locale
     */
    @JvmStatic
    @NotNull
    public static final Locale currentLocale(@Nullable Context context) {
        // Without a context the result is always ko-KR, never the device locale.
        if (context == null) {
            return new Locale("ko", "KR");
        }

        // Nougat and later read the first entry of getLocales(). Earlier versions read the single
        // locale field.
        return AndroidVersion.INSTANCE.isAtLeastNougat()
                ? AppChecker.wrapContext(context).getResources().getConfiguration().getLocales().get(0)
                : AppChecker.wrapContext(context).getResources().getConfiguration().locale;
    }
}

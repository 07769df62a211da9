package app.calredex.viewer;

import org.jetbrains.annotations.NotNull;
import scheme.ExternalUrlLauncher;

/**
 * shoppingliveinfo 스키마를 사용하는 URL인지 확인하는 유틸리티 클래스입니다.
 *
 * @see ExternalUrlLauncher#isValidScheme(String, String)
 */
public final class CalreDexUrlMatcher {

    @NotNull
    public static final CalreDexUrlMatcher INSTANCE = new CalreDexUrlMatcher();

    @NotNull
    private static final String SCHEME = "shoppingliveinfo";

    private CalreDexUrlMatcher() {
        // Singleton
    }

    /**
     * 주어진 URL이 shoppingliveinfo 스키마에 해당하는지 확인합니다.
     *
     * @param url 확인할 URL 문자열
     * @return URL이 해당 스키마에 맞으면 true, 아니면 false
     */
    public final boolean isCalreDexInfoUrl(@NotNull String url) {
        // The check is delegated to ExternalUrlLauncher. This class only fixes the scheme to
        // SCHEME.
        return ExternalUrlLauncher.INSTANCE.isValidScheme(url, SCHEME);
    }
}

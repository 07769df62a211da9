package app.calredex.viewer;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 로그인 상태를 확인하고 미로그인 시 콜백을 실행하는 가드 유틸리티
 */
public final class LoginGuard {

    public static final @NotNull LoginGuard INSTANCE = new LoginGuard();

    private LoginGuard() {
    }

    /** The account's login check with no callback: true when the viewer is not logged in. */
    public static boolean check() {
        return INSTANCE.checkAuthAccount(null);
    }

    /**
     * 현재 인증 계정 타입에 따라 적절한 로그인 상태를 확인
     */
    public boolean checkAuthAccount(@Nullable Function0<Unit> onNotLoggedIn) {
        // The internal account type is checked first. If neither type is set the result is false
        // and the callback is not run.
        final CalreDexViewerSdkConfigsManager configsManager = CalreDexViewerSdkConfigsManager.INSTANCE;
        if (configsManager.isNaverAuthAccountType()) {
            return checkInternalLogin(onNotLoggedIn);
        } else if (configsManager.isExternalAuthAccountType()) {
            return checkExternalLogin(onNotLoggedIn);
        }
        return false;
    }

    /**
     * 자체 계정 로그인 상태를 확인
     */
    public boolean checkInternalLogin(@Nullable Function0<Unit> onNotLoggedIn) {
        // Every check returns true when the user is not logged in, after running the callback if
        // one is given. False means logged in.
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isNaverLoggedIn()) {
            if (onNotLoggedIn != null) {
                onNotLoggedIn.invoke();
            }
            return true;
        }
        return false;
    }

    /**
     * 외부 인증 계정 로그인 상태를 확인
     */
    public boolean checkExternalLogin(@Nullable Function0<Unit> onNotLoggedIn) {
        // Same contract as the internal check, against the external login state.
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.isExternalLoggedIn()) {
            if (onNotLoggedIn != null) {
                onNotLoggedIn.invoke();
            }
            return true;
        }
        return false;
    }

    /**
     * 로그인 쿠키 여부를 확인
     */
    public boolean checkLoginCookies(@Nullable Function0<Unit> onNotLoggedIn) {
        // Looks only at whether login cookies exist. True means they are missing.
        if (!CalreDexViewerSdkConfigsManager.INSTANCE.hasNaverLoginCookies()) {
            if (onNotLoggedIn != null) {
                onNotLoggedIn.invoke();
            }
            return true;
        }
        return false;
    }
}

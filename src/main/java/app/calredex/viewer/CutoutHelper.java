package app.calredex.viewer;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 디스플레이 cutout (노치 등) 영역의 안전 inset 값을 관리하는 유틸리티.
 *
 * Pie 이상 (Android 9+) 에서만 동작하며, cutout 유무를 판단하고
 * safe top inset 값을 저장합니다.
 */
public final class CutoutHelper {

    private static int safeTopInset = 0;

    @NotNull
    public static final CutoutHelper INSTANCE = new CutoutHelper();

    private CutoutHelper() {
        // Singleton
    }

    /**
     * main thread 세팅 이후 safeInset을 요청합니다.
     *
     * @param view 기준 뷰
     */
    public final void requestInsetUpdate(@Nullable View view) {
        if (AndroidVersion.INSTANCE.isAtLeastPie() && view != null) {
            // The inset is read in a posted runnable, so hasCutout() keeps its previous result
            // until that runs. Below Pie, or with a null view, nothing changes. A missing inset or
            // cutout stores 0.
            view.post(() -> {
                WindowInsets insets = view.getRootWindowInsets();
                DisplayCutout cutout;
                safeTopInset = insets != null && (cutout = insets.getDisplayCutout()) != null
                        ? cutout.getSafeInsetTop()
                        : 0;
            });
        }
    }

    /**
     * 현재 디바이스에 cutout (노치, 홀 등)이 존재하는지 여부
     */
    public final boolean hasCutout() {
        return safeTopInset != 0;
    }
}

package app.calredex.viewer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

/**
 * 상태바 관련 유틸리티.
 */
public final class StatusBarUtil {

    public static final int INVALID_HEIGHT = -1;

    private StatusBarUtil() {
    }

    public static final @NotNull StatusBarUtil INSTANCE = new StatusBarUtil();

    /**
     * 상태바 높이를 반환한다.
     *
     * @param context Context
     * @return 상태바 높이(px), 리소스를 찾지 못하면 0
     */
    public final int getStatusBarHeight(@NotNull Context context) {
        int statusBarHeight = 0;

        // getIdentifier returns 0 when the resource is missing, so the height falls back to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }

        return statusBarHeight;
    }

    /**
     * 상단 패딩에 상태바 높이를 더해 상태바 영역만큼 밀어낸다.
     */
    public final @NotNull View addStatusBarPadding(@NotNull View view) {
        final int statusBarHeight = getStatusBarHeight(view.getContext());

        // The height is added to the current padding, so each call pushes the content down again.
        view.setPaddingRelative(
                view.getPaddingStart(),
                view.getPaddingTop() + statusBarHeight,
                view.getPaddingEnd(),
                view.getPaddingBottom()
        );

        return view;
    }

    /**
     * 상단 패딩에 상태바 높이를 더하고, 필요하면 레이아웃 높이에도 상태바 높이를 더한다.
     *
     * @param addStatusBarHeightToWrappedContent true면 layoutParams의 height에 상태바 높이를 더한다
     */
    public final @NotNull View applyStatusBarInset(@NotNull View view, boolean addStatusBarHeightToWrappedContent) {
        addStatusBarPadding(view);
        if(addStatusBarHeightToWrappedContent){
            final int statusBarHeight = getStatusBarHeight(view.getContext());
            // Layout params must already be set. Only a fixed height is increased;
            // WRAP_CONTENT and MATCH_PARENT stay as they are.
            final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams.height >= 0) {
                layoutParams.height = view.getLayoutParams().height + statusBarHeight;
            }
            view.setLayoutParams(layoutParams);
        }

        return view;
    }
}

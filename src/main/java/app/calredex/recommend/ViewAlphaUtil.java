package app.calredex.recommend;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Sets a view's alpha (CalreDexReplayController2.setNonePlayerAlpha fades the replay overlay with it).
 */
public final class ViewAlphaUtil {
    @NotNull
    public static final ViewAlphaUtil INSTANCE = new ViewAlphaUtil();

    private ViewAlphaUtil() {
    }

    /** 0 is transparent, 1 opaque; values outside are clamped. */
    public final void applyAlpha(@NotNull View view, float alpha) {
        view.setAlpha(Math.max(0f, Math.min(1f, alpha)));
    }
}

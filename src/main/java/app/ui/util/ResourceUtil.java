package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reads the SDK's resources (strings, colours, dimensions, drawables) through the application
 * context that the SDK manager hands on when it is initialised (init). Before that, strings read
 * as "" and numbers as 0.
 */
public final class ResourceUtil {
    @NotNull
    public static final ResourceUtil INSTANCE = new ResourceUtil();

    @Nullable
    private static volatile Context context;

    private ResourceUtil() {
    }

    public static void init(@NotNull Context context) {
        ResourceUtil.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Nullable
    public static Context getContext() {
        return context;
    }

    @NotNull
    public static String getString(int resId) {
        Context c = context;
        return c == null ? "" : c.getString(resId);
    }

    @NotNull
    public static String getFormattedString(int resId, @NotNull Object... args) {
        Context c = context;
        return c == null ? "" : c.getString(resId, args);
    }

    @NotNull
    public static String[] getStringArray2(int resId) {
        Context c = context;
        return c == null ? new String[0] : c.getResources().getStringArray(resId);
    }

    public static int getColor(int resId) {
        Context c = context;
        return c == null ? 0 : ContextCompat.getColor(c, resId);
    }

    @Nullable
    public static Drawable getDrawable(int resId) {
        Context c = context;
        return c == null ? null : ContextCompat.getDrawable(c, resId);
    }

    /**
     * The dimension in whole pixels, rounded (Resources.getDimensionPixelSize).
     */
    public static int getDimensionSize(int resId) {
        Context c = context;
        return c == null ? 0 : c.getResources().getDimensionPixelSize(resId);
    }

    public static int getDimensionPixelSize(int resId) {
        return getDimensionSize(resId);
    }

    /**
     * The dimension in whole pixels, truncated (Resources.getDimensionPixelOffset).
     */
    public static int getDimensionOffset(int resId) {
        Context c = context;
        return c == null ? 0 : c.getResources().getDimensionPixelOffset(resId);
    }

    /**
     * dp to whole pixels at the display's density.
     */
    public static int dpToPx(int dp) {
        Context c = context;
        if (c == null) {
            return dp;
        }
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics()));
    }
}

package app.ui.util;

import android.content.Context;
import android.widget.Toast;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Toasts over the application context that ResourceUtil holds; nothing shows before it is set.
 */
public final class ToastUtil {
    @NotNull
    public static final ToastUtil INSTANCE = new ToastUtil();

    private ToastUtil() {
    }

    private static void show(@Nullable CharSequence text, int duration) {
        Context context = ResourceUtil.getContext();
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    public static void showShortToast(@Nullable String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        show(ResourceUtil.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showLongToast(@Nullable String text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        show(ResourceUtil.getString(resId), Toast.LENGTH_LONG);
    }

    public static void showResToast(int resId) {
        showShortToast(resId);
    }
}

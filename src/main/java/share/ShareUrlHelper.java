package share;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.jetbrains.annotations.NotNull;

/**
 * Shares a page address through the system's share sheet (a plain-text send intent).
 */
public final class ShareUrlHelper {
    private ShareUrlHelper() {
    }

    public static void share(@NotNull Fragment fragment, @NotNull String url) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        fragment.startActivity(Intent.createChooser(send, null));
    }
}

/*
 * Enum with a single constant whose message is built from app string resources by formatting one
 * resource string into another. Its title stays null.
 */
package calredex.viewer.model;

import go.AppResources;
import app.ui.util.ResourceUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum NotificationType {
    /**
     * The message is resolved once, when the enum class is first initialized, and is not rebuilt
     * after that.
     */
    NOTIFICATION(null, ResourceUtil.getFormattedString(AppResources.string.notification_message_format, ResourceUtil.getString(AppResources.string.notification_message_argument)), 1, null);

    @Nullable
    private final String title;
    @NotNull
    private final String message;

    NotificationType(String str, String str2) {
        this.title = str;
        this.message = str2;
    }

    NotificationType(String str, String str2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bit 1 replaces the title with null, and the NOTIFICATION constant passes 1.
        this((i & 1) != 0 ? null : str, str2);
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getMessage() {
        return this.message;
    }
}

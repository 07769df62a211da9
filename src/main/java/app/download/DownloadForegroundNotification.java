/*
 * Base for download services built on the ExoPlayer DownloadService. Every subclass shares the
 * DownloadManager held by DownloadManager.INSTANCE, runs with no scheduler, and must pass a
 * non-zero foreground notification id. NOTIFICATION_ID is 2230 + 1 = 2231, and CHANNEL_ID holds
 * the notification channel string.
 */
package app.download;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DownloadForegroundNotification extends com.google.android.exoplayer2.offline.DownloadService {
    private static final int NOTIFICATION_ID_BASE = 2230;
    public static final int NOTIFICATION_ID = NOTIFICATION_ID_BASE + 1;
    @NotNull
    public static final String CHANNEL_ID = "prismplayer_download_channel";
    @NotNull
    public static final Companion Companion = new Companion(null);

    protected DownloadForegroundNotification(int id) {
        super(id);
        // The check can only run after super, because the superclass call must come first. An id
        // of 0 throws IllegalArgumentException, so the object is never handed out.
        validateNotificationId(id);
    }

    protected DownloadForegroundNotification(int id, long timeout) {
        super(id, timeout);
        validateNotificationId(id);
    }

    protected DownloadForegroundNotification(int id, long timeout, @Nullable String presetId, int icon, int priority) {
        super(id, timeout, presetId, icon, priority);
        validateNotificationId(id);
    }

    @NotNull
    @Override
    protected com.google.android.exoplayer2.offline.DownloadManager getDownloadManager() {
        return DownloadManager.INSTANCE.getDownloadManager();
    }

    @Nullable
    @Override
    protected final com.google.android.exoplayer2.scheduler.Scheduler getScheduler() {
        return null;
    }

    private void validateNotificationId(int id) {
        if (id == 0) {
            throw new IllegalArgumentException("Invalid foreground notification id: " + id);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

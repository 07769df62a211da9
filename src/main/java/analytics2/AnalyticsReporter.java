/*
 * Keeps the focused player's playback properties in step with the player focus priority, and
 * guesses a screen mode for analytics. When the top priority changes, onChanged looks up the
 * properties registered for that priority in the player's map. It copies each non-null field onto
 * the focused player's current properties. guessScreenMode picks a ScreenMode from play mode, view
 * mode, scale and content size, passing the work to ScaleToScreenMode and SizeToScreenMode. The
 * static screen size and last-check time are shared with SizeToScreenMode, which reads and
 * refreshes them through the static accessors.
 */
package analytics2;

import android.graphics.Point;

import app.gl.DisplayMode;
import app.player.Player;
import app.player.PlayerFocus2;
import app.player.PriorityFormatter;
import app.util.Size;
import logging.Logger2;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AnalyticsReporter implements PlayerFocus2.PriorityObserver {
    @NotNull
    public static final AnalyticsReporter INSTANCE = new AnalyticsReporter();
    /**
     * Display size in pixels, filled in place by SizeToScreenMode through Display.getSize; it
     * stays 0 x 0 until the first successful read, and until then size-based guesses return
     * NORMAL.
     */
    private static final Point screenSize = new Point();
    /**
     * Wall-clock millis of the last successful display read; starting at 0 makes the first
     * size-based guess refresh the size.
     */
    private static long lastScreenCheckTime;

    private AnalyticsReporter() {
    }

    /**
     * SizeToScreenMode reads and writes the shared fields through these static accessors; the
     * reporter argument is not read.
     */
    public static final Point getScreenSize(AnalyticsReporter reporter) {
        return screenSize;
    }

    public static final long getLastScreenCheckTime(AnalyticsReporter reporter) {
        return lastScreenCheckTime;
    }

    public static final void setLastScreenCheckTime(AnalyticsReporter reporter, long time) {
        lastScreenCheckTime = time;
    }

    @Override // app.player.PlayerFocus2.PriorityObserver
    public void onAdded(int priority) {
        // Only a priority change triggers a property copy; additions and removals fall through to
        // the interface defaults.
        PlayerFocus2.PriorityObserver.Defaults.onAdded(this, priority);
    }

    @Override // app.player.PlayerFocus2.PriorityObserver
    public void onRemoved(int priority) {
        PlayerFocus2.PriorityObserver.Defaults.onRemoved(this, priority);
    }

    @Override // app.player.PlayerFocus2.PriorityObserver
    public void onChanged(int priority, int previousTopPriority) {
        PlaybackProperties preproperties;
        Player player;
        PlayerFocus2 focus;
        // Properties are keyed by priority; a priority with no entry makes the whole call do
        // nothing.
        PlaybackProperties properties = Player.companion.getInstance()
                .getPropertiesMap()
                .get(priority);
        // Copy the properties registered for this priority onto the focused player's current properties
        if (properties != null && (focus = PlayerFocus2.Companion.getCurrent()) != null) {
            player = focus.getPlayer();
            // Nothing is copied when there is no focused player or when it has no current
            // properties to write into.
            if (!(player == null || (preproperties = player.getPlaybackProperties()) == null)) {
                if (Logger2.isEnabled()) {
                    Logger2.log("AnalyticsHelper", "priority=" + PriorityFormatter.format(priority) + ", properties=" + properties, null, 4, null);
                }
                ViewMode playMode = properties.getPlayMode();
                if (playMode != null) {
                    preproperties.setPlayMode(playMode);
                }
                // Like every other field, the screen mode is copied only when it is set.
                ScreenMode screenMode = properties.getScreenMode();
                if (screenMode != null) {
                    preproperties.setScreenMode(screenMode);
                }
                ViewMode2 viewMode = properties.getViewMode();
                if (viewMode != null) {
                    preproperties.setViewMode(viewMode);
                }
                ActionTrigger playAction = properties.getPlayAction();
                if (playAction != null) {
                    preproperties.setPlayAction(playAction);
                }
                Size viewportSize = properties.getViewportSize();
                if (viewportSize != null) {
                    preproperties.setViewportSize(viewportSize);
                }
                Boolean isPortrait = properties.isPortrait();
                if (isPortrait != null) {
                    // The value is unboxed only after the null check, so an unset portrait flag
                    // leaves the target's value as it was.
                    preproperties.setPortrait(isPortrait.booleanValue());
                }
                String currentPage = properties.getCurrentPage();
                if (currentPage != null) {
                    preproperties.setCurrentPage(currentPage);
                }
                DisplayMode displayMode = properties.getDisplayMode();
                if (displayMode != null) {
                    preproperties.setDisplayMode(displayMode);
                }
            }
        }
    }

    @Nullable
    public final ScreenMode resolveScreenMode(@Nullable ViewMode playMode, @Nullable ViewMode2 viewMode, @Nullable Float contentScale, @Nullable Integer contentWidth, @Nullable Integer contentHeight) {
        // A content size is built only when both dimensions are present; for example, width 1920
        // with a null height passes no size, so only the scale can decide.
        return guessScreenMode(playMode, viewMode, contentScale, (contentWidth == null || contentHeight == null) ? null : new Size(contentWidth.intValue(), contentHeight.intValue()));
    }

    @Nullable
    public final ScreenMode guessScreenMode(@Nullable ViewMode playMode, @Nullable ViewMode2 viewMode, @Nullable Float scale, @Nullable Size contentSize) {
        ScaleToScreenMode scaleToScreenMode = ScaleToScreenMode.INSTANCE;
        SizeToScreenMode sizeToScreenMode = SizeToScreenMode.INSTANCE;
        if (playMode != null) {
            switch (playMode) {
                // Picture-in-picture is judged by scale alone; without a scale there is no guess,
                // even when a content size is known.
                case PIP:
                    return scale != null ? scaleToScreenMode.toScreenMode(scale) : null;
                // Background and cast playback never get a screen mode.
                case BG:
                case CAST:
                    return null;
                default:
                    break;
            }
        }
        // Feed views, like PIP, ignore the content size.
        if (viewMode == ViewMode2.FEED) {
            return scale != null ? scaleToScreenMode.toScreenMode(scale) : null;
        }
        // Otherwise scale wins over size: scale 1.0 gives FULL and 0.5 gives NORMAL, and the
        // content size is consulted only when no scale is given.
        if (scale != null) {
            ScreenMode screenMode = scaleToScreenMode.toScreenMode(scale);
            if (screenMode != null) {
                return screenMode;
            }
        }
        // Example: with no scale, 1080x1800 content on a 1080x1920 display gives FULL through the
        // area ratio in SizeToScreenMode.
        if (contentSize != null) {
            return sizeToScreenMode.invoke(contentSize);
        }
        return null;
    }
}

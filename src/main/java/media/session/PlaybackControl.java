package media.session;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

import org.jetbrains.annotations.NotNull;

/**
 * The play/pause control of a media control session's notification: MediaControlSession shows
 * pause while its player plays or buffers and play otherwise; the session's notification (built by
 * the subclass in getControlInfo) reads which of the two to offer.
 */
public class PlaybackControl {
    private boolean playShown;

    /** @param playShown whether the control starts out as play (true) or pause (false) */
    public PlaybackControl(@NotNull Context context, @NotNull MediaSessionCompat.Token token, boolean playShown) {
        this.playShown = playShown;
    }

    public void showPlay() {
        playShown = true;
    }

    public void showPause() {
        playShown = false;
    }

    /** True while the control offers play, false while it offers pause. */
    public boolean isPlayShown() {
        return playShown;
    }
}

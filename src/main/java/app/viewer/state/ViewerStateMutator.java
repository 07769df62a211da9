package app.viewer.state;

import app.player.LatencyMode;
import app.player.Player;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Several of these, such as setQuality, setError and setDuration, reach no ViewerListener in the
 * holder.
 */
public interface ViewerStateMutator extends ViewerState {
    void setRefreshing(boolean isRefreshing);

    void setHidden(boolean isHidden);

    void setStarted(boolean isStarted);

    void setDuration(long seconds);

    void setFullscreen(boolean isFullscreen);

    void setReady(boolean isReady);

    void setQuality(@NotNull LatencyMode value);

    void setChatVisible(boolean isChatVisible);

    void setControlsVisible(boolean isVisible);

    void setSound(boolean isSound);

    void setPosition(long position);

    void setEnded(boolean isEnded);

    /**
     * In the holder, reset changes no stored value; it only calls onReset4 on each listener.
     */
    void reset();

    void setPlayState(@NotNull Player.PlayerState playState);

    void setSeeking(boolean isSeeking, boolean notify);

    void setError(boolean showingError);

    void setResolution(@Nullable Pair<Integer, Integer> resolution);
}

package app.viewer.state;

import app.player.LatencyMode;
import app.player.Player;

import androidx.lifecycle.LiveData;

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

    // The player presenter's page flags (CalreDexPlayerPresenter, DolbyCheckCallback).

    /**
     * The presenter sets (true, true) when the player enters PIP, (false, true) when a cached player
     * is restored and (false, false) when loading stops: the player is in PIP / the player is up.
     */
    void setPlayerFlags(boolean isInPip, boolean isPlayerActive);

    void setOsPipMode(boolean isOsPipMode);

    void setOsPipSuccess(boolean isOsPipSuccess);

    void setHasMediaText(boolean hasMediaText);

    void setFirstFrameRendered(boolean isFirstFrameRendered);

    void setScreenLocked(boolean isScreenLocked);

    void setLandscape(boolean isLandscape);

    /** The landscape flag last set (the player controller picks the standby shadow by it). */
    boolean isLandscape();

    void setDolbySupportDevice(boolean isDolbySupportDevice);

    void setDolbyVisionPlayable(boolean isDolbyVisionPlayable);

    // The same values under the names the player presenter uses.

    @Nullable
    default Pair<Integer, Integer> getVideoSize() {
        return getResolution();
    }

    default void setVideoSize(@Nullable Pair<Integer, Integer> videoSize) {
        setResolution(videoSize);
    }

    @NotNull
    default LiveData<Player.PlayerState> getPlayerStateLive() {
        return getPlayState();
    }

    default void setPlayerState(@NotNull Player.PlayerState playState) {
        setPlayState(playState);
    }

    default void setCurrentPosition(long position) {
        setPosition(position);
    }

    @NotNull
    default LiveData<Boolean> getPlayerReadyLive() {
        return getReady();
    }

    default void setLiveLatencyMode(@NotNull LatencyMode mode) {
        setQuality(mode);
    }

    /** A seeking change its listeners hear. */
    default void setSeeking(boolean isSeeking) {
        setSeeking(isSeeking, true);
    }
}

/*
 * Declares the read side of the viewer state: plain getters for values read on demand, LiveData
 * streams for values a screen observes, and registration of ViewerListener callbacks.
 * ViewerStateSink, ViewerExtraState and ViewerStateMutator add the setters.
 */
package app.viewer.state;

import androidx.lifecycle.LiveData;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.List;

import app.player.LatencyMode;
import app.player.Player;

import kotlin.Pair;

import config.ViewerConfig;

import calredex.viewer.model.UserResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <b>기본 플레이어/UI 상태를 정의.</b>
 */
public interface ViewerState {
    @NotNull
    CalreDexViewerRequestInfo getRequestInfo();

    long getDuration();

    /**
     * In ViewerStateHolder this is the play state held before the last setPlayState call, starting
     * at IDLE.
     */
    @NotNull
    Player.PlayerState getCurrentState();

    boolean isStarted();

    long getPosition();

    /**
     * Null until a resolution is set.
     */
    @Nullable
    Pair<Integer, Integer> getResolution();

    @NotNull
    LiveData<Boolean> getSeeking();

    @NotNull
    LiveData<Boolean> getPaused();

    @NotNull
    LiveData<Boolean> getEnded();

    @NotNull
    LiveData<UserResult> getBanner();

    @NotNull
    LiveData<Boolean> getFullscreen();

    @NotNull
    LiveData<Player.PlayerState> getPlayState();

    @NotNull
    LiveData<Boolean> getSound();

    @NotNull
    LiveData<ViewerConfig> getLiveInfo();

    @NotNull
    LiveData<LatencyMode> getQuality();

    /**
     * ViewerStateHolder returns its own list, not a copy, so changes made through it change who is
     * notified.
     */
    @NotNull
    List<ViewerListener> getListeners();

    void addListener(@NotNull ViewerListener listener);

    void clearListeners();

    @NotNull
    LiveData<Boolean> getHidden();

    @NotNull
    LiveData<Boolean> getLoading();

    @NotNull
    LiveData<Boolean> getReady();

    @NotNull
    LiveData<Boolean> getRefreshing();

    @NotNull
    LiveData<Boolean> getReconnecting();

    @NotNull
    LiveData<Boolean> getClosed();

    @NotNull
    LiveData<Boolean> getControlsVisible();

    @NotNull
    LiveData<Boolean> getChatVisible();

    @NotNull
    LiveData<Boolean> getError();

    @NotNull
    LiveData<Boolean> getLive();
}

/*
 * Holds the viewer's player and UI state and reports changes in two ways: each observable property
 * is a MutableLiveData handed out as LiveData, and most setters then walk the listener list and
 * call the matching ViewerListener callback. Duration, position, resolution, the started flag, the
 * previous play state and the presenter's page flags are plain fields with no LiveData. Setters
 * write with setValue, so they must run on the main thread, as LiveData requires, and active
 * observers run synchronously inside the setter. Subclasses pass the request info to the
 * constructor.
 */
package app.viewer.state;

import androidx.lifecycle.LiveData;

import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import java.util.ArrayList;
import java.util.Iterator;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import app.player.LatencyMode;
import app.player.Player;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import config.ViewerConfig;

import calredex.viewer.model.UserResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ViewerStateHolder implements ViewerStateSink, ViewerExtraState, ViewerStateMutator {

    @NotNull
    private final CalreDexViewerRequestInfo requestInfo;

    // 리스너 목록은 처음 접근할 때 생성
    @NotNull
    private final Lazy listenersHolder = LazyKt.lazy(ListFactory.INSTANCE);

    /**
     * Only stored; setDuration tells no listener.
     */
    private long duration;

    private boolean started;

    @NotNull
    private final MutableLiveData<ViewerConfig> liveInfoSource = new MutableLiveData<>();

    /**
     * LiveInfo, banner, playState and fullscreen expose their source directly. The other LiveData
     * wrap their source with Transformations.distinctUntilChanged.
     */
    @NotNull
    private final LiveData<ViewerConfig> liveInfo = liveInfoSource;

    @NotNull
    private final MutableLiveData<UserResult> bannerSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<UserResult> banner = bannerSource;

    /**
     * Stored without LiveData, but setPosition still calls every listener's onPositionChanged on
     * each write.
     */
    private long position;

    /**
     * Null until setResolution is called; setResolution tells no one.
     */
    @Nullable
    private Pair<Integer, Integer> resolution;

    @NotNull
    private final MutableLiveData<Boolean> loadingSource = new MutableLiveData<>();

    /**
     * distinctUntilChanged passes the first value and after that only values unequal to the last
     * one. Setting loading to true twice therefore reaches observers once, while listeners are
     * called both times.
     */
    @NotNull
    private final LiveData<Boolean> loading = Transformations.distinctUntilChanged(loadingSource);

    @NotNull
    private final MutableLiveData<Boolean> pausedSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> paused = Transformations.distinctUntilChanged(pausedSource);

    @NotNull
    private final MutableLiveData<Player.PlayerState> playStateSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Player.PlayerState> playState = playStateSource;

    @NotNull
    private final MutableLiveData<Boolean> seekingSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> seeking = Transformations.distinctUntilChanged(seekingSource);

    @NotNull
    private final MutableLiveData<Boolean> endedSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> ended = Transformations.distinctUntilChanged(endedSource);

    @NotNull
    private final MutableLiveData<Boolean> soundSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> sound = Transformations.distinctUntilChanged(soundSource);

    @NotNull
    private final MutableLiveData<Boolean> fullscreenSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> fullscreen = fullscreenSource;

    @NotNull
    private final MutableLiveData<Boolean> chatVisibleSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> chatVisible = Transformations.distinctUntilChanged(chatVisibleSource);

    @NotNull
    private final MutableLiveData<Boolean> controlsSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> controls = Transformations.distinctUntilChanged(controlsSource);

    @NotNull
    private final MutableLiveData<LatencyMode> qualitySource = new MutableLiveData<>();

    @NotNull
    private final LiveData<LatencyMode> quality = Transformations.distinctUntilChanged(qualitySource);

    /**
     * setReady compares against this source's value, not against the filtered ready.
     */
    @NotNull
    private final MutableLiveData<Boolean> readySource = new MutableLiveData<Boolean>();

    @NotNull
    private final LiveData<Boolean> ready = Transformations.distinctUntilChanged(readySource);

    @NotNull
    private final MutableLiveData<Boolean> errorSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> error = Transformations.distinctUntilChanged(errorSource);

    @NotNull
    private final MutableLiveData<Boolean> liveSource = new MutableLiveData<Boolean>();

    @NotNull
    private final LiveData<Boolean> live = Transformations.distinctUntilChanged(liveSource);

    @NotNull
    private final MutableLiveData<Boolean> reconnectingSource = new MutableLiveData<Boolean>();

    @NotNull
    private final LiveData<Boolean> reconnecting = Transformations.distinctUntilChanged(reconnectingSource);

    @NotNull
    private final MutableLiveData<Boolean> closedSource = new MutableLiveData<Boolean>();

    @NotNull
    private final LiveData<Boolean> closed = Transformations.distinctUntilChanged(closedSource);

    @NotNull
    private final MutableLiveData<Boolean> refreshingSource = new MutableLiveData<Boolean>();

    @NotNull
    private final LiveData<Boolean> refreshing = Transformations.distinctUntilChanged(refreshingSource);

    /**
     * Not the latest play state: setPlayState stores here the value that was current before its
     * call, so it lags one call behind playState.
     */
    @NotNull
    private Player.PlayerState currentState = Player.PlayerState.IDLE;

    @NotNull
    private final MutableLiveData<Boolean> hiddenSource = new MutableLiveData<>();

    @NotNull
    private final LiveData<Boolean> hidden = Transformations.distinctUntilChanged(hiddenSource);

    /**
     * A null request info is rejected before any state is kept, and the info cannot be replaced
     * later.
     */
    public ViewerStateHolder(@NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
        Intrinsics.checkNotNullParameter(viewerRequestInfo, "viewerRequestInfo");
        this.requestInfo = viewerRequestInfo;
    }

    @Override
    public void setLive(boolean value) {
        // liveSource is written before listeners are called, and listeners hear every call, even
        // one that repeats the value.
        liveSource.setValue(value);

        // Listeners must not add or clear listeners from inside a callback, since the ArrayList
        // iterator may then throw ConcurrentModificationException.
        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onLiveChanged(value);
        }

    }

    @Override
    public void setHidden(boolean value) {
        // Same order as setLive: store first, then call every listener.
        hiddenSource.setValue(value);
        for (ViewerListener listener : getListeners()) {
            listener.onHiddenChanged(value);
        }
    }

    @Override
    public void setLiveInfo(@Nullable ViewerConfig value) {
        // prev is read before the write so the change test below compares the old value with the
        // new one.
        ViewerConfig prev = liveInfoSource.getValue();

        liveInfoSource.setValue(value);

        // Compared with equals. Setting A and then an equal A stores the value again but tells no
        // listener. Setting A and then null stores null and tells no listener either, since the
        // loop returns on its first pass.
        if (!Intrinsics.areEqual(prev, value)) {
            Iterator iterator = this.getListeners().iterator();

            while (iterator.hasNext()) {
                ViewerListener listener = (ViewerListener) iterator.next();
                // The null test sits inside the loop, so with no listeners a null value simply
                // ends the method.
                if (value == null) return;
                listener.onLiveInfoChanged(value);
            }
        }

    }

    @Override
    @Nullable
    public final Pair<Integer, Integer> getResolution() {
        return resolution;
    }

    @Override
    public void setResolution(@Nullable Pair<Integer, Integer> resolution) {
        this.resolution = resolution;
    }

    @Override
    public void setBanner(@Nullable UserResult value) {
        // The value, null included, always reaches bannerSource, so banner observers may see null
        // even though listeners never receive it.
        bannerSource.setValue(value);

        for (ViewerListener listener : getListeners()) {
            // On null the method returns on the first pass, so no listener is called.
            if (value == null) return;
            listener.onBannerChanged(value);
        }

    }

    @Override
    public void setEnded(boolean value) {
        endedSource.setValue(value);

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onEndedChanged(value);
        }

    }

    @Override
    public void setLoading(boolean value) {
        // Listeners are told on every call, while loading observers see changes only. For example,
        // true, true, false gives listeners three calls and observers two.
        loadingSource.setValue(value);

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onLoadingChanged(value);
        }

    }

    @Override
    public void reset() {
        // Only tells listeners; no stored value or LiveData is cleared here.
        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onReset4();
        }

    }

    @Override
    @NotNull
    public final Player.PlayerState getCurrentState() {
        return currentState;
    }

    @Override
    public void setPlayState(@NotNull Player.PlayerState value) {
        Intrinsics.checkNotNullParameter(value, "value");

        // 바뀌기 전 상태를 보관
        Player.PlayerState prev = playStateSource.getValue();
        // A play state that was never set counts as IDLE. For example, the first call with state A
        // leaves currentState at IDLE, and a later call with B sets it to A.
        if (prev == null) {
            prev = Player.PlayerState.IDLE;
        }
        // currentState is set before setValue, so observers that run during setValue already see
        // the earlier state through getCurrentState.
        currentState = prev;

        // playState is not wrapped in distinctUntilChanged, so a repeated value still reaches
        // observers; ViewerListener has no callback for it.
        playStateSource.setValue(value);
    }

    @Override
    public void addListener(@NotNull ViewerListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // There is no duplicate check: a listener added twice is called twice per change.
        getListeners().add(listener);
    }

    @Override
    public void clearListeners() {
        // Drops every listener; later setters still update LiveData but call no one.
        getListeners().clear();
    }

    @Override
    public final long getDuration() {
        return this.duration;
    }

    @Override
    public void setDuration(long value) {
        this.duration = value;
    }

    @Override
    public void setPosition(long value) {
        // Listeners get the raw value; no range check is made, so negative values pass through.
        this.position = value;

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onPositionChanged(value);
        }

    }

    @Override
    public void setReady(boolean value) {
        // Guarded by a change test. Before any set the stored value is null, so the first
        // setReady(false) still stores false and notifies, while a second setReady(false) does
        // nothing, not even a LiveData write.
        if (!Intrinsics.areEqual(readySource.getValue(), value)) {
            readySource.setValue(value);

            Iterator iterator = this.getListeners().iterator();

            while (iterator.hasNext()) {
                ViewerListener listener = (ViewerListener) iterator.next();
                listener.onReadyChanged(value);
            }
        }

    }

    @Override
    public void setFullscreen(boolean value) {
        // fullscreen is not distinct-filtered, so observers and listeners both see every call,
        // repeats included.
        fullscreenSource.setValue(value);

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onFullscreenChanged(value);
        }
    }

    @Override
    public void setQuality(@NotNull LatencyMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Only the LiveData changes; ViewerListener has no quality callback.
        qualitySource.setValue(value);
    }

    @Override
    public void setChatVisible(boolean value) {
        chatVisibleSource.setValue(value);

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onChatVisibleChanged(value);
        }
    }

    @Override
    public void setStarted(boolean value) {
        // Plain field read back by isStarted; nothing is notified.
        this.started = value;
    }

    @Override
    public void setError(boolean value) {
        // Error, closed and refreshing only update their LiveData; ViewerListener has no callbacks
        // for them.
        errorSource.setValue(value);
    }

    @Override
    public void setClosed(boolean value) {
        closedSource.setValue(value);
    }

    @Override
    public void setRefreshing(boolean value) {
        refreshingSource.setValue(value);
    }

    @Override
    public void setReconnecting(boolean value) {
        // Reconnecting, unlike error and closed, also calls listeners.
        reconnectingSource.setValue(value);

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onReconnectingChanged(value);
        }

    }

    // notify가 false면 값만 바꾸고 리스너에는 알리지 않는다
    @Override
    public void setSeeking(boolean value, boolean notify) {
        // The value is always stored; only the listener calls depend on notify, and the
        // one-argument setSeeking in ViewerStateMutator passes true.
        seekingSource.setValue(value);

        if (notify) {
            Iterator iterator = this.getListeners().iterator();

            while (iterator.hasNext()) {
                ViewerListener listener = (ViewerListener) iterator.next();
                listener.onSeekingChanged(value);
            }
        }

    }

    @Override
    public void setControlsVisible(boolean value) {
        // As with the other boolean setters, listeners are called in insertion order after the
        // source is written.
        controlsSource.setValue(value);

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onControlsVisibleChanged(value);
        }

    }

    @Override
    public void setSound(boolean value) {
        soundSource.setValue(value);

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onSoundChanged(value);
        }
    }

    @Override
    public void setPaused(boolean value) {
        pausedSource.setValue(value);

        Iterator iterator = this.getListeners().iterator();

        while (iterator.hasNext()) {
            ViewerListener listener = (ViewerListener) iterator.next();
            listener.onPausedChanged(value);
        }

    }

    @NotNull
    @Override
    public ArrayList<ViewerListener> getListeners() {
        // Returns the lazily built list itself, not a copy; the first call from any method creates
        // it through ListFactory. LazyKt.lazy defaults to a synchronized initializer, so the list
        // is created once even under concurrent first access, but the list itself is not
        // synchronized. The cast is unchecked and relies on ListFactory producing an ArrayList.
        return (ArrayList<ViewerListener>) listenersHolder.getValue();
    }

    /**
     * Getters return the same LiveData object on every call, so observers can be added and removed
     * against a stable reference.
     */
    @NotNull
    @Override
    public LiveData<Boolean> getClosed() {
        return closed;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getLoading() {
        return loading;
    }

    @NotNull
    @Override
    public LiveData<Player.PlayerState> getPlayState() {
        return playState;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getSeeking() {
        return seeking;
    }

    @NotNull
    @Override
    public LiveData<ViewerConfig> getLiveInfo() {
        return liveInfo;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getPaused() {
        return paused;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getEnded() {
        return ended;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getSound() {
        return sound;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getReady() {
        return ready;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getError() {
        return error;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getLive() {
        return live;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getHidden() {
        return hidden;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getReconnecting() {
        return reconnecting;
    }

    @NotNull
    @Override
    public LiveData<UserResult> getBanner() {
        return banner;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getFullscreen() {
        return fullscreen;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    @Override
    public final long getPosition() {
        return position;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getControlsVisible() {
        return controls;
    }

    @NotNull
    @Override
    public LiveData<Boolean> getChatVisible() {
        return chatVisible;
    }

    @NotNull
    @Override
    public LiveData<LatencyMode> getQuality() {
        return quality;
    }

    @NotNull
    @Override
    public CalreDexViewerRequestInfo getRequestInfo() {
        return this.requestInfo;
    }

    @Override
    public final boolean isStarted() {
        return this.started;
    }

    // The player presenter's page flags (ViewerStateMutator); each holds the last value set.

    private boolean inPip;
    /**
     * The page flags start false and are written only by their setters.
     */
    private boolean playerActive;
    private boolean osPipMode;
    private boolean osPipSuccess;
    private boolean hasMediaText;
    private boolean firstFrameRendered;
    private boolean screenLocked;
    private boolean landscape;
    private boolean dolbySupportDevice;
    private boolean dolbyVisionPlayable;

    @Override
    public void setPlayerFlags(boolean isInPip, boolean isPlayerActive) {
        // Both flags are written together; a caller cannot change one alone.
        this.inPip = isInPip;
        this.playerActive = isPlayerActive;
    }

    @Override
    public void setOsPipMode(boolean isOsPipMode) {
        this.osPipMode = isOsPipMode;
    }

    @Override
    public void setOsPipSuccess(boolean isOsPipSuccess) {
        this.osPipSuccess = isOsPipSuccess;
    }

    @Override
    public void setHasMediaText(boolean hasMediaText) {
        this.hasMediaText = hasMediaText;
    }

    @Override
    public void setFirstFrameRendered(boolean isFirstFrameRendered) {
        this.firstFrameRendered = isFirstFrameRendered;
    }

    @Override
    public void setScreenLocked(boolean isScreenLocked) {
        this.screenLocked = isScreenLocked;
    }

    @Override
    public void setLandscape(boolean isLandscape) {
        this.landscape = isLandscape;
    }

    /**
     * False until setLandscape is called; it is the only page flag with a getter here.
     */
    @Override
    public boolean isLandscape() {
        return landscape;
    }

    @Override
    public void setDolbySupportDevice(boolean isDolbySupportDevice) {
        this.dolbySupportDevice = isDolbySupportDevice;
    }

    @Override
    public void setDolbyVisionPlayable(boolean isDolbyVisionPlayable) {
        this.dolbyVisionPlayable = isDolbyVisionPlayable;
    }
}

/*
 * Stores live viewer state in LiveData and pushes each change to the registered listeners that
 * implement SolreRaListener. Each setter writes its MutableLiveData first and then notifies
 * listeners in getListeners() order; setLiveInfo hands the value to the SDK config manager before
 * either step. Getters return read-only or derived views, and the session status is computed from
 * live info by LivePhaseMapper. setPaused checks the flag returned by isReady and ignores the call
 * while that flag is true.
 */
package solrera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import app.viewer.state.ViewerListener;
import app.viewer.state.ViewerStateHolder;

import live.state.LiveInfo;

import kotlin.jvm.functions.Function0;

import detail.LiveDetail;

import kotlin.Unit;

import calredex.viewer.model.CalreDexSessionStatus;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps live viewer state in LiveData and fans each setter out to registered listeners; listeners
 * that are not SolreRaListener are skipped.
 */
public final class SolreRaViewModel extends ViewerStateHolder implements SolreRaCallbacks, SolreRaEventsWithResult, SolreRaChatListener, SolreRaVisibilityListener {
    @NotNull
    private final MutableLiveData<LiveInfo> liveInfoData = new MutableLiveData<LiveInfo>();
    /**
     * Same object as liveInfoData, typed as read-only LiveData so callers of getLiveInfo3 cannot
     * set it.
     */
    @NotNull
    private final LiveData<LiveInfo> liveInfo2 = liveInfoData;

    @Override
    public void setLiveInfo(@Nullable LiveInfo liveInfo) {
        // The SDK config manager is updated first and receives null as well; listeners are then
        // skipped when the value is null.
        CalreDexViewerSdkConfigsManager.INSTANCE.setLiveInfo(liveInfo);
        // setValue is the main-thread LiveData write, so these setters must be called on the main
        // thread.
        liveInfoData.setValue(liveInfo);
        for (ViewerListener listener : getListeners()) {
            SolreRaListener liveListener = listener instanceof SolreRaListener ? (SolreRaListener) listener : null;
            if (liveListener != null && liveInfo != null) {
                liveListener.onLiveInfoChanged(liveInfo);
            }
        }
    }

    @Override
    public void publishResult(@Nullable Function0<Unit> callback) {
        for (ViewerListener listener : getListeners()) {
            SolreRaListener liveListener = listener instanceof SolreRaListener ? (SolreRaListener) listener : null;
            if (liveListener != null) {
                liveListener.notifyResult(callback);
            }
        }
    }

    @NotNull
    private final MutableLiveData<LiveDetail> detailData = new MutableLiveData<LiveDetail>();
    @NotNull
    private final LiveData<LiveDetail> detail = detailData;

    @Override
    public void setDetail(@Nullable LiveDetail detail) {
        detailData.setValue(detail);
        for (ViewerListener listener : getListeners()) {
            SolreRaListener liveListener = listener instanceof SolreRaListener ? (SolreRaListener) listener : null;
            if (liveListener != null && detail != null) {
                liveListener.onDetailChanged(detail);
            }
        }
    }

    @NotNull
    private final MutableLiveData<Boolean> readyData = new MutableLiveData<Boolean>();
    /**
     * distinctUntilChanged drops repeats, so observers of isActive see a run of true values only
     * once, while the listeners below hear every call.
     */
    @NotNull
    private final LiveData<Boolean> ready2 = Transformations.distinctUntilChanged(readyData);

    @Override
    public void setReady2(boolean ready) {
        readyData.setValue(ready);
        for (ViewerListener listener : getListeners()) {
            SolreRaListener liveListener = listener instanceof SolreRaListener ? (SolreRaListener) listener : null;
            if (liveListener != null) {
                liveListener.onReadyChanged2(ready);
            }
        }
    }

    @NotNull
    private final MutableLiveData<Boolean> chatEnabledData = new MutableLiveData<Boolean>();
    @NotNull
    private final LiveData<Boolean> chatEnabled = Transformations.distinctUntilChanged(chatEnabledData);

    @Override
    public void setChatEnabled(boolean enabled) {
        chatEnabledData.setValue(enabled);
        for (ViewerListener listener : getListeners()) {
            SolreRaListener liveListener = listener instanceof SolreRaListener ? (SolreRaListener) listener : null;
            if (liveListener != null) {
                liveListener.onChatEnabledChanged(enabled);
            }
        }
    }

    @NotNull
    private final MutableLiveData<Boolean> visibleData = new MutableLiveData<Boolean>();
    @NotNull
    private final LiveData<Boolean> visible = Transformations.distinctUntilChanged(visibleData);

    @Override
    public void setVisible(boolean visible) {
        // Unlike the other setters, this updates only the isVisible stream; no listener is
        // notified.
        visibleData.setValue(visible);
    }

    /**
     * Built after liveInfo2 because field initializers run in declaration order; placed above it,
     * the map would get a null source. Null live info maps to null, a closed panel to BLIND,
     * anything else to its session status.
     */
    @NotNull
    private final LiveData<CalreDexSessionStatus> phase = Transformations.map(liveInfo2, new LivePhaseMapper<LiveInfo, CalreDexSessionStatus>());

    public SolreRaViewModel(@NotNull CalreDexViewerRequestInfo viewerRequestInfo) {
        super(viewerRequestInfo);
    }

    @Override
    public void setPaused(boolean playing) {
        // isReady is backed by the chat-enabled stream, so a true value there blocks the pause
        // change, while false or null lets it through. The distinct wrapper follows its source
        // only while it has an active observer, so with no observer this can read null.
        if (Boolean.TRUE.equals(this.isReady().getValue())) {
            return;
        }
        super.setPaused(playing);
    }

    @Override
    @NotNull
    public LiveData<CalreDexSessionStatus> getStatus() {
        return phase;
    }

    @Override
    @NotNull
    public LiveData<Boolean> isReady() {
        // isReady is served by the chat-enabled stream, and isActive below by the ready stream.
        return chatEnabled;
    }

    @Override
    @NotNull
    public LiveData<Boolean> isActive() {
        return ready2;
    }

    @Override
    @NotNull
    public LiveData<LiveDetail> getDetail() {
        return detail;
    }

    @Override
    @NotNull
    public LiveData<LiveInfo> getLiveInfo3() {
        return liveInfo2;
    }

    @Override
    @NotNull
    public LiveData<Boolean> isVisible() {
        return visible;
    }
}

package shopping.solrera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import jalvovan.JalvoVanInfo;

import calredex.jalvovan.JalvoVanStatus;


import app.viewer.state.ViewerStateHolder;

import org.jetbrains.annotations.NotNull;

/**
 * CalreDex-focused viewer view model that builds on top of the generic {@link ViewerStateHolder}.
 */
public final class CalreDexViewerViewModel extends ViewerStateHolder implements JalvoVanControl, ViewerState, MuteControl, SubtitleControl {

    @NotNull
    private final LiveData<Boolean> mutedState;
    private final MutableLiveData<String> subtitleSource = new MutableLiveData<>();
    @NotNull
    private final LiveData<String> subtitleState;
    private final MutableLiveData<JalvoVanInfo> jalvoVanSource = new MutableLiveData<>();
    /**
     * Same object as jalvoVanSource, exposed only through the LiveData type.
     */
    @NotNull
    private final LiveData<JalvoVanInfo> jalvoVan = jalvoVanSource;
    @NotNull
    private final LiveData<JalvoVanStatus> liveStatus;
    @NotNull
    private final LiveData<Boolean> onAirState;
    @NotNull
    private final LiveData<String> titleState;
    @NotNull
    private final LiveData<String> descriptionState;
    /**
     * Raw setSubtitle value. getSubtitle instead follows the short clip's subtitle, so the two can
     * differ.
     */
    @NotNull
    private final LiveData<String> clipTextState = subtitleSource;
    @NotNull
    private final MediatorLiveData<Boolean> captionVisibleSource;
    @NotNull
    private final LiveData<Boolean> captionVisibleState;

    /**
     * Creates a CalreDex scoped viewmodel from the SDK request info.
     *
     * @param args viewer request info
     */
    public CalreDexViewerViewModel(@NotNull CalreDexViewerRequestInfo args) {
        super(args);
        // Field initializers have already run here, so getJalvoVan() returns jalvoVanSource.
        // Each mapping yields null while the clip is null, including after
        // onJalvoVanResult(null).
        this.liveStatus = Transformations.map(getJalvoVan(), it -> it != null ? it.getStatus() : null);
        this.mutedState = Transformations.map(getJalvoVan(), it -> it != null ? it.isMuted() : null);
        this.subtitleState = Transformations.map(getJalvoVan(), it -> it != null ? it.getSubtitle() : null);
        this.onAirState = Transformations.distinctUntilChanged(Transformations.map(getJalvoVan(), it -> it != null ? it.isOnAir() : null));
        this.titleState = Transformations.distinctUntilChanged(Transformations.map(getJalvoVan(), it -> it != null ? it.getTitle() : null));
        this.descriptionState = Transformations.distinctUntilChanged(Transformations.map(getJalvoVan(), it -> it != null ? it.getDescription() : null));
        // Holds no value until setCaptionVisible is first called.
        this.captionVisibleSource = new MediatorLiveData<>();
        this.captionVisibleState = Transformations.distinctUntilChanged(captionVisibleSource);
    }

    /**
     * Updates the subtitle text and notifies the listeners.
     *
     * @param subtitle subtitle text
     */
    @Override
    public void setSubtitle(@NotNull String subtitle) {
        subtitleSource.setValue(subtitle);
        for (app.viewer.state.ViewerListener listener : getListeners()) {
            // Other ViewerListenerExtra implementations are skipped and never see subtitle
            // changes.
            if (listener instanceof ViewerListener) {
                ((ViewerListener) listener).onSubtitleChanged(subtitle);
            }
        }
    }

    /**
     * Stores and publishes the short clip result; listeners are only notified for a non-null clip.
     *
     * @param jalvoVan short clip info, or null
     */
    @Override
    public void onJalvoVanResult(@org.jetbrains.annotations.Nullable JalvoVanInfo jalvoVan) {
        // The configs manager gets every result, null included, before the LiveData publishes it.
        CalreDexViewerSdkConfigsManager.INSTANCE.setJalvoVanResult(jalvoVan);
        jalvoVanSource.setValue(jalvoVan);
        for (app.viewer.state.ViewerListener listener : getListeners()) {
            if (listener instanceof ViewerListener) {
                // On null the method ends at the first ViewerListener, so no listener is notified.
                // The null is already stored and published above.
                if (jalvoVan == null) {
                    return;
                }
                ((ViewerListener) listener).onJalvoVanSelected(jalvoVan);
            }
        }
    }

    /**
     * @return current on-air status
     */
    @Override
    @NotNull
    public LiveData<Boolean> isOnAir() {
        return onAirState;
    }

    /**
     * @return current subtitle
     */
    @Override
    @NotNull
    public LiveData<String> getSubtitle() {
        return subtitleState;
    }

    /**
     * @return current clip text
     */
    @Override
    @NotNull
    public LiveData<String> getClipText() {
        return clipTextState;
    }

    /**
     * @return current short clip info
     */
    @Override
    @NotNull
    public LiveData<JalvoVanInfo> getJalvoVan() {
        return jalvoVan;
    }

    /**
     * @return current mute status
     */
    @Override
    @NotNull
    public LiveData<Boolean> isMuted() {
        return mutedState;
    }

    /**
     * update caption visible
     *
     * @param visible caption visibility
     */
    @Override
    public void setCaptionVisible(boolean visible) {
        captionVisibleSource.setValue(visible);
    }

    /**
     * @return caption visibility
     */
    @Override
    @NotNull
    public LiveData<Boolean> isCaptionVisible() {
        return captionVisibleState;
    }

    /**
     * @return short clip status
     */
    @Override
    @NotNull
    public LiveData<JalvoVanStatus> getLiveStatus() {
        return liveStatus;
    }

    /**
     * @return short clip description
     */
    @Override
    @NotNull
    public LiveData<String> getDescription() {
        return descriptionState;
    }

    /**
     * @return short clip title
     */
    @Override
    @NotNull
    public LiveData<String> getTitle() {
        return titleState;
    }

}

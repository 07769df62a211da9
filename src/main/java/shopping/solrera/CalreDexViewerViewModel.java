package shopping.solrera;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.m_2;

import com.navercorp.android.selective.livecommerceviewer.config.CalreDexViewerSdkConfigsManager;
import com.navercorp.android.selective.livecommerceviewer.data.common.model.CalreDexViewerRequestInfo;

import o3.b0_2;
import o3.m0_2;

import jalvovan.JalvoVanInfo;

import calredex.jalvovan.JalvoVanStatus;

import viewerstate.ViewerListenerExtra;

import app.viewer.state.ViewerStateHolder;

import w20.l_2;

/**
 * CalreDex-focused viewer view model that builds on top of the generic {@link ViewerStateHolder}.
 */
public final class CalreDexViewerViewModel extends ViewerStateHolder implements JalvoVanControl, ViewerState, MuteControl, SubtitleControl {

    @l_2
    private final LiveData<Boolean> mutedState;
    private final b0_2<String> subtitleSource = new b0_2<>();
    @l_2
    private final LiveData<String> subtitleState;
    private final b0_2<JalvoVanInfo> jalvoVanSource = new b0_2<>();
    /**
     * Same object as jalvoVanSource, exposed only through the LiveData type.
     */
    @l_2
    private final LiveData<JalvoVanInfo> jalvoVan = jalvoVanSource;
    @l_2
    private final LiveData<JalvoVanStatus> liveStatus;
    @l_2
    private final LiveData<Boolean> onAirState;
    @l_2
    private final LiveData<String> titleState;
    @l_2
    private final LiveData<String> descriptionState;
    /**
     * Raw setSubtitle value. getSubtitle instead follows the short clip's subtitle, so the two can
     * differ.
     */
    @l_2
    private final LiveData<String> clipTextState = subtitleSource;
    @l_2
    private final m_2<Boolean> captionVisibleSource;
    @l_2
    private final LiveData<Boolean> captionVisibleState;

    /**
     * Creates a CalreDex scoped viewmodel from the SDK request info.
     *
     * @param args viewer request info
     */
    public CalreDexViewerViewModel(@l_2 CalreDexViewerRequestInfo args) {
        super(args);
        // Field initializers have already run here, so getJalvoVan() returns jalvoVanSource.
        // Each mapping yields null while the clip is null, including after
        // onJalvoVanResult(null).
        this.liveStatus = m0_2.b(getJalvoVan(), it -> it != null ? it.getStatus() : null);
        this.mutedState = m0_2.b(getJalvoVan(), it -> it != null ? it.isMuted() : null);
        this.subtitleState = m0_2.b(getJalvoVan(), it -> it != null ? it.getSubtitle() : null);
        this.onAirState = m0_2.a(m0_2.b(getJalvoVan(), it -> it != null ? it.isOnAir() : null));
        this.titleState = m0_2.a(m0_2.b(getJalvoVan(), it -> it != null ? it.getTitle() : null));
        this.descriptionState = m0_2.a(m0_2.b(getJalvoVan(), it -> it != null ? it.getDescription() : null));
        // Holds no value until setCaptionVisible is first called.
        this.captionVisibleSource = new m_2<>();
        this.captionVisibleState = m0_2.a(captionVisibleSource);
    }

    /**
     * Updates the subtitle text and notifies the listeners.
     *
     * @param subtitle subtitle text
     */
    @Override
    public void setSubtitle(@l_2 String subtitle) {
        subtitleSource.setValue(subtitle);
        for (ViewerListenerExtra listener : getListeners()) {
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
    public void onJalvoVanResult(@w20.m_2 JalvoVanInfo jalvoVan) {
        // The configs manager gets every result, null included, before the LiveData publishes it.
        CalreDexViewerSdkConfigsManager.INSTANCE.setJalvoVanResult(jalvoVan);
        jalvoVanSource.setValue(jalvoVan);
        for (ViewerListenerExtra listener : getListeners()) {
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
    @l_2
    public LiveData<Boolean> isOnAir() {
        return onAirState;
    }

    /**
     * @return current subtitle
     */
    @Override
    @l_2
    public LiveData<String> getSubtitle() {
        return subtitleState;
    }

    /**
     * @return current clip text
     */
    @Override
    @l_2
    public LiveData<String> getClipText() {
        return clipTextState;
    }

    /**
     * @return current short clip info
     */
    @Override
    @l_2
    public LiveData<JalvoVanInfo> getJalvoVan() {
        return jalvoVan;
    }

    /**
     * @return current mute status
     */
    @Override
    @l_2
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
    @l_2
    public LiveData<Boolean> isCaptionVisible() {
        return captionVisibleState;
    }

    /**
     * @return short clip status
     */
    @Override
    @l_2
    public LiveData<JalvoVanStatus> getLiveStatus() {
        return liveStatus;
    }

    /**
     * @return short clip description
     */
    @Override
    @l_2
    public LiveData<String> getDescription() {
        return descriptionState;
    }

    /**
     * @return short clip title
     */
    @Override
    @l_2
    public LiveData<String> getTitle() {
        return titleState;
    }

}

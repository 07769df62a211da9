package shopping.solrera;

import androidx.lifecycle.LiveData;

import jalvovan.JalvoVanInfo;

import calredex.jalvovan.JalvoVanStatus;

import viewerstate.BaseViewerState;

import org.jetbrains.annotations.NotNull;

/**
 * Exposes the viewer's live data streams (short clip, subtitle, caption visibility and values
 * derived from the current short clip).
 */
public interface ViewerLiveData extends BaseViewerState {

    /**
     * Every stream here can hold null; the shown implementation derives isOnAir, getTitle and
     * getDescription from the current short clip.
     */
    @NotNull
    LiveData<Boolean> isOnAir();

    @NotNull
    LiveData<String> getSubtitle();

    /**
     * Distinct from getSubtitle: the shown implementation fills this from setSubtitle, not from
     * the short clip.
     */
    @NotNull
    LiveData<String> getClipText();

    /**
     * @return short clip info
     */
    @NotNull
    LiveData<JalvoVanInfo> getJalvoVan();

    /**
     * @return muted
     */
    @NotNull
    LiveData<Boolean> isMuted();

    @NotNull
    LiveData<Boolean> isCaptionVisible();

    /**
     * @return short clip status
     */
    @NotNull
    LiveData<JalvoVanStatus> getLiveStatus();

    @NotNull
    LiveData<String> getDescription();

    @NotNull
    LiveData<String> getTitle();

    /** The page is the selected one: the store's loading flag (HostFragment sets it on selection). */
    @NotNull
    default LiveData<Boolean> isPageSelected() {
        return getLoading();
    }

    /** The viewer toggled the page's layer away: the store's hidden flag. */
    @NotNull
    default LiveData<Boolean> isToggled() {
        return getHidden();
    }
}

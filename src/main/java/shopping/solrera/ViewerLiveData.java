package shopping.solrera;

import androidx.lifecycle.LiveData;

import jalvovan.JalvoVanInfo;

import calredex.jalvovan.JalvoVanStatus;

import viewerstate.BaseViewerState;

import w20.l_2;

/**
 * Exposes the viewer's live data streams (short clip, subtitle, caption visibility and values
 * derived from the current short clip).
 */
public interface ViewerLiveData extends BaseViewerState {

    /**
     * Every stream here can hold null; the shown implementation derives isOnAir, getTitle and
     * getDescription from the current short clip.
     */
    @l_2
    LiveData<Boolean> isOnAir();

    @l_2
    LiveData<String> getSubtitle();

    /**
     * Distinct from getSubtitle: the shown implementation fills this from setSubtitle, not from
     * the short clip.
     */
    @l_2
    LiveData<String> getClipText();

    /**
     * @return short clip info
     */
    @l_2
    LiveData<JalvoVanInfo> getJalvoVan();

    /**
     * @return muted
     */
    @l_2
    LiveData<Boolean> isMuted();

    @l_2
    LiveData<Boolean> isCaptionVisible();

    /**
     * @return short clip status
     */
    @l_2
    LiveData<JalvoVanStatus> getLiveStatus();

    @l_2
    LiveData<String> getDescription();

    @l_2
    LiveData<String> getTitle();
}

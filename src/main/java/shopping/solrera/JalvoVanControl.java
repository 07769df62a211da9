package shopping.solrera;

import jalvovan.JalvoVanInfo;

import app.viewer.state.ViewerStateSink;

import w20.m_2;

/**
 * Lets the short clip result be reflected inside the viewer state.
 */
public interface JalvoVanControl extends ViewerLiveData, ViewerStateSink {

    /**
     * update short clip result
     *
     * @param jalvoVan short clip info
     */
    void onJalvoVanResult(@m_2 JalvoVanInfo jalvoVan);

}

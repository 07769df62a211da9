package shopping.solrera;

import jalvovan.JalvoVanInfo;

import app.viewer.state.ViewerStateSink;

import org.jetbrains.annotations.Nullable;

/**
 * Lets the short clip result be reflected inside the viewer state.
 */
public interface JalvoVanControl extends ViewerLiveData, ViewerStateSink {

    /**
     * update short clip result
     *
     * @param jalvoVan short clip info
     */
    void onJalvoVanResult(@Nullable JalvoVanInfo jalvoVan);

}

package shopping.solrera;

import w20.l_2;

/**
 * Accepts subtitle text.
 */
public interface SubtitleControl extends ViewerLiveData {

    /**
     * update subtitle
     *
     * @param subtitle subtitle
     */
    void setSubtitle(@l_2 String subtitle);

}

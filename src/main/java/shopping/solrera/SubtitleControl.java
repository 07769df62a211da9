package shopping.solrera;

import org.jetbrains.annotations.NotNull;

/**
 * Accepts subtitle text.
 */
public interface SubtitleControl extends ViewerLiveData {

    /**
     * update subtitle
     *
     * @param subtitle subtitle
     */
    void setSubtitle(@NotNull String subtitle);

}

package shopping.solrera;

/**
 * Controls caption visibility.
 */
public interface MuteControl extends ViewerLiveData {

    /**
     * caption visibility
     *
     * @param visible caption visibility
     */
    void setCaptionVisible(boolean visible);
}

package ads;

/**
 * PlaybackController
 * <p>
 * Controls ad playback.
 */
public interface PlaybackController extends AdDisplay {
    /**
     * prepareAd
     */
    void prepareAd();

    /**
     * loadAd
     */
    void loadAd();

    /**
     * reset
     */
    void reset();

    /**
     * setListener
     * <p>
     * Sets the event listener for the controller
     *
     * @param listener The listener to be notified
     */
    void setListener(@org.jetbrains.annotations.NotNull AdEvent listener);

    /**
     * setQualityObserver
     * <p>
     * Sets the quality state for the controller
     *
     * @param qualityObserver the quality observer
     */
    void setQualityObserver(@org.jetbrains.annotations.NotNull QualityObservable qualityObserver);

    /**
     * seekTo
     *
     * @param timeMs The position in time to seek to in milliseconds.
     */
    void seekTo(long timeMs);

    /**
     * resume
     */
    void resume();

    /**
     * pause
     */
    void pause();

    /**
     * start
     */
    void start();

    /**
     * stop
     */
    void stop();

    /**
     * skip
     */
    void skip();

    /**
     * isPlaying
     */
    boolean isPlaying();

    /**
     * Declared with no documented contract of its own; implementations define how it differs from
     * stop, skip and reset.
     */
    void cancel();
}

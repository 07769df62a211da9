package ads;

/**
 * AdsLoader
 * <p>
 * Loads ads for a request url.
 */
public interface AdsLoader {

    /**
     * AdsLoaderListener
     * <p>
     * Handles the result of an ads loader request.
     */

    interface AdsLoaderListener {

        /**
         * onAdsLoaded
         * <p>
         * Called when the ad is loaded
         *
         * @param adInfo Ad Info
         */
        void onAdsLoaded(@org.jetbrains.annotations.NotNull AdInfo2 adInfo);

        /**
         * onAdsLoadError
         * <p>
         * Called when the ad has an error
         *
         * @param error Ad Exception
         */
        void onAdsLoadError(@org.jetbrains.annotations.NotNull AdException error);
    }

    /**
     * requestStream
     *
     * @param requestUrl Request url.
     * @param listener   Handles the result.
     */
    void requestStream(@org.jetbrains.annotations.NotNull String requestUrl, @org.jetbrains.annotations.NotNull AdsLoaderListener listener);

    /**
     * requestAds
     *
     * @param requestUrl Request url.
     * @param listener   Handles the result.
     */
    void requestAds(@org.jetbrains.annotations.NotNull String requestUrl, @org.jetbrains.annotations.NotNull AdsLoaderListener listener);
}

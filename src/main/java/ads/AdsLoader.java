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
        void onAdsLoaded(@w20.l_2 AdInfo2 adInfo);

        /**
         * onAdsLoadError
         * <p>
         * Called when the ad has an error
         *
         * @param error Ad Exception
         */
        void onAdsLoadError(@w20.l_2 AdException error);
    }

    /**
     * requestStream
     *
     * @param requestUrl Request url.
     * @param listener   Handles the result.
     */
    void requestStream(@w20.l_2 String requestUrl, @w20.l_2 AdsLoaderListener listener);

    /**
     * requestAds
     *
     * @param requestUrl Request url.
     * @param listener   Handles the result.
     */
    void requestAds(@w20.l_2 String requestUrl, @w20.l_2 AdsLoaderListener listener);
}

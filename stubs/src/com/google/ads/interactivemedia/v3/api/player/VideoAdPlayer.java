// Stand-in, not the IMA SDK (com.google.ads.interactivemedia.v3 is not served by Maven Central): the
// ad-player interface that the project's ad code implements (AdPlayer.VideoAdPlayerImpl) and hands to
// an ad request (ads.AdRequest), with only the members that code calls or overrides.
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    void loadAd(String url, LoadParams params);

    void playAd();

    void pauseAd();

    void stopAd();

    void seekTo(long positionMs);

    VideoProgressUpdate getAdProgress();

    /** Playback state changes of the player, reported to the ad side. */
    interface VideoAdPlayerCallback {
        void onIdle();

        void onPreparing();

        void onBuffering();

        void onPlay();

        void onPause();

        void onEnded();

        void onError(Throwable error);
    }

    /** What the ad side tells about the ad stream to load. */
    interface LoadParams {
        boolean isSpherical();

        String getLoudnessType();

        String getPayload();

        String getEncoding();

        Float getTargetLoudness();
    }
}

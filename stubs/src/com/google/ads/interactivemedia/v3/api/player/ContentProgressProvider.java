// Stand-in, not the IMA SDK (not served by Maven Central): the content-progress source that the
// project's AdPlayer implements and hands to an ad request (ads.AdRequest); only the members it
// overrides.
package com.google.ads.interactivemedia.v3.api.player;

public interface ContentProgressProvider {

    void addCallback(VideoAdPlayer.VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayer.VideoAdPlayerCallback callback);

    VideoProgressUpdate getContentProgress();
}

package listeners;

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

/**
 * The stream player a StreamDisplayContainer holds for its ad view group: the live engine
 * (app.player.LivePlayer) reports the content progress through it and tells its callbacks about
 * stream metadata (owner, text) and resets; the ad side registers the callbacks. Members from
 * LivePlayer, its one implementer.
 */
public interface ContainerListener {

    VideoProgressUpdate getProgress();

    void onAdBreakStarted();

    void onAdBreakEnded();

    void addCallback(Callback callback);

    void removeCallback(Callback callback);

    interface Callback {
        void onMetadataReceived(String owner, String data);

        void onReset();
    }
}

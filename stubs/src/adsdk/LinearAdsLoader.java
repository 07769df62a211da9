package adsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Xml;
import ads.AdContainer;
import ads.AdEvent;
import ads.AdEventImpl;
import ads.AdEventSink;
import ads.AdException;
import ads.AdInfo2;
import ads.AdRequest;
import ads.AdSlot;
import ads.NonLinearAdMeta;
import ads.PlaybackController;
import ads.QualityObservable;
import ads.StreamDisplayContainer;
import ads.VideoQualityControl;
import app.util.XmlPathParser;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import kotlin.Unit;
import org.xmlpull.v1.XmlPullParser;

/**
 * Stand-in for an ad SDK's ads loader (an ad SDK is not rebuilt): given the player's ad request, it fetches the ad tag
 * (a VAST answer on the server stand-in), reads the linear ad's media file (and a text banner's NonLinear, if any)
 * with the library's XML path parser, and hands the player an ads manager that plays one pre-roll through the
 * player's VideoAdPlayer: content paused, ad loaded and played, content resumed at its end; ALL_ADS_COMPLETED when
 * the content completes; the ad log events the player hands on (a banner click's tracking) are sent. A tag that fails to load gives a manager without an ad (content at once). Main-looper calls.
 */
public final class LinearAdsLoader implements VideoQualityControl {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<QualityListener> qualityListeners = new CopyOnWriteArraySet<>();
    private final int flags;
    private Map<String, String> extras;

    /** [flags]: the ad kinds served (VideoQualityControl.FLAG_FIRST for a pre-roll). */
    public LinearAdsLoader(int flags) {
        this.flags = flags;
    }

    @Override
    public void setAdRequest(AdRequest request) {
        new Thread(() -> {
            String[] ad = new String[5];
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getAdTagUri()).openConnection();
                try (InputStream in = connection.getInputStream()) {
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in, "UTF-8");
                    String root = "/VAST/Ad/InLine/Creatives/Creative/";
                    XmlPathParser.parse(parser, paths -> {
                        paths.addPath(root + "Linear/MediaFiles/MediaFile", false, v -> keep(ad, 0, v));
                        paths.addPath(root + "NonLinearAds/NonLinear/StaticResource", false, v -> keep(ad, 1, v));
                        paths.addPath(root + "NonLinearAds/NonLinear/NonLinearClickThrough", false, v -> keep(ad, 2, v));
                        paths.addPath(root + "NonLinearAds/NonLinear/NonLinearClickTracking", false, v -> keep(ad, 3, v));
                        return Unit.INSTANCE;
                    });
                }
                // Addresses relative to the ad tag's.
                for (int i : new int[]{0, 2, 3}) {
                    if (ad[i] != null) ad[i] = URI.create(request.getAdTagUri()).resolve(ad[i]).toString();
                }
            } catch (Exception e) {
                ad[0] = null;
            }
            main.post(() -> {
                Manager manager = new Manager(request, ad);
                for (QualityListener listener : qualityListeners) listener.onQualityChanged(manager);
            });
        }, "ad-loader").start();
    }

    private static Unit keep(String[] ad, int index, String value) {
        ad[index] = value.trim();
        return Unit.INSTANCE;
    }

    /** The loaded ads: the slot the player is handed and the manager it drives. */
    private static final class Manager implements AdSlot, PlaybackController, VideoAdPlayer.VideoAdPlayerCallback {
        private final Handler main = new Handler(Looper.getMainLooper());
        private final AdRequest request;
        private final String[] ad;
        private final CopyOnWriteArraySet<AdEvent.Listener> listeners = new CopyOnWriteArraySet<>();
        private boolean playing;

        Manager(AdRequest request, String[] ad) {
            this.request = request;
            this.ad = ad;
        }

        private void send(AdEvent.AdEventType type, Object meta) {
            main.post(() -> {
                AdEvent event = new AdEventImpl(type, null, meta, Collections.emptyMap());
                for (AdEvent.Listener listener : listeners) listener.onAdEvent(event);
            });
        }

        @Override public AdContainer getContainer() { return request.getAdDisplayContainer(); }
        @Override public Object getData() { return null; }
        @Override public AdEventSink getCallback() { return null; }
        @Override public PlaybackController getTracker() { return this; }

        @Override
        public void init() {
            send(AdEvent.AdEventType.LOADED, null);
        }

        /** Back to the content: its text banner, if any, is handed on, to show half a second into the content. */
        private void resumeContent() {
            send(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED, null);
            if (ad[1] != null) {
                send(AdEvent.AdEventType.AD_META_LOADED, new NonLinearAdMeta("banner", "text", ad[1], "AMS.SMRText",
                        ad[3] == null ? "" : ad[3], ad[2] == null ? "" : ad[2], 500L, 0L, Collections.emptyList()));
            }
        }

        @Override
        public void start() {
            if (ad[0] == null) {
                resumeContent();
                return;
            }
            send(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED, null);
            main.post(() -> {
                VideoAdPlayer player = request.getVideoAdPlayer();
                player.addCallback(this);
                player.loadAd(ad[0], new VideoAdPlayer.LoadParams() {
                    @Override public boolean isSpherical() { return false; }
                    @Override public String getLoudnessType() { return null; }
                    @Override public String getPayload() { return null; }
                    @Override public String getEncoding() { return null; }
                    @Override public Float getTargetLoudness() { return null; }
                });
                player.playAd();
            });
        }

        @Override
        public void onPlay() {
            if (!playing) send(AdEvent.AdEventType.STARTED, null);
            playing = true;
        }

        @Override
        public void onEnded() {
            if (!playing) return;
            playing = false;
            request.getVideoAdPlayer().removeCallback(this);
            send(AdEvent.AdEventType.COMPLETED, null);
            resumeContent();
        }

        @Override
        public void onError(Throwable error) {
            onEnded();
        }

        /** The content completed: no ad follows it. */
        @Override
        public void cancel() {
            send(AdEvent.AdEventType.ALL_ADS_COMPLETED, null);
        }

        @Override public void onIdle() { }
        @Override public void onPreparing() { }
        @Override public void onBuffering() { }
        @Override public void onPause() { }
        @Override public void addCallback(AdEvent.Listener listener) { listeners.add(listener); }
        @Override public void removeCallback(AdEvent.Listener listener) { listeners.remove(listener); }
        @Override public void addErrorListener(AdException.AdErrorListener listener) { }
        @Override public void removeErrorListener(AdException.AdErrorListener listener) { }
        @Override public void setContainer(AdContainer container) { }
        @Override public void clearContainer() { }
        @Override public AdInfo2 getAdSurface() { return null; }
        @Override public void release() { listeners.clear(); }
        @Override public void prepareAd() { }
        @Override public void loadAd() { }
        @Override public void reset() { }
        /** The player hands on its ad log events (a banner's click tracking ...): the log address is asked. */
        @Override
        public void setListener(AdEvent event) {
            String url = event.getType() == AdEvent.AdEventType.LOG ? event.getAdData().get("adLogUrl") : null;
            if (url == null) return;
            new Thread(() -> {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.getResponseCode();
                    connection.disconnect();
                } catch (Exception ignored) {
                    // a lost log is not retried
                }
            }, "ad-log").start();
        }
        @Override public void setQualityObserver(QualityObservable qualityObserver) { }
        @Override public void seekTo(long timeMs) { }
        @Override public void resume() { }
        @Override public void pause() { }
        @Override public void stop() { }
        @Override public void skip() { }
        @Override public boolean isPlaying() { return playing; }
    }

    @Override public int getFlags() { return flags; }
    @Override public boolean hasFlag(int flags) { return VideoQualityControlDefaults.hasFlag(this, flags); }
    @Override public boolean isEnabled() { return true; }
    @Override public void addQualityListener(QualityListener listener) { qualityListeners.add(listener); }
    @Override public void removeQualityListener(QualityListener listener) { qualityListeners.remove(listener); }
    @Override public void addErrorListener(AdException.AdErrorListener listener) { }
    @Override public void removeErrorListener(AdException.AdErrorListener listener) { }
    @Override public void setMuted(boolean isMuted) { }
    @Override public void release() { qualityListeners.clear(); }
    @Override public void setPriorVideoQuality(PriorQuality priorQuality) { }
    @Override public void setPriorVideoResolution(int resolution) { }
    @Override public void setExtras(Map<String, String> extras) { this.extras = extras; }
    @Override public Map<String, String> getExtras() { return extras; }
    @Override public void setVideoFormat(StreamDisplayContainer videoFormat) { }
}

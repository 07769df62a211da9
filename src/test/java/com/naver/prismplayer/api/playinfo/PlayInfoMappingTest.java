package com.naver.prismplayer.api.playinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.media.ApiConfig;
import app.media.DimensionType;
import app.media.Media;
import app.media.MediaStreamSet;
import app.media.ProjectionType;
import app.media.StreamSource;
import app.media.TestPlayerConf;

import ads2.VideoTrack;

import audio.mixing.AudioNormalizeParams;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayInfoMappingTest {
    private static final String PLAY_INFO = "{"
            + "\"meta\":{\"masterVideoId\":\"V1\",\"contentId\":\"C1\",\"subject\":\"Title\",\"serviceId\":7,"
            + "\"apiList\":[{\"name\":\"count\",\"source\":\"http://127.0.0.1:1/count\",\"offset\":1.5},"
            + "{\"name\":\"\",\"source\":\"http://127.0.0.1:1/skipped\"}]},"
            + "\"videos\":{\"list\":["
            + "{\"id\":\"a\",\"source\":\"http://127.0.0.1:1/a720.mp4\",\"duration\":12.5,"
            + "\"encodingOption\":{\"id\":\"720P\",\"name\":\"720p\",\"width\":1280,\"height\":720},\"bitrate\":{\"video\":900.0}},"
            + "{\"id\":\"b\",\"source\":\"http://127.0.0.1:1/b720.mp4\","
            + "\"encodingOption\":{\"id\":\"720P\",\"name\":\"720p\",\"width\":1280,\"height\":720},\"bitrate\":{\"video\":800.0}},"
            + "{\"id\":\"c\",\"source\":\"http://127.0.0.1:1/c1080.mp4\","
            + "\"encodingOption\":{\"id\":\"1080P\",\"name\":\"1080p\",\"width\":1920,\"height\":1080},\"bitrate\":{\"video\":2000.0}},"
            + "{\"id\":\"d\",\"source\":\"null\",\"encodingOption\":{\"id\":\"480P\",\"name\":\"480p\",\"width\":854,\"height\":480}},"
            + "{\"id\":\"e\",\"source\":\"null\",\"drm\":{\"type\":\"Widevine\",\"source\":\"http://127.0.0.1:1/e.mpd\","
            + "\"licenseUrl\":\"http://127.0.0.1:1/license\"},"
            + "\"encodingOption\":{\"id\":\"360P\",\"name\":\"360p\",\"width\":640,\"height\":360}}"
            + "],\"dimension\":\"360\",\"dimensionRendering\":{\"sphericalVideoV1\":{\"projectionType\":\"HALF_EQUIRECTANGULAR\"}}},"
            + "\"captions\":{\"list\":[{\"language\":\"en\",\"label\":\"Server label\",\"source\":\"http://127.0.0.1:1/x.vtt\"}]}"
            + "}";

    @Before
    public void install() {
        TestPlayerConf.install();
    }

    /** A play-info response read by Gson becomes a playable Media: one stream set, its meta, APIs and subtitles. */
    @Test
    public void playInfoResponseBecomesMedia() {
        PlayInfo playInfo = new Gson().fromJson(PLAY_INFO, PlayInfo.class);
        Media media = PlayInfoKtKt.mediaOf(playInfo, ApiConfig.ApiStage.RELEASE, "KR");

        assertEquals(1, media.getMediaStreamSets().size());
        assertEquals(12500L, media.getDurationInMsec());
        assertEquals("V1", media.getMediaMeta().getMediaId());
        assertEquals("Title", media.getMediaMeta().getTitle());
        // Only the named API is kept, its offset in seconds becoming millis.
        ApiConfig.UriDetail count = media.getMediaApi().getPlayCount();
        assertEquals(Uri.parse("http://127.0.0.1:1/count"), count.getUri());
        assertEquals(1500L, count.getOffsetMs());
        // A known language code replaces the server's label.
        assertEquals("English", media.getMediaTexts().get(0).getDisplayName());
        // "360" with a half-equirectangular projection is a 180-degree video.
        assertEquals(DimensionType.DIMENSION_180, media.getMediaDimension().getType());
        assertEquals(ProjectionType.PROJECTION_EQUIRECTANGULAR, media.getMediaDimension().getProjectionType());
    }

    /**
     * Streams sort by resolution, then video bitrate, descending; a source-less video is kept only with DRM
     * (played from the DRM source); equal resolutions get '+' marks so their ids stay apart.
     */
    @Test
    public void streamsAreOrderedFilteredAndTheirIdsKeptApart() {
        PlayInfo playInfo = new Gson().fromJson(PLAY_INFO, PlayInfo.class);
        MediaStreamSet set = PlayInfoKtKt.mediaOf(playInfo, ApiConfig.ApiStage.RELEASE, "KR").getMediaStreamSets().get(0);

        List<String> uris = new ArrayList<>();
        List<Integer> resolutions = new ArrayList<>();
        for (StreamSource stream : set.getMediaStreams()) {
            uris.add(stream.getUri().toString());
            resolutions.add(((VideoTrack) stream.getTrack()).getResolution());
        }
        assertEquals(List.of("http://127.0.0.1:1/c1080.mp4", "http://127.0.0.1:1/a720.mp4",
                "http://127.0.0.1:1/b720.mp4", "http://127.0.0.1:1/e.mpd"), uris);
        assertEquals(List.of(1080, 720, 720, 360), resolutions);
        String first720 = set.getMediaStreams().get(1).getTrack().getId();
        String second720 = set.getMediaStreams().get(2).getTrack().getId();
        assertTrue(first720, first720.endsWith("+") && !second720.endsWith("+"));
        // The DRM stream carries its Widevine protection; the plain ones carry none.
        assertEquals(1, set.getMediaStreams().get(3).getContentProtections().size());
        assertNull(set.getMediaStreams().get(0).getContentProtections());
    }

    /** The QoE policy needs the transaction id, its time and a non-empty stat policy list. */
    @Test
    public void qoePolicyNeedsAllItsParts() {
        PlayInfo full = new Gson().fromJson("{\"tId\":\"T\",\"transactionCreatedTime\":5,"
                + "\"trackings\":{\"statPolicy\":[{\"type\":\"qoe\",\"event\":\"error\"}]}}", PlayInfo.class);
        assertEquals("T", PlayInfoKtKt.getQoePolicy(full).getTid());
        assertEquals(1, PlayInfoKtKt.getQoePolicy(full).getTracking().getStatPolicy().size());
        PlayInfo noPolicies = new Gson().fromJson("{\"tId\":\"T\",\"transactionCreatedTime\":5,"
                + "\"trackings\":{\"statPolicy\":[]}}", PlayInfo.class);
        assertNull(PlayInfoKtKt.getQoePolicy(noPolicies));
        PlayInfo noTime = new Gson().fromJson("{\"tId\":\"T\","
                + "\"trackings\":{\"statPolicy\":[{\"type\":\"qoe\"}]}}", PlayInfo.class);
        assertNull(PlayInfoKtKt.getQoePolicy(noTime));
    }

    /**
     * Loudness: "gaudio" with metadata is strict and keeps the decoded bytes, without metadata it falls back to the
     * client mode; "transparent" passes through; a disabled feature gives no params (the media then gets defaults).
     */
    @Test
    public void loudnessModeFollowsTheFeatureAndItsMetadata() {
        AudioNormalizeParams strict = PlayInfoKtKt.createAudioNormalizeParam(new Gson().fromJson(
                "{\"enable\":true,\"data\":\"AQID\",\"contentEncoding\":\"BASE64\","
                        + "\"properties\":{\"mode\":\"GAUDIO\",\"targetLoudness\":-24.0}}", ExternalFeature.class));
        assertEquals(AudioNormalizeParams.NormalizeMode.STRICT, strict.getNormalizeMode());
        assertEquals(-24.0f, strict.getTargetLoudness(), 0f);
        assertNotNull(strict.getMetadata());
        assertEquals(3, strict.getMetadata().length);

        AudioNormalizeParams client = PlayInfoKtKt.createAudioNormalizeParam(new Gson().fromJson(
                "{\"enable\":true,\"properties\":{\"mode\":\"gaudio\"}}", ExternalFeature.class));
        assertEquals(AudioNormalizeParams.NormalizeMode.CLIENT, client.getNormalizeMode());
        assertEquals(-16.0f, client.getTargetLoudness(), 0f);

        assertEquals(AudioNormalizeParams.NormalizeMode.TRANSPARENT, PlayInfoKtKt.createAudioNormalizeParam(new Gson().fromJson(
                "{\"enable\":true,\"properties\":{\"mode\":\"transparent\"}}", ExternalFeature.class)).getNormalizeMode());
        assertNull(PlayInfoKtKt.createAudioNormalizeParam(new Gson().fromJson("{\"enable\":false}", ExternalFeature.class)));
    }
}

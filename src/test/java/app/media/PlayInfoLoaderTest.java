package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.player.ErrorCode;
import app.player.PlayerException;
import com.google.gson.Gson;
import com.naver.prismplayer.api.playinfo.PlayInfo;
import com.naver.prismplayer.api.playinfo.dash.MPD;
import com.naver.prismplayer.api.playinfo.dash.MPDParser;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A play-info source is loaded by its payload: a play API v3 MPD becomes a DASH media played from the held
 * manifest, with one stream per video representation; a v2 play info that names an API error fails with that
 * error's Api.Play code.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayInfoLoaderTest {
    private static final String MPD_XML = "<?xml version=\"1.0\"?>\n"
            + "<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" id=\"v123\" type=\"static\" mediaPresentationDuration=\"PT60S\" minBufferTime=\"PT2S\">"
            + "<Period><AdaptationSet mimeType=\"video/mp4\" contentType=\"video\">"
            + "<Representation id=\"720\" bandwidth=\"2000000\" width=\"1280\" height=\"720\" codecs=\"avc1.4d401f\"><BaseURL>https://cdn.test/v123/720.mp4</BaseURL></Representation>"
            + "<Representation id=\"480\" bandwidth=\"900000\" width=\"854\" height=\"480\" codecs=\"avc1.4d401e\"><BaseURL>https://cdn.test/v123/480.mp4</BaseURL></Representation>"
            + "</AdaptationSet>"
            + "<AdaptationSet mimeType=\"audio/mp4\" contentType=\"audio\"><Representation id=\"a\" bandwidth=\"128000\" codecs=\"mp4a.40.2\"><BaseURL>https://cdn.test/v123/a.mp4</BaseURL></Representation></AdaptationSet>"
            + "</Period></MPD>";

    @Before
    public void setUp() {
        TestPlayerConf.install();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void anMpdBecomesADashMediaPlayedFromTheHeldManifest() {
        MPD mpd = new MPDParser().parse("", MPD_XML);
        PlayInfoSource source = new PlayInfoSource(mpd);
        assertEquals("playinfo://v123", source.getId());

        Media media = new PlayInfoLoader().load(source, MediaLoader.LoadParams.DEFAULT).blockingGet();

        List<StreamSource> streams = media.getMediaStreamSets().get(0).getMediaStreams();
        StreamSource master = streams.get(0);
        assertEquals(StreamType.DASH, master.getProtocol());
        List<Integer> heights = new ArrayList<>();
        for (StreamSource stream : streams.subList(1, streams.size())) {
            if (stream.getTrack() instanceof ads2.VideoTrack) {
                heights.add(((ads2.VideoTrack) stream.getTrack()).getHeight());
            }
        }
        assertEquals(Arrays.asList(720, 480), heights);
        assertNotNull(media.getManifestResource().getStreamMap().get(master.getUri().toString()));
        assertEquals("v123", media.getMediaMeta().getVideoId());
    }

    @Test
    public void aPlayInfoNamingAnApiErrorFailsWithItsCode() {
        PlayInfo playInfo = new Gson().fromJson("{\"errorCode\":\"NO_VIDEO\",\"errorMessage\":\"gone\"}", PlayInfo.class);

        Throwable error = new PlayInfoLoader().load(new PlayInfoSource(playInfo), MediaLoader.LoadParams.DEFAULT)
                .test().errors().get(0);

        assertTrue(error instanceof PlayerException);
        assertEquals(ErrorCode.SourceErrorGroup.PlaybackErrorCodes.Instance.getCode2107(), ((PlayerException) error).getCode2());
        assertEquals("gone", error.getMessage());
    }
}

package app.media;

import static org.junit.Assert.assertEquals;

import app.util.TrackSelectionKt;

import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Media.MediaBuilder: the stream sets a built media carries. */
@RunWith(RobolectricTestRunner.class)
public class MediaBuilderTest {

    @Before
    public void installTestConfiguration() {
        TestPlayerConf.install();
    }

    /** A media of main streams only, rebuilt with alternative streams, carries them as its second set. */
    @Test
    public void alternativeStreamsAreAddedBesideTheMainSet() {
        List<StreamSource> main = Collections.singletonList(TrackSelectionKt.videoStream("https://localhost/720.m3u8", 720, false, null));
        List<StreamSource> alternative = Collections.singletonList(TrackSelectionKt.videoStream("https://localhost/480.m3u8", 480, false, null));
        Media media = new Media.MediaBuilder(Collections.singletonList(TrackSelectionKt.streamSet(0, main))).build();

        Media rebuilt = media.toBuilder().alternativeStreams(alternative).build();

        assertEquals(main, rebuilt.getMediaStreams());
        assertEquals(alternative, rebuilt.getAlternativeStreams());
    }
}

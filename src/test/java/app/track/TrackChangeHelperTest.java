package app.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride;
import com.google.android.exoplayer2.util.MimeTypes;
import com.google.common.collect.ImmutableList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import ads2.TrackBundle;
import ads2.VideoTrack;

@RunWith(RobolectricTestRunner.class)
public class TrackChangeHelperTest {

    private static Format video(String id, int width, int height, int bitrate) {
        return new Format.Builder().setId(id).setSampleMimeType(MimeTypes.VIDEO_H264).setCodecs("avc1.64001f")
                .setWidth(width).setHeight(height).setAverageBitrate(bitrate).setPeakBitrate(bitrate).build();
    }

    /** The job: the player's tracks become the viewer's track lists, and a track request selects the best match. */
    @Test
    public void tracksAreListedAndARequestPicksTheClosestTrack() {
        TrackGroup group = new TrackGroup("v", video("360", 640, 360, 800_000), video("720", 1280, 720, 2_500_000),
                video("720hi", 1280, 720, 4_000_000));
        Tracks tracks = new Tracks(ImmutableList.of(new Tracks.Group(group, true,
                new int[]{C.FORMAT_HANDLED, C.FORMAT_HANDLED, C.FORMAT_HANDLED}, new boolean[]{true, false, false})));
        DefaultTrackSelector selector = new DefaultTrackSelector(RuntimeEnvironment.getApplication());
        TrackChangeHelper helper = new TrackChangeHelper(null, null, null, false);
        AtomicReference<TrackBundle> snapshot = new AtomicReference<>();

        helper.prepare(selector, tracks, bundle -> {
            snapshot.set(bundle);
            return kotlin.Unit.INSTANCE;
        });

        List<VideoTrack> videos = snapshot.get().getVideoTracks();
        // More than one track: an adaptive entry leads the list.
        assertEquals(4, videos.size());
        assertEquals("0:0:-1:adaptive", videos.get(0).getUniqueId());
        assertEquals("0:0:1:720", videos.get(2).getUniqueId());

        // A track that is gone (another id) is replaced by the most similar one (not the closest bitrate, 360p);
        // equal scores go to the closer bitrate.
        VideoTrack wanted = new VideoTrack("gone", 900_000, 1280, 720, 0.0F, 0, 0, false, null, null, "avc1.64001f", null, null, 7152, null);
        assertTrue(helper.changeVideoTrack(wanted));
        TrackSelectionOverride override = selector.getParameters().overrides.get(group);
        assertEquals(ImmutableList.of(1), override.trackIndices);
    }

    @Test
    public void uniqueIdsReadBack() {
        TrackUniqueId id = TrackUniqueId.parse(new TrackUniqueId(1, 2, 3, "en").toString());
        assertEquals(new TrackUniqueId(1, 2, 3, "en"), id);
        assertNull(TrackUniqueId.parse("1:2:3:").getTrackId());
        // Anything else is kept as the id, with no position.
        TrackUniqueId plain = TrackUniqueId.parse("en");
        assertEquals("en", plain.getTrackId());
        assertEquals(-1, plain.getGroupIndex());
    }
}

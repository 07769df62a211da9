package app.player;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import ads2.TrackGroup;
import ads2.VideoTrack;
import app.media.HdrFormat;
import app.media.StreamType;

/** The track choice by resolution that PlaybackBuilder and the quality menus rest on. */
public class VideoTrackSelectorRulesTest {

    private static VideoTrack track(String id, int level) {
        return new VideoTrack(id, 1000 * level, 0, level, 30f, level, 0, false, id, null, null, null, HdrFormat.NONE);
    }

    private static TrackGroup<VideoTrack> group(String id, VideoTrack... tracks) {
        return new TrackGroup<>(id, Arrays.asList(tracks), false, false, StreamType.HLS);
    }

    @Test
    public void exactResolutionWinsElseNearestToFallbackEarlierOnTies() {
        VideoTrack p480 = track("480", 480);
        VideoTrack p720 = track("720", 720);
        VideoTrack p960 = track("960", 960);
        VideoTrack p1080 = track("1080", 1080);

        assertSame(p720, VideoTrackSelector.findVideoTrackInGroups(
                Collections.singletonList(group("g", p480, p720, p1080)), 720, 1080));
        // No exact match: the track nearest the fallback (480 is 240 away, 1080 is 360 away).
        assertSame(p480, VideoTrackSelector.findVideoTrackInGroups(
                Collections.singletonList(group("g", p480, p1080)), 360, 720));
        // Equal distance (240 each): the earlier track wins.
        assertSame(p960, VideoTrackSelector.findVideoTrackInGroups(
                Collections.singletonList(group("g", p960, p480)), 360, 720));
    }

    @Test
    public void firstGroupWithTracksDecidesAndNoTracksGiveNull() {
        VideoTrack p360 = track("360", 360);
        VideoTrack p720 = track("720", 720);

        assertSame(p360, VideoTrackSelector.findVideoTrackInGroups(
                Arrays.asList(group("empty"), group("low", p360), group("high", p720)), 720, 720));
        assertNull(VideoTrackSelector.findVideoTrackInGroups(
                Arrays.asList(group("a"), group("b")), 720, 720));
    }
}

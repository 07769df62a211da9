/*
 * Singleton two-argument predicate that reorderByDolbyVision hands to reorderBy, where it decides
 * whether a video stream of another MIME type is kept next to the preferred Dolby Vision streams;
 * invoke forwards to matches.
 */
package app.util;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.media.StreamSource;

import org.jetbrains.annotations.NotNull;

import ads2.Track;
import ads2.VideoTrack;

final class VideoTrackFilter extends Lambda<Boolean> implements Function2<Track, List<StreamSource>, Boolean> {
    public static final VideoTrackFilter INSTANCE = new VideoTrackFilter();

    /** Accepts a video track that shares neither frame rate nor width with any video track of the other streams. */
    public final boolean matches(@NotNull Track track, @NotNull List<StreamSource> otherStreams) {
        Intrinsics.checkNotNullParameter(track, "track");
        Intrinsics.checkNotNullParameter(otherStreams, "otherStreams");
        if (!(track instanceof VideoTrack)) {
            return false;
        }
        for (StreamSource stream : otherStreams) {
            Track otherTrack = stream.getTrack();
            VideoTrack videoTrack = (VideoTrack)(!(otherTrack instanceof VideoTrack) ? null : otherTrack);
            // A single clash on exact frame rate or exact width rejects the track. A 1280-wide 24
            // fps track tested against a preferred 1920-wide 24 fps track fails, while entries
            // that are not video are ignored and an empty list accepts.
            if (videoTrack != null && (videoTrack.getFrameRate() == ((VideoTrack)track).getFrameRate() || videoTrack.getWidth() == ((VideoTrack)track).getWidth())) {
                return false;
            }
        }
        return true;
    }

    VideoTrackFilter() {
        super(2);
    }

    @Override
    public Boolean invoke(Track track, List<StreamSource> otherStreams) {
        return matches(track, otherStreams);
    }
}

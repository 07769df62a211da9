package app.exoplayer;

import com.google.android.exoplayer2.C;

/** The project's track type codes (0 video, 1 audio, 2 text) in ExoPlayer's terms. */
public final class TrackTypes {
    private TrackTypes() {
    }

    /** The project's type code of a track: 0 video, 1 audio, 2 text, -1 other (TrackSelectionKt.reorderBy). */
    public static int typeOf(@org.jetbrains.annotations.Nullable ads2.Track track) {
        if (track instanceof ads2.VideoTrack) {
            return 0;
        }
        if (track instanceof ads2.AudioTrack) {
            return 1;
        }
        return track instanceof ads2.TextTrack ? 2 : -1;
    }

    /** Logs the tracks under a title, one track a line, each line prefixed with indent (TrackChangeHelper.prepare). */
    public static void logTrackList(@org.jetbrains.annotations.NotNull java.util.List<? extends ads2.Track> tracks,
                                    @org.jetbrains.annotations.NotNull String tag, @org.jetbrains.annotations.NotNull String indent,
                                    @org.jetbrains.annotations.NotNull String title) {
        logging.Logger2.d(tag, title + ": " + tracks.size());
        for (ads2.Track track : tracks) {
            logging.Logger2.d(tag, indent + track);
        }
    }

    /** The inverse of remapCodeToType: ExoPlayer's C.TRACK_TYPE_* to 0 video, 1 audio, 2 text, -1 other. */
    public static int remapTrackType(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return 0;
            case C.TRACK_TYPE_AUDIO:
                return 1;
            case C.TRACK_TYPE_TEXT:
                return 2;
            default:
                return -1;
        }
    }

    public static int remapCodeToType(int code) {
        switch (code) {
            case 0:
                return C.TRACK_TYPE_VIDEO;
            case 1:
                return C.TRACK_TYPE_AUDIO;
            case 2:
                return C.TRACK_TYPE_TEXT;
            default:
                return C.TRACK_TYPE_UNKNOWN;
        }
    }
}

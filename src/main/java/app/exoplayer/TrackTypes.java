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

/*
 * A function object that maps a video TrackGroup to its track list; setVideoTrackId uses it to
 * flatten all groups into one track sequence.
 */
package app.player;

import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import ads2.TrackGroup;
import ads2.VideoTrack;

final class VideoTrackListGetter extends Lambda<List<? extends VideoTrack>> implements Function1<TrackGroup<VideoTrack>, List<? extends VideoTrack>> {

    /**
     * The class holds no state, so this one instance serves every call.
     */
    public static final VideoTrackListGetter INSTANCE = new VideoTrackListGetter();

    VideoTrackListGetter() {
        super(1);
    }

    @Override
    @NotNull
    public final List<VideoTrack> invoke(@NotNull TrackGroup<VideoTrack> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getTracks();
    }
}

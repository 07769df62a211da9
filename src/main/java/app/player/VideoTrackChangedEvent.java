/*
 * Forwards a video track change to each listener's video-track callback, passing the track object
 * captured at construction.
 */
package app.player;

import ads2.VideoTrack;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class VideoTrackChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final VideoTrack videoTrack;

    VideoTrackChangedEvent(VideoTrack videoTrack) {
        super(1);
        this.videoTrack = videoTrack;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // Only the video-track callback is called; the deprecated quality callback is not.
        it.onVideoTrackChanged(videoTrack);
        return Unit.INSTANCE;
    }

}

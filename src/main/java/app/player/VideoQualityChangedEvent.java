/*
 * Forwards a video quality value to the listener's video-quality callback, which the listener
 * interface marks deprecated in favour of the video-track callback.
 */
package app.player;

import ads2.VideoQuality;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class VideoQualityChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final VideoQuality videoQuality;

    VideoQualityChangedEvent(VideoQuality videoQuality) {
        super(1);
        this.videoQuality = videoQuality;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        // Does not also call the video-track callback.
        it.onVideoQualityChanged(videoQuality);
        return Unit.INSTANCE;
    }

}

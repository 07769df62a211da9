/*
 * Captures a video's width, height, rotation not yet applied and pixel ratio, and forwards all
 * four, in that order, to each listener's video-size callback.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

final class VideoSizeChangedEvent extends Lambda<Unit> implements Function1<PlayerEventListener, Unit> {

    final int width;

    final int height;

    /**
     * Passed as an int; this class neither normalizes nor applies the rotation.
     */
    final int unappliedRotation;

    final float pixelRatio;

    VideoSizeChangedEvent(int width, int height, int unappliedRotation, float pixelRatio) {
        super(1);
        this.width = width;
        this.height = height;
        this.unappliedRotation = unappliedRotation;
        this.pixelRatio = pixelRatio;
    }

    @Override
    public final Unit invoke(@NotNull PlayerEventListener it) {
        it.onVideoSizeChanged(width, height, unappliedRotation, pixelRatio);
        return Unit.INSTANCE;
    }

}

/*
 * Success callback that closes the PlaybackTimer section loadMedia opens for the PlayInfo to Media
 * step; one stateless INSTANCE is shared.
 */
package app.media;

import app.util.PlaybackTimer;
import io.reactivex.functions.Consumer;

final class MediaLoadLogger<T> implements Consumer<Media> {
    public static final MediaLoadLogger INSTANCE = new MediaLoadLogger();

    @Override
    public final void accept(Media it) {
        PlaybackTimer.end$default(PlaybackTimer.Companion.getPLAYBACK_START_TIME(), "`PlayInfo` to `Media`", 0L, 2, (Object) null);
    }

    MediaLoadLogger() {
    }
}

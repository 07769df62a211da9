// Stand-in, not the thumbnail frame renderer (a renderer is not rebuilt): ThumbnailPlayerView plays a
// media as timed still frames through a live or VOD renderer that turns the media's thumbnails into
// bitmaps and scaling rectangles. The stand-in has the members the view calls and draws no frame: a
// loaded view stays in its loading state.
package thumbnail;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.media.Media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Plays a media as a sequence of frames, told to its listener.
 */
public abstract class Renderer {
    /**
     * What a renderer tells its view: the next frame, where in the frame bitmap the picture lies,
     * a failure, and the end of playback.
     */
    public interface RendererListener {
        void updateMatrix(@NotNull RectF dstRect, boolean immediate);

        void onFrame(@Nullable Bitmap frame, boolean immediate);

        void onError(@Nullable Exception e);

        void onPlaybackFinished();
    }

    @Nullable
    private RendererListener listener;

    public final void setListener(@Nullable RendererListener listener) {
        this.listener = listener;
    }

    /** Would start turning the media's thumbnails into frames; the stand-in has none to give. */
    public void load(@NotNull Media media) {
    }

    public void play() {
    }

    public void pause() {
    }

    /** Drops the listener: a released renderer tells nothing more. */
    public void release() {
        listener = null;
    }
}

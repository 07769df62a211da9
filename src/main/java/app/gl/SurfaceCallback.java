package app.gl;

import android.view.Surface;

import androidx.annotation.Nullable;

/**
 * Told about the surface a projection renderer draws the video into, so the player can be given it.
 */
public interface SurfaceCallback {
    void onSurfaceCreated(@Nullable Surface surface);

    void onSurfaceChanged(@Nullable Surface surface, int surfaceWidth, int surfaceHeight);

    void onSurfaceDestroyed();
}

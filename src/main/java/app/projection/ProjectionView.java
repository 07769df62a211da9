/*
 * Declares the contract for a projection view: attach to an Android View with a ProjectionConfig,
 * pause, resume, release, report readiness, switch display mode, dispatch input and handle
 * touches, with a nullable surface callback.
 */
package app.projection;

import android.view.MotionEvent;
import android.view.View;

import app.gl.DisplayMode;
import app.gl.ProjectionType;
import app.gl.SurfaceCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProjectionView {
    void attach(@NotNull View view, @NotNull ProjectionConfig config);

    boolean dispatchInput(@NotNull ProjectionType projection);

    boolean isReady();

    void pause();

    void release();

    void resume();

    void setDisplayMode(@NotNull DisplayMode displayMode);

    void setSurfaceCallback(@Nullable SurfaceCallback surfaceCallback);

    boolean onTouchEvent(@Nullable MotionEvent motionEvent);
}

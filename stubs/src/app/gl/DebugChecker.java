// Stand-in, not the GL video renderer (a renderer is not rebuilt): the filter view RenderView builds
// for a video filter, kept as a GlVideoView stand-in that holds its renderers. It draws no video, so
// the renderers are never initialised or asked to draw.
package app.gl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Video view that draws each frame through its renderers, in list order.
 */
public class DebugChecker extends GlVideoView {
    @NotNull
    private final List<Renderer> renderers;

    /**
     * translucent gives the surface an alpha channel, glVersion is the GL ES version, copyProtected
     * keeps the picture out of screenshots.
     */
    public DebugChecker(@NotNull Context context, boolean translucent, int glVersion, boolean copyProtected, @NotNull List<? extends Renderer> renderers) {
        super(context);
        this.renderers = new ArrayList<>(renderers);
    }

    @NotNull
    public final List<Renderer> getRenderers() {
        return renderers;
    }

    /**
     * Draws the video texture; methods run on the render thread, renderQueue runs a block there.
     */
    public interface Renderer {
        int getTextureId();

        void setTextureId(int id);

        @Nullable
        Function1<Runnable, Unit> getRenderQueue();

        void setRenderQueue(@Nullable Function1<? super Runnable, Unit> queue);

        void init();

        void setViewSize(int width, int height);

        void draw(int mediaFrameBufferHandle, long mediaPositionUs, @NotNull float[] transformMatrix);

        void release();

        final class DefaultImpls {
            private DefaultImpls() {
            }

            /**
             * A renderer that holds nothing to free.
             */
            public static void release(@NotNull Renderer renderer) {
            }
        }
    }
}

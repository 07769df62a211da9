// Stand-in, not the GL video renderer (a renderer is not rebuilt): a plain FrameLayout that keeps the
// sprite list and the attached player of the GL multi-view video views (MultiView, MultiView2,
// DebugChecker; AutoCamLayout drives MultiView's sprites) with the members they call. It draws no video: its projection renderer hands out no
// Surface, so a player attached through it plays without a picture.
package app.gl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import app.media.Dimension;
import app.player.Player;
import app.player.PlayerEventListener;
import app.projection.ProjectionConfig;
import app.projection.ProjectionView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Video view that shows the player's video as sprites: each visible sprite stands for the source part
 * of the frame (0..1) drawn into its target part of the view (an empty target: where the source is).
 */
public class GlVideoView extends FrameLayout {
    /**
     * One drawn part of the video.
     */
    public interface GlSprite {
        @NotNull
        String getName();

        @NotNull
        RectF getSource();

        @NotNull
        RectF getTarget();

        boolean getVisible();

        float getDepth();

        float getShadow();

        /**
         * A copy that shares no rectangle with this sprite.
         */
        @NotNull
        GlSprite duplicate();
    }

    /**
     * A sprite with its drawing settings. Defaults: the whole frame as source, an empty target (drawn
     * where the source is), no name, visible, no depth, no shadow, opaque, unscaled, no border, no
     * background and square corners.
     */
    public static final class SpriteSpec implements GlSprite {
        @NotNull
        private RectF source;
        @NotNull
        private RectF target;
        @NotNull
        private String name;
        private boolean visible;
        private float depth;
        private float shadow;
        private float alpha;
        private float scale;
        private int borderColor;
        private float borderWidth;
        private int backgroundColor;
        private float cornerRadius;

        public SpriteSpec(@Nullable RectF source, @Nullable RectF target, @Nullable String name, boolean visible, float depth, float shadow, float alpha, float scale, int borderColor, float borderWidth, int backgroundColor, float cornerRadius) {
            this.source = source != null ? source : new RectF(0f, 0f, 1f, 1f);
            this.target = target != null ? target : new RectF();
            this.name = name != null ? name : "";
            this.visible = visible;
            this.depth = depth;
            this.shadow = shadow;
            this.alpha = alpha;
            this.scale = scale;
            this.borderColor = borderColor;
            this.borderWidth = borderWidth;
            this.backgroundColor = backgroundColor;
            this.cornerRadius = cornerRadius;
        }

        /**
         * Each set bit of mask (bit i for parameter i) takes that parameter's default instead.
         */
        public SpriteSpec(RectF source, RectF target, String name, boolean visible, float depth, float shadow, float alpha, float scale, int borderColor, float borderWidth, int backgroundColor, float cornerRadius, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : source, (mask & 2) != 0 ? null : target, (mask & 4) != 0 ? null : name,
                    (mask & 8) != 0 || visible, (mask & 16) != 0 ? 0f : depth, (mask & 32) != 0 ? 0f : shadow,
                    (mask & 64) != 0 ? 1f : alpha, (mask & 128) != 0 ? 1f : scale, (mask & 256) != 0 ? Color.TRANSPARENT : borderColor,
                    (mask & 512) != 0 ? 0f : borderWidth, (mask & 1024) != 0 ? Color.TRANSPARENT : backgroundColor,
                    (mask & 2048) != 0 ? 0f : cornerRadius);
        }

        public SpriteSpec() {
            this(null, null, null, true, 0f, 0f, 1f, 1f, Color.TRANSPARENT, 0f, Color.TRANSPARENT, 0f);
        }

        /**
         * A copy whose masked parameters (bit i for parameter i) keep spec's values; the rectangles
         * are shared, as in a plain copy.
         */
        @NotNull
        public static SpriteSpec copyWithDefaults(@NotNull SpriteSpec spec, RectF source, RectF target, String name, boolean visible, float depth, float shadow, float alpha, float scale, int borderColor, float borderWidth, int backgroundColor, float cornerRadius, int mask, Object marker) {
            return new SpriteSpec((mask & 1) != 0 ? spec.source : source, (mask & 2) != 0 ? spec.target : target,
                    (mask & 4) != 0 ? spec.name : name, (mask & 8) != 0 ? spec.visible : visible,
                    (mask & 16) != 0 ? spec.depth : depth, (mask & 32) != 0 ? spec.shadow : shadow,
                    (mask & 64) != 0 ? spec.alpha : alpha, (mask & 128) != 0 ? spec.scale : scale,
                    (mask & 256) != 0 ? spec.borderColor : borderColor, (mask & 512) != 0 ? spec.borderWidth : borderWidth,
                    (mask & 1024) != 0 ? spec.backgroundColor : backgroundColor, (mask & 2048) != 0 ? spec.cornerRadius : cornerRadius);
        }

        @NotNull
        @Override
        public SpriteSpec duplicate() {
            return new SpriteSpec(new RectF(source), new RectF(target), name, visible, depth, shadow, alpha, scale, borderColor, borderWidth, backgroundColor, cornerRadius);
        }

        @NotNull
        @Override
        public RectF getSource() {
            return source;
        }

        public void setSource(@NotNull RectF source) {
            this.source = source;
        }

        @NotNull
        @Override
        public RectF getTarget() {
            return target;
        }

        public void setTarget(@NotNull RectF target) {
            this.target = target;
        }

        @NotNull
        @Override
        public String getName() {
            return name;
        }

        public void setName(@NotNull String name) {
            this.name = name;
        }

        @Override
        public boolean getVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public float getDepth() {
            return depth;
        }

        public void setDepth(float depth) {
            this.depth = depth;
        }

        @Override
        public float getShadow() {
            return shadow;
        }

        public void setShadow(float shadow) {
            this.shadow = shadow;
        }

        /**
         * The sprite that shows the whole picture rather than one camera: the view's unnamed default
         * sprite (MultiView names a sprite after its camera track).
         */
        public boolean isMain() {
            return name.isEmpty();
        }

        /**
         * Whether a list of the sprites shows this one large: the whole picture is shown large, the
         * camera crops small.
         */
        public boolean isLarge() {
            return isMain();
        }

        public float getAlpha() {
            return alpha;
        }

        public float getScale() {
            return scale;
        }

        public int getBorderColor() {
            return borderColor;
        }

        public float getBorderWidth() {
            return borderWidth;
        }

        public int getBackgroundColor() {
            return backgroundColor;
        }

        public float getCornerRadius() {
            return cornerRadius;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SpriteSpec)) {
                return false;
            }
            SpriteSpec that = (SpriteSpec) other;
            return source.equals(that.source) && target.equals(that.target) && name.equals(that.name)
                    && visible == that.visible && Float.compare(depth, that.depth) == 0
                    && Float.compare(shadow, that.shadow) == 0 && Float.compare(alpha, that.alpha) == 0
                    && Float.compare(scale, that.scale) == 0 && borderColor == that.borderColor
                    && Float.compare(borderWidth, that.borderWidth) == 0 && backgroundColor == that.backgroundColor
                    && Float.compare(cornerRadius, that.cornerRadius) == 0;
        }

        @Override
        public int hashCode() {
            return Objects.hash(source, target, name, visible, depth, shadow, alpha, scale, borderColor, borderWidth, backgroundColor, cornerRadius);
        }

        @NotNull
        @Override
        public String toString() {
            return "SpriteSpec(source=" + source + ", target=" + target + ", name=" + name + ", visible=" + visible
                    + ", depth=" + depth + ", shadow=" + shadow + ", alpha=" + alpha + ", scale=" + scale + ")";
        }
    }

    private final List<GlSprite> glObjects = new ArrayList<>();
    private final List<GlSprite> activeGlObjects = new ArrayList<>();
    private boolean spritesInvalid = true;
    private boolean rendererPaused;
    @Nullable
    private Player player;
    private final StandInProjectionView projectionRenderer = new StandInProjectionView();
    private final PlayerEventListener playerListener = new PlayerEventListener() {
        @Override
        public void onDimensionChanged(@NotNull Dimension dimension) {
            GlVideoView.this.onDimensionChanged(dimension);
        }
    };

    public GlVideoView(@NotNull Context context) {
        this(context, null, 0);
    }

    public GlVideoView(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlVideoView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The sprites to show; callers may change the list and its sprites, then call invalidateSprites
     * or requestRender.
     */
    @NotNull
    public List<GlSprite> getGlObjects() {
        return glObjects;
    }

    /**
     * A copy of the sprites taken at the last render request (or set by applyGlObjects).
     */
    @NotNull
    public List<GlSprite> getActiveGlObjects() {
        synchronized (activeGlObjects) {
            if (spritesInvalid) {
                spritesInvalid = false;
                GlSpritesKt.overwrite(activeGlObjects, getGlObjects());
            }
            return new ArrayList<>(activeGlObjects);
        }
    }

    /**
     * Replaces the sprites with copies of the given ones, then runs onApplied.
     */
    public void applyGlObjects(@NotNull List<? extends GlSprite> sprites, @Nullable Function0<Unit> onApplied) {
        synchronized (activeGlObjects) {
            GlSpritesKt.overwrite(getGlObjects(), sprites);
            GlSpritesKt.overwrite(activeGlObjects, sprites);
        }
        requestRender();
        if (onApplied != null) {
            onApplied.invoke();
        }
    }

    /**
     * Call after changing sprites: updates the trace state and shows them again.
     */
    public void invalidateSprites() {
        updateTraceState();
        requestRender();
    }

    public void requestRender() {
        spritesInvalid = true;
        postInvalidate();
    }

    public void setRendererPaused(boolean paused) {
        rendererPaused = paused;
        if (!paused) {
            requestRender();
        }
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player newPlayer) {
        Player oldPlayer = this.player;
        if (oldPlayer == newPlayer) {
            return;
        }
        if (oldPlayer != null) {
            oldPlayer.removePlayerListener(playerListener);
            detachPlayer(oldPlayer);
        }
        this.player = newPlayer;
        if (newPlayer != null) {
            newPlayer.addPlayerListener(playerListener);
            attachPlayer(newPlayer);
        }
        invalidateSprites();
    }

    protected void attachPlayer(@NotNull Player player) {
    }

    protected void detachPlayer(@NotNull Player player) {
    }

    public void onDimensionChanged(@NotNull Dimension dimension) {
        invalidateSprites();
    }

    @NotNull
    public ProjectionMode getProjectionMode() {
        return ProjectionMode.ORTHOGRAPHIC;
    }

    /**
     * The renderer that would own the video Surface; the stand-in has none to hand out.
     */
    @NotNull
    public ProjectionView getProjectionRenderer() {
        return projectionRenderer;
    }

    /**
     * True when the sprites changed since the last call (the flag is consumed).
     */
    protected boolean updateTrack() {
        boolean changed = spritesInvalid;
        spritesInvalid = false;
        return changed;
    }

    /**
     * Called with the presentation time (us) of a new video frame; the stand-in gets no frames.
     */
    protected void onPositionChanged(long positionUs) {
    }

    protected void updateTraceState() {
    }

    private static final class StandInProjectionView implements ProjectionView {
        @Nullable
        private SurfaceCallback surfaceCallback;

        @Override
        public void attach(@NotNull View view, @NotNull ProjectionConfig config) {
        }

        @Override
        public boolean dispatchInput(@NotNull ProjectionType projection) {
            return false;
        }

        @Override
        public boolean isReady() {
            return false;
        }

        @Override
        public void pause() {
        }

        @Override
        public void release() {
            if (surfaceCallback != null) {
                surfaceCallback.onSurfaceDestroyed();
            }
            surfaceCallback = null;
        }

        @Override
        public void resume() {
        }

        @Override
        public void setDisplayMode(@NotNull DisplayMode displayMode) {
        }

        @Override
        public void setSurfaceCallback(@Nullable SurfaceCallback surfaceCallback) {
            this.surfaceCallback = surfaceCallback;
        }

        @Override
        public boolean onTouchEvent(@Nullable MotionEvent motionEvent) {
            return false;
        }
    }
}

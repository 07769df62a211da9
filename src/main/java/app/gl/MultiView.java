/*
 * A GL video view whose sprites follow named rectangle tracks: a List stored in the media extras
 * under "autocam" fills autoCamList, and setup builds one default sprite plus one sprite per
 * track, using each track's rectangle at the current playback position as that sprite's source.
 * While trace is on, a 30 ms main-thread timer copies the tracks' rectangles into matching sprites
 * during playback and invalidates them. When trace is off, getGlObjects does the same copy on each
 * call. Setting a picked projection name moves the sprite with that name to the end of glObjects.
 */
package app.gl;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.media.Dimension;
import app.media.Frame;
import app.media.Media;
import app.player.Player;
import app.util.RxExtensionsKt;
import multiview.RectTrack;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.JvmOverloads;
import io.reactivex.functions.Consumer;

public final class MultiView extends GlVideoView {
    private static final String TAG = "MultiView";
    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * True while the timer from setTrace is subscribed; while it is set, getGlObjects skips its
     * own source refresh.
     */
    private boolean trace;
    @Nullable
    private Player player;
    @NotNull
    private final ProjectionMode projectionMode = ProjectionMode.PERSPECTIVE;
    /**
     * The list the base view works from; getGlObjects returns this same list, so callers that
     * change the result change it.
     */
    @NotNull private final List<GlSprite> glObjects;
    /**
     * Tracks from the media's "autocam" extra; sprites are paired with tracks by name, and the
     * first track with a matching name wins.
     */
    private final List<RectTrack> autoCamList;
    /**
     * Holds the timer subscription while tracing; cleared when tracing stops.
     */
    private final CompositeDisposable traceDisposables;

    @Nullable
    private String pickedProjectionName;

    private void ignoreCallback(Function0<Unit> node) {
    }

    public static final class Companion {
        private Companion() { }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    @NotNull
    public ProjectionMode getProjectionMode() {
        return this.projectionMode;
    }

    /**
     * An equal player is ignored. A null player resets the sprites to the single default one.
     * Otherwise the sprites are rebuilt from the player's media, and left as they are if it has no
     * media.
     */
    @Override public void setPlayer(@Nullable Player newPlayer) {
        if (Intrinsics.areEqual(this.player, newPlayer)) {
            return;
        }

        this.player = newPlayer;

        if (newPlayer == null) {
            setup(null);
        } else {
            Media media = this.player.getMedia();
            if (media != null) {
                this.setup(media);
                return;
            }
        }
    }

    @Override protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    @Nullable
    public Player getPlayer() {
        return this.player;
    }

    /**
     * Rebuilds the sprites from the current media, which also reads each track's rectangle again
     * at the current position; nothing happens without a player or media.
     */
    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        Player currentPlayer = this.getPlayer();
        if (currentPlayer != null) {
            Media media = currentPlayer.getMedia();
            if (media != null) {
                this.setup(media);
            }
        }
    }

// Tracing is on when any named sprite has a non-empty target
@Override
protected void updateTraceState() {
    String name;
    // Goes through getGlObjects, which with tracing off and a player set also refreshes sprite
    // sources as a side effect.
    Collection<GlSprite> sprites = (Collection<GlSprite>)this.getGlObjects();
    boolean isTrace;
    if (sprites.isEmpty()) {
        isTrace = false;
    } else {
        Iterator<GlSprite> iterator = sprites.iterator();

        while(true) {
            if (iterator.hasNext()) {
                GlSprite it = iterator.next();
                name = it.getName();
                boolean hasName;
                if (name.length() > 0) {
                    hasName = true;
                } else {
                    hasName = false;
                }

                // Sprites with an empty name never turn tracing on, whatever their target.
                if (!hasName || it.getTarget().isEmpty()) {
                    continue;
                }

                isTrace = true;
                break;
            }

            // Reached only when the iterator runs out without a named sprite that has a target.
            isTrace = false;
            break;
        }
    }

    this.setTrace(isTrace);
}

/**
 * A getter with a side effect: when tracing is off and a player is set, each sprite whose name
 * matches a track gets its source set to that track's rectangle at the current position. Sprites
 * with no match, or whose track has no rectangle at that position, keep their source. No
 * invalidation happens here.
 */
@Override
@NotNull
public List<GlSprite> getGlObjects() {
    Player p;
    long position;
    Iterator<GlSprite> sprites;
    if (!this.trace && (p = this.getPlayer()) != null) {
        position = p.getCurrentPosition();
        sprites = this.glObjects.iterator();

        while(sprites.hasNext()) {
            GlSprite it = sprites.next();
            Iterator<RectTrack> tracks = this.getAutoCamList().iterator();

            RectTrack rectTrack;
            // Linear search for the first track whose name equals the sprite's;
            // Intrinsics.areEqual treats two nulls as equal.
            do {
                if (!tracks.hasNext()) {
                    rectTrack = null;
                    break;
                }

                rectTrack = tracks.next();
            } while(!Intrinsics.areEqual(rectTrack.getName(), it.getName()));

            RectF frame;
            if (rectTrack != null) {
                frame = rectTrack.frameAt(position);
            } else {
                frame = null;
            }

            if (frame != null) {
                it.getSource().set(frame);
            }
        }
    }

    return this.glObjects;
}

/**
 * Runs on each trace tick and does work only while the player is PLAYING. Because trace is on at
 * that point, getGlObjects does no refresh of its own, and this loop does it. Sprites are
 * invalidated only if at least one source was set, so ticks with no matching rectangles cause no
 * redraw.
 */
private final void syncToPlayback() {
    Player p = this.getPlayer();
    if ((p != null ? p.getState() : null) == Player.PlayerState.PLAYING) {
        p = this.getPlayer();
        if (p != null) {
            long position = p.getCurrentPosition();
            int changedCount = 0;
            Iterator<GlSprite> sprites = this.getGlObjects().iterator();

            while(sprites.hasNext()) {
                GlSprite it = sprites.next();
                Iterator<RectTrack> tracks = this.getAutoCamList().iterator();

                RectTrack rectTrack;
                do {
                    if (!tracks.hasNext()) {
                        rectTrack = null;
                        break;
                    }

                    rectTrack = tracks.next();
                } while(!Intrinsics.areEqual(rectTrack.getName(), it.getName()));

                RectF frame;
                if (rectTrack != null) {
                    frame = rectTrack.frameAt(position);
                } else {
                    frame = null;
                }

                if (frame != null) {
                    it.getSource().set(frame);
                    ++changedCount;
                }
            }

            if (changedCount > 0) {
                this.invalidateSprites();
            }

        }
    }
}

private final RectF normalizedRect(Frame frame, Frame sourceSize) {
    float w = frame.getBoundsWidth();
    float h = frame.getBoundsHeight();
    float x = sourceSize.getOriginX() / w;
    float y = sourceSize.getOriginY() / h;
    float doNotScale_x = x + sourceSize.getBoundsWidth() / w;
    float doNotScale_y = y + sourceSize.getBoundsHeight() / h;
    return new RectF(x, y, doNotScale_x, doNotScale_y);
}

/**
 * With null media, the sprites become one default SpriteSpec. With media, only a List under
 * "autocam" changes anything. In that case the tracks replace autoCamList, and the sprites become
 * the default one plus one per track, in track order, each named after its track.
 */
public final void setup(@Nullable Media media) {
    if (media == null) {
        GlSpritesKt.overwrite(this.getGlObjects(), CollectionsKt.listOf(new SpriteSpec((RectF)null, (RectF)null, (String)null, false, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0.0F, 0, 0.0F, 4095, (DefaultConstructorMarker)null)));
        this.invalidateSprites();
    } else {
        Object extra = media.getExtras().get("autocam");
        // Anything other than a List under "autocam", including a missing key, gives null and
        // leaves both the tracks and the sprites as they were.
        List tracks = (List)(!(extra instanceof List) ? null : extra);
        if (tracks != null) {
            this.autoCamList.clear();
            // Elements are not checked here; a non-RectTrack element throws ClassCastException at
            // the cast in the loop below, after autoCamList has already been replaced.
            this.autoCamList.addAll((Collection)tracks);
            List spriteList = CollectionsKt.mutableListOf(new SpriteSpec[]{new SpriteSpec((RectF)null, (RectF)null, (String)null, false, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0.0F, 0, 0.0F, 4095, (DefaultConstructorMarker)null)});
            Player player = this.getPlayer();
            // Without a player the rectangles are taken at position 0.
            long position = player != null ? player.getCurrentPosition() : 0L;
            Iterator trackIterator = ((Iterable)tracks).iterator();

            while(trackIterator.hasNext()) {
                RectTrack track = (RectTrack)trackIterator.next();
                RectF frame = track.frameAt(position);
                if (frame != null) {
                    // Mask 4088 (binary 111111111000) leaves the three lowest bits clear, so the
                    // two rects and the name are used as given and every later argument takes its
                    // default. The default sprite's mask of 4095 leaves every argument at its
                    // default. A track with no rectangle at this position gets an empty source.
                    spriteList.add(new SpriteSpec(new RectF(frame), new RectF(), track.getName(), false, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0.0F, 0, 0.0F, 4088, (DefaultConstructorMarker)null));
                } else {
                    spriteList.add(new SpriteSpec(new RectF(), new RectF(), track.getName(), false, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0.0F, 0, 0.0F, 4088, (DefaultConstructorMarker)null));
                }
            }

            // overwrite stores duplicates of these specs, so the objects built here are not the
            // ones kept in glObjects.
            GlSpritesKt.overwrite(this.getGlObjects(), (List)spriteList);
            this.invalidateSprites();
        }
    }
}

@JvmOverloads
public MultiView(@NotNull Context context) {
    // Mask 6 sets both default bits, so attrs becomes null and defStyleAttr becomes 0.
    this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
}

@NotNull
public final List<RectTrack> getAutoCamList() {
    // Returns the live list, not a copy.
    return this.autoCamList;
}

/**
 * The video sprites among the GL objects, in their current drawing order, as a new list (the sprites
 * themselves are shared), so a caller may reorder getGlObjects from it.
 */
@NotNull
public final List<SpriteSpec> getGlVideoSprites() {
    List<SpriteSpec> sprites = new ArrayList<>();
    for (GlSprite sprite : this.getGlObjects()) {
        // Only SpriteSpec instances are kept; other GlSprite kinds are left out.
        if (sprite instanceof SpriteSpec) {
            sprites.add((SpriteSpec) sprite);
        }
    }
    return sprites;
}

@Nullable
public final String getPickedProjectionName() {
    return this.pickedProjectionName;
}

/**
 * Acts only on a change of state: turning on subscribes a 30 ms interval that ticks on the Android
 * main thread, and turning off disposes it, so repeated true calls never stack timers.
 */
private final void setTrace(boolean newState) {
    if (this.trace != newState) {
        this.trace = newState;
        if (this.trace) {
            CompositeDisposable disposables = this.traceDisposables;
            // Refresh sprite sources from the autocam tracks every 30 ms while tracing
            Disposable subscription = Observable.interval(30L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                @Override
                public final void accept(Long it) {
                    MultiView.onTraceTick(MultiView.this);
                }
            });
            Intrinsics.checkNotNullExpressionValue(subscription, "Observable.interval(30L,\u2026ource()\n                }");
            RxExtensionsKt.plusAssign(disposables, subscription);
        } else {
            // CompositeDisposable.clear disposes the subscription and keeps the container usable
            // for the next start.
            this.traceDisposables.clear();
        }
    }

}

    /**
     * Static entry point the timer callback uses to reach the private syncToPlayback.
     */
    public static final void onTraceTick(MultiView view) {
        view.syncToPlayback();
    }

    public final void pickAutoCam(@Nullable String name) {
        if (name == null) {
            // With null, the sprites reset to the single default SpriteSpec and are invalidated.
            GlSpritesKt.overwrite(this.getGlObjects(), CollectionsKt.listOf(new SpriteSpec((RectF)null, (RectF)null, (String)null, false, 0.0F, 0.0F, 0.0F, 0.0F, 0, 0.0F, 0, 0.0F, 4095, (DefaultConstructorMarker)null)));
            this.invalidateSprites();
        } else {
            Iterator<RectTrack> tracks = this.getAutoCamList().iterator();

            RectTrack match;
            do {
                if (!tracks.hasNext()) {
                    match = null;
                    break;
                }

                match = tracks.next();
            } while(!Intrinsics.areEqual(match.getName(), name));
        }

    }

    /**
     * Acts only when the value changes, and finds the first sprite whose name equals it. E.g.
     * names [a, b, c] with value "a" give index 0, and the list becomes [b, c, a]; with "c"
     * nothing moves because it is already last. A null value is stored but moves nothing.
     */
    public final void setPickedProjectionName(@Nullable String value) {
        if (!Intrinsics.areEqual(this.pickedProjectionName, value)) {
            this.pickedProjectionName = value;
            if (this.pickedProjectionName != null) {
                Iterator<GlSprite> sprites = this.getGlObjects().iterator();
                int index = 0;

                while(true) {
                    if (!sprites.hasNext()) {
                        index = -1;
                        break;
                    }

                    if (Intrinsics.areEqual(sprites.next().getName(), value)) {
                        break;
                    }

                    ++index;
                }

                // Move the picked sprite to the end of the list
                if (index >= 0 && index < this.getGlObjects().size() - 1) {
                    // remove(int) returns the removed sprite, which add appends; with tracing off,
                    // each getGlObjects call here also refreshes sources.
                    this.getGlObjects().add(this.getGlObjects().remove(index));
                    this.invalidateSprites();
                }

            }
        }
    }

@JvmOverloads
public MultiView(@NotNull Context context, @Nullable AttributeSet attrs) {
    // Mask 4 keeps the given attrs and sets defStyleAttr to 0.
    this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
}

public MultiView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // The 2 bit replaces attrs with null and the 4 bit replaces defStyleAttr with 0; e.g. mask 6
    // replaces both.
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
}

@JvmOverloads
public MultiView(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.glObjects = (List)(new ArrayList());

    this.autoCamList = (List)(new ArrayList());

    this.traceDisposables = new CompositeDisposable();
}
}

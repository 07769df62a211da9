/*
 * Maps the tracks of a multi-track stream onto GL sprites and keeps that mapping in step with
 * playback. Frame metadata from the player arrives in onFrame and is recorded in trackLookup.
 * onPositionChanged uses that record to pick the track id at the render position. The next
 * updateTrack then rewrites the sprite source rectangles for that track through
 * applyProjectionForTrack and notifies TrackListeners on the main thread. multiTrackId, set from
 * the player's multi-track event, pauses the renderer while buffering toward a different track,
 * and the first frame of that track resumes it.
 */
package app.gl;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;

import app.media.Dimension;
import app.media.Frame;
import app.media.Media;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media.MultiTrackLayout;
import app.media.MultiTrackSet;

import app.media2.Metadata2;

import app.player.LatencyMode;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.player.PlaybackParams;

import app.scheduler.PlayerSchedulersKt;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import logging.Logger2;

import multiview.FrameMetadataListener;
import multiview.MultiViewKt;
import multiview.TrackEntryCache;

import com.naver.prismplayer.live.LiveStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Deprecated;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.ReplaceWith;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Video view that shows the tracks of a multi-track stream as GL sprites.
 */
public final class MultiView2 extends GlVideoView implements FrameMetadataListener {

    public interface Marker {

    }

    private static final String TAG = "MultiView";

    /**
     * Maps a frame of a track layout to coordinates relative to the layout's own frame.
     */
    public static final class FrameMapper {

        private FrameMapper() {
        }

        /**
         * Ignores its argument; the shared frameMapper instance is built through this constructor
         * with null.
         */
        public FrameMapper(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Divides the inner frame's origin and size by the outer frame's bounds to get fractions
         * of it, for example outer 1920x1080 and inner origin (960, 0) size 960x540 give the rect
         * (0.5, 0.0, 1.0, 0.5); a zero outer width or height makes the float divisions yield
         * infinity or NaN.
         */
        @NotNull
        public final RectF mapFrame(@NotNull Frame frame, @NotNull Frame innerFrame) {
            float width = frame.getBoundsWidth();
            float height = frame.getBoundsHeight();
            float originX = innerFrame.getOriginX() / width;
            float originY = innerFrame.getOriginY() / height;
            float boundsWidth = innerFrame.getBoundsWidth() / width;
            float boundsHeight = innerFrame.getBoundsHeight() / height;
            return new RectF(originX, originY, originX + boundsWidth, originY + boundsHeight);
        }

    }

    /**
     * Shared by every view; applyProjectionForTrack uses it to turn layout frames into sprite
     * source rectangles.
     */
    public static final FrameMapper frameMapper = new FrameMapper(null);

    /**
     * Written only when setGlVideoSprites receives a list that differs from initialGlVideoSprites,
     * so the constructor leaves it as "default".
     */
    @NotNull
    private String defaultProjectionName = "";

    /**
     * Sprite setup last given to {@link #setGlVideoSprites}.
     * Not the current rendering setup.
     */
    @NotNull
    private List<SpriteSpec> initialGlVideoSprites = CollectionsKt.emptyList();

    /**
     * Changed through setPickedProjectionName, which also reorders glObjects; setting null only
     * clears the field.
     */
    @Nullable
    private String pickedProjectionName;

    /**
     * When true, a track without layout stretches the source of every sprite to full screen;
     * otherwise only the sprite of that track is shown and all others are emptied.
     */
    private boolean fillEmptySegments;

    /**
     * Monitor held while multiTrackId is written or compared and while applyProjectionForTrack
     * builds its sprite list; the fillEmptySegments accessors synchronize on the view itself, not
     * on this object.
     */
    private final Object lock = new Object();

    /**
     * Looks up the track id for a presentation time.
     */
    private final TrackEntryCache trackLookup = new TrackEntryCache(0, 1, null);

    /**
     * Track id at the latest render position; empty if none is known.
     */
    private String currentTrackId = "";

    /**
     * Track id last reported by the player's multi-track change; empty until then.
     */
    private String multiTrackId = "";

    /**
     * Set by setGlVideoSprites to whether the player is active, and cleared by updateTrack with
     * compareAndSet so that a single set leads to a single projection pass.
     */
    private final AtomicBoolean tracksChanged = new AtomicBoolean(false);

    /**
     * The copy-on-write set ignores duplicate listeners and lets add and remove run while a
     * notification loop iterates over a snapshot.
     */
    private final CopyOnWriteArraySet<TrackListener> listeners = new CopyOnWriteArraySet<>();

    /**
     * Created on first use and then reused, so attachPlayer and detachPlayer pass the same
     * listener object to the player and the removal matches the addition.
     */
    private final Lazy<PlayerEventHandler> playerEventHandler = LazyKt.lazy(new Function0<PlayerEventHandler>() {
        @NotNull
        @Override
        public PlayerEventHandler invoke() {
            return new PlayerEventHandler();
        }
    });

    /**
     * Raised by onPositionChanged when the track id changes and cleared by updateTrack; it is a
     * plain field with no lock.
     */
    private boolean trackChangePending;

    /**
     * Listeners run on the main thread, in the set's iteration order, after the post; the caller
     * does not wait for them.
     */
    private void notifyTrackChanged(@NotNull String trackId) {
        PlayerSchedulersKt.postToMainThread(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Logger2.info("MultiView", "notifyTrackChanged: " + trackId, null, 4, null);

                Iterator<TrackListener> it = listeners.iterator();

                while (it.hasNext()) {
                    it.next().onTrackChanged2(trackId);
                }
                return Unit.INSTANCE;
            }
        });
    }

    // Setup logging is switched off: the given action is not run.
    private final void runDeferred(Function0<Unit> function0){

    }

    /**
     * Mask 6 sets bits 2 and 4, so the synthetic constructor substitutes a null AttributeSet and a
     * style of 0.
     */
    @JvmOverloads
    public MultiView2(@NotNull Context context) {
        this(context, null, 0, 6, null);
    }

    /**
     * Finds the MultiTrack whose id equals trackId, copies the active sprites and rewrites their
     * source rects for that track's layout, then applies the copy and notifies listeners; if any
     * link from player to track list is null, or no track matches, it returns without applying or
     * notifying.
     */
    private void applyProjectionForTrack(@NotNull final String trackId) {
        final ArrayList arrayList;

        MultiTrack matchedMultiTrack;

        // The lookup and the sprite edits run under lock, but applyGlObjects further down runs
        // after the lock is released.
        synchronized (lock) {
            Player player = getPlayer();

            if (player != null) {
                Media media = player.getMedia();

                if (media != null) {
                    MultiTrackSet multiTrackSet = media.getMultiTrackSet();

                    if (multiTrackSet != null) {
                        final List<MultiTrack> list = multiTrackSet.getMultiTracks();

                        if (list != null) {
                            // Linear search; the first track with an equal id wins, and an empty
                            // trackId matches only a track whose own id is empty.
                            Iterator<MultiTrack> it = list.iterator();

                            while (true) {
                                if (!it.hasNext()) {
                                    matchedMultiTrack = null;
                                    break;
                                }
                                MultiTrack next = it.next();
                                if (Intrinsics.areEqual(next.getTrackId(), trackId)) {
                                    matchedMultiTrack = next;
                                    break;
                                }
                            }
                            MultiTrack multiTrack = matchedMultiTrack;

                            if (multiTrack != null) {
                                arrayList = new ArrayList();

                                // The edits below act on this list, which GlSpritesKt.overwrite
                                // fills from getActiveGlObjects, and not on glObjects itself.
                                GlSpritesKt.overwrite(arrayList, getActiveGlObjects());

                                MultiTrackLayout multiTrackLayout = multiTrack.getTrackLayout();
                                // Grid case: each layout frame id is matched against sprite names,
                                // and a sprite with no matching frame keeps its current source.
                                if (multiTrackLayout != null) {
                                    Logger2.info("MultiView", "onTrackChanged(GRID): Change all `source` to its own area.", null, 4, null);
                                    for (Frame frame : multiTrackLayout.getLayoutFrames()) {
                                        Iterator it2 = arrayList.iterator();
                                        Object next2 = null;
                                        while (true) {
                                            if (!it2.hasNext()) {
                                                break;
                                            }
                                            final Object obj = it2.next();
                                            if (Intrinsics.areEqual(((GlSprite) obj).getName(), frame.getFrameId())) {
                                                next2 = obj;
                                                break;
                                            }
                                        }
                                        GlSprite glSprite = (GlSprite) next2;
                                        // A frame whose id names no sprite is skipped, and so is a
                                        // sprite whose source is null.
                                        if (glSprite != null) {
                                            RectF source = glSprite.getSource();
                                            if (source != null) {
                                                source.set(frameMapper.mapFrame(multiTrackLayout.getFrame(), frame));
                                            }
                                        }
                                    }
                                } else if (fillEmptySegments) {
                                    // Full-track case with fillEmptySegments set: every sprite
                                    // samples the whole texture (0,0)-(1,1), whatever its name.
                                    Logger2.info("MultiView", "onTrackChanged(FULL, `" + trackId + "`): Change all `source` to full screen.", null, 4, null);
                                    Iterator it3 = arrayList.iterator();
                                    while (it3.hasNext()) {
                                        ((GlSprite) it3.next()).getSource().set(0.0f, 0.0f, 1.0f, 1.0f);
                                    }
                                } else {
                                    // For example, with sprites named "a" and "b" and track "b",
                                    // sprite b gets source (0,0,1,1) and sprite a gets an empty
                                    // rect.
                                    Logger2.info("MultiView", "onTrackChanged(FULL, `" + trackId + "`): Change the selected `source` to full screen.", null, 4, null);
                                    Iterator it4 = arrayList.iterator();
                                    while (it4.hasNext()) {
                                        GlSprite glSprite2 = (GlSprite) it4.next();
                                        if (Intrinsics.areEqual(glSprite2.getName(), multiTrack.getTrackId())) {
                                            glSprite2.getSource().set(0.0f, 0.0f, 1.0f, 1.0f);
                                        } else {
                                            glSprite2.getSource().setEmpty();
                                        }
                                    }
                                }
                            } else {
                                // No track has this id: nothing is applied, no listener hears of
                                // it, and the pending flags have already been cleared by
                                // updateTrack.
                                return;
                            }
                        } else {
                            return;
                        }

                    } else {
                        return;
                    }
                } else {
                    return;
                }
            } else {
                return;
            }
        }

        // The callback passed here is what sends the track id to listeners, through
        // dispatchTrackChanged and then notifyTrackChanged.
        applyGlObjects(arrayList, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                dispatchTrackChanged(MultiView2.this, trackId);
                return Unit.INSTANCE;
            }
        });

    }

    /**
     * Mask 4 keeps the given AttributeSet and substitutes a style of 0.
     */
    @JvmOverloads
    public MultiView2(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    private final PlayerEventListener getPlayerEventHandler() {
        return (PlayerEventListener) playerEventHandler.getValue();
    }

    /**
     * Starts with one sprite named "default", which also becomes the default projection name
     * through setGlVideoSprites.
     */
    @JvmOverloads
    public MultiView2(@NotNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);

        List<SpriteSpec> glVideoSprites = CollectionsKt.listOf(new SpriteSpec(null, null, "default",
                false, 0f, 0f, 0f, 0f, 0, 0f, 0, 0f, 4091, null));
        setGlVideoSprites(glVideoSprites, "default");
    }

    /**
     * Adding the same listener twice has no effect, because the set keeps only one copy.
     */
    public final void addListener(@NotNull TrackListener trackListener) {
        Intrinsics.checkNotNullParameter(trackListener, "listener");
        listeners.add(trackListener);
    }

    public final void removeListener(@NotNull TrackListener trackListener) {
        Intrinsics.checkNotNullParameter(trackListener, "listener");
        listeners.remove(trackListener);
    }

    /**
     * Rebuilds glObjects only when the list differs from the previous one, and in every case
     * re-arms tracksChanged, registers for frame metadata and requests a render; defaultProjection
     * is ignored when the list is unchanged.
     */
    public final void setGlVideoSprites(@NotNull List<SpriteSpec> glVideoSprites, @Nullable String defaultProjection) {

        Intrinsics.checkNotNullParameter(glVideoSprites, "glVideoSprites");

        // An empty list falls back to the single "default" sprite through a recursive call, which
        // already sets tracksChanged and registers the listener before this method returns.
        if (glVideoSprites.isEmpty()) {
            List<SpriteSpec> glVideoSprites2 = CollectionsKt.listOf(new SpriteSpec
                    (null, null, "default", false, 0f, 0f, 0f, 0f, 0, 0f, 0, 0f, 4091, null));
            setGlVideoSprites(glVideoSprites2, "default");
            Player player = getPlayer();
            this.tracksChanged.set(player != null && player.isActiveState());
            return;
        }

        runDeferred(new SetupLogAction(glVideoSprites));

        // The check uses the list's equals; a list equal to the stored one keeps the old glObjects
        // and the old defaultProjectionName.
        if (!Intrinsics.areEqual(glVideoSprites, this.initialGlVideoSprites)) {
            this.initialGlVideoSprites = glVideoSprites;
            getGlObjects().clear();

            List<GlVideoView.GlSprite> arrayList = getGlObjects();
            Iterable<SpriteSpec> iterable = glVideoSprites;

            Collection arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (SpriteSpec spriteSpec : iterable) {
                arrayList2.add(SpriteSpec.copyWithDefaults(spriteSpec, null, null, null, false, 0f, 0f, 0f, 0f, 0, 0f, 0, 0f, 4095, null));
            }
            arrayList.addAll((Collection) arrayList2);

            // Without an explicit name, the default projection takes the name of the spec that
            // CollectionsKt.first picks from the new list.
            if (defaultProjection == null) {
                SpriteSpec glVideoSprite = (SpriteSpec) CollectionsKt.first(initialGlVideoSprites);
                defaultProjection = glVideoSprite.getName();
            }

            this.defaultProjectionName = defaultProjection;
        }

        Player player = getPlayer();

        // The projection is applied again on the next updateTrack only when a player exists and is
        // active; otherwise any earlier pending set is cleared.
        this.tracksChanged.set(player != null && player.isActiveState());

        Player player2 = getPlayer();
        if (player2 != null) {
            // Registering again here covers a player attached before this call.
            MultiViewKt.setFrameMetadataListener(player2, this);
        }
        requestRender();
    }

    /**
     * Runs for each frame whose metadata names a track; when trackLookup.add returns false, the
     * method does nothing else, including the renderer resume and the log line.
     */
    @Override
    public void onFrame(long ptsUs, @NotNull String trackId) {

        Intrinsics.checkNotNullParameter(trackId, "trackId");

        if (!this.trackLookup.add(trackId, ptsUs)) {

            return;
        }

        synchronized (this.lock) {

            // Resumes rendering once a frame of the track the player last switched to arrives,
            // undoing the pause set in onStateChanged during buffering.
            if ((multiTrackId.length() > 0 ? 1 : 0) != 0 && Intrinsics.areEqual(multiTrackId, trackId)) {
                setRendererPaused(false);
            }
        }

        // Each value is printed in seconds with four decimals, so ptsUs 5000000 becomes "5.0000".
        String str = "%.04f";
        Object[] objArr = {Double.valueOf(ptsUs / 1000000.0d)};
        String format = String.format(str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");

        objArr = new Object[]{Double.valueOf(System.nanoTime() / 1000000000.0d)};
        final String format2 = String.format(str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");

        // Converts nanoTime to microseconds before subtracting, so ptsUs 5000000 with nanoTime
        // 3000000000 gives a diff of (5000000 - 3000000) / 1e6 = "2.0000".
        objArr = new Object[]{Double.valueOf((ptsUs - System.nanoTime() / 1000L) / 1000000.0d)};
        final String format3 = String.format(str, Arrays.copyOf(objArr, objArr.length));
        Intrinsics.checkNotNullExpressionValue(format3, "java.lang.String.format(format, *args)");

        Logger2.verbose("MultiView", "onMultiViewFrameAboutToBeRendered: " + format + " (curr=" + format2 + ", diff=" + format3 + "), trackId=" + trackId, null, 4, null);
    }

    /**
     * Synchronized on the view instance; applyProjectionForTrack reads the field while holding
     * lock instead.
     */
    public final synchronized boolean getFillEmptySegments() {
        return fillEmptySegments;
    }

    /**
     * Listeners are called directly on the thread running onSizeChanged, unlike onTrackChanged2,
     * which is posted to the main thread.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Iterator<TrackListener> it = listeners.iterator();
        while (it.hasNext()) {
            it.next().onSurfaceSizeChanged(w, h);
        }
    }

    /**
     * Registers this view for frame metadata and the shared lazy handler for player events;
     * detachPlayer undoes both.
     */
    @Override
    protected void attachPlayer(@NotNull Player player) {
        Intrinsics.checkNotNullParameter(player, "player");
        MultiViewKt.setFrameMetadataListener(player, this);
        player.addPlayerListener(getPlayerEventHandler());
    }

    public final synchronized void setFillEmptySegments(boolean fillEmptySegments) {
        this.fillEmptySegments = fillEmptySegments;
    }

    /**
     * Moves the sprite named projectionName to the end of glObjects, for example [a, b, c] with
     * "a" picked becomes [b, c, a]; an unchanged name is a no-op, and null is stored without any
     * reordering.
     */
    public final void setPickedProjectionName(@Nullable String projectionName) {

        if (Intrinsics.areEqual(this.pickedProjectionName, projectionName)) {
            return;
        }

        this.pickedProjectionName = projectionName;

        if (null != projectionName) {

            Iterator<GlVideoView.GlSprite> it = getGlObjects().iterator();
            int i = 0;
            while (true) {
                if (!it.hasNext()) {
                    i = -1;
                    break;
                }
                if (Intrinsics.areEqual(it.next().getName(), projectionName)) {
                    break;
                }
                i++;
            }
            // Move the picked sprite to the end of the list.
            if (i >= 0 && i < getGlObjects().size() - 1) {
                // The bounds check skips a name that matches no sprite (i = -1) and a sprite
                // already last, and in both cases no render is requested.
                getGlObjects().add(getGlObjects().remove(i));
                requestRender();
            }

        }
    }

    /**
     * Runs the projection for currentTrackId when either a position-driven change or a setup
     * change is pending, and then lets the base class do its own update.
     */
    @Override
    protected boolean updateTrack() {

        // When trackChangePending is already true, the || skips compareAndSet, so a set
        // tracksChanged survives and causes one more projection pass on the next call.
        boolean issueTrackChange = this.trackChangePending || this.tracksChanged.compareAndSet(true, false);

        if (issueTrackChange) {
            trackChangePending = false;
            Logger2.verbose("MultiView", "stream changed: " + currentTrackId, null, 4, null);
            // An empty currentTrackId, before any position has mapped to a track, normally finds
            // no matching track, so the call returns without effect.
            applyProjectionForTrack(currentTrackId);
        }

        return super.updateTrack();
    }

    /**
     * Relies on getPlayerEventHandler returning the same instance that attachPlayer registered.
     */
    @Override
    protected void detachPlayer(@NotNull Player player) {

        Intrinsics.checkNotNullParameter(player, "player");

        MultiViewKt.setFrameMetadataListener(player, null);

        player.removePlayerListener(getPlayerEventHandler());
    }

    /**
     * A position with no known track keeps the previous id. Once set, the pending flag stays set
     * until updateTrack applies the projection, even if a later call maps to the same id again.
     */
    @Override
    protected void onPositionChanged(long positionUs) {

        final String previousTrackId = this.currentTrackId;
        String trackId = this.trackLookup.findIdAt(positionUs);

        if (trackId == null) {
            trackId = this.currentTrackId;
        }
        this.currentTrackId = trackId;
        // For example, ids "a" then "b" set the flag; a later move back to "a" keeps it set until
        // updateTrack clears it.
        this.trackChangePending = this.trackChangePending || !Intrinsics.areEqual(previousTrackId, trackId);
    }

    /**
     * Bit 2 of the mask replaces attributeSet with null and bit 4 replaces the style with 0,
     * whatever values were passed.
     */
    public MultiView2(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * Most callbacks only forward to PlayerEventListener.DefaultImpls; onMultiTrackChanged,
     * onPlayStarted and onStateChanged do their own work and do not forward.
     */
    private final class PlayerEventHandler implements PlayerEventListener {

        @Override // app.player.PlayerEventListener
        public void onAdEvent(@NotNull AdEvent adEvent) {
            Intrinsics.checkNotNullParameter(adEvent, "event");
            PlayerEventListener.DefaultImpls.onAdEvent(this, adEvent);
        }

        @Override // app.player.PlayerEventListener
        public void onAudioFocusChange(int i) {
            PlayerEventListener.DefaultImpls.onAudioFocusChange(this, i);
        }

        @Override // app.player.PlayerEventListener
        public void onAudioSessionId(int i) {
            PlayerEventListener.DefaultImpls.onAudioSessionId(this, i);
        }

        @Override // app.player.PlayerEventListener
        public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
            Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
            PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
        }

        @Override // app.player.PlayerEventListener
        public void onCueText(@NotNull String str) {
            Intrinsics.checkNotNullParameter(str, "text");
            PlayerEventListener.DefaultImpls.onCueText(this, str);
        }

        @Override // app.player.PlayerEventListener
        public void onDimensionChanged(@NotNull Dimension dimension) {
            Intrinsics.checkNotNullParameter(dimension, "dimension");
            PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
        }

        @Override // app.player.PlayerEventListener
        public void onError(@NotNull PlayerException playerException) {
            Intrinsics.checkNotNullParameter(playerException, "e");
            PlayerEventListener.DefaultImpls.onError(this, playerException);
        }

        @Override // app.player.PlayerEventListener
        public void onLiveLatencyChanged(@NotNull LatencyMode latencyMode, @NotNull String str) {
            Intrinsics.checkNotNullParameter(latencyMode, "liveLatencyMode");
            Intrinsics.checkNotNullParameter(str, "hint");
            PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, latencyMode, str);
        }

        @Override // app.player.PlayerEventListener
        public void onLiveMetadataChanged(@NotNull Object obj) {
            Intrinsics.checkNotNullParameter(obj, "metadata");
            PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, obj);
        }

        @Override // app.player.PlayerEventListener
        public void onLiveStatusChanged(@NotNull LiveStatus liveStatus, @Nullable LiveStatus liveStatus2) {
            Intrinsics.checkNotNullParameter(liveStatus, "status");
            PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, liveStatus, liveStatus2);
        }

        @Override // app.player.PlayerEventListener
        public void onLoaded() {
            PlayerEventListener.DefaultImpls.onLoaded(this);
        }

        @Override // app.player.PlayerEventListener
        public void onMediaTextChanged(@Nullable MediaText mediaText) {
            PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
        }

        @Override // app.player.PlayerEventListener
        public void onMetadataChanged(@NotNull List<? extends Metadata2> list) {
            Intrinsics.checkNotNullParameter(list, "metadata");
            PlayerEventListener.DefaultImpls.onMetadataChanged(this, list);
        }

        @Override // app.player.PlayerEventListener
        public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
            Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
            // Stored under lock because onFrame and onStateChanged compare this id while holding
            // the same lock.
            synchronized (MultiView2.this.lock) {
                multiTrackId = multiTrack.getTrackId();

            }
        }

        @Override // app.player.PlayerEventListener
        public void onPlayStarted() {

            // Registers the view for frame metadata again each time play starts, using whichever
            // player is attached at that moment.
            Player player = getPlayer();
            if (player != null) {
                MultiViewKt.setFrameMetadataListener(player, MultiView2.this);
            }
        }

        @Override // app.player.PlayerEventListener
        public void onPlaybackParamsChanged(@NotNull PlaybackParams playbackParams, @NotNull PlaybackParams playbackParams2) {
            Intrinsics.checkNotNullParameter(playbackParams, "params");
            Intrinsics.checkNotNullParameter(playbackParams2, "previousParams");
            PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, playbackParams, playbackParams2);
        }

        @Override // app.player.PlayerEventListener
        public void onPlaybackSpeedChanged(int i) {
            PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, i);
        }

        @Override // app.player.PlayerEventListener
        public void onPrivateEvent(@NotNull String str, @Nullable Object obj) {
            Intrinsics.checkNotNullParameter(str, "action");
            PlayerEventListener.DefaultImpls.onPrivateEvent(this, str, obj);
        }

        @Override // app.player.PlayerEventListener
        public void onProgress(long j, long j2, long j3) {
            PlayerEventListener.DefaultImpls.onProgress(this, j, j2, j3);
        }

        @Override // app.player.PlayerEventListener
        public void onRenderedFirstFrame() {
            PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
        }

        @Override // app.player.PlayerEventListener
        public void onSeekFinished(long j, boolean z) {
            PlayerEventListener.DefaultImpls.onSeekFinished(this, j, z);
        }

        @Override // app.player.PlayerEventListener
        public void onSeekStarted(long j, long j2, boolean z) {
            PlayerEventListener.DefaultImpls.onSeekStarted(this, j, j2, z);
        }

        @Override // app.player.PlayerEventListener
        @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
        public void onSeekStarted(long j, boolean z) {
            PlayerEventListener.DefaultImpls.onSeekStarted(this, j, z);
        }

        @Override // app.player.PlayerEventListener
        public void onStateChanged(@NotNull Player.PlayerState playerState) {
            Intrinsics.checkNotNullParameter(playerState, "state");
            // During buffering, pauses the renderer if the player has announced a track other than
            // the one being rendered; a matching frame in onFrame resumes it.
            if (playerState == Player.PlayerState.BUFFERING) {
                synchronized (MultiView2.this.lock) {
                    if (multiTrackId.length() > 0 && !Intrinsics.areEqual(multiTrackId, currentTrackId)) {
                        MultiView2.this.setRendererPaused(true);
                    }

                }
            }
        }

        @Override // app.player.PlayerEventListener
        public void onTimelineChanged(boolean z) {
            PlayerEventListener.DefaultImpls.onTimelineChanged(this, z);
        }

        @Override // app.player.PlayerEventListener
        @Deprecated(message = "use [onVideoTrackChanged]")
        public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
            Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
            PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
        }

        @Override // app.player.PlayerEventListener
        public void onVideoSizeChanged(int i, int i2, int i3, float f) {
            PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, i, i2, i3, f);
        }

        @Override // app.player.PlayerEventListener
        public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
            Intrinsics.checkNotNullParameter(videoTrack, "videoTrack");
            PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
        }

        public PlayerEventHandler() {
        }
    }

    /**
     * onTrackChanged2 is called on the main thread after a projection is applied;
     * onSurfaceSizeChanged is called on the thread that resized the view.
     */
    public interface TrackListener {
        void onTrackChanged2(@NotNull String str);

        void onSurfaceSizeChanged(int i, int i2);
    }

    /**
     * Static bridge used by the apply callback in applyProjectionForTrack.
     */
    private static final void dispatchTrackChanged(MultiView2 multiView, String trackId) {
        multiView.notifyTrackChanged(trackId);
    }

    @NotNull
    public final String getDefaultProjectionName() {
        return defaultProjectionName;
    }

    /**
     * Returns the same list object passed to setGlVideoSprites, or the empty list until the
     * constructor sets it.
     */
    @NotNull
    public final List<SpriteSpec> getInitialGlVideoSprites() {
        return initialGlVideoSprites;
    }

    @Nullable
    public final String getPickedProjectionName() {
        return pickedProjectionName;
    }

}

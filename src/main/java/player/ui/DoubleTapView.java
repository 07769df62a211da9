/*
 * Turns double taps on the left or right half of this view into backward or forward seeks of a
 * configurable number of seconds, and shows an effect view on the tapped side. handleDoubleTap
 * checks the player and UiContext flags, queues a signed millisecond offset in pendingSeeks and,
 * for the first tap of a burst, starts a SeekTask. The task runs on a background thread. Whenever
 * the previous seek has finished, it sums the queued offsets and posts a SeekAction to the main
 * thread to perform them. The accumulating, seekFinished and tapAllowed flags are shared by these
 * paths, and resetPlaybackFlags restores them when an effect view reports completion.
 */
package player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.event.GestureDispatcher;
import app.event.PlayerListener;
import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.scheduler.PlayerSchedulersKt;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;
import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;
import app.util.ObservableValue2;
import app.extensions.ViewUtils;

import ads.AdEvent;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DoubleTapEffectView;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class DoubleTapView extends LinearLayout implements PlayerEventListener, NextVideoListener, GestureDispatcher.GestureListener {
    /**
     * Default step in seconds; the constructor's initial value and the XML attribute fallback use
     * the same 10.
     */
    private static final int DEFAULT_SEEK_OFFSET_SECOND = 10;
    @org.jetbrains.annotations.NotNull
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * True from startSeekTask until resetPlaybackFlags. While it is true, the SeekTask keeps
     * polling even with an empty queue, and new taps join the running burst instead of starting
     * another task.
     */
    private boolean accumulating;
    /**
     * When true, each effect view gets a click listener that repeats the tap, and onDoubleTap
     * stops handling taps while a burst is accumulating.
     */
    private boolean continuousSingleTapEnabled;
    /**
     * Resolved on first access, which happens only after the constructor has inflated the layout.
     */
    private final Lazy leftEffectLazy;
    @org.jetbrains.annotations.NotNull
    private ImageView.ScaleType leftBackgroundImageScaleType;
    /**
     * Signed offsets in milliseconds. handleDoubleTap adds them from gesture callbacks and
     * SeekTask drains them on its background thread, so the queue is a concurrent one.
     */
    private final ConcurrentLinkedQueue<Long> pendingSeeks;
    @org.jetbrains.annotations.NotNull
    private ImageView.ScaleType rightBackgroundImageScaleType;
    private final Lazy rightEffectLazy;
    /**
     * The one task polling pendingSeeks; startSeekTask cancels any previous task before replacing
     * it, and detaching or clearing sets it back to null.
     */
    private SeekTask seekTask;
    /**
     * Seconds moved per tap. Change it through setSeekOffsetSecond so both effect views receive
     * the same value.
     */
    private int seekOffsetSecond;
    /**
     * False from SeekAction's seekTo until onSeekFinished. SeekTask drains the queue only while it
     * is true, so taps made during a seek are merged into the next one.
     */
    private boolean seekFinished;
    /**
     * Cleared by SeekAction when a summed target falls outside 0..duration, and set again by
     * resetPlaybackFlags; while it is false, handleDoubleTap ignores taps.
     */
    private boolean tapAllowed;
    /**
     * Source of the player and the observable playback flags. While it is null, getPlayer returns
     * null and handleDoubleTap ignores every tap.
     */
    private UiContext uiContext;

    @kotlin.jvm.JvmOverloads
    public DoubleTapView(@org.jetbrains.annotations.NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the synthetic constructor replaces the attributes with null
        // and the style with 0.
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    @kotlin.jvm.JvmOverloads
    public DoubleTapView(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and replaces only the style with 0.
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    /**
     * Runs when either effect view reports completion. Clearing accumulating lets SeekTask exit
     * once the queue is empty, and setting seekFinished and tapAllowed reopens seeks and taps.
     * Listeners then receive StopSeekAction.
     */
    private final void resetPlaybackFlags() {
        this.accumulating = false;
        this.seekFinished = true;
        this.tapAllowed = true;
        UiContext uiContext2 = this.uiContext;
        if (uiContext2 != null) {
            uiContext2.notifyListeners(StopSeekAction.INSTANCE);
        }
    }

    // A tap on the left half queues a backward seek, a tap on the right half a forward seek.
    private final void handleDoubleTap(float x, float y) {
        ObservableValue2 value;
        ObservableValue2 value2;
        ObservableValue2 value3;
        ObservableValue2 value4;
        // isBackward is true for a tap on the left half.
        boolean isBackward = true;
        // Taps outside the view's bounds are ignored. Each nested guard below also ends the method
        // without queuing an offset when it fails.
        if (ViewUtils.isInside(this, (int) x, (int) y)) {
            if (getPlayer() == null || !isEnabled() || !this.tapAllowed) {
                return;
            }
            Player player = getPlayer();
            Intrinsics.checkNotNull(player);
            // A seek lock, a player that is not seekable, or a suppressed double tap or seek each
            // drop the tap.
            if (this.uiContext == null || !((Boolean) this.uiContext.getSeekLocked().getValue())) {
                Player player2 = getPlayer();
                Intrinsics.checkNotNull(player2);
                if (player2.isSeekable()) {
                    UiContext uiContext2 = this.uiContext;
                    if (uiContext2 == null || (value2 = uiContext2.getDoubleTapSuppressed()) == null || !((Boolean) value2.getValue()).booleanValue()) {
                        UiContext uiContext3 = this.uiContext;
                        if (uiContext3 == null || (value3 = uiContext3.getSeekSuppressed()) == null || !((Boolean) value3.getValue()).booleanValue()) {
                            // Halves are split at width / 2, and the midpoint counts as the right
                            // half. With a width of 1080, x = 540 seeks forward and x = 539.9
                            // seeks backward.
                            if (x >= ((float) getWidth()) / 2.0f) {
                                isBackward = false;
                            }
                            // Stays null without a UiContext or playback state, and the check
                            // below treats null as not playing.
                            Player.PlayerState playerState = null;
                            if (isBackward) {
                                UiContext uiContext4 = this.uiContext;
                                if (!(uiContext4 == null || (value = uiContext4.getPlaybackState()) == null)) {
                                    playerState = (Player.PlayerState) value.getValue();
                                }
                                // When not playing, a backward tap at position 0 has nothing to
                                // rewind and is dropped. While playing, no position check applies.
                                if (playerState != Player.PlayerState.PLAYING) {
                                    Player player3 = getPlayer();
                                    Intrinsics.checkNotNull(player3);
                                    if (player3.getCurrentPosition() == 0) {
                                        return;
                                    }
                                }
                                getLeftEffectView().show();
                                // Re-registered on each tap, so completion of the left effect
                                // always ends the burst through resetPlaybackFlags.
                                getLeftEffectView().setOnDoubleTapEffectCompleteListener(() -> {
                                    resetPlaybackFlags();
                                    return Unit.INSTANCE;
                                });
                                if (this.continuousSingleTapEnabled) {
                                    // The listener keeps this tap's x and y, so every later click
                                    // on the effect view repeats a backward seek no matter where
                                    // it lands.
                                    getLeftEffectView().setOnClickListener(view -> handleDoubleTap(x, y));
                                }
                                // Only the first tap of a burst starts the task, and it starts
                                // before the offset is queued. Because startSeekTask sets
                                // accumulating first, the task's loop does not exit on the
                                // still-empty queue.
                                if (this.pendingSeeks.isEmpty() && !this.accumulating) {
                                    startSeekTask();
                                }
                                // With the default 10-second step this queues -10000 ms, so three
                                // quick taps add up to -30000 ms.
                                this.pendingSeeks.add(Long.valueOf(TimeUnit.SECONDS.toMillis(-(long) this.seekOffsetSecond)));
                            } else {
                                UiContext uiContext5 = this.uiContext;
                                if (!(uiContext5 == null || (value4 = uiContext5.getPlaybackState()) == null)) {
                                    playerState = (Player.PlayerState) value4.getValue();
                                }
                                // When not playing, a forward tap at or past the duration is
                                // dropped, which mirrors the check at position 0 for backward
                                // taps.
                                if (playerState != Player.PlayerState.PLAYING) {
                                    Player player4 = getPlayer();
                                    Intrinsics.checkNotNull(player4);
                                    long position = player4.getCurrentPosition();
                                    Player player5 = getPlayer();
                                    Intrinsics.checkNotNull(player5);
                                    if (position >= player5.getDuration()) {
                                        return;
                                    }
                                }
                                getRightEffectView().show();
                                // Same completion handling as the left side: finishing the right
                                // effect resets the flags and ends the burst.
                                getRightEffectView().setOnDoubleTapEffectCompleteListener(() -> {
                                    resetPlaybackFlags();
                                    return Unit.INSTANCE;
                                });
                                if (this.continuousSingleTapEnabled) {
                                    // Captures the original tap position as well, so later clicks
                                    // on the right effect always seek forward.
                                    getRightEffectView().setOnClickListener(view -> handleDoubleTap(x, y));
                                }
                                if (this.pendingSeeks.isEmpty() && !this.accumulating) {
                                    startSeekTask();
                                }
                                // Queues +10000 ms per tap with the default step, and forward and
                                // backward offsets in one burst cancel out when summed.
                                this.pendingSeeks.add(Long.valueOf(TimeUnit.SECONDS.toMillis((long) this.seekOffsetSecond)));
                            }
                            UiContext uiContext6 = this.uiContext;
                            if (uiContext6 != null) {
                                // Listeners get the tapped side and the raw x. The side test uses
                                // the same half-width split as isBackward, so it always agrees
                                // with the queued direction.
                                uiContext6.notifyListeners(listener -> {
                                    ((PlayerListener) listener).onDoubleTapAction(x < ((float) getWidth()) / 2.0f ? Side.LEFT : Side.RIGHT, x);
                                    return Unit.INSTANCE;
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets accumulating before the new task runs so that its loop keeps waiting for offsets. The
     * previous task is cancelled with interruption, and its loop returns at its next isCancelled
     * check.
     */
    private final void startSeekTask() {
        this.accumulating = true;
        SeekTask seekTask2 = this.seekTask;
        if (seekTask2 != null) {
            seekTask2.cancel(true);
        }
        this.seekTask = new SeekTask();
        SeekTask seekTask3 = this.seekTask;
        if (seekTask3 != null) {
            // AsyncTask.execute takes the single null Void argument, which doInBackground does not
            // read.
            seekTask3.execute(new Void[]{(Void) null});
        }
    }

    /**
     * Drops a burst: it hides both effects, discards offsets not yet summed, and stops the task.
     * It runs when playback finishes, or when a reset is requested while a burst is accumulating.
     */
    private final void clearSeekState() {
        getLeftEffectView().hide();
        getRightEffectView().hide();
        this.pendingSeeks.clear();
        SeekTask seekTask2 = this.seekTask;
        if (seekTask2 != null) {
            seekTask2.cancel(true);
        }
        this.seekTask = null;
    }

    /**
     * Static so that SeekAction, a separate class, can write this private flag.
     */
    public static final void setTapAllowed(DoubleTapView view, boolean allowed) {
        view.tapAllowed = allowed;
    }

    /**
     * Static for the same reason; SeekAction calls it right after it starts a seek.
     */
    public static final void setSeekFinished(DoubleTapView view, boolean finished) {
        view.seekFinished = finished;
    }

    public final boolean getContinuousSingleTapEnabled() {
        return this.continuousSingleTapEnabled;
    }

    @org.jetbrains.annotations.NotNull
    public final ImageView.ScaleType getLeftBackgroundImageScaleType() {
        return this.leftBackgroundImageScaleType;
    }

    @org.jetbrains.annotations.NotNull
    public final ImageView.ScaleType getRightBackgroundImageScaleType() {
        return this.rightBackgroundImageScaleType;
    }

    public final int getSeekOffsetSecond() {
        return this.seekOffsetSecond;
    }

    @Override
    public void addListener(@org.jetbrains.annotations.NotNull UiContext uiContext2) {
        Intrinsics.checkNotNullParameter(uiContext2, "uiContext");
        this.uiContext = null;
    }

    /**
     * Player callbacks pass to the interface defaults; of all the player events here, only
     * onSeekFinished changes this view's state.
     */
    @Override
    public void onAdEvent(@org.jetbrains.annotations.NotNull AdEvent adEvent) {
        Intrinsics.checkNotNullParameter(adEvent, "event");
        PlayerEventListener.DefaultImpls.onAdEvent(this, adEvent);
    }

    @Override
    public void onAudioFocusChange(int i) {
        PlayerEventListener.DefaultImpls.onAudioFocusChange(this, i);
    }

    @Override
    public void onAudioSessionId(int i) {
        PlayerEventListener.DefaultImpls.onAudioSessionId(this, i);
    }

    @Override
    public void onAudioTrackChanged(@org.jetbrains.annotations.NotNull AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onCueText(@org.jetbrains.annotations.NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        PlayerEventListener.DefaultImpls.onCueText(this, str);
    }

    /**
     * Cancelling interrupts the task, and its loop returns at the next isCancelled check. Offsets
     * that were queued stay in pendingSeeks.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SeekTask seekTask2 = this.seekTask;
        if (seekTask2 != null) {
            seekTask2.cancel(true);
        }
        this.seekTask = null;
    }

    @Override
    public void onDimensionChanged(@org.jetbrains.annotations.NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    /**
     * During an accumulating burst with continuous single taps on, taps reach handleDoubleTap
     * through the effect views' click listeners, so this path returns false without queuing a
     * second offset.
     */
    @Override
    public boolean onDoubleTap(@org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (this.accumulating && this.continuousSingleTapEnabled) {
            return false;
        }
        handleDoubleTap(motionEvent.getX(), motionEvent.getY());
        // After handling the tap, the result reported to the dispatcher is the interface
        // default's.
        return GestureDispatcher.GestureListener.GestureListenerDefaults.onDoubleTap2(this, motionEvent);
    }

    /**
     * Every gesture callback apart from onDoubleTap passes straight to the GestureListener
     * defaults.
     */
    @Override
    public boolean onDoubleTapEvent(@org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        return GestureDispatcher.GestureListener.GestureListenerDefaults.onDoubleTapEvent2(this, motionEvent);
    }

    @Override
    public boolean onDown(@org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        return GestureDispatcher.GestureListener.GestureListenerDefaults.onDown2(this, motionEvent);
    }

    @Override
    public void onError(@org.jetbrains.annotations.NotNull PlayerException playerException) {
        Intrinsics.checkNotNullParameter(playerException, "e");
        PlayerEventListener.DefaultImpls.onError(this, playerException);
    }

    @Override
    public boolean onFling(@org.jetbrains.annotations.NotNull MotionEvent motionEvent, @org.jetbrains.annotations.NotNull MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.checkNotNullParameter(motionEvent, "event1");
        Intrinsics.checkNotNullParameter(motionEvent2, "event2");
        return GestureDispatcher.GestureListener.GestureListenerDefaults.onFling2(this, motionEvent, motionEvent2, f, f2);
    }

    @Override
    public void onLiveLatencyChanged(@org.jetbrains.annotations.NotNull LatencyMode latencyMode, @org.jetbrains.annotations.NotNull String str) {
        Intrinsics.checkNotNullParameter(latencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(str, "hint");
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, latencyMode, str);
    }

    @Override
    public void onLiveMetadataChanged(@org.jetbrains.annotations.NotNull Object obj) {
        Intrinsics.checkNotNullParameter(obj, "metadata");
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, obj);
    }

    @Override
    public void onLiveStatusChanged(@org.jetbrains.annotations.NotNull LiveStatus liveStatus, @org.jetbrains.annotations.Nullable LiveStatus liveStatus2) {
        Intrinsics.checkNotNullParameter(liveStatus, "status");
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, liveStatus, liveStatus2);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onLongPress(@org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        GestureDispatcher.GestureListener.GestureListenerDefaults.onLongPress2(this, motionEvent);
    }

    @Override
    public void onMediaTextChanged(@org.jetbrains.annotations.Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onMetadataChanged(@org.jetbrains.annotations.NotNull List<? extends Metadata2> list) {
        Intrinsics.checkNotNullParameter(list, "metadata");
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, list);
    }

    @Override
    public void onMultiTrackChanged(@org.jetbrains.annotations.NotNull MultiTrack multiTrack) {
        Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackParamsChanged(@org.jetbrains.annotations.NotNull PlaybackParams playbackParams, @org.jetbrains.annotations.NotNull PlaybackParams playbackParams2) {
        Intrinsics.checkNotNullParameter(playbackParams, "params");
        Intrinsics.checkNotNullParameter(playbackParams2, "previousParams");
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, playbackParams, playbackParams2);
    }

    @Override
    public void onPlaybackSpeedChanged(int i) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, i);
    }

    @Override
    public void onPrivateEvent(@org.jetbrains.annotations.NotNull String str, @org.jetbrains.annotations.Nullable Object obj) {
        Intrinsics.checkNotNullParameter(str, "action");
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, str, obj);
    }

    @Override
    public void onProgress(long j, long j2, long j3) {
        PlayerEventListener.DefaultImpls.onProgress(this, j, j2, j3);
    }

    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public boolean onScroll(@org.jetbrains.annotations.NotNull MotionEvent motionEvent, @org.jetbrains.annotations.NotNull MotionEvent motionEvent2, float f, float f2) {
        Intrinsics.checkNotNullParameter(motionEvent, "event1");
        Intrinsics.checkNotNullParameter(motionEvent2, "event2");
        return GestureDispatcher.GestureListener.GestureListenerDefaults.onScroll2(this, motionEvent, motionEvent2, f, f2);
    }

    /**
     * Reopens the gate that SeekAction closed, so SeekTask can sum the offsets queued while the
     * seek ran. Both arguments are ignored.
     */
    @Override
    public void onSeekFinished(long j, boolean z) {
        this.seekFinished = true;
    }

    @Override
    @kotlin.Deprecated(message = "Deprecated since 2.26.x", replaceWith = @kotlin.ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long j, boolean z) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, j, z);
    }

    @Override
    public void onSeekStarted(long j, long j2, boolean z) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, j, j2, z);
    }

    @Override
    public void onShowPress(@org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        GestureDispatcher.GestureListener.GestureListenerDefaults.onShowPress2(this, motionEvent);
    }

    @Override
    public boolean onSingleTapConfirmed(@org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        return GestureDispatcher.GestureListener.GestureListenerDefaults.onSingleTapConfirmed2(this, motionEvent);
    }

    @Override
    public boolean onSingleTapUp(@org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        return GestureDispatcher.GestureListener.GestureListenerDefaults.onSingleTapUp2(this, motionEvent);
    }

    @Override
    public void onStateChanged(@org.jetbrains.annotations.NotNull Player.PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "state");
        PlayerEventListener.DefaultImpls.onStateChanged(this, playerState);
    }

    @Override
    public void onTimelineChanged(boolean z) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, z);
    }

    @Override
    @kotlin.Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@org.jetbrains.annotations.NotNull VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoSizeChanged(int i, int i2, int i3, float f) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, i, i2, i3, f);
    }

    @Override
    public void onVideoTrackChanged(@org.jetbrains.annotations.NotNull VideoTrack videoTrack) {
        Intrinsics.checkNotNullParameter(videoTrack, "videoTrack");
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    public void onTouchEvent2(@org.jetbrains.annotations.NotNull MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        GestureDispatcher.GestureListener.GestureListenerDefaults.onTouchEvent4(this, motionEvent);
    }

    @Override
    public void onScale2(@org.jetbrains.annotations.NotNull ScaleGestureDetector scaleGestureDetector, float f) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        GestureDispatcher.GestureListener.GestureListenerDefaults.onScale4(this, scaleGestureDetector, f);
    }

    @Override
    public void onScaleEnd2(@org.jetbrains.annotations.NotNull ScaleGestureDetector scaleGestureDetector, float f) {
        Intrinsics.checkNotNullParameter(scaleGestureDetector, "detector");
        GestureDispatcher.GestureListener.GestureListenerDefaults.onScaleEnd4(this, scaleGestureDetector, f);
    }

    /**
     * Takes effect from the next tap. Click listeners already set on the effect views are not
     * removed here.
     */
    public final void setContinuousSingleTapEnabled(boolean enabled) {
        this.continuousSingleTapEnabled = enabled;
    }

    /**
     * Only a changed value is written, both to the field and to the left effect's background
     * ImageView.
     */
    public final void setLeftBackgroundImageScaleType(@org.jetbrains.annotations.NotNull ImageView.ScaleType scaleType) {
        Intrinsics.checkNotNullParameter(scaleType, "value");
        if (this.leftBackgroundImageScaleType != scaleType) {
            this.leftBackgroundImageScaleType = scaleType;
            getLeftEffectView().getBackgroundView().setScaleType(scaleType);
        }
    }

    /**
     * Same as the left setter, applied to the right effect's background ImageView.
     */
    public final void setRightBackgroundImageScaleType(@org.jetbrains.annotations.NotNull ImageView.ScaleType scaleType) {
        Intrinsics.checkNotNullParameter(scaleType, "value");
        if (this.rightBackgroundImageScaleType != scaleType) {
            this.rightBackgroundImageScaleType = scaleType;
            getRightEffectView().getBackgroundView().setScaleType(scaleType);
        }
    }

    /**
     * Also passes the step to both effect views. The constructor calls it after inflation, because
     * the lazy lookups need the inflated children.
     */
    public final void setSeekOffsetSecond(int i) {
        this.seekOffsetSecond = i;
        getRightEffectView().setSeekOffsetSecond(i);
        getLeftEffectView().setSeekOffsetSecond(i);
    }

    // Collects the queued seek offsets and applies their sum once the previous seek has finished.
    @android.annotation.SuppressLint("StaticFieldLeak")
    final class SeekTask extends AsyncTask<Void, Void, Void> {
        public SeekTask() {
        }

        @Override
        @org.jetbrains.annotations.Nullable
        protected Void doInBackground(@org.jetbrains.annotations.NotNull Void... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            // Polls until the task is cancelled, or the burst has ended and nothing is left to apply.
            while (true) {
                // Read fresh on each pass; resetPlaybackFlags clears it on the main thread to let
                // the loop finish.
                boolean isAccumulating = DoubleTapView.this.accumulating;
                Player.PlayerState playerState = null;
                // Exits once cancelled, or when both conditions hold. An empty queue alone is not
                // enough while a burst is still accumulating.
                if (isCancelled() || !isAccumulating && DoubleTapView.this.pendingSeeks.isEmpty()) {
                    return null;
                }
                // Queued offsets wait while a seek is running, because seekFinished stays false
                // from SeekAction until onSeekFinished.
                if (!DoubleTapView.this.pendingSeeks.isEmpty() && DoubleTapView.this.seekFinished) {
                    Player player = getPlayer();
                    if (player != null) {
                        playerState = player.getState();
                    }
                    // While the player is buffering, the loop goes round again without draining,
                    // so taps keep adding to the same total.
                    if (playerState == Player.PlayerState.BUFFERING) {
                        continue;
                    }
                    // The total is held in a LongRef handed to SeekAction, which reads it later on
                    // the main thread.
                    Ref.LongRef offset = new Ref.LongRef();
                    offset.element = 0L;
                    // Drains everything queued so far into one total; for example, -10000, -10000
                    // and +10000 ms give -10000 ms. A null poll adds 0.
                    while (!DoubleTapView.this.pendingSeeks.isEmpty()) {
                        long total = offset.element;
                        Long pending = DoubleTapView.this.pendingSeeks.poll();
                        offset.element = total + (pending != null ? pending.longValue() : 0L);
                    }
                    // Without a player the drained total is discarded and no seek is posted.
                    Player seekPlayer = getPlayer();
                    if (seekPlayer != null) {
                        // The seek itself and the flag changes that follow it run on the main
                        // thread, not in this loop.
                        PlayerSchedulersKt.postToMainThread(new SeekAction(seekPlayer, DoubleTapView.this, offset));
                    }
                }
            }
        }
    }

    /**
     * Has no members and serves only as the type of the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Synthetic overload: bit 2 of the mask replaces attributeSet with null and bit 4 replaces the
     * style with 0, before the three-argument constructor runs.
     */
    public DoubleTapView(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @kotlin.jvm.JvmOverloads
    public DoubleTapView(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Intrinsics.checkNotNullParameter(context, "context");
        // Starting values; the XML attributes read below overwrite the step and the continuous-tap
        // flag.
        this.seekOffsetSecond = 10;
        this.continuousSingleTapEnabled = true;
        this.leftBackgroundImageScaleType = ImageView.ScaleType.CENTER_CROP;
        this.rightBackgroundImageScaleType = ImageView.ScaleType.CENTER_CROP;
        this.pendingSeeks = new ConcurrentLinkedQueue<>();
        this.seekFinished = true;
        this.tapAllowed = true;
        // Both lookups run on first access. That comes after the inflate call below, so
        // findViewById can find the children.
        this.rightEffectLazy = LazyKt.lazy(() -> (DoubleTapEffectView) findViewById(R.id.rightEffectView));
        this.leftEffectLazy = LazyKt.lazy(() -> (DoubleTapEffectView) findViewById(R.id.leftEffectView));
        // Inflates double_tap_view into this layout, and the effect lookups expect the
        // rightEffectView and leftEffectView ids in it.
        LayoutInflater.from(context).inflate(R.layout.double_tap_view, this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.DoubleTapView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026.styleable.DoubleTapView)");
        // Missing attributes fall back to a 10-second step, continuous single taps turned on, and
        // the default left and right background drawables.
        setSeekOffsetSecond(obtainStyledAttributes.getInt(R.styleable.DoubleTapView_seekOffsetSecond, 10));
        this.continuousSingleTapEnabled = obtainStyledAttributes.getBoolean(R.styleable.DoubleTapView_continuousSingleTapEnabled, true);
        getRightEffectView().setBackgroundDrawable(obtainStyledAttributes.getResourceId(R.styleable.DoubleTapView_rightBackground, R.drawable.double_tap_right_background));
        getLeftEffectView().setBackgroundDrawable(obtainStyledAttributes.getResourceId(R.styleable.DoubleTapView_leftBackground, R.drawable.double_tap_left_background));
        // Releases the TypedArray once every attribute has been read; it must not be used after
        // this.
        obtainStyledAttributes.recycle();
    }

    private final DoubleTapEffectView getLeftEffectView() {
        return (DoubleTapEffectView) this.leftEffectLazy.getValue();
    }

    /**
     * Returns null without a UiContext, and handleDoubleTap and SeekTask then skip seeking.
     */
    private final Player getPlayer() {
        UiContext uiContext2 = this.uiContext;
        if (uiContext2 != null) {
            return uiContext2.getPlayer();
        }
        return null;
    }

    private final DoubleTapEffectView getRightEffectView() {
        return (DoubleTapEffectView) this.rightEffectLazy.getValue();
    }

    @Override
    public void removeListener(@org.jetbrains.annotations.NotNull UiContext uiContext2) {
        Intrinsics.checkNotNullParameter(uiContext2, "uiContext");
        this.uiContext = uiContext2;
        // Mirrors controllerEnabled onto the view's enabled state, but leaves it unchanged once
        // playback has finished.
        ObservableValue2.observe$default(uiContext2.getControllerEnabled(), false, value -> {
            if ((Player.PlayerState) uiContext2.getPlaybackState().getValue() != Player.PlayerState.FINISHED) {
                setEnabled((Boolean) value);
            }
            return Unit.INSTANCE;
        }, 1, null);
        // When playback reaches FINISHED, any pending burst is cleared together with its effects.
        ObservableValue2.observe$default(uiContext2.getPlaybackState(), false, value -> {
            if ((Player.PlayerState) value == Player.PlayerState.FINISHED) {
                clearSeekState();
            }
            return Unit.INSTANCE;
        }, 1, null);
        // Blocking input disables the view only while the controller is enabled. Unblocking
        // re-enables it only if the controller is enabled and playback has not finished.
        ObservableValue2.observe$default(uiContext2.getInputBlocked(), false, value -> {
            if ((Boolean) value) {
                if ((Boolean) uiContext2.getControllerEnabled().getValue()) {
                    setEnabled(false);
                }
            } else if ((Boolean) uiContext2.getControllerEnabled().getValue() && (Player.PlayerState) uiContext2.getPlaybackState().getValue() != Player.PlayerState.FINISHED) {
                setEnabled(true);
            }
            return Unit.INSTANCE;
        }, 1, null);
        // A reset request clears the seek state only while a burst is accumulating, and is ignored
        // otherwise.
        ObservableValue2.observe$default(uiContext2.getResetRequested(), false, value -> {
            if ((Boolean) value && this.accumulating) {
                clearSeekState();
            }
            return Unit.INSTANCE;
        }, 1, null);
    }
}

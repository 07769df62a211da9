/*
 * Switches a UI context's scale mode between two values according to how far the video's aspect
 * ratio is from this container's. The video ratio comes from a VideoView found in removeListener
 * and from onVideoSizeChanged; size, dimension, first-frame and threshold changes all funnel into
 * updateScale. updateScale computes crop and scale deltas, skips repeats, and applies the mode
 * directly or debounces it through a main-looper Handler. addListener cancels pending work and
 * drops the context, handler and video view, so the mode stays put until the next removeListener.
 */
package app.playerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.player.LatencyMode;
import app.player.Player;
import app.player.PlaybackParams;
import app.player.PlayerEventListener;
import app.player.PlayerException;
import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;
import app.util.AppUtilsKt;
import app.util.ObservableValue2;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.PrismPlayerView;
import com.naver.prismplayer.video.VideoView;

import java.util.List;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.jvm.JvmOverloads;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoAspectScaleLayout extends FrameLayout implements NextVideoListener, PlayerEventListener {
    @NotNull
    public static final Companion Companion = new Companion();

    /**
     * The message code used on the handler; arg1 carries the chosen scale mode.
     */
    private static final int MSG_UPDATE_SCALE = 1;

    /**
     * A scale delta above this picks mode 0, and one at or below it picks mode 2; zero or less
     * turns scaling off (see isScaleEnabled).
     */
    public static final float DEFAULT_SCALE_THRESHOLD = 0.22f;
    /**
     * Milliseconds a computed mode waits before it is applied; a newer computation within this
     * window replaces the pending one.
     */
    public static final long DEFAULT_DEBOUNCE_INTERVAL = 150L;

    private float scaleThreshold = DEFAULT_SCALE_THRESHOLD;
    private long scaleDebounceInterval = DEFAULT_DEBOUNCE_INTERVAL;

    /**
     * Created in each removeListener and set to null by addListener; while it is null, debounced
     * modes are not queued.
     */
    private Handler handler;

    /**
     * Deltas of the last computed mode, used to skip updates whose geometry is unchanged; both
     * start at 0.
     */
    private float lastCropDelta;
    private float lastScaleDelta;

    /**
     * Video width divided by height, or 0 while either is unknown; 0 makes updateScale return
     * early.
     */
    private float videoAspectRatio;

    private VideoView videoView;
    private UiContext uiContext;

    @JvmOverloads
    public VideoAspectScaleLayout(@NotNull Context context) {
        this(context, null, 0);
    }

    @JvmOverloads
    public VideoAspectScaleLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public VideoAspectScaleLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the threshold comes from XML. A differing value calls updateScale, which returns at
        // once because no UI context is bound yet.
        TypedArray a = context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.ScaleLayout);
        setScaleThreshold(a.getFloat(R2.SeekingLayoutStyleable.ScaleLayout_scaleThreshold, DEFAULT_SCALE_THRESHOLD));
        a.recycle();
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // Drops any pending debounced mode and clears the bound state, so later size events stop
        // at the uiContext check. A dropped mode also forgets its deltas, so the next bind with the
        // same geometry sends it again.
        if (handler != null) {
            if (handler.hasMessages(MSG_UPDATE_SCALE)) {
                lastScaleDelta = 0;
                lastCropDelta = 0;
            }
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        this.uiContext = null;
        this.videoView = null;
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        this.uiContext = uiContext;
        this.handler = new Handler(Looper.getMainLooper(), message -> {
            handleScaleMessage(message);
            return true;
        });
        // The VideoView is sought among this layout's descendants first, then anywhere under the
        // nearest PrismPlayerView ancestor.
        VideoView videoView = AppUtilsKt.findViewOfType(this, VideoView.class);
        if (videoView == null) {
            ViewGroup uiParentLayout = AppUtilsKt.findParent(this, currentView -> currentView instanceof PrismPlayerView);
            videoView = uiParentLayout != null ? AppUtilsKt.findViewOfType(uiParentLayout, VideoView.class) : null;
        }
        this.videoView = videoView;
        int width = videoView != null ? videoView.getVideoWidth() : 0;
        int height = this.videoView != null ? this.videoView.getVideoHeight() : 0;
        // For example, a 1920x1080 video gives 1.778; a missing view or zero size leaves 0 until
        // onVideoSizeChanged reports a size.
        this.videoAspectRatio = width > 0 && height > 0 ? width / (float)height : 0f;
        updateScale("bind");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        updateScale("onSizeChanged");
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        // The dimension argument is ignored; the ratio is recomputed from this view's own size and
        // the last known video ratio.
        updateScale("onDimensionChanged");
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        this.videoAspectRatio = width > 0 && height > 0 ? width / (float)height : 0f;
        updateScale("onVideoSizeChanged");
    }

    private boolean isScaleEnabled() {
        return scaleThreshold > 0;
    }

    private void updateScale(String source) {
        if (!isScaleEnabled()) {
            return;
        }

        // Without a bound context, a known video ratio and a laid-out non-zero size there is
        // nothing to compare, so each missing one ends the update.
        if (uiContext == null) {
            return;
        }
        Float videoAspectRatio = this.videoAspectRatio > 0 ? this.videoAspectRatio : null;
        if (videoAspectRatio == null) {
            return;
        }

        Integer containerWidth = getWidth() > 0 ? getWidth() : null;
        if (containerWidth == null) {
            return;
        }

        Integer containerHeight = getHeight() > 0 ? getHeight() : null;
        if (containerHeight == null) {
            return;
        }

        float containerAspectRatio = containerWidth / (float)containerHeight;

        // Exactly equal ratios need neither crop nor scale, so the mode and stored deltas are left
        // alone.
        if (containerAspectRatio == videoAspectRatio) {
            return;
        }

        float cropDelta;
        float scaleDelta;

        // Both deltas are measured from the wider ratio to the narrower, so they are never
        // negative. A 2400x1080 container (2.222) against a 1920x1080 video (1.778) gives crop 1 -
        // 0.8 = 0.2 and scale 1.25 - 1 = 0.25; a 1080x1920 container (0.5625) gives crop 0.684 and
        // scale 2.160.
        if (containerAspectRatio > videoAspectRatio) {
            cropDelta = 1 - videoAspectRatio / containerAspectRatio;
            scaleDelta = containerAspectRatio / videoAspectRatio - 1;
        } else {
            cropDelta = 1 - containerAspectRatio / videoAspectRatio;
            scaleDelta = videoAspectRatio / containerAspectRatio - 1;
        }

        // The deltas are stored before the mode is applied or queued, so the same geometry
        // arriving again within the debounce window does not reschedule.
        if (lastScaleDelta == scaleDelta && lastCropDelta == cropDelta) {
            return;
        }

        lastScaleDelta = scaleDelta;
        lastCropDelta = cropDelta;

        // With the default 0.22 threshold, the 0.25 example picks 0; a 2000x1080 container (1.852)
        // against 1.778 gives 0.042 and picks 2.
        int scaleMode = scaleDelta > scaleThreshold ? 0 : 2;

        if (scaleDebounceInterval <= 0) {
            applyScaleMode(scaleMode);
        } else {
            if (handler != null) {
                // Removing the pending message first means only the latest mode within the
                // interval reaches applyScaleMode.
                handler.removeMessages(MSG_UPDATE_SCALE);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_UPDATE_SCALE, scaleMode, 0), scaleDebounceInterval);
            }
        }
    }

    private void handleScaleMessage(Message message) {
        switch (message.what) {
            case MSG_UPDATE_SCALE:
                applyScaleMode(message.arg1);
            default:
                break;
        }
    }

    private void applyScaleMode(int scaleMode) {
        if (!isScaleEnabled()) {
            return;
        }

        // These checks run again because state can change between queueing a message and its
        // delivery.
        if (uiContext == null) {
            return;
        }

        ObservableValue2<Integer> scaleModeValue = uiContext.getScaleMode();
        if (scaleModeValue == null) {
            return;
        }

        Integer currentScaleMode = scaleModeValue.getValue();
        // A null current value is never overwritten, and setValue runs only when the mode actually
        // differs.
        if (currentScaleMode != null && currentScaleMode != scaleMode && uiContext != null) {
            ObservableValue2<Integer> targetScaleMode = uiContext.getScaleMode();
            if (targetScaleMode != null) {
                targetScaleMode.setValue(scaleMode);
            }
        }
    }

    public final float getScaleThreshold() {
        return scaleThreshold;
    }
    public final void setScaleThreshold(float scaleThreshold) {
        // A new value calls updateScale, which still returns early when the deltas equal the
        // stored ones, so an unchanged layout keeps its current mode.
        if (this.scaleThreshold != scaleThreshold) {
            this.scaleThreshold = scaleThreshold;
            updateScale("scaleThreshold");
        }
    }

    public final long getScaleDebounceInterval() {
        return scaleDebounceInterval;
    }
    public final void setScaleDebounceInterval(long scaleDebounceInterval) {
        // This affects only later computations; a message already queued keeps its original delay.
        // Zero or less applies modes immediately.
        this.scaleDebounceInterval = scaleDebounceInterval;
    }

    /**
     * Player events other than video size and first frame forward to the interface's default
     * implementations.
     */
    @Override public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) { DefaultImpls.onMetadataChanged(this, metadata); }

    @Override public void onLoaded() { DefaultImpls.onLoaded(this); }

    @Override public void onPlayStarted() { DefaultImpls.onPlayStarted(this); }

    @Override public void onProgress(long position, long duration, long bufferPercentage) { DefaultImpls.onProgress(this, position, duration, bufferPercentage); }

    @Override public void onSeekFinished(long position, boolean islive) { DefaultImpls.onSeekFinished(this, position, islive); }

    @Override public void onSeekStarted(long targetPositionMs, long currentPositionMs, boolean isSeekByUserInteraction) { DefaultImpls.onSeekStarted(this, targetPositionMs, currentPositionMs, isSeekByUserInteraction); }

    /**
     * @deprecated Deprecated since 2.26.x
     */
    @Override @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {})) public void onSeekStarted(long position, boolean islive) { DefaultImpls.onSeekStarted(this, position, islive); }

    @Override public void onStateChanged(@NotNull Player.PlayerState state) { DefaultImpls.onStateChanged(this, state); }

    /**
     * @deprecated use [onVideoTrackChanged]
     */
    @Override @Deprecated(message = "use [onVideoTrackChanged]") public void onVideoQualityChanged(@NotNull VideoQuality quality) { DefaultImpls.onVideoQualityChanged(this, quality); }

    @Override public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) { DefaultImpls.onVideoTrackChanged(this, videoTrack); }

    @Override public void onTimelineChanged(boolean isLive) { DefaultImpls.onTimelineChanged(this, isLive); }

    @Override public void onAudioFocusChange(int focusChange) { DefaultImpls.onAudioFocusChange(this, focusChange); }

    @Override public void onAudioSessionId(int audioSessionId) { DefaultImpls.onAudioSessionId(this, audioSessionId); }

    @Override public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) { DefaultImpls.onAudioTrackChanged(this, audioTrack); }

    @Override public void onCueText(@NotNull String text) { DefaultImpls.onCueText(this, text); }

    @Override public void onError(@NotNull PlayerException error) { DefaultImpls.onError(this, error); }

    @Override public void onLiveLatencyChanged(@NotNull LatencyMode mode, @NotNull String hint) { DefaultImpls.onLiveLatencyChanged(this, mode, hint); }

    @Override public void onLiveMetadataChanged(@NotNull Object metadata) { DefaultImpls.onLiveMetadataChanged(this, metadata); }

    @Override public void onLiveStatusChanged(@NotNull LiveStatus status, @Nullable LiveStatus previous) { DefaultImpls.onLiveStatusChanged(this, status, previous); }

    @Override public void onMediaTextChanged(@Nullable MediaText mediaText) { DefaultImpls.onMediaTextChanged(this, mediaText); }

    @Override public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) { DefaultImpls.onMultiTrackChanged(this, multiTrack); }

    @Override public void onPlaybackParamsChanged(@NotNull PlaybackParams params, @NotNull PlaybackParams previous) { DefaultImpls.onPlaybackParamsChanged(this, params, previous); }

    @Override public void onPlaybackSpeedChanged(int speed) { DefaultImpls.onPlaybackSpeedChanged(this, speed); }

    @Override public void onPrivateEvent(@NotNull String type, @Nullable Object data) { DefaultImpls.onPrivateEvent(this, type, data); }

    @Override public void onAdEvent(@NotNull AdEvent event) { DefaultImpls.onAdEvent(this, event); }

    /**
     * post runs the update on the UI thread through this view's queue instead of inside the player
     * callback.
     */
    @Override public void onRenderedFirstFrame() {
        post(new Runnable() {

            @Override
            public void run() {
                updateScale("onRenderedFirstFrame");
            }
        });
    }

    /**
     * Has no members; the private constructor leaves the static Companion field as its only
     * instance.
     */
    public static final class Companion {

        private Companion() {}

    }
}

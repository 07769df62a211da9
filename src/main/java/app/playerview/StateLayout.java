/*
 * Shows or hides a layout by testing the current player state and live status against two bit
 * masks. The constructor reads the masks from the playerStateValue and liveStateValue XML
 * attributes. Each PlayerState or LiveStatus maps to one bit in the static maps. removeListener
 * subscribes observers to the UiContext's player state and live status model, and each
 * notification tests whether the value's bit is already in its mask, that is mask | bit == mask.
 * The player-event callbacks only forward to the PlayerEventListener defaults and never touch
 * visibility.
 */
package app.playerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdEvent;

import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;

import app.media2.Metadata2;

import app.player.LatencyMode;
import app.player.Player;
import app.player.PlaybackParams;
import app.player.PlayerException;
import app.player.PlayerEventListener;

import app.ui.NextVideoListener;
import com.navercorp.android.selective.livecommerceviewer.R;
import app.ui.UiContext;

import app.util.ObservableValue2;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.live.LiveStatusModel;

import java.util.List;
import java.util.Map;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.TuplesKt;
import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

public class StateLayout extends ConstraintLayout implements NextVideoListener, PlayerEventListener {

    @NotNull
    public static final Companion companion = new Companion(null);

    @JvmOverloads
    public StateLayout(@NotNull Context context) {
        // Flag 6 defaults both attrs and defStyleAttr, so this becomes (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public StateLayout(Context context, AttributeSet attributeSet, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the flag replaces attrs with null and bit 4 replaces i with 0.
        this(context, (i2 & 2) != 0 ? null : attributeSet, (i2 & 4) != 0 ? 0 : i);
    }

    @JvmOverloads
    public StateLayout(@NotNull Context context, @Nullable AttributeSet attrs) {
        // Flag 4 defaults only the style and keeps the given attrs.
        this(context, attrs, 0, 4, null);
    }

    @JvmOverloads
    public StateLayout(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Both masks come from the StateLayout styleable, and a missing attribute yields 0. With a
        // 0 mask no bit test can pass, so the observers always set GONE.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.StateLayout);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026 R.styleable.StateLayout)");
        this.playerStateValue = obtainStyledAttributes.getInteger(R.styleable.StateLayout_playerStateValue, 0);
        this.liveStateValue = obtainStyledAttributes.getInteger(R.styleable.StateLayout_liveStateValue, 0);
        // Recycled right after both reads, because a TypedArray must not be used after recycle().
        obtainStyledAttributes.recycle();
    }

    /**
     * Has no members; the maps and their getters are statics of StateLayout itself.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    public void addListener(@NotNull UiContext uiContext) {
        // Only validates the argument; the subscriptions are made in removeListener.
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
    }

    // Each state maps to one bit; the layout is shown when that bit is set in the configured mask.
    private static final Map<Player.PlayerState, Integer> playerStateVisibilityMap = MapsKt.mapOf(TuplesKt.to(Player.PlayerState.IDLE, 1), TuplesKt.to(Player.PlayerState.LOADING, 2), TuplesKt.to(Player.PlayerState.LOADED, 4), TuplesKt.to(Player.PlayerState.INITIAL_BUFFERING, 8), TuplesKt.to(Player.PlayerState.PAUSED, 16), TuplesKt.to(Player.PlayerState.PLAYING, 32), TuplesKt.to(Player.PlayerState.BUFFERING, 64), TuplesKt.to(Player.PlayerState.STOPPED, 128), TuplesKt.to(Player.PlayerState.FINISHED, 256), TuplesKt.to(Player.PlayerState.ERROR, 512));
    /**
     * A liveStateValue of 10 is 2 | 8, so it matches STARTED and ENDED only; 15 matches all four
     * statuses.
     */
    private static final Map<LiveStatus, Integer> liveStatusVisibilityMap = MapsKt.mapOf(TuplesKt.to(LiveStatus.BOOKED, 1), TuplesKt.to(LiveStatus.STARTED, 2), TuplesKt.to(LiveStatus.STOPPED, 4), TuplesKt.to(LiveStatus.ENDED, 8));

    /**
     * Like every PlayerEventListener callback here, this forwards to the interface default after
     * its argument checks. That includes onStateChanged, so visibility follows only the observed
     * UiContext values.
     */
    @Override
    public void onAdEvent(@NotNull AdEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        PlayerEventListener.DefaultImpls.onAdEvent(this, event);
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
    public void onAudioTrackChanged(@NotNull AudioTrack audioTrack) {
        Intrinsics.checkNotNullParameter(audioTrack, "audioTrack");
        PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
    }

    @Override
    public void onCueText(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        PlayerEventListener.DefaultImpls.onCueText(this, str);
    }

    @Override
    public void onDimensionChanged(@NotNull Dimension dimension) {
        Intrinsics.checkNotNullParameter(dimension, "dimension");
        PlayerEventListener.DefaultImpls.onDimensionChanged(this, dimension);
    }

    @Override
    public void onError(@NotNull PlayerException playerError) {
        Intrinsics.checkNotNullParameter(playerError, "e");
        PlayerEventListener.DefaultImpls.onError(this, playerError);
    }

    @Override
    public void onLiveLatencyChanged(@NotNull LatencyMode latencyMode, @NotNull String str) {
        Intrinsics.checkNotNullParameter(latencyMode, "liveLatencyMode");
        Intrinsics.checkNotNullParameter(str, "hint");
        PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, latencyMode, str);
    }

    @Override
    public void onLiveMetadataChanged(@NotNull Object any) {
        Intrinsics.checkNotNullParameter(any, "metadata");
        PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, any);
    }

    @Override
    public void onLiveStatusChanged(@NotNull LiveStatus liveStatus, @Nullable LiveStatus liveStatus2) {
        Intrinsics.checkNotNullParameter(liveStatus, "status");
        PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, liveStatus, liveStatus2);
    }

    @Override
    public void onLoaded() {
        PlayerEventListener.DefaultImpls.onLoaded(this);
    }

    @Override
    public void onMediaTextChanged(@Nullable MediaText mediaText) {
        PlayerEventListener.DefaultImpls.onMediaTextChanged(this, mediaText);
    }

    @Override
    public void onMetadataChanged(@NotNull List<? extends Metadata2> metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        PlayerEventListener.DefaultImpls.onMetadataChanged(this, metadata);
    }

    @Override
    public void onMultiTrackChanged(@NotNull MultiTrack multiTrack) {
        Intrinsics.checkNotNullParameter(multiTrack, "multiTrack");
        PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, multiTrack);
    }

    @Override
    public void onPlayStarted() {
        PlayerEventListener.DefaultImpls.onPlayStarted(this);
    }

    @Override
    public void onPlaybackParamsChanged(@NotNull PlaybackParams playbackParams, @NotNull PlaybackParams playbackParams2) {
        Intrinsics.checkNotNullParameter(playbackParams, "params");
        Intrinsics.checkNotNullParameter(playbackParams2, "previousParams");
        PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, playbackParams, playbackParams2);
    }

    @Override
    public void onPlaybackSpeedChanged(int i) {
        PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, i);
    }

    @Override
    public void onStateChanged(@NotNull Player.PlayerState playerState) {
        Intrinsics.checkNotNullParameter(playerState, "state");
        PlayerEventListener.DefaultImpls.onStateChanged(this, playerState);
    }

    @Override
    public void onPrivateEvent(@NotNull String action, @Nullable Object any) {
        Intrinsics.checkNotNullParameter(action, "action");
        PlayerEventListener.DefaultImpls.onPrivateEvent(this, action, any);
    }

    @Override
    @Deprecated(message = "use [onVideoTrackChanged]")
    public void onVideoQualityChanged(@NotNull VideoQuality videoQuality) {
        Intrinsics.checkNotNullParameter(videoQuality, "videoQuality");
        PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, videoQuality);
    }

    @Override
    public void onVideoSizeChanged(int i, int i2, int i3, float f) {
        PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, i, i2, i3, f);
    }

    @Override
    public void onVideoTrackChanged(@NotNull VideoTrack videoTrack) {
        Intrinsics.checkNotNullParameter(videoTrack, "videoTrack");
        PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
    }

    @Override
    public void removeListener(@NotNull UiContext uiContext) {
        Intrinsics.checkNotNullParameter(uiContext, "uiContext");
        // Recomputes the player-state bit test on each notification and sets VISIBLE or GONE.
        final class PlayerStateObserver extends Lambda implements Function1 {
            public final void onChanged(@NotNull Player.PlayerState playerState) {
                Intrinsics.checkNotNullParameter(playerState, "state");
                // Example: with playerStateValue 768 (FINISHED 256 | ERROR 512), ERROR gives 768 |
                // 512 == 768, so VISIBLE, while PLAYING gives 768 | 32 = 800, so GONE. A state
                // missing from the map makes getValue throw NoSuchElementException.
                setVisibility((getPlayerStateValue() | ((Number) MapsKt.getValue(getPlayerStateVisibilityMap(), playerState)).intValue()) == getPlayerStateValue() ? View.VISIBLE : View.GONE);
            }

            PlayerStateObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onChanged((Player.PlayerState) obj);
                return Unit.INSTANCE;
            }
        }
        // The live observer below also reads the current player state, so the two masks combine in
        // its decision.
        ObservableValue2.observe(uiContext.getPlayerState(), false, new PlayerStateObserver(), 1, (Object) null);
        final class LiveStatusObserver extends Lambda implements Function1 {
            /**
             * The live-status bit wins: if it is set, the view is shown. Otherwise the view is
             * hidden only when the current player state is also outside its mask.
             */
            public final void onChanged(@NotNull LiveStatusModel liveStatusModel) {

                Intrinsics.checkNotNullParameter(liveStatusModel, "liveStatusModel");

                int playerStateLiveValue = getLiveStateValue();

                // Example: liveStateValue 2 with status STARTED gives 2 | 2 == 2, so the view
                // shows and the player-state check is skipped.
                if ((playerStateLiveValue | ((Number) MapsKt.getValue(getLiveStatusVisibilityMap(), liveStatusModel.getLiveStatus())).intValue()) == getLiveStateValue()) {
                    setVisibility(View.VISIBLE);
                    return;
                }

                // Reached only when the live bit is missing. Example: playerStateValue 32 with
                // state PAUSED gives 32 | 16 = 48, so the view is set to GONE. With state PLAYING
                // the bits match, and visibility stays as the player-state observer left it.
                if ((getPlayerStateValue() | ((Number) MapsKt.getValue(getPlayerStateVisibilityMap(), uiContext.getPlayerState().getValue())).intValue()) != getPlayerStateValue()) {
                    setVisibility(View.GONE);
                }
            }

            LiveStatusObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object obj) {
                onChanged((LiveStatusModel) obj);
                return Unit.INSTANCE;
            }
        }
        // The live observer keeps this uiContext so it can read the current player state at each
        // notification.
        ObservableValue2.observe(uiContext.getLiveStatusModel(), false, new LiveStatusObserver(), 1, (Object) null);
    }

    @Override
    public void onSeekFinished(long j, boolean z) {
        PlayerEventListener.DefaultImpls.onSeekFinished(this, j, z);
    }

    @Override
    @Deprecated(message = "Deprecated since 2.26.x", replaceWith = @ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
    public void onSeekStarted(long j, boolean z) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, j, z);
    }

    @Override
    public void onSeekStarted(long j, long j2, boolean z) {
        PlayerEventListener.DefaultImpls.onSeekStarted(this, j, j2, z);
    }

    @Override
    public void onTimelineChanged(boolean isLoaded) {
        PlayerEventListener.DefaultImpls.onTimelineChanged(this, isLoaded);
    }

    /**
     * Read by the observers at every notification; returns the shared static map.
     */
    public static final Map<LiveStatus, Integer> getLiveStatusVisibilityMap() {
        return liveStatusVisibilityMap;
    }

    public static final Map<Player.PlayerState, Integer> getPlayerStateVisibilityMap() {
        return playerStateVisibilityMap;
    }

    /**
     * Bit mask of the player states that show the view; set from XML or through
     * setPlayerStateValue.
     */
    private int playerStateValue;
    /**
     * Bit mask of the live statuses that show the view; the live observer tests it before the
     * player-state mask.
     */
    private int liveStateValue;

    /**
     * The observers read the masks through these getters at each notification, so a new mask
     * applies from the next one.
     */
    public final int getLiveStateValue() {
        return liveStateValue;
    }

    public final int getPlayerStateValue() {
        return playerStateValue;
    }

    public final void setLiveStateValue(int i) {
        liveStateValue = i;
    }

    /**
     * Only stores the mask; visibility is not recomputed until an observed value notifies.
     */
    public final void setPlayerStateValue(int i) {
        playerStateValue = i;
    }

    /**
     * Frame and progress callbacks, like the others, leave visibility to the observers.
     */
    @Override
    public void onRenderedFirstFrame() {
        PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
    }

    @Override
    public void onProgress(long j, long j2, long j3) {
        PlayerEventListener.DefaultImpls.onProgress(this, j, j2, j3);
    }
}

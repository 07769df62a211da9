/*
 * Shows the player's position and buffered position and turns user drags into seeks. A runnable
 * polls every 500 ms through updateProgress, and between samples it can animate the bar. When
 * timeshift is enabled and the stream is longer than the timeshift window, the bar covers only
 * that window. Drag positions are then offset by duration minus window before seekTo. The flags
 * seeking, seekPending, seekCanceled and seekEnabled are shared between the drag listener and the
 * UiContext observers registered in removeListener. Those observers react to player state, ready,
 * ad type, seek lock and active values by swapping drawables, visibility and the enabled state.
 * addListener ends any drag and drops the context, and most player and UI callbacks just forward
 * to the interface defaults.
 */
package player.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import app.display.DisplayUtilKt;
import app.event.NextButtonType;
import app.event.PlayerListener;
import app.event.ReplyButtonType;
import app.event.ViewEvent;
import app.media.Dimension;
import app.media.MediaText;
import app.media.MultiTrack;
import app.media2.Metadata2;
import app.ui.AdType;
import app.ui.CombineExtensionsKt;
import app.ui.FinishBehavior;
import app.ui.NextVideoListener;
import app.ui.R2;
import app.ui.UiContext;
import app.util.ObservableValue2;

import ads.AdEvent;
import ads2.AudioTrack;
import ads2.VideoQuality;
import ads2.VideoTrack;

import cast.CastEvent;

import com.naver.prismplayer.live.LiveStatus;
import com.naver.prismplayer.ui.component.DrawingSeekProgressBar;

import java.util.List;

import app.player.LatencyMode;
import app.player.PlaybackParams;
import app.player.Player;
import app.player.PlayerEventListener;
import app.player.PlayerException;

import playerui.MultiViewContainer;

/**
 * 플레이어 재생 위치를 표시하고 사용자 탐색을 처리하는 SeekBar입니다.
 */
public class PlayerSeekBar extends androidx.appcompat.widget.AppCompatSeekBar implements NextVideoListener, PlayerListener, PlayerEventListener {

	/**
	 * Both the polling period for updateRunnable and the length of each progress animation, so an
	 * animated step lasts about as long as one poll.
	 */
	private static final long UPDATE_INTERVAL_MS = 500L;

	/**
	 * Horizontal padding applied to both sides in the constructor after conversion with dpToPx;
	 * vertical padding is zero.
	 */
	private static final float PADDING_DP = 12f;

	/**
	 * Assigned by removeListener and set to null by addListener. While it is null, updateProgress
	 * returns without reposting itself and the drag callbacks return before notifying.
	 */
	@org.jetbrains.annotations.Nullable
	private UiContext uiContext;

	/**
	 * When true, drags neither report progress nor seek. It is set on FINISHED, ERROR and STOPPED
	 * and by addListener, and cleared when the active value turns true.
	 */
	private boolean seekCanceled;
	/**
	 * True from drag start until onStopTrackingTouch; while true, updateProgress leaves max and
	 * progress alone so the user's thumb position is not overwritten.
	 */
	private boolean seeking;
	/**
	 * Cleared at drag start and set after each user progress report and at drag end. Listeners
	 * that run during the first report of a drag therefore receive false as the last argument of
	 * onSeekBarProgressChanged, and true on later reports.
	 */
	private boolean seekPending;
	/**
	 * Read from the thumbHidden XML attribute; when true, FINISHED handling leaves the thumb and
	 * the enabled state untouched.
	 */
	private boolean thumbHidden;
	/**
	 * Defaults to true and can be overridden by the animateProgress XML attribute; when false,
	 * every update sets progress directly.
	 */
	private boolean animateProgress;
	/**
	 * True after construction and after every cancelAnimation. resetProgress clears it after its
	 * immediate update, so the sample right after a reset is applied directly and later polls may
	 * animate.
	 */
	private boolean animationSuppressed;
	/**
	 * Gates drags in both listener paths; change it only through setSeekEnabled, which also swaps
	 * the thumb and the touch listener.
	 */
	private boolean seekEnabled;

	/**
	 * Thumb shown while seeking is enabled; the ad-type handler and FINISHED handling replace it,
	 * and setSeekEnabled reapplies it.
	 */
	@org.jetbrains.annotations.Nullable
	private Drawable thumbDrawable;

	/**
	 * Thumb used for AdType.CONTENT. It defaults to the content selected icon and is replaced by
	 * the contentThumbDrawable XML attribute when present.
	 */
	@org.jetbrains.annotations.Nullable
	private Drawable contentThumbDrawable;

	/**
	 * Progress drawable used for AdType.CONTENT and for FINISHED unless the ad type is
	 * OUT_STREAM_AD; the contentProgressDrawable XML attribute overrides the default.
	 */
	@org.jetbrains.annotations.Nullable
	private Drawable contentProgressDrawable;

	/**
	 * Last animation started by updateProgress, kept so cancelAnimation can stop it; the
	 * constructor gives it an empty set so the first cancel has something to call.
	 */
	private AnimatorSet progressAnimator;

	/**
	 * Re-posts itself from updateProgress to form the polling loop; cancelAnimation removes it.
	 */
	@org.jetbrains.annotations.NotNull
	private final Runnable updateRunnable;

	/**
	 * Kept in a field so setSeekCanceled, setSeekEnabled and the ad-type observer can call
	 * onStopTrackingTouch directly and end a drag without a touch event.
	 */
	@org.jetbrains.annotations.NotNull
	private final SeekBar.OnSeekBarChangeListener seekListener;

	@kotlin.jvm.JvmOverloads
	public PlayerSeekBar(@org.jetbrains.annotations.NotNull Context context) {
		// Mask 6 sets bits 2 and 4, so the masked constructor replaces both attrs and defStyleAttr
		// with null and 0.
		this(context, null, 0, 6, null);
	}

	@kotlin.jvm.JvmOverloads
	public PlayerSeekBar(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs) {
		// Mask 4 sets only bit 4, so attrs is kept and defStyleAttr becomes 0.
		this(context, attrs, 0, 4, null);
	}

	@kotlin.jvm.JvmOverloads
	public PlayerSeekBar(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		thumbDrawable = androidx.core.content.ContextCompat.getDrawable(context, AdType.CONTENT.getSelectedIconRes());
		updateRunnable = () -> PlayerSeekBar.this.updateProgress();
		contentProgressDrawable = androidx.core.content.ContextCompat.getDrawable(context, AdType.CONTENT.getIconRes());
		contentThumbDrawable = androidx.core.content.ContextCompat.getDrawable(context, AdType.CONTENT.getSelectedIconRes());
		animateProgress = true;
		seekEnabled = true;
		// Drag handling: start suspends polled updates, each change reports a mapped position, and
		// stop clamps the value, maps it and seeks.
		seekListener = new OnSeekBarChangeListener() {

			@Override
			public void onProgressChanged(@org.jetbrains.annotations.Nullable SeekBar seekBar, final int progress,
										  final boolean fromUser) {
				UiContext uiContext = PlayerSeekBar.this.uiContext;
				if (uiContext == null) {
					return;
				}
				// updateProgress sets progress with fromUser false, so polled updates never reach
				// listeners through this path; only real drags do, and only while neither canceled
				// nor disabled.
				if (fromUser && !seekCanceled && seekEnabled) {
					final Object position;
					Player player = uiContext.getPlayer();
					long duration = player != null ? player.getDuration() : 0L;
					boolean timeshiftEnabled = uiContext.getTimeshiftEnabled().getValue();
					// Maps a window position to a stream position. For example, with a duration of
					// 3,600,000, a window of 600,000 and progress 200,000, the reported position
					// is 200,000 + 3,000,000 = 3,200,000.
					if (timeshiftEnabled && duration > uiContext.getTimeshiftDuration()) {
						// The int plus long sum is boxed as a Long, and intValue later narrows it
						// to int for the listener call.
						position = progress + (duration - uiContext.getTimeshiftDuration());
					} else {
						position = progress;
					}
					uiContext.notifyListeners(
							new kotlin.jvm.functions.Function1() {
								public final void applyTo(@org.jetbrains.annotations.NotNull PlayerListener receiver) {
									receiver.onSeekBarProgressChanged(PlayerSeekBar.this, ((Number) position).intValue(), fromUser, seekPending);
								}

								@Override
								public Object invoke(Object o) {
									applyTo((PlayerListener) o);
									return kotlin.Unit.INSTANCE;
								}
							}
					);
					seekPending = true;
				}
			}

			@Override
			public void onStartTrackingTouch(@org.jetbrains.annotations.NotNull SeekBar seekBar) {
				if (!seekEnabled) {
					return;
				}
				// Set before resetProgress so its immediate updateProgress skips writing progress
				// while still notifying the position and reposting the poll.
				seeking = true;
				seekPending = false;
				resetProgress();
				UiContext uiContext = PlayerSeekBar.this.uiContext;
				if (uiContext == null) {
					return;
				}
				uiContext.notifyListeners(SeekStartAction.INSTANCE);
			}

			@Override
			public void onStopTrackingTouch(@org.jetbrains.annotations.NotNull SeekBar seekBar) {
				UiContext uiContext = PlayerSeekBar.this.uiContext;
				if (uiContext == null) {
					return;
				}
				seeking = false;
				seekPending = true;
				// Clamps to [0, max]; for example, progress 700 with max 600 seeks from 600,
				// before any timeshift offset is added.
				long seekPosition = kotlin.ranges.RangesKt.coerceAtMost(kotlin.ranges.RangesKt.coerceAtLeast(seekBar.getProgress(), 0L), getMax());
				// The seek is skipped when the drag was canceled or disabled, but the stop action
				// is still sent whenever the context is set, so listeners always see a matching
				// end.
				if (!seekCanceled && seekEnabled) {
					Player player = uiContext.getPlayer();
					long duration = player != null ? player.getDuration() : 0L;
					boolean timeshiftEnabled = uiContext.getTimeshiftEnabled().getValue();
					// Same offset as in onProgressChanged, so the seek target matches the position
					// that was reported during the drag.
					if (timeshiftEnabled && duration > uiContext.getTimeshiftDuration()) {
						seekPosition += duration - uiContext.getTimeshiftDuration();
					}
					Player player1 = uiContext.getPlayer();
					if (player1 != null) {
						player1.seekTo(seekPosition);
					}
				}
				uiContext.notifyListeners(SeekStopAction.INSTANCE);
			}
		};
		int defaultPadding = DisplayUtilKt.dpToPx(getResources().getDisplayMetrics(), PADDING_DP);
		setPadding(defaultPadding, 0, defaultPadding, 0);
		setOnSeekBarChangeListener(seekListener);
		// With null attrs this yields defaults only; hasValue then keeps the AdType.CONTENT
		// drawables loaded above.
		TypedArray typedArray =
				context.obtainStyledAttributes(attrs, R2.SeekingLayoutStyleable.SeekProgressBar);
		int progressIndex = R2.SeekingLayoutStyleable.SeekProgressBar_contentProgressDrawable;
		if (typedArray.hasValue(progressIndex)) {
			contentProgressDrawable = typedArray.getDrawable(progressIndex);
		}
		int thumbIndex = R2.SeekingLayoutStyleable.SeekProgressBar_contentThumbDrawable;
		if (typedArray.hasValue(thumbIndex)) {
			contentThumbDrawable = typedArray.getDrawable(thumbIndex);
		}
		thumbHidden = typedArray.getBoolean(R2.SeekingLayoutStyleable.SeekProgressBar_thumbHidden, false);
		animateProgress =
				typedArray.getBoolean(R2.SeekingLayoutStyleable.SeekProgressBar_animateProgress, animateProgress);
		// The TypedArray must be recycled after use, so every value is read out beforehand.
		typedArray.recycle();
		progressAnimator = new AnimatorSet();
		// Keeps the first poll after construction unanimated until a resetProgress clears the
		// flag.
		animationSuppressed = true;
	}

	public final boolean getSeekCanceled() {
		return seekCanceled;
	}

	/**
	 * Canceling during a drag runs the stop path at once. Because the flag is already true, that
	 * path sends the stop action without seeking.
	 */
	public final void setSeekCanceled(boolean seekCanceled) {
		this.seekCanceled = seekCanceled;
		if (seekCanceled && seeking) {
			seekListener.onStopTrackingTouch(this);
		}
	}

	public final boolean getSeekEnabled() {
		return seekEnabled;
	}

	/**
	 * Disabling during a drag ends it without a seek, because onStopTrackingTouch sees seekEnabled
	 * false. The thumb becomes the disabled drawable, and the SeekTouchListener consumes touches
	 * so no new drag can start; thumbDrawable itself is kept, so re-enabling restores it.
	 */
	public final void setSeekEnabled(boolean seekEnabled) {
		this.seekEnabled = seekEnabled;
		if (!seekEnabled) {
			if (seeking) {
				seekListener.onStopTrackingTouch(this);
			}
		}
		setThumb(seekEnabled ? thumbDrawable : androidx.core.content.ContextCompat.getDrawable(getContext(), R2.drawable.seek_thumb_disabled));
		setOnTouchListener(new SeekTouchListener(seekEnabled));
	}

	public final boolean isSeeking() {
		return seeking;
	}

	/**
	 * Raw setter: it neither runs the stop path nor notifies listeners.
	 */
	public final void setSeeking(boolean seeking) {
		this.seeking = seeking;
	}

	/**
	 * One poll. It notifies the position, syncs max, progress and secondary progress unless
	 * dragging, and reposts itself. The loop stops only through cancelAnimation or a null context;
	 * a null player still reposts.
	 */
	private void updateProgress() {
		UiContext uiContext = this.uiContext;
		if (uiContext == null) {
			return;
		}
		Player player = uiContext.getPlayer();
		if (player != null) {
			// 길이를 알 수 없고 탐색할 수 없으면 다음 주기에 다시 확인
			if (player.getDuration() < 0 && !player.isSeekable()) {
				postDelayed(updateRunnable, UPDATE_INTERVAL_MS);
				return;
			}
			// Sent even during a drag; listeners read the player's position when the action runs.
			uiContext.notifyListeners(new SeekPositionAction(player));
			if (!seeking) {
				long position;
				boolean timeshiftEnabled = uiContext.getTimeshiftEnabled().getValue();
				if (timeshiftEnabled && player.getDuration() > uiContext.getTimeshiftDuration()) {
					// The branch condition makes the duration larger than the window, so max
					// equals the window. For example, with a duration of 3,600,000, a window of
					// 600,000 and a current position of 3,500,000, max is 600,000 and progress is
					// 500,000.
					int min = kotlin.ranges.RangesKt.coerceAtMost((int) player.getDuration(), (int) uiContext.getTimeshiftDuration());
					setMax(min);
					position = player.getCurrentPosition() - (player.getDuration() - uiContext.getTimeshiftDuration());

				} else {
					setMax((int) player.getDuration());
					position = player.getCurrentPosition();
				}
				// Animates only when not suppressed, playing and allowed by animateProgress;
				// otherwise it jumps straight to the sampled values.
				if (!animationSuppressed && uiContext.isPlaying() && animateProgress) {
					AnimatorSet animatorSet = new AnimatorSet();
					// ObjectAnimator drives setProgress and setSecondaryProgress by property name,
					// ending at the sampled values after UPDATE_INTERVAL_MS.
					animatorSet.playTogether(ObjectAnimator.ofInt(this, "progress", (int) position),
							ObjectAnimator.ofInt(this, "secondaryProgress", (int) player.getBufferedPosition()));
					animatorSet.setDuration(UPDATE_INTERVAL_MS);
					animatorSet.start();
					// Stored so the next cancelAnimation can stop this set.
					progressAnimator = animatorSet;
				} else {
					setSecondaryProgress((int) player.getBufferedPosition());
					setProgress((int) position);
				}
			}
		}
		postDelayed(updateRunnable, UPDATE_INTERVAL_MS);
	}

	@Override
	public void onContentTypeChanged(@org.jetbrains.annotations.NotNull MultiViewContainer.ViewType type) {
		PlayerListener.PlayerListenerDefaults.onContentTypeChanged(this, type);
	}

	@org.jetbrains.annotations.NotNull
	public final static Companion companion = new Companion();

	public static final class Companion {
		private Companion() {
		}
	}

	/**
	 * Order matters: cancel first so no old post or animator remains, then updateProgress posts
	 * exactly one new poll and applies the sample directly, then the flag is cleared so later
	 * polls may animate.
	 */
	private final void resetProgress() {
		cancelAnimation();
		updateProgress();
		animationSuppressed = false;
	}

	/**
	 * Enables seeking only outside an AD, once ready, with a seekable player and no seek lock; it
	 * never disables.
	 */
	private void enableSeekIfReady() {
		UiContext uiContext = this.uiContext;
		if (uiContext == null) {
			return;
		}
		if (uiContext.getAdType().getValue() == AdType.AD || !uiContext.getReady().getValue()) {
			return;
		}
		Player player = uiContext.getPlayer();
		if (player != null && player.isSeekable() && !uiContext.getSeekLocked().getValue()) {
			setSeekEnabled(true);
		}
	}

	/**
	 * Stops both the running animation and the polling loop, and marks the next update to be
	 * applied without animation.
	 */
	private void cancelAnimation() {
		animationSuppressed = true;
		progressAnimator.cancel();
		removeCallbacks(updateRunnable);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the self-posting runnable once the view leaves its window.
		cancelAnimation();
	}

	@Override
	public void onAdEvent(@org.jetbrains.annotations.NotNull AdEvent event) {
		PlayerEventListener.DefaultImpls.onAdEvent(this, event);
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		PlayerEventListener.DefaultImpls.onAudioFocusChange(this, focusChange);
	}

	@Override
	public void onAudioSessionId(int audioSessionId) {
		PlayerEventListener.DefaultImpls.onAudioSessionId(this, audioSessionId);
	}

	@Override
	public void onAudioTrackChanged(@org.jetbrains.annotations.NotNull AudioTrack audioTrack) {
		PlayerEventListener.DefaultImpls.onAudioTrackChanged(this, audioTrack);
	}

	@Override
	public void onCueText(@org.jetbrains.annotations.NotNull String p0) {
		PlayerEventListener.DefaultImpls.onCueText(this, p0);
	}

	@Override
	public void onDimensionChanged(@org.jetbrains.annotations.NotNull Dimension p0) {
		PlayerEventListener.DefaultImpls.onDimensionChanged(this, p0);
	}

	@Override
	public void onError(@org.jetbrains.annotations.NotNull PlayerException p0) {
		PlayerEventListener.DefaultImpls.onError(this, p0);
	}

	@Override
	public void onLiveLatencyChanged(@org.jetbrains.annotations.NotNull LatencyMode p0, @org.jetbrains.annotations.NotNull String p1) {
		PlayerEventListener.DefaultImpls.onLiveLatencyChanged(this, p0, p1);
	}

	@Override
	public void onLiveMetadataChanged(@org.jetbrains.annotations.NotNull Object p0) {
		PlayerEventListener.DefaultImpls.onLiveMetadataChanged(this, p0);
	}

	@Override
	public void onLiveStatusChanged(@org.jetbrains.annotations.NotNull LiveStatus p0, @org.jetbrains.annotations.Nullable LiveStatus p1) {
		PlayerEventListener.DefaultImpls.onLiveStatusChanged(this, p0, p1);
	}

	@Override
	public void onLoaded() {
		PlayerEventListener.DefaultImpls.onLoaded(this);
	}

	@Override
	public void onMediaTextChanged(@org.jetbrains.annotations.Nullable MediaText p0) {
		PlayerEventListener.DefaultImpls.onMediaTextChanged(this, p0);
	}

	@Override
	public void onMetadataChanged(@org.jetbrains.annotations.NotNull List<? extends Metadata2> p0) {
		PlayerEventListener.DefaultImpls.onMetadataChanged(this, p0);
	}

	@Override
	public void onMultiTrackChanged(@org.jetbrains.annotations.NotNull MultiTrack p0) {
		PlayerEventListener.DefaultImpls.onMultiTrackChanged(this, p0);
	}

	@Override
	public void onPlayStarted() {
		PlayerEventListener.DefaultImpls.onPlayStarted(this);
	}

	@Override
	public void onPlaybackSpeedChanged(int p0) {
		PlayerEventListener.DefaultImpls.onPlaybackSpeedChanged(this, p0);
	}

	@Override
	public void onPlaybackParamsChanged(@org.jetbrains.annotations.NotNull PlaybackParams p0, @org.jetbrains.annotations.NotNull PlaybackParams p1) {
		PlayerEventListener.DefaultImpls.onPlaybackParamsChanged(this, p0, p1);
	}

	@Override
	public void onPrivateEvent(@org.jetbrains.annotations.NotNull String p0, @org.jetbrains.annotations.Nullable Object p1) {
		PlayerEventListener.DefaultImpls.onPrivateEvent(this, p0, p1);
	}

	@Override
	public void onProgress(long p0, long p1, long p2) {
		PlayerEventListener.DefaultImpls.onProgress(this, p0, p1, p2);
	}

	@Override
	public void onRenderedFirstFrame() {
		PlayerEventListener.DefaultImpls.onRenderedFirstFrame(this);
	}

	@Override
	public void onSeekFinished(long position, boolean resume) {
		// After a completed seek, a visible bar restarts polling and jumps to the new position; a
		// hidden bar is left as it is.
		if (getVisibility() == View.VISIBLE) {
			resetProgress();
		}
	}

	@Override
	public void onSeekStarted(long oldPosition, long newPosition, boolean resume) {
		PlayerEventListener.DefaultImpls.onSeekStarted(this, oldPosition, newPosition, resume);
	}

	@kotlin.Deprecated(message = "Deprecated since 2.26.x", replaceWith = @kotlin.ReplaceWith(expression = "fun onSeekStarted(targetPosition: Long, currentPosition: Long, isSeekByUser: Boolean)", imports = {}))
	@Override
	public void onSeekStarted(long oldPosition, boolean resume) {
		PlayerEventListener.DefaultImpls.onSeekStarted(this, oldPosition, resume);
	}

	@Override
	public void onStateChanged(@org.jetbrains.annotations.NotNull Player.PlayerState playerState) {
		PlayerEventListener.DefaultImpls.onStateChanged(this, playerState);
	}

	@Override
	public void onTimelineChanged(boolean hasDuration) {
		PlayerEventListener.DefaultImpls.onTimelineChanged(this, hasDuration);
	}

	@Override
	public void onVideoTrackChanged(@org.jetbrains.annotations.NotNull VideoTrack videoTrack) {
		PlayerEventListener.DefaultImpls.onVideoTrackChanged(this, videoTrack);
	}

	@kotlin.Deprecated(message = "use [onVideoTrackChanged]")
	@Override
	public void onVideoQualityChanged(@org.jetbrains.annotations.NotNull VideoQuality p0) {
		PlayerEventListener.DefaultImpls.onVideoQualityChanged(this, p0);
	}

	@Override
	public void onVideoSizeChanged(int p0, int p1, int p2, float p3) {
		PlayerEventListener.DefaultImpls.onVideoSizeChanged(this, p0, p1, p2, p3);
	}

	@Override
	public void onControlsVisibilityChanged(boolean visible) {
		PlayerListener.PlayerListenerDefaults.onControlsVisibilityChanged(this, visible);
	}

	@Override
	public void onDoubleTapAction(@org.jetbrains.annotations.NotNull Side side, float f) {
		// Ends any drag without seeking, disables seeking and stops polling; the active observer,
		// the seek-lock observer or onPlaybackEnded can enable it again.
		setSeekEnabled(false);
		cancelAnimation();
	}

	@Override
	public void onDoubleTapActionWithCount(@org.jetbrains.annotations.NotNull Side side, float f, int i) {
		PlayerListener.PlayerListenerDefaults.onDoubleTapActionWithCount(this, side, f, i);
	}

	@Override
	public void onDrawingSeekProgressChanged(@org.jetbrains.annotations.NotNull DrawingSeekProgressBar drawingSeekBar, int amount,
											 boolean fromTouch) {
		PlayerListener.PlayerListenerDefaults.onDrawingSeekProgressChanged(this, drawingSeekBar, amount, fromTouch);
	}

	@Override
	public void onFinishBehaviorChanged(@org.jetbrains.annotations.NotNull FinishBehavior p0) {
		PlayerListener.PlayerListenerDefaults.onFinishBehaviorChanged(this, p0);
	}

	@Override
	public void onFullscreenChanged(boolean enabled) {
		PlayerListener.PlayerListenerDefaults.onFullscreenChanged(this, enabled);
	}

	@Override
	public void onLoadingChanged(boolean loading) {
		PlayerListener.PlayerListenerDefaults.onLoadingChanged(this, loading);
	}

	@Override
	public void onMutedChanged(boolean muted) {
		PlayerListener.PlayerListenerDefaults.onMutedChanged(this, muted);
	}

	@Override
	public void onNextButtonChanged(boolean enabled, @org.jetbrains.annotations.NotNull NextButtonType p1) {
		PlayerListener.PlayerListenerDefaults.onNextButtonChanged(this, enabled, p1);
	}

	@Override
	public void onPlaybackEnded() {
		UiContext uiContext = this.uiContext;
		if (uiContext != null) {
			Player player = uiContext.getPlayer();
			// At the end of playback, seeking is enabled again whenever the player is seekable.
			if (player != null && player.isSeekable()) {
				setSeekEnabled(true);
			}
		}
		// Polling stops only when there is no context, no active value, or the active value is
		// false; an active bar keeps updating.
		if (uiContext != null) {
			ObservableValue2<Boolean> active = uiContext.getActive();
			if (active != null) {
				if (active.getValue()) {
					return;
				}
			}
		}
		cancelAnimation();
	}

	@Override
	public void onPlaybackStarted() {
		PlayerListener.PlayerListenerDefaults.onPlaybackStarted(this);
	}

	@Override
	public void onPositionChanged(long position, long duration) {
		PlayerListener.PlayerListenerDefaults.onPositionChanged(this, position, duration);
	}

	@Override
	public void onRepeatModeChanged(int repeatMode) {
		PlayerListener.PlayerListenerDefaults.onRepeatModeChanged(this, repeatMode);
	}

	@Override
	public void onReplyButtonChanged(boolean enabled, @org.jetbrains.annotations.NotNull ReplyButtonType p1) {
		PlayerListener.PlayerListenerDefaults.onReplyButtonChanged(this, enabled, p1);
	}

	@Override
	public void onReset() {
		PlayerListener.PlayerListenerDefaults.onReset(this);
	}

	@Override
	public void onSeekBarProgressChanged(@org.jetbrains.annotations.NotNull SeekBar p0, int p1, boolean p2, boolean p3) {
		PlayerListener.PlayerListenerDefaults.onSeekBarProgressChanged(this,
				p0, p1, p2, p3);
	}

	@Override
	public void onViewEvent(@org.jetbrains.annotations.NotNull ViewEvent viewEvent) {
		PlayerListener.PlayerListenerDefaults.onViewEvent(this, viewEvent);
	}

	@Override
	public void onCastEvent(@org.jetbrains.annotations.NotNull CastEvent castEvent) {
		PlayerListener.PlayerListenerDefaults.onCastEvent(this, castEvent);
	}

	@Override
	public void removeListener(@org.jetbrains.annotations.NotNull UiContext uiContext) {
		// Stores the context and registers observers on player state, the combined ready and
		// ad-type values, seek lock, active and ad type.
		this.uiContext = uiContext;
		final kotlin.jvm.functions.Function1 stateHandler = new kotlin.jvm.functions.Function1() {
			public final void applyTo(@org.jetbrains.annotations.NotNull Player.PlayerState state) {
				switch (state) {
					// End of playback: cancel any drag, stop polling and show a full bar. Unless
					// the thumb is hidden, disable seeking and make the disabled thumb the stored
					// thumbDrawable, so a later setSeekEnabled(true) keeps it until the ad-type
					// handler assigns a new one.
					case FINISHED:
						setSeekCanceled(true);
						cancelAnimation();
						setProgress(getMax());
						setProgressDrawable((uiContext.getAdType().getValue() == AdType.OUT_STREAM_AD
								? androidx.core.content.ContextCompat.getDrawable(PlayerSeekBar.this.getContext(), ((AdType) uiContext.getAdType().getValue()).getIconRes())
								: PlayerSeekBar.this.contentProgressDrawable));
						if (!PlayerSeekBar.this.thumbHidden) {
							setSeekEnabled(false);
							thumbDrawable = androidx.core.content.ContextCompat.getDrawable(PlayerSeekBar.this.getContext(), R2.drawable.seek_thumb_disabled);
							setThumb(thumbDrawable);
						}
						return;
					case ERROR:
					// ERROR and STOPPED only block drags; polling and the drawables are left
					// unchanged.
					case STOPPED:
						setSeekCanceled(true);
						return;
					default:
						return;
				}
			}

			@Override
			public Object invoke(Object o) {
				applyTo((Player.PlayerState) o);
				return kotlin.Unit.INSTANCE;
			}
		};
		ObservableValue2.observe(uiContext.getPlayerState(), false, stateHandler, 1, null);
		final kotlin.jvm.functions.Function1 adTypeHandler = new kotlin.jvm.functions.Function1() {
			// Receives the ready value first and the ad type second, and restyles the bar for
			// content or for an ad.
			public final void applyTo(@org.jetbrains.annotations.NotNull kotlin.Pair<Boolean, ? extends AdType> it) {
				boolean playable = it.getFirst();
				AdType adType = (AdType) it.getSecond();
				Player.PlayerState playerState = (Player.PlayerState) uiContext.getPlayerState().getValue();
				// Leaves the FINISHED visuals set by the state observer in place.
				if (playerState == Player.PlayerState.FINISHED) {
					return;
				}
				// For an ad type, the icon is chosen from the enabled state before
				// setSeekEnabled(playable) below, which then applies this thumb.
				thumbDrawable = adType == AdType.CONTENT
						? PlayerSeekBar.this.contentThumbDrawable
						: androidx.core.content.ContextCompat.getDrawable(getContext(), getSeekEnabled() ? adType.getSelectedIconRes() : R2.drawable.seek_thumb_disabled);
				PlayerSeekBar.this.setProgressDrawable((adType == AdType.CONTENT
						? PlayerSeekBar.this.contentProgressDrawable
						: androidx.core.content.ContextCompat.getDrawable(getContext(), adType.getIconRes())));
				setSeekEnabled(playable);
				// An AD is always shown and never seekable. When not ready and the player is not
				// visible, the bar becomes INVISIBLE and keeps its layout space.
				if (adType == AdType.AD) {
					setSeekEnabled(false);
					setVisibility(View.VISIBLE);
				} else if (!playable && !uiContext.getPlayerVisible().getValue() && adType != AdType.AD) {
					setVisibility(View.INVISIBLE);
				} else {
					setVisibility(View.VISIBLE);
				}
			}

			@Override
			@SuppressWarnings("unchecked")
			public Object invoke(Object o) {
				applyTo((kotlin.Pair<Boolean, ? extends AdType>) o);
				return kotlin.Unit.INSTANCE;
			}
		};
		CombineExtensionsKt.combine(uiContext.getReady(), uiContext.getAdType(),
				adTypeHandler);
		final kotlin.jvm.functions.Function1 mutedHandler = new kotlin.jvm.functions.Function1() {
			// Seek-lock changes apply only once ready, outside an AD and before FINISHED: a lock
			// disables seeking and an unlock enables it. A null player counts as not FINISHED.
			public final void applyTo(boolean it) {
				if (!(uiContext.getReady().getValue())) {
					return;
				}
				Player player = uiContext.getPlayer();
				Player.PlayerState endedOrFinished = player != null ? player.getState() : null;

				if (endedOrFinished != Player.PlayerState.FINISHED && (uiContext.getAdType().getValue() != AdType.AD)) {
					setSeekEnabled(!it);
				}
			}

			@Override
			public Object invoke(Object o) {
				applyTo((Boolean) o);
				return kotlin.Unit.INSTANCE;
			}
		};
		ObservableValue2.observe(uiContext.getSeekLocked(), false, mutedHandler, 1, null);
		final kotlin.jvm.functions.Function1 animationHandler = new kotlin.jvm.functions.Function1() {
			public final void applyTo(boolean it) {
				// Becoming active tries to enable seeking, clears the cancel flag and restarts
				// polling with an immediate sync; becoming inactive stops polling.
				if (it) {
					enableSeekIfReady();
					setSeekCanceled(false);
					resetProgress();
				} else {
					cancelAnimation();
				}
			}

			@Override
			public Object invoke(Object o) {
				applyTo((Boolean) o);
				return kotlin.Unit.INSTANCE;
			}
		};
		ObservableValue2.observe(uiContext.getActive(), false, animationHandler, 1, null);
		final kotlin.jvm.functions.Function1 contentTypeHandler = new kotlin.jvm.functions.Function1() {
			public final void applyTo(@org.jetbrains.annotations.NotNull AdType it) {
				// A change of ad type during a drag ends the drag.
				if (isSeeking()) {
					seekListener.onStopTrackingTouch(PlayerSeekBar.this);
				}
			}

			@Override
			public Object invoke(Object o) {
				applyTo((AdType) o);
				return kotlin.Unit.INSTANCE;
			}
		};
		ObservableValue2.observe(uiContext.getAdType(), false, contentTypeHandler, 1, null);
	}

	@Override
	public void addListener(@org.jetbrains.annotations.NotNull UiContext uiContext) {
		// Ends any drag and blocks new ones, then drops the context; the next poll then returns
		// without reposting.
		setSeekCanceled(true);
		this.uiContext = null;
	}

	/**
	 * Bit 2 of mask replaces attrs with null and bit 4 replaces the style value with 0; the marker
	 * argument is unused.
	 */
	public PlayerSeekBar(Context context, AttributeSet attrs, int i, int mask,
						 kotlin.jvm.internal.DefaultConstructorMarker defMarker) {
		this(context,
				(mask & 2) != 0 ? null : attrs,
				(mask & 4) != 0 ? 0 : i);
	}

}

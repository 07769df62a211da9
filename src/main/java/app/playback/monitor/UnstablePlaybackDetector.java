/*
 * Watches playback for repeated or long buffering and reports it once through a callback that
 * takes a count and a duration, both measured with SystemClock.elapsedRealtime milliseconds.
 * Player state changes open and close buffering spans in a list. A 500 ms main-thread timer and
 * each state change check those spans against a sliding time window, a count limit and a
 * total-duration limit. Monitoring runs only while limits are set and the current stream source is
 * low latency, and turning it off clears both the spans and the timer. Limits come from the
 * constructor or, when those are unusable, from per-media settings looked up in onInit; after a
 * report the window is zeroed, which stops monitoring until limits are loaded again.
 */
package app.playback.monitor;

import android.net.Uri;
import android.os.SystemClock;

import app.media.Media;
import app.media.StreamSource;

import analytics2.AnalyticsEventListener;
import analytics2.EventSnippet;

import ads.AdEvent;
import ads.AdException;

import ads2.Track;

import app.player.ErrorHandler;
import app.player.Player;
import app.player.PlayerEvent;
import app.player.PlayerException;

import app.util.RxExtensionsKt;

import audio.mixing.AudioNormalizeParams;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Deprecated;
import kotlin.ReplaceWith;
import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import io.reactivex.functions.Consumer;

/**
 * Overrides a long list of listener callbacks, most of which only check their arguments and defer
 * to the interface defaults. Player state changes, video track changes, the one-argument onInit
 * and the one-argument onReset are the callbacks that drive the detector.
 */
public final class UnstablePlaybackDetector implements AnalyticsEventListener {
   /**
    * Receives (bufferingCount, bufferingDuration), and exactly one of the two is nonzero per call.
    * A count-limit report passes the count with duration 0, and a total-limit report passes 0 with
    * the summed milliseconds.
    */
   private final Function2<Integer, Long, Unit> unstableCallback;
   /**
    * Length of the sliding window in ms, and not final because onInit may overwrite it. A value of
    * 0 or below disables monitoring through hasLimits, and notifyUnstable sets it to 0 after a
    * report.
    */
   private long timeWindow;
   /**
    * Number of spans starting inside the window that triggers a report; 0 or below disables this
    * check.
    */
   private int bufferingCountLimit;
   /**
    * Summed buffering milliseconds across retained spans that triggers a report; 0 or below
    * disables this check.
    */
   private long totalBufferingLimit;
   /**
    * True while the timer subscription runs; only updateMonitoring writes it, setting it to
    * hasLimits() && playbackActive at the time of its last call.
    */
   private boolean monitoring;
   /**
    * Appended in start order by onPlayerStateChanged, with endTime 0 marking an open span. Emptied
    * whenever monitoring turns off.
    */
   private final LinkedList<BufferingSpan> bufferingSpans;
   /**
    * Holds the interval timer; clearing it disposes the timer.
    */
   private final CompositeDisposable subscription;
   /**
    * Whether the current stream source is low latency; set on state and video track changes and
    * cleared by the one-argument onReset.
    */
   private boolean playbackActive;

   /**
    * Stores the limits without starting anything; monitoring waits for a playback callback, and
    * with zero limits nothing is monitored until onInit finds settings.
    */
   public UnstablePlaybackDetector(long timeWindow, int bufferingCountLimit, long totalBufferingLimit, @NotNull Function2<? super Integer, ? super Long, Unit> onUnstablePlaybackDetected) {
      Intrinsics.checkNotNullParameter(onUnstablePlaybackDetected, "onUnstablePlaybackDetected");
      this.unstableCallback = (Function2<Integer, Long, Unit>) onUnstablePlaybackDetected;
      this.timeWindow = timeWindow;
      this.bufferingCountLimit = bufferingCountLimit;
      this.totalBufferingLimit = totalBufferingLimit;
      this.bufferingSpans = new LinkedList<>();
      this.subscription = new CompositeDisposable();
   }

   /**
    * Default-argument constructor: each set bit in mask replaces one argument with 0, bit 1 for
    * timeWindow, bit 2 for bufferingCountLimit and bit 4 for totalBufferingLimit. For example,
    * mask 7 leaves all three limits at 0, so hasLimits stays false until onInit loads settings.
    */
   public UnstablePlaybackDetector(long timeWindow, int bufferingCountLimit, long totalBufferingLimit, Function2 onUnstablePlaybackDetected, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0L : timeWindow, (mask & 2) != 0 ? 0 : bufferingCountLimit, (mask & 4) != 0 ? 0L : totalBufferingLimit, onUnstablePlaybackDetected);
   }

   /**
    * Runs on each timer tick and after each state change, and does nothing unless monitoring. It
    * prunes old spans, tests the count limit and, only if that did not fire, tests the
    * total-duration limit. Either firing calls notifyUnstable, which ends monitoring.
    */
   private final void checkThresholds() {
      if (this.monitoring) {
         // One timestamp serves pruning, counting and summing, so all three see the same instant.
         final long now = SystemClock.elapsedRealtime();
         // Drop spans that ended longer ago than the time window
         CollectionsKt.removeAll(this.bufferingSpans, new Function1<BufferingSpan, Boolean>() {
            @Override
            public Boolean invoke(@NotNull BufferingSpan it) {
               Intrinsics.checkNotNullParameter(it, "it");
               // Open spans (endTime 0) are never dropped. With a 10000 ms window at now = 50000,
               // a span that ended at 38000 (12000 ms ago) is removed and one that ended at 42000
               // is kept. timeWindow is read through the static accessor.
               return it.getEndTime() > 0L && now - it.getEndTime() > access$getTimeWindow$p(UnstablePlaybackDetector.this);
            }
         });
         // Skipped entirely when no count limit is set.
         if (this.bufferingCountLimit > 0) {
            int count;
            if (this.bufferingSpans.isEmpty()) {
               count = 0;
            } else {
               Iterator<BufferingSpan> iterator = this.bufferingSpans.iterator();
               count = 0;
               while (iterator.hasNext()) {
                  // Counts only spans that started less than timeWindow ago, so a kept span that
                  // started before the window adds to the duration sum but not to the count. With
                  // a 10000 ms window, spans that started 9000, 5000 and 1000 ms ago give a count
                  // of 3. The ++count < 0 test throws if the int count wraps.
                  if (now - iterator.next().getStartTime() < this.timeWindow && ++count < 0) {
                     CollectionsKt.throwCountOverflow();
                  }
               }
            }

            // With a limit of 3 and a count of 3, this reports (3, 0). The return skips the
            // duration check, since notifyUnstable has just turned monitoring off.
            if (count >= this.bufferingCountLimit) {
               this.notifyUnstable(count, 0L);
               return;
            }
         }

         // Reached only when the count limit is unset or was not met.
         if (this.totalBufferingLimit > 0L) {
            long sum = 0L;

            // Adds every retained span in full, including any part before the window. Open spans
            // count up to now because getDuration would be negative for them. A closed 1500 ms
            // span plus an open span that started 3000 ms ago give 4500.
            for (Iterator<BufferingSpan> iterator = this.bufferingSpans.iterator(); iterator.hasNext(); ) {
               BufferingSpan it = iterator.next();
               // A span without an end is still ongoing
               sum += it.getEndTime() == 0L ? now - it.getStartTime() : it.getDuration();
            }

            // With a limit of 4000, that sum of 4500 reports (0, 4500).
            if (sum >= this.totalBufferingLimit) {
               this.notifyUnstable(0, sum);
            }
         }
      }
   }

   /**
    * Starts or stops the timer only when the wanted state differs from the current one. Repeated
    * calls while already on therefore never stack a second interval, and repeated calls while off
    * clear nothing again.
    */
   private final void updateMonitoring() {
      boolean newState = this.hasLimits() && this.playbackActive;
      if (newState != this.monitoring) {
         this.monitoring = newState;
         if (newState) {
            CompositeDisposable disposables = this.subscription;
            // Ticks every 500 ms on the Android main thread, with each tick running
            // checkThresholds; the tick value itself is ignored.
            Disposable disposable = Observable.interval(500L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
               @Override
               public final void accept(Long tick) {
                  UnstablePlaybackDetector.this.checkThresholds();
               }
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "Observable.interval(500,\u2026WarnOrNot()\n            }");
            // Adding the disposable to the composite lets a later clear dispose it.
            RxExtensionsKt.plusAssign(disposables, disposable);
         } else {
            // Stopping drops all recorded spans, so a restart begins with an empty history.
            this.bufferingSpans.clear();
            this.subscription.clear();
         }
      }
   }

   // Reports once; clearing the time window switches monitoring off
   private final void notifyUnstable(int bufferingCount, long bufferingDuration) {
      // The callback runs before teardown, so the spans and the timer are still live while it
      // executes.
      this.unstableCallback.invoke(bufferingCount, bufferingDuration);
      // Zeroing the window makes hasLimits false, so updateMonitoring clears the spans and
      // disposes the timer, even when this runs inside that timer's own tick. A later onInit with
      // media then sees no usable limits and may reload settings.
      this.timeWindow = 0L;
      this.updateMonitoring();
   }

   /**
    * Requires a positive window and at least one positive limit. A 10000 ms window with both
    * limits at 0 returns false.
    */
   private final boolean hasLimits() {
      return this.timeWindow > 0L && (this.bufferingCountLimit > 0 || this.totalBufferingLimit > 0L);
   }

   /**
    * Static pass-through that runs checkThresholds on the given detector.
    */
   public static final void access$checkThresholds(final UnstablePlaybackDetector detector) {
      detector.checkThresholds();
   }

   /**
    * Static read of timeWindow; the pruning predicate in checkThresholds uses it.
    */
   public static final long access$getTimeWindow$p(final UnstablePlaybackDetector detector) {
      return detector.timeWindow;
   }

   /**
    * Static write of timeWindow on the given detector.
    */
   public static final void access$setTimeWindow$p(final UnstablePlaybackDetector detector, final long timeWindow) {
      detector.timeWindow = timeWindow;
   }

   /**
    * Like most callbacks below, this checks its non-null parameters and defers to the interface
    * default without touching detector state.
    */
   @Override
   public void onAdError(@NotNull final EventSnippet eventSnippet, @NotNull final AdException adError) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(adError, "adError");
      AnalyticsEventListener.EventListenerDefaults.onAdError(this, eventSnippet, adError);
   }

   @Override
   public void onAdEvent(@NotNull final EventSnippet eventSnippet, @NotNull final AdEvent adEvent) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(adEvent, "adEvent");
      AnalyticsEventListener.EventListenerDefaults.onAdEvent(this, eventSnippet, adEvent);
   }

   @Override
   public void onAudioTrackChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onAudioTrackChanged(this, eventSnippet);
   }

   @Override
   public void onBackground(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onBackground(this, eventSnippet);
   }

   @Override
   public void onBandwidthEstimate(@NotNull final EventSnippet eventSnippet, final long bandwidth) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onBandwidthEstimate(this, eventSnippet, bandwidth);
   }

   @Override
   public void onBandwidthThresholdChanged(@NotNull final EventSnippet eventSnippet, long oldThreshold, long newThreshold, long bandwidth) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onBandwidthThresholdChanged(this, eventSnippet, oldThreshold, newThreshold, bandwidth);
   }

   @Override
   public void onBatteryChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onBatteryChanged(this, eventSnippet);
   }

   /**
    * Buffering spans are not closed here; onPlayerStateChanged closes them on any state other than
    * BUFFERING.
    */
   @Override
   public void onBufferingCompleted(@NotNull final EventSnippet eventSnippet, final boolean reset) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onBufferingCompleted(this, eventSnippet, reset);
   }

   @Override
   public void onBufferingError(@NotNull final EventSnippet eventSnippet, final boolean reset, @Nullable final PlayerException exception) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onBufferingError(this, eventSnippet, reset, exception);
   }

   /**
    * Buffering spans are not opened here; they open only on BUFFERING in onPlayerStateChanged.
    */
   @Override
   public void onBufferingStarted(@NotNull final EventSnippet eventSnippet, final boolean reset) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onBufferingStarted(this, eventSnippet, reset);
   }

   @Override
   public void onClippingLoaded(@NotNull final EventSnippet eventSnippet, final long clippingPos) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onClippingLoaded(this, eventSnippet, clippingPos);
   }

   @Override
   public void onCurrentPageChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onCurrentPageChanged(this, eventSnippet);
   }

   @Override
   public void onDataLoadCompleted(@NotNull final EventSnippet eventSnippet, @NotNull final Uri uri, final boolean background, final long loadedPrefetchDurations, final long bufferedDurations, final long bufferingPeriods) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(uri, "uri");
      AnalyticsEventListener.EventListenerDefaults.onDataLoadCompleted(this, eventSnippet, uri, background, loadedPrefetchDurations, bufferedDurations, bufferingPeriods);
   }

   @Override
   public void onDataLoadStarted(@NotNull final EventSnippet eventSnippet, @NotNull final Uri uri) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(uri, "uri");
      AnalyticsEventListener.EventListenerDefaults.onDataLoadStarted(this, eventSnippet, uri);
   }

   @Override
   public void onDecoderInitialized(@NotNull final EventSnippet eventSnippet, int decoderType, @NotNull final String decoderName, final long totalDroppedFrames) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(decoderName, "decoderName");
      AnalyticsEventListener.EventListenerDefaults.onDecoderInitialized(this, eventSnippet, decoderType, decoderName, totalDroppedFrames);
   }

   @Override
   public void onDecoderInputFormatChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Track track) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(track, "track");
      AnalyticsEventListener.EventListenerDefaults.onDecoderInputFormatChanged(this, eventSnippet, track);
   }

   @Override
   public void onDisplayModeChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onDisplayModeChanged(this, eventSnippet);
   }

   @Override
   public void onDownstreamChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Track track, final long totalBufferedDuration, final long bytesBuffered) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(track, "track");
      AnalyticsEventListener.EventListenerDefaults.onDownstreamChanged(this, eventSnippet, track, totalBufferedDuration, bytesBuffered);
   }

   @Override
   public void onDroppedVideoFrames(@NotNull final EventSnippet eventSnippet, int oldStreamBitrate, long newForegroundStreamBitrate) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onDroppedVideoFrames(this, eventSnippet, oldStreamBitrate, newForegroundStreamBitrate);
   }

   @Override
   public void onErrorRecovered(@NotNull final EventSnippet eventSnippet, @NotNull final Throwable error, int bandwidth, long streamBitrateToBandwidth, @NotNull final ErrorHandler interceptor) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(interceptor, "interceptor");
      AnalyticsEventListener.EventListenerDefaults.onErrorRecovered(this, eventSnippet, error, bandwidth, streamBitrateToBandwidth, interceptor);
   }

   @Override
   public void onForeground(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onForeground(this, eventSnippet);
   }

   /**
    * This two-argument onInit only defers to the default; the settings lookup is in the
    * one-argument onInit further down.
    */
   @Override
   public void onInit(@NotNull final EventSnippet eventSnippet, @NotNull final Player player) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(player, "player");
      AnalyticsEventListener.EventListenerDefaults.onInit(this, eventSnippet, player);
   }

   @Override
   public void onInterceptError(@NotNull final EventSnippet eventSnippet, @NotNull final Throwable error, int bandwidth, long streamBitrateToBandwidth, @NotNull final ErrorHandler interceptor) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(error, "error");
      Intrinsics.checkNotNullParameter(interceptor, "interceptor");
      AnalyticsEventListener.EventListenerDefaults.onInterceptError(this, eventSnippet, error, bandwidth, streamBitrateToBandwidth, interceptor);
   }

   @Override
   public void onLiveMetadataChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Object metadata) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(metadata, "metadata");
      AnalyticsEventListener.EventListenerDefaults.onLiveMetadataChanged(this, eventSnippet, metadata);
   }

   @Override
   public void onLiveStatusChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onLiveStatusChanged(this, eventSnippet);
   }

   @Override
   public void onLiveTimeUpdated(@NotNull final EventSnippet eventSnippet, long liveOffset, long liveTime) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onLiveTimeUpdated(this, eventSnippet, liveOffset, liveTime);
   }

   @Override
   public void onLoadError(@NotNull final EventSnippet eventSnippet, @Nullable final PlayerException exception) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onLoadError(this, eventSnippet, exception);
   }

   /**
    * Deprecated callback, still forwarded to the interface default.
    */
   @Override
   @Deprecated(
   message = "since 2.22.x"
)
   public void onLoudnessMeasured(@NotNull final EventSnippet eventSnippet, float loudnessLufs, float samplePeakLevel, float truePeakLevel) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onLoudnessMeasured(this, eventSnippet, loudnessLufs, samplePeakLevel, truePeakLevel);
   }

   @Override
   public void onManifestChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Uri uri, @NotNull final Object manifest) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(uri, "uri");
      Intrinsics.checkNotNullParameter(manifest, "manifest");
      AnalyticsEventListener.EventListenerDefaults.onManifestChanged(this, eventSnippet, uri, manifest);
   }

   @Override
   public void onMediaTextChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onMediaTextChanged(this, eventSnippet);
   }

   @Override
   public void onMultiTrackChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onMultiTrackChanged(this, eventSnippet);
   }

   @Override
   public void onNormalizerConfigured(@NotNull final EventSnippet eventSnippet, @NotNull final AudioNormalizeParams.NormalizeMode mode, float loudness) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(mode, "mode");
      AnalyticsEventListener.EventListenerDefaults.onNormalizerConfigured(this, eventSnippet, mode, loudness);
   }

   @Override
   public void onOrientationChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onOrientationChanged(this, eventSnippet);
   }

   @Override
   public void onPlayModeChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onPlayModeChanged(this, eventSnippet);
   }

   @Override
   public void onPlaybackSpeedChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onPlaybackSpeedChanged(this, eventSnippet);
   }

   @Override
   public void onPlayerError(@NotNull final EventSnippet eventSnippet, @Nullable final PlayerException exception) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onPlayerError(this, eventSnippet, exception);
   }

   /**
    * Main driver of the detector: it refreshes the low-latency flag, updates monitoring, records
    * the state as a span change and checks the thresholds at once.
    */
   @Override
   public void onPlayerStateChanged(@NotNull final EventSnippet eventSnippet, @NotNull final Player.PlayerState state, @Nullable final PlayerException exception) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(state, "state");
      StreamSource streamSource = eventSnippet.getStreamSource();
      // A null stream source counts as inactive, and so does a source that is not low latency,
      // which stops monitoring.
      this.playbackActive = streamSource != null ? streamSource.isLowLatency() : false;
      // Runs before any recording so that a change in monitoring takes effect first. If monitoring
      // just turned off, the spans are cleared and this state is not recorded; if it just turned
      // on, this state is the first one recorded.
      this.updateMonitoring();
      if (this.monitoring) {
         if (state == Player.PlayerState.BUFFERING) {
            // Opens a span starting now; mask bit 2 leaves endTime at 0, which marks it open.
            this.bufferingSpans.add(new BufferingSpan(SystemClock.elapsedRealtime(), 0L, 2, (DefaultConstructorMarker)null));
         } else {
            // Any other state closes the latest span if it is still open, and a span that is
            // already closed is left as it is.
            BufferingSpan currentBufferingSpan = (BufferingSpan)CollectionsKt.lastOrNull(this.bufferingSpans);
            if (currentBufferingSpan != null) {
               // Only an open span gets closed
               if (currentBufferingSpan.getEndTime() != 0L) {
                  currentBufferingSpan = null;
               }

               if (currentBufferingSpan != null) {
                  currentBufferingSpan.setEndTime(SystemClock.elapsedRealtime());
               }
            }
         }

         // Checks immediately instead of waiting up to 500 ms for the next tick.
         this.checkThresholds();
      }

   }

   @Override
   public void onPowerConnectivityChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onPowerConnectivityChanged(this, eventSnippet);
   }

   @Override
   public void onProgress(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onProgress(this, eventSnippet);
   }

   @Override
   public void onPumpingDetected(@NotNull final EventSnippet eventSnippet, long pumpingSpeed, float chunkDuration) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onPumpingDetected(this, eventSnippet, pumpingSpeed, chunkDuration);
   }

   @Override
   public void onQualityChangeCompleted(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onQualityChangeCompleted(this, eventSnippet);
   }

   @Override
   public void onQualityChangeError(@NotNull final EventSnippet eventSnippet, @Nullable final PlayerException exception) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onQualityChangeError(this, eventSnippet, exception);
   }

   @Override
   public void onQualityChangeStarted(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onQualityChangeStarted(this, eventSnippet);
   }

   @Override
   public void onRelease(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onRelease(this, eventSnippet);
   }

   @Override
   public void onRenderedFirstFrame(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onRenderedFirstFrame(this, eventSnippet);
   }

   /**
    * This overload with fullReset only defers; the one-argument onReset below is the one that
    * stops monitoring.
    */
   @Override
   public void onReset(@NotNull final EventSnippet eventSnippet, final boolean fullReset) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onReset(this, eventSnippet, fullReset);
   }

   @Override
   public void onScaleBiasChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onScaleBiasChanged(this, eventSnippet);
   }

   @Override
   public void onScreenModeChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onScreenModeChanged(this, eventSnippet);
   }

   @Override
   public void onSeekFinished(@NotNull final EventSnippet eventSnippet, long position) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onSeekFinished(this, eventSnippet, position);
   }

   /**
    * Older seek overload, still forwarded to the default; the newer one appears at the end of the
    * listener methods.
    */
   @Override
   @Deprecated(
   message = "Deprecated since 2.26.x",
   replaceWith = @ReplaceWith(
   expression = "fun onSeekStarted(eventSnippet: EventSnippet, targetPosition: Long, currentPosition: Long)",
   imports = {}
)
)
   public void onSeekStarted(@NotNull final EventSnippet eventSnippet, long targetPos) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onSeekStarted(this, eventSnippet, targetPos);
   }

   @Override
   public void onTimelineChanged(@NotNull final EventSnippet oldEventSnippet, @NotNull final EventSnippet newEventSnippet) {
      Intrinsics.checkNotNullParameter(oldEventSnippet, "oldEventSnippet");
      Intrinsics.checkNotNullParameter(newEventSnippet, "newEventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onTimelineChanged(this, oldEventSnippet, newEventSnippet);
   }

   @Override
   public void onUndeliveredAnalyticsEvent(@NotNull final EventSnippet eventSnippet, @NotNull final PlayerEvent event) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(event, "event");
      AnalyticsEventListener.EventListenerDefaults.onUndeliveredAnalyticsEvent(this, eventSnippet, event);
   }

   @Override
   public void onUpdateSnapshot(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onUpdateSnapshot(this, eventSnippet);
   }

   @Override
   public void onUserInteraction(@NotNull final EventSnippet eventSnippet, @NotNull final String action) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Intrinsics.checkNotNullParameter(action, "action");
      AnalyticsEventListener.EventListenerDefaults.onUserInteraction(this, eventSnippet, action);
   }

   @Override
   public void onVideoSizeChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onVideoSizeChanged(this, eventSnippet);
   }

   @Override
   public void onVideoTrackChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onVideoTrackChanged(this, eventSnippet);
      // Runs after the default handling and re-reads the low-latency flag of the new stream
      // source, then updates monitoring. No span is opened or closed here.
      StreamSource streamSource = eventSnippet.getStreamSource();
      this.playbackActive = streamSource != null && streamSource.isLowLatency();
      this.updateMonitoring();
   }

   @Override
   public void onViewModeChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onViewModeChanged(this, eventSnippet);
   }

   @Override
   public void onViewportSizeChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onViewportSizeChanged(this, eventSnippet);
   }

   @Override
   public void onVolumeChanged(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onVolumeChanged(this, eventSnippet);
   }

   /**
    * Loads limits only when none are usable, so usable constructor limits take precedence over
    * settings. When media or settings are missing, the limits stay as they were.
    */
   @Override
   public void onInit(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      Media media = eventSnippet.getMedia();
      if (media != null && !this.hasLimits()) {
         // Settings are looked up from the player's settings by the media id of this snippet.
         UnstablePlaybackConfig.Settings settings = UnstablePlaybackConfig.Companion.find(Player.companion.getInstance().getPlayerSettings(), media.getMediaMeta().getMediaId());
         if (settings != null) {
            // updateMonitoring is not called here, so new limits take effect at the next state or
            // video track change.
            this.timeWindow = settings.getTimeWindow();
            this.bufferingCountLimit = settings.getBufferingCountLimit();
            this.totalBufferingLimit = settings.getTotalBufferingLimit();
         }
      }

   }

   @Override
   public void onReset(@NotNull final EventSnippet eventSnippet) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      // Marking playback inactive makes updateMonitoring turn monitoring off if it was on,
      // clearing the spans. The limits are kept for the next playback.
      this.playbackActive = false;
      this.updateMonitoring();
      // Disposes the timer even when monitoring was already off and updateMonitoring did nothing.
      this.subscription.clear();
   }

   /**
    * Newer seek overload with target and current positions; it only defers to the default.
    */
   @Override
   public void onSeekStarted(@NotNull final EventSnippet eventSnippet, final long targetPosition, final long currentPosition) {
      Intrinsics.checkNotNullParameter(eventSnippet, "eventSnippet");
      AnalyticsEventListener.EventListenerDefaults.onSeekStarted(this, eventSnippet, targetPosition, currentPosition);
   }

   /**
    * One buffering interval in elapsedRealtime milliseconds, where an endTime of 0 means the span
    * is still open.
    */
   private static final class BufferingSpan {
      private long endTime;
      private final long startTime;

      public BufferingSpan(long startTime, long endTime) {
         this.startTime = startTime;
         this.endTime = endTime;
      }

      /**
       * Mask bit 2 defaults endTime to 0, which creates an open span.
       */
      public BufferingSpan(long startTime, long endTime, int mask, DefaultConstructorMarker marker) {
         this(startTime, (mask & 2) != 0 ? 0L : endTime);
      }

      /**
       * Meaningful only once endTime is set; for an open span it gives 0 minus startTime.
       */
      public final long getDuration() {
         return this.endTime - this.startTime;
      }

      public final long getEndTime() {
         return this.endTime;
      }

      public final void setEndTime(long endTime) {
         this.endTime = endTime;
      }

      public final long getStartTime() {
         return this.startTime;
      }

      @Override
      @NotNull
      public String toString() {
         // An open span starting at 1000 prints Buffering(1000~NOW), and one closed at 2500 prints
         // Buffering(1000~2500, 1500).
         return this.endTime == 0L ? "Buffering(" + this.startTime + "~NOW)" : "Buffering(" + this.startTime + '~' + this.endTime + ", " + this.getDuration() + ')';
      }
   }
}

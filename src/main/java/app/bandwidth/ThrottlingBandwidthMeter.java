/*
 * Wraps a DefaultBandwidthMeter, forwarding transfer callbacks and the bitrate estimate to it, and
 * slows network transfers toward a target bitrate by sleeping the calling thread inside
 * onBytesTransferred. The transfer callbacks synchronize on the wrapped meter, which guards
 * streamCount, windowStartMs and bytesInWindow. Bytes are counted in a window; once the window is
 * at least SLEEP_INTERVAL_MS old or holds BYTES_THRESHOLD bytes, throttle sleeps for however long
 * those bytes should take at 99.9% of the target, then opens a new window. A target of zero or
 * less turns throttling off; setTargetBitrate changes it and notifies ThroughputListeners through
 * ListenerRegistry.
 */
package app.bandwidth;

import android.os.Handler;

import com.google.android.exoplayer2.util.Clock;

import androidx.annotation.IntRange;

import app.scheduler.PlayerSchedulersKt;

import java.util.concurrent.atomic.AtomicLong;

import kotlin.Unit;
import kotlin.jvm.JvmOverloads;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

public final class ThrottlingBandwidthMeter implements BandwidthMeter, TransferListener {

    /**
     * Window age in ms after which throttle checks the rate even if few bytes have arrived.
     */
    private static final int SLEEP_INTERVAL_MS = 1000;

    /**
     * 131072 bytes; a window holding at least this many bytes is checked before it is
     * SLEEP_INTERVAL_MS old.
     */
    private static final int BYTES_THRESHOLD = 128 * 1024;

    /**
     * The target is scaled by this so the sleep aims just under it; a target of 1,000,000 bits per
     * second becomes 999,000.
     */
    private static final double SAFETY_FACTOR = 0.999;

    private final DefaultBandwidthMeter meter;

    private final Clock clock;

    /**
     * Receives a duration in ms; SleepFunction, which wraps Thread.sleep, unless another function
     * is passed to the three-argument constructor.
     */
    private final Function1<Long, Unit> sleeper;

    /**
     * In bits per second, since throttle turns bytes into ms as bytes * 8000 / bitrate. Atomic so
     * setTargetBitrate can change it without taking the meter lock.
     */
    private final AtomicLong targetBitrate;

    private final ListenerRegistry listeners;

    /**
     * Number of open tracked transfers; the window restarts only when this goes from 0 to 1.
     */
    private int streamCount;

    /**
     * elapsedRealtime in ms at which the current window began; throttle sets it to the end of the
     * sleep it is about to take.
     */
    private long windowStartMs;

    /**
     * Bytes counted since windowStartMs; only grows while a positive target is set.
     */
    private long bytesInWindow;

    @JvmOverloads
    public ThrottlingBandwidthMeter(@NotNull DefaultBandwidthMeter meter) {
        // Mask 6 sets bits 2 and 4, so the null clock and sleep are replaced by Clock.DEFAULT and
        // SleepFunction.INSTANCE.
        this(meter, null, null, 6, null);
    }

    // Sleeps long enough that the bytes of the current window do not exceed the given bitrate.
    private final void throttle(@IntRange(from = 1) long safeBitrate) {
        long elapsedMs = this.clock.elapsedRealtime() - this.windowStartMs;
        // Short bursts return here without any arithmetic while the window is under 1000 ms old
        // and under 128 KiB.
        if (elapsedMs < SLEEP_INTERVAL_MS && bytesInWindow < BYTES_THRESHOLD) {
            return;
        }

        float rate = (float) bytesInWindow;
        float numerator = rate * 8000f;
        // Example: 250,000 bytes at safeBitrate 999,000 gives 250,000 * 8000 / 999,000, about 2002
        // ms; if 1200 ms have passed, sleepMs is 802.
        long targetMs = (long) (numerator / safeBitrate);

        // Negative or zero when the bytes already took longer than the target allows, in which
        // case the window resets and no sleep happens.
        long sleepMs = targetMs - elapsedMs;
        // Each check starts a new window, which begins once any sleep below has ended.
        this.bytesInWindow = 0;
        this.windowStartMs = this.clock.elapsedRealtime() + Math.max(sleepMs, 0L);
        if (sleepMs <= 0) {
            return;
        }

        try {
            sleeper.invoke(sleepMs);
        } catch (Exception e) {
            // The sleep function may throw InterruptedException without declaring it; an interrupt ends the sleep and the interrupt flag is set again.
            if (!(e instanceof InterruptedException)) {
                throw e;
            }
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Counts a transfer only when it is over the network and dataSpec.isFlagSet(8) is false.
     */
    public static final class TrackingFilter {

        private TrackingFilter() {
        }

        public TrackingFilter(DefaultConstructorMarker marker) {
            this();
        }

        public static final boolean shouldTrack(TrackingFilter filter, DataSpec dataSpec, boolean isNetwork) {
            return filter.matchesFlags(dataSpec, isNetwork);
        }

        private final boolean matchesFlags(DataSpec dataSpec, boolean isNetwork) {
            return isNetwork && !dataSpec.isFlagSet(8);
        }
    }

    /**
     * setTargetBitrate calls onThroughputUpdate with the previous target, the new target and the
     * wrapped meter's estimate; addEventListener passes the current target twice and the estimate.
     */
    public interface ThroughputListener extends BandwidthMeter.EventListener {
        void onThroughputUpdate(long elapsedMs, long bytes, long bitrate);
    }

    /**
     * Shared filter instance that every transfer callback passes to TrackingFilter.shouldTrack.
     */
    @NotNull
    public static final TrackingFilter Companion = new TrackingFilter(null);

    @JvmOverloads
    public ThrottlingBandwidthMeter(@NotNull DefaultBandwidthMeter meter, @NotNull Clock clock) {
        // Mask 4 keeps the given clock and replaces only the sleep with SleepFunction.INSTANCE.
        this(meter, clock, null, 4, null);
    }

    @JvmOverloads
    public ThrottlingBandwidthMeter(@NotNull DefaultBandwidthMeter meter, @NotNull Clock clock, @NotNull Function1<? super Long, Unit> sleep) {
        Intrinsics.checkNotNullParameter(meter, "meter");
        Intrinsics.checkNotNullParameter(clock, "clock");
        Intrinsics.checkNotNullParameter(sleep, "sleep");
        this.meter = meter;
        this.clock = clock;
        this.sleeper = (Function1) sleep;
        this.targetBitrate = new AtomicLong(0L);
        this.listeners = new ListenerRegistry();
    }

    /**
     * Mask bit 2 selects clock Clock.a and bit 4 selects SleepFunction in place of the passed
     * arguments.
     */
    public ThrottlingBandwidthMeter(DefaultBandwidthMeter meter, Clock clock, Function1 sleep, int mask, DefaultConstructorMarker marker) {
        // A cleared bit keeps the passed argument, so a null clock with bit 2 clear fails the null
        // check in the three-argument constructor.
        this(meter,
                (mask & 2) != 0 ? Clock.DEFAULT : clock,
                (mask & 4) != 0 ? SleepFunction.INSTANCE : (Function1) sleep
        );
    }

    @Override
    public long getTimeToFirstByteEstimateUs() {
        // No time-to-first-byte estimate is offered, and the wrapped meter's own estimate is not
        // consulted.
        return C.TIME_UNSET;
    }

    @Override
    public void onTransferInitializing(@NotNull DataSource source, @NotNull DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(source, "p0");
        Intrinsics.checkNotNullParameter(dataSpec, "p1");
        // Only forwarded; initialization does not touch streamCount or the window.
        this.meter.onTransferInitializing(source, dataSpec, isNetwork);
    }

    @Override
    public void onTransferStart(@NotNull DataSource source, @NotNull DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        // Locking the wrapped meter serializes the window fields with onTransferEnd and
        // onBytesTransferred.
        synchronized (this.meter) {
            this.meter.onTransferStart(source, dataSpec, isNetwork);

            if (TrackingFilter.shouldTrack(Companion, dataSpec, isNetwork)) {
                // Later transfers that open while others are running join the existing window, so
                // concurrent streams share one byte count.
                if (this.streamCount == 0) {
                    this.windowStartMs = this.clock.elapsedRealtime();
                }
                this.streamCount++;
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void onTransferEnd(@NotNull DataSource source, @NotNull DataSpec dataSpec, boolean isNetwork) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        synchronized (this.meter) {
            this.meter.onTransferEnd(source, dataSpec, isNetwork);

            if (TrackingFilter.shouldTrack(Companion, dataSpec, isNetwork)) {
                long now = this.clock.elapsedRealtime();
                // When any tracked transfer ends, a window whose start is strictly in the past is
                // reset and its counted bytes are dropped without a sleep.
                if (now - this.windowStartMs > 0) {
                    this.windowStartMs = now;
                    this.bytesInWindow = 0;
                }
                this.streamCount--;
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void removeEventListener(@NotNull BandwidthMeter.EventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "eventListener");

        // Removed from both the wrapped meter and the registry, matching the two registrations in
        // addEventListener.
        this.meter.removeEventListener(listener);
        this.listeners.removeListener(listener);
    }

    @Override
    public void addEventListener(@NotNull Handler eventHandler, @NotNull final BandwidthMeter.EventListener eventListener) {
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");

        // The wrapped meter keeps delivering its own bandwidth events to the listener; the
        // registry is what setTargetBitrate uses for throughput updates.
        this.meter.addEventListener(eventHandler, eventListener);
        this.listeners.addListener(eventHandler, eventListener);

        // A new ThroughputListener gets an immediate update on its handler; the target is read
        // when the posted callback runs, not at registration.
        if (eventListener instanceof ThroughputListener) {
            PlayerSchedulersKt.runOnHandler(eventHandler, new Function0() {
                @Override
                public Object invoke() {
                    long bitrate = ThrottlingBandwidthMeter.this.targetBitrate.get();
                    ((ThroughputListener) eventListener).onThroughputUpdate(bitrate, bitrate, ThrottlingBandwidthMeter.this.meter.getBitrateEstimate());
                    return Unit.INSTANCE;
                }
            });
        }
    }

    @Override
    public void onBytesTransferred(@NotNull DataSource source, @NotNull DataSpec dataSpec, boolean isNetwork, int bytesTransferred) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(dataSpec, "dataSpec");
        synchronized (this.meter) {
            this.meter.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred);

            if (TrackingFilter.shouldTrack(Companion, dataSpec, isNetwork)) {
                long targetBitrate = this.targetBitrate.get();
                // If the window began long ago, the first check after a target is set sees at
                // least 1000 ms elapsed, computes a negative sleep and just opens a fresh window.
                if (targetBitrate > 0) {
                    this.bytesInWindow += bytesTransferred;
                    // Target 500 gives 499; target 1 gives (long) 0.999, which is 0, so it is
                    // raised to 1 and throttle never divides by zero.
                    long safeBitrate = RangesKt.coerceAtLeast(
                            (long) (targetBitrate * SAFETY_FACTOR),
                            1L
                    );

                    // The sleep runs inside the synchronized block, so other threads' transfer
                    // callbacks on this meter wait until it ends.
                    throttle(safeBitrate);
                }
            }

            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    @NotNull
    public TransferListener getTransferListener() {
        // Data sources report to this wrapper, which forwards each callback to the wrapped meter
        // before throttling.
        return this;
    }

    @Override
    public long getBitrateEstimate() {
        return this.meter.getBitrateEstimate();
    }

    public final void setTargetBitrate(long bitrate) {
        // getAndSet swaps atomically; setting the same value again sends no notification.
        long previous = this.targetBitrate.getAndSet(bitrate);
        if (previous != bitrate) {
            this.listeners.notifyThroughput(previous, bitrate, this.meter.getBitrateEstimate());
        }
    }

    public final long getTargetBitrate() {
        return this.targetBitrate.get();
    }

    /**
     * Function1 adapter over Thread.sleep; the FunctionReferenceImpl arguments describe the
     * referenced static method with one parameter. invoke unboxes the Number, and an
     * InterruptedException leaves unchecked so throttle can catch it by type.
     */
    static final class SleepFunction extends FunctionReferenceImpl implements Function1 {

        public static final SleepFunction INSTANCE = new SleepFunction();

        SleepFunction() {
            super(1, Thread.class, "sleep", "sleep(J)V", 0);
        }

        @Override
        public Object invoke(Object millis) {
            sleepMillis(((Number) millis).longValue());
            return Unit.INSTANCE;
        }

        public final void sleepMillis(long millis) {
            try {
                Thread.sleep(millis);
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows a checked exception without declaring it.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            // The cast to T is erased at runtime, so the original throwable propagates unchanged;
            // the RuntimeException return type lets callers write throw.
            throw (T) thrown;
        }
    }

}

package app.bandwidth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.HandlerWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class ThrottlingBandwidthMeterTest {

    private long now = 1_000L;
    private final List<Long> sleeps = new ArrayList<>();

    private final Clock clock = new Clock() {
        @Override
        public long currentTimeMillis() {
            return now;
        }

        @Override
        public long elapsedRealtime() {
            return now;
        }

        @Override
        public long nanoTime() {
            return now * 1_000_000L;
        }

        @Override
        public long uptimeMillis() {
            return now;
        }

        @Override
        public HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
            return Clock.DEFAULT.createHandler(looper, callback);
        }

        @Override
        public void onThreadBlocked() {
        }
    };

    private ThrottlingBandwidthMeter meter() {
        DefaultBandwidthMeter inner = new DefaultBandwidthMeter.Builder(RuntimeEnvironment.getApplication()).build();
        return new ThrottlingBandwidthMeter(inner, clock, ms -> {
            sleeps.add(ms);
            return Unit.INSTANCE;
        });
    }

    /** The job: a download over the network is slowed to the target bitrate. */
    @Test
    public void networkTransferSleepsUntilTheTargetRateIsMet() {
        ThrottlingBandwidthMeter meter = meter();
        meter.setTargetBitrate(1_000_000L);
        DataSource source = new ByteArrayDataSource(new byte[1]);
        DataSpec spec = new DataSpec(Uri.parse("https://host/seg.ts"));

        meter.onTransferStart(source, spec, true);
        now += 300;
        meter.onBytesTransferred(source, spec, true, 128 * 1024);
        // 131072 bytes at 999000 bit/s need 1049 ms; 300 ms have passed.
        assertEquals(List.of(749L), sleeps);
    }

    @Test
    public void smallWindowsLocalReadsAndNoTargetDoNotSleep() {
        ThrottlingBandwidthMeter meter = meter();
        DataSource source = new ByteArrayDataSource(new byte[1]);
        DataSpec spec = new DataSpec(Uri.parse("https://host/seg.ts"));
        meter.onTransferStart(source, spec, true);
        now += 300;
        // No target: throttling is off.
        meter.onBytesTransferred(source, spec, true, 1024 * 1024);
        meter.setTargetBitrate(1_000_000L);
        // Not over the network: not counted.
        meter.onBytesTransferred(source, spec, false, 1024 * 1024);
        meter.onTransferEnd(source, spec, true);
        // A new window under 1 s and under 128 KiB is not checked yet.
        meter.onTransferStart(source, spec, true);
        now += 100;
        meter.onBytesTransferred(source, spec, true, 1024);
        assertTrue(sleeps.toString(), sleeps.isEmpty());
        assertEquals(1_000_000L, meter.getTargetBitrate());
    }

    /** A low target set mid-stream slows the stream from then on; the bytes sent while it was off don't count. */
    @Test
    public void targetSetMidStreamIgnoresBytesSentWhileThrottlingWasOff() {
        ThrottlingBandwidthMeter meter = meter();
        DataSource source = new ByteArrayDataSource(new byte[1]);
        DataSpec spec = new DataSpec(Uri.parse("https://host/seg.ts"));
        meter.onTransferStart(source, spec, true);
        now += 1_000;
        meter.onBytesTransferred(source, spec, true, 10 * 1024 * 1024);
        meter.setTargetBitrate(1_000_000L);
        now += 1_000;
        meter.onBytesTransferred(source, spec, true, 1024);
        // 1 KiB over the last second is well under 1 Mbit/s: no sleep.
        assertTrue(sleeps.toString(), sleeps.isEmpty());
    }
}

/*
 * Provides one process-wide ThrottlingBandwidthMeter, built on first use around ExoPlayer's
 * DefaultBandwidthMeter with the default clock.
 */
package app.exoplayer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.bandwidth.ThrottlingBandwidthMeter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

import com.google.android.exoplayer2.util.Clock;

public class LazySingleton {
    @NonNull
    private static final Object lock = new Object();
    @Nullable
    private static volatile ThrottlingBandwidthMeter instance;

    @VisibleForTesting
    @NonNull
    public static ThrottlingBandwidthMeter create(@Nullable Context context, @NonNull Clock clock, @Nullable Function1<Long, Unit> sleepAction) {
        DefaultBandwidthMeter.Builder builder = new DefaultBandwidthMeter.Builder(context).setClock(clock);
        ThrottlingBandwidthMeter throttlingBandwidthMeter = sleepAction == null ? new ThrottlingBandwidthMeter(builder.build(), clock) : new ThrottlingBandwidthMeter(builder.build(), clock, sleepAction);
        return throttlingBandwidthMeter;
    }

    @NonNull
    public static ThrottlingBandwidthMeter getInstance(@Nullable Context context) {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two racing first calls from building two meters. Only
        // the first call's context is ever used.
        if (instance == null) {
            Object object = lock;
            synchronized (object) {
                if (instance == null) {
                    ThrottlingBandwidthMeter answer = create(context, Clock.DEFAULT, null);
                    instance = answer;
                }
            }
        }
        return instance;
    }
}

/*
 * Keeps handler and listener pairs in a copy-on-write list and fans bandwidth and throughput
 * notifications out to them, posting each callback to the entry's own Handler through
 * runOnHandler. addListener replaces any entry whose listener is equal, so re-adding a listener
 * moves it to a new handler. The notification loops walk a snapshot of the list, so removeListener
 * marks an entry before dropping it and the loops skip marked entries. The check happens when the
 * loop reaches the entry; a callback already posted still runs.
 */
package app.bandwidth;

import android.os.Handler;

import app.scheduler.PlayerSchedulersKt;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class ListenerRegistry {

    /**
     * Iterators over a CopyOnWriteArrayList see a snapshot, so removeListener can call
     * entries.remove inside its own loop without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<EventListenerEntry> entries = new CopyOnWriteArrayList<>();

    public final void addListener(@NotNull Handler eventHandler, @NotNull BandwidthMeter.EventListener eventListener) {
        Intrinsics.checkNotNullParameter(eventHandler, "eventHandler");
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");

        // Remove existing listener if present
        removeListener(eventListener);

        // Add with handler
        this.entries.add(new EventListenerEntry(eventHandler, eventListener));
    }

    /**
     * The arguments are final so the posted Function0 can capture them; each live entry gets its
     * own posted call to onBandwidthSample.
     */
    public final void notifyBytesTransferred(final int bytesTransferred, final long elapsedMs, final long bitrateEstimate) {
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            final EventListenerEntry entry = (EventListenerEntry) it.next();
            if (!entry.isRemoved()) {
                PlayerSchedulersKt.runOnHandler(entry.getHandler(), new Function0() {
                    @Override
                    public Object invoke() {
                        entry.getListener().onBandwidthSample(bytesTransferred, elapsedMs, bitrateEstimate);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    public final void notifyThroughput(final long elapsedMs, final long bytes, final long bitrate) {
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            EventListenerEntry entry = (EventListenerEntry) it.next();
            // Entries whose listener does not implement ThroughputListener are passed over, so
            // plain bandwidth listeners never see throughput updates.
            if (entry.getListener() instanceof ThrottlingBandwidthMeter.ThroughputListener && !entry.isRemoved()) {
                PlayerSchedulersKt.runOnHandler(entry.getHandler(), new Function0() {
                    @Override
                    public Object invoke() {
                        ((ThrottlingBandwidthMeter.ThroughputListener) entry.getListener()).onThroughputUpdate(elapsedMs, bytes, bitrate);
                        return Unit.INSTANCE;
                    }
                });
            }
        }
    }

    /**
     * Equality is by equals through Intrinsics.areEqual, so every matching entry is marked and
     * removed; an unknown listener leaves the list unchanged.
     */
    public final void removeListener(@NotNull BandwidthMeter.EventListener eventListener) {
        Intrinsics.checkNotNullParameter(eventListener, "eventListener");
        Iterator it = this.entries.iterator();
        while (it.hasNext()) {
            EventListenerEntry entry = (EventListenerEntry) it.next();
            if (Intrinsics.areEqual(entry.getListener(), eventListener)) {
                // Marking before removal lets a notification loop that is already iterating an
                // older snapshot skip this entry.
                entry.markRemoved();
                this.entries.remove(entry);
            }
        }
    }
}

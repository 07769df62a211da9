/*
 * Logs a merged cast device as a small tree. It writes one debug line describing the device, then
 * one verbose line per child device, each prefixed with the child's zero-based position. As a
 * two-argument Kotlin function object, invoke casts its arguments and forwards them to logDevice.
 * The static overload replaces the prefix with an empty string when bit 2 of mask is set.
 */
package cast;

import java.util.Iterator;

import logging.Logger2;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

final class DeviceTreeLogger extends Lambda implements Function2 {

	public static void logDevice (DeviceTreeLogger logger, CastProvider.CastDevice device, String prefix, int mask, Object marker) {
        logger.logDevice(device, (mask & 2) != 0 ? "" : prefix);
    }

	public final void logDevice (@NotNull CastProvider.CastDevice device, @NotNull String prefix) {
        Intrinsics.checkNotNullParameter(device, "device");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        Logger2.debug(tag, prefix + "| " + MergingCastProvider.getHelper().describe(device), null, 4, null);
        int index = 0;
        Iterator<CastProvider.CastDevice> iterator = MergingCastProvider.getHelper().getChildDevices(device).iterator();
        while (iterator.hasNext()) {
            CastProvider.CastDevice internalDevice = iterator.next();
            int next = index + 1;
            // Stops the position counter from silently wrapping to a negative value after
            // Integer.MAX_VALUE children.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            // Each child line reads prefix, then position, then " | ", so prefix "#1-" and
            // position 0 give "#1-0 | " before the description.
            Logger2.verbose(tag, prefix + index + " | " + MergingCastProvider.getHelper().describe(internalDevice), null, 4, null);
            index = next;
        }
   }

	DeviceTreeLogger(String tag) {
	    super(2);
	    this.tag = tag;
	}

	@Override
	public Object invoke(Object p1, Object p2) {
	   logDevice((CastProvider.CastDevice)p1, (String)p2);
	   return Unit.INSTANCE;
	}

	final String tag;

}

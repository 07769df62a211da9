/*
 * Builds one composite listener out of five analytics listeners, each wrapped in a
 * FilteringEventListener: play count, play quality, audio events, play history records and Config.
 * The int id goes as a string to the first two listeners, and the device id goes to the audio
 * event listener.
 */
package app.audio.analytics;

import android.content.Context;

import analytics2.CompositeAnalyticsListener;
import analytics2.FilteringEventListener;

import kotlin.jvm.JvmOverloads;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import player.Player;

public final class AudioAnalyticsGroup extends CompositeAnalyticsListener {
    @JvmOverloads
    public AudioAnalyticsGroup(@NotNull Context context, int id) {
        this(context, id, null, 4, null);
    }

    @JvmOverloads
    public AudioAnalyticsGroup(@NotNull Context context, int id, @NotNull String deviceId) {
        // The audio event listener gets mask 3, so both of its tracking flags are false and only
        // deviceId is taken from here.
        super(kotlin.collections.CollectionsKt.listOf(new FilteringEventListener[]{new FilteringEventListener(new PlayCountAnalytics(context, String.valueOf(id)), null, 2, null), new FilteringEventListener(new PlayQualityAnalytics(context, String.valueOf(id)), null, 2, null), new FilteringEventListener(new AudioEventAnalytics(false, false, deviceId, 3, null), null, 2, null), new FilteringEventListener(new PlayHistoryRecordAnalytics(), null, 2, null), new FilteringEventListener(new Config(), null, 2, null)}));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
    }

    /**
     * Bit 4 of the mask replaces deviceId with the player's device id, and the two-argument
     * constructor passes 4, so that form always uses the player's id.
     */
    public AudioAnalyticsGroup(Context context, int id, String deviceId, int mask, DefaultConstructorMarker marker) {
        this(context, id, (mask & 4) != 0 ? Player.Companion.getInstance().getDeviceId() : deviceId);
    }
}

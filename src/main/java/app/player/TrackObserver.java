/*
 * Observable property behind AdPlayer's current video track. Every set, including null or the same
 * track, calls applyVideoTrack; the constructor's initial value does not, because afterChange runs
 * only on set.
 */
package app.player;

import ads2.VideoTrack;

public final class TrackObserver extends kotlin.properties.ObservableProperty {
    final Object initialTrack;
    final AdPlayer player;

    public TrackObserver(Object initialTrack, Object initialValue, AdPlayer player) {
        super(initialValue);
        this.initialTrack = initialTrack;
        this.player = player;
    }

    @Override
    protected void afterChange(@org.jetbrains.annotations.NotNull kotlin.reflect.KProperty property, Object oldValue, Object newValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "property");
        VideoTrack newTrack = (VideoTrack) newValue;
        VideoTrack oldTrack = (VideoTrack) oldValue;
        AdPlayer.runApplyVideoTrack(this.player, newTrack);
    }
}

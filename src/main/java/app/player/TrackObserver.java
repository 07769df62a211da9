package app.player;

import ads2.VideoTrack;

/**
 * Delegate behind AdPlayer.currentVideoTrack. Every assignment, even of the same track, reapplies
 * it through applyVideoTrack.
 */
public final class TrackObserver extends vy.c_2 {
    final Object initialTrack;
    final AdPlayer player;

    public TrackObserver(Object initialTrack, Object initialValue, AdPlayer player) {
        super(initialValue);
        this.initialTrack = initialTrack;
        this.player = player;
    }

    @Override
    protected void c(@w20.l_2 zy.o_2 property, Object oldValue, Object newValue) {
        py.l0_2.p(property, "property");
        VideoTrack newTrack = (VideoTrack) newValue;
        VideoTrack oldTrack = (VideoTrack) oldValue;
        AdPlayer.runApplyVideoTrack(this.player, newTrack);
    }
}

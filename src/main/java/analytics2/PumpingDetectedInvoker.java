package analytics2;

import app.player.PlayerEvent;
import oy.p_2;
import px.s2_2;
import py.l0_2;
import py.n0_2;
import w20.l_2;

final class PumpingDetectedInvoker extends n0_2<s2_2> implements p_2<AnalyticsEventListener, EventSnippet, s2_2> {
    final PlayerEvent event;

    PumpingDetectedInvoker(PlayerEvent playerEvent) {
        super(2);
        this.event = playerEvent;
    }

    @Override
    public s2_2 invoke(AnalyticsEventListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return s2_2.a;
    }

    public final void dispatch(@l_2 AnalyticsEventListener listener, @l_2 EventSnippet snapshot) {
        l0_2.p(listener, "listener");
        l0_2.p(snapshot, "snapshot");
        // The stored event must be a PumpingEvent. Position and speed are read at dispatch time,
        // and a mismatched event type fails here with ClassCastException.
        listener.onPumpingDetected(snapshot, ((PlayerEvent.PumpingEvent) this.event).getPositionUs(), ((PlayerEvent.PumpingEvent) this.event).getPlaybackSpeed());
    }
}

package analytics2;

import app.player.PlayerEvent;
import oy.p_2;
import px.s2_2;
import py.l0_2;
import py.n0_2;
import w20.l_2;

final class DownstreamChangedInvoker extends n0_2<s2_2> implements p_2<AnalyticsEventListener, EventSnippet, s2_2> {
    final PlayerEvent event;

    DownstreamChangedInvoker(PlayerEvent playerEvent) {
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
        // The stored event must be a DownstreamEvent. The cast is deferred to this call, so a
        // mismatched event surfaces as ClassCastException only when listeners are notified.
        listener.onDownstreamChanged(snapshot, ((PlayerEvent.DownstreamEvent) this.event).getTrack(), ((PlayerEvent.DownstreamEvent) this.event).getStartTime(), ((PlayerEvent.DownstreamEvent) this.event).getEndTime());
    }
}

package analytics2;

import app.player.PlayerEvent;
import oy.p_2;
import px.s2_2;
import py.l0_2;
import py.n0_2;
import w20.l_2;

final class NormalizerConfiguredInvoker extends n0_2<s2_2> implements p_2<AnalyticsEventListener, EventSnippet, s2_2> {
    final PlayerEvent event;

    NormalizerConfiguredInvoker(PlayerEvent playerEvent) {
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
        // This requires a NormalizerEvent. Mode and speed are read from the event at dispatch, not
        // at construction, and a wrong event type throws ClassCastException here.
        listener.onNormalizerConfigured(snapshot, ((PlayerEvent.NormalizerEvent) this.event).getMode(), ((PlayerEvent.NormalizerEvent) this.event).getSpeed());
    }
}

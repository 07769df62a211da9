package analytics2;

import oy.p_2;
import px.s2_2;
import py.l0_2;
import py.n0_2;
import w20.l_2;

/**
 * The position is fixed at construction, and each dispatch pairs it with whichever snapshot the
 * caller passes in.
 */
final class SeekStartedInvoker extends n0_2<s2_2> implements p_2<AnalyticsEventListener, EventSnippet, s2_2> {
    final long position;

    SeekStartedInvoker(long j) {
        super(2);
        this.position = j;
    }

    @Override
    public s2_2 invoke(AnalyticsEventListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return s2_2.a;
    }

    public final void dispatch(@l_2 AnalyticsEventListener listener, @l_2 EventSnippet snapshot) {
        l0_2.p(listener, "listener");
        l0_2.p(snapshot, "snapshot");
        listener.onSeekStarted(snapshot, this.position);
    }
}

package analytics2;

import oy.p_2;
import px.s2_2;
import py.l0_2;
import py.n0_2;
import w20.l_2;

final class SeekInvoker extends n0_2<s2_2> implements p_2<AnalyticsEventListener, EventSnippet, s2_2> {
    final long fromPosition;
    final long toPosition;

    SeekInvoker(long j, long j2) {
        super(2);
        this.fromPosition = j;
        this.toPosition = j2;
    }

    @Override
    public s2_2 invoke(AnalyticsEventListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return s2_2.a;
    }

    public final void dispatch(@l_2 AnalyticsEventListener listener, @l_2 EventSnippet snapshot) {
        l0_2.p(listener, "listener");
        l0_2.p(snapshot, "snapshot");
        // This is a two-position onSeekStarted overload, unlike SeekStartedInvoker's single
        // position. Keep the order from, then to, or the reported seek direction flips.
        listener.onSeekStarted(snapshot, this.fromPosition, this.toPosition);
    }
}

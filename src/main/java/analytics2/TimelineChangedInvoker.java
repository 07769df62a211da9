package analytics2;

import oy.p_2;
import px.s2_2;
import py.l0_2;
import py.n0_2;
import w20.l_2;

final class TimelineChangedInvoker extends n0_2<s2_2> implements p_2<AnalyticsEventListener, EventSnippet, s2_2> {
    final EventSnippet oldSnapshot;

    TimelineChangedInvoker(EventSnippet eventSnippet) {
        super(2);
        this.oldSnapshot = eventSnippet;
    }

    @Override
    public s2_2 invoke(AnalyticsEventListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return s2_2.a;
    }

    /**
     * The order is old then new: the snapshot captured at construction goes first, the one passed
     * at dispatch second. Swapping them inverts the reported timeline change.
     */
    public final void dispatch(@l_2 AnalyticsEventListener listener, @l_2 EventSnippet newSnapshot) {
        l0_2.p(listener, "listener");
        l0_2.p(newSnapshot, "newSnapshot");
        listener.onTimelineChanged(this.oldSnapshot, newSnapshot);
    }
}

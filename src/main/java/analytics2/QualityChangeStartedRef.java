package analytics2;

import oy.p_2;
import px.s2_2;
import py.h0_2;
import py.l0_2;
import w20.l_2;

final class QualityChangeStartedRef extends h0_2 implements p_2<AnalyticsEventListener, EventSnippet, s2_2> {
    /**
     * This singleton carries no state, so one instance handles every dispatch. The strings passed
     * to the superclass must be kept matching onQualityChangeStarted's declaration.
     */
    public static final QualityChangeStartedRef INSTANCE = new QualityChangeStartedRef();

    QualityChangeStartedRef() {
        super(2, AnalyticsEventListener.class, "onQualityChangeStarted", "onQualityChangeStarted(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    @Override
    public s2_2 invoke(AnalyticsEventListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return s2_2.a;
    }

    public final void dispatch(@l_2 AnalyticsEventListener p1, @l_2 EventSnippet p2) {
        l0_2.p(p1, "p1");
        l0_2.p(p2, "p2");
        p1.onQualityChangeStarted(p2);
    }
}

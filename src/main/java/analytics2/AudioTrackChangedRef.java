package analytics2;

import oy.p_2;
import px.s2_2;
import py.h0_2;
import py.l0_2;
import w20.l_2;

final class AudioTrackChangedRef extends h0_2 implements p_2<AnalyticsEventListener, EventSnippet, s2_2> {
    /**
     * It is stateless and shared as one instance. The strings given to the superclass describe
     * onAudioTrackChanged and must be updated together with it.
     */
    public static final AudioTrackChangedRef INSTANCE = new AudioTrackChangedRef();

    AudioTrackChangedRef() {
        super(2, AnalyticsEventListener.class, "onAudioTrackChanged", "onAudioTrackChanged(Lcom/naver/prismplayer/analytics/EventSnippet;)V", 0);
    }

    @Override
    public s2_2 invoke(AnalyticsEventListener analyticsEventListener, EventSnippet eventSnippet) {
        dispatch(analyticsEventListener, eventSnippet);
        return s2_2.a;
    }

    public final void dispatch(@l_2 AnalyticsEventListener p1, @l_2 EventSnippet p2) {
        l0_2.p(p1, "p1");
        l0_2.p(p2, "p2");
        p1.onAudioTrackChanged(p2);
    }
}

package app.player;

/**
 * Predicate for removePendingJobs. It matches queued jobs whose key equals the given key.
 */
final class PendingJobMatcher extends py.n0_2 implements oy.l_2 {
    final String key;

    PendingJobMatcher(String str) {
        super(1);
        this.key = str;
    }

    public final boolean matches(@w20.l_2 px.u0_2<String, ? extends oy.a_2<px.s2_2>> it) {
        py.l0_2.p(it, "it");
        return py.l0_2.g((String) it.e(), this.key);
    }


    @Override
    public Object invoke(Object p1) {
        return Boolean.valueOf(matches((px.u0_2) p1));
    }


}

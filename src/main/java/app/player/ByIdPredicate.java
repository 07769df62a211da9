package app.player;

import app.media.StreamSource;

/**
 * Matches streams by StreamSource.getTrackId(); prepare uses it to find the stream named by label
 * 0.
 */
final class ByIdPredicate extends py.n0_2 implements oy.l_2 {
    final String id;

    ByIdPredicate(String id) {
        super(1);
        this.id = id;
    }

    public final boolean matchesId(@w20.l_2 StreamSource it) {
        py.l0_2.p(it, "it");
        return py.l0_2.g(it.getTrackId(), this.id);
    }

    @Override
    public Object invoke(Object item) {
        return this.matchesId((StreamSource) item);
    }
}

package app.player;

import app.media.StreamSource;

/**
 * Matches streams by their Track's getId(), not the source's track id; setOption uses it for track
 * type 0.
 */
final class ByTrackIdPredicate extends py.n0_2 implements oy.l_2 {
    final String trackId;

    ByTrackIdPredicate(String trackId) {
        super(1);
        this.trackId = trackId;
    }

    public final boolean matchesTrackId(@w20.l_2 StreamSource it) {
        py.l0_2.p(it, "it");
        return py.l0_2.g(it.getTrack().getId(), this.trackId);
    }

    @Override
    public Object invoke(Object item) {
        return this.matchesTrackId((StreamSource) item);
    }
}

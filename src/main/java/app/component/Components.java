package app.component;

/**
 * Kinds of player UI parts. A view that implements {@link Marker} is a media view container of the
 * player UI (MultiViewContainer).
 */
public final class Components {
    private Components() {
    }

    public interface Marker {
    }
}

package app.media;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The tracks of a multi-view media (one camera a track) under one id. A disabled set plays as a
 * single track.
 */
public final class MultiTrackSet {
    @NotNull
    private final String id;
    private final boolean enabled;
    @Nullable
    private final List<MultiTrack> tracks;

    public MultiTrackSet(@NotNull String id, boolean enabled, @Nullable List<MultiTrack> tracks) {
        this.id = id;
        this.enabled = enabled;
        this.tracks = tracks;
    }

    @NotNull
    public String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Nullable
    public List<MultiTrack> getTracks() {
        return tracks;
    }

    /** The same list as {@link #getTracks()}. */
    @Nullable
    public List<MultiTrack> getMultiTracks() {
        return tracks;
    }
}

/*
 * Adds a settable, nullable PlayerSnapshot, read back as the DRM session, to a SourceProvider.
 */
package app.media;

import org.jetbrains.annotations.Nullable;

import app.player.PlayerSnapshot;

public interface DrmSessionHolder extends SourceProvider {

    void setDrmSession(@Nullable PlayerSnapshot session);

    @Nullable
    PlayerSnapshot getDrmSession();
}

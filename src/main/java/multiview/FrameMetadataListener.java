/*
 * Receives a frame's release time and the id of the track that frame shows.
 */
package multiview;

import org.jetbrains.annotations.NotNull;

public interface FrameMetadataListener {
    public abstract void onFrame(long releaseTimeNs, @NotNull String trackId);

}

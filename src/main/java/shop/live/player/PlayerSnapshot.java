/*
 * Immutable record of a live player's state built by CalreDexStateCache.saveLiveState: latency
 * mode, video height, an optional time-machine position, player state and whether subtitles were
 * on. The cache reads it back through the getters and splits it between restoreLiveState (latency,
 * resolution, subtitles) and restorePosition (pause and seek). equals and hashCode compare all
 * five fields, so snapshots taken from identical states are equal.
 */
package shop.live.player;

import app.player.LatencyMode;
import app.player.Player;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PlayerSnapshot {

    @NotNull
    private final LatencyMode liveLatencyMode;
    /**
     * Video track height at save time; 0 means no track, and restore then leaves the resolution
     * alone.
     */
    private final int resolution;
    @Nullable
    private final Long liveTimeMachinePosition;
    @NotNull
    private final Player.PlayerState playerState;
    private final boolean useSubtitle;

    public PlayerSnapshot(
            @NotNull LatencyMode liveLatencyMode,
            int resolution,
            @Nullable Long liveTimeMachinePosition,
            @NotNull Player.PlayerState playerState,
            boolean useSubtitle
    ) {
        this.liveLatencyMode = liveLatencyMode;
        this.resolution = resolution;
        this.liveTimeMachinePosition = liveTimeMachinePosition;
        this.playerState = playerState;
        this.useSubtitle = useSubtitle;
    }

    @NotNull
    public LatencyMode getLatencyMode() {
        return liveLatencyMode;
    }

    @Nullable
    public Long getTimeMachinePosition() {
        return liveTimeMachinePosition;
    }

    @NotNull
    public Player.PlayerState getState() {
        return playerState;
    }

    public int getResolutionValue() {
        return resolution;
    }

    public boolean isUseSubtitle() {
        return useSubtitle;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayerSnapshot)) {
            return false;
        }
        PlayerSnapshot snapshot = (PlayerSnapshot) other;
        if (liveLatencyMode != snapshot.liveLatencyMode) {
            return false;
        }
        if (resolution != snapshot.resolution) {
            return false;
        }
        // Null-safe comparison, so two null positions count as equal.
        if (!Intrinsics.areEqual(liveTimeMachinePosition, snapshot.liveTimeMachinePosition)) {
            return false;
        }
        if (playerState != snapshot.playerState) {
            return false;
        }
        return useSubtitle == snapshot.useSubtitle;
    }

    @Override
    public int hashCode() {
        // Combines the fields in declaration order with the usual 31 multiplier; a null position
        // adds 0, and subtitles add 1 when on.
        int result = (liveLatencyMode.hashCode() * 31 + resolution) * 31;
        result = ((result + (liveTimeMachinePosition == null ? 0 : liveTimeMachinePosition.hashCode())) * 31
                + playerState.hashCode()) * 31;
        return result + (useSubtitle ? 1 : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexPlayerSnapshot(liveLatencyMode=" + liveLatencyMode + ", resolution=" + resolution
                + ", liveTimeMachinePosition=" + liveTimeMachinePosition + ", playerState=" + playerState
                + ", useSubtitle=" + useSubtitle + ")";
    }
}

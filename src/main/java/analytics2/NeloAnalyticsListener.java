package analytics2;

import com.naver.prismplayer.analytics.qoe.QoeSnapshotCollector;

import app.player.PlayerException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The crash-report side of {@link ReportingEventListener}'s composite: each player error goes to
 * {@link ReportingEventListener.Companion#reportError}, which leaves out deny-listed errors. The collector is the
 * composite's own, so both see one snapshot state.
 */
public final class NeloAnalyticsListener implements PlayerListener {
    @NotNull
    private final QoeSnapshotCollector snapshotCollector;

    public NeloAnalyticsListener(@NotNull QoeSnapshotCollector snapshotCollector) {
        this.snapshotCollector = snapshotCollector;
    }

    @Override
    public void onPlayerError(@NotNull EventSnippet eventSnippet, @Nullable PlayerException error) {
        if (error != null) {
            ReportingEventListener.COMPANION.reportError(error);
        }
    }
}

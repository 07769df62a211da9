package media;

/**
 * A section of the playback that analytics reports on its start and end; its position is the
 * snapshot position of those reports. Nothing emits sections yet (AnalyticsCollector reads them).
 */
public final class PlaybackSection {
    private final long position;

    public PlaybackSection(long position) {
        this.position = position;
    }

    public final long getPosition() {
        return this.position;
    }
}

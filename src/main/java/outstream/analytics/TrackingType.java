package outstream.analytics;

/**
 * Events a media tracking URL is called on. NONE stands for an event name that is not known.
 */
public enum TrackingType {
    NONE,
    IMPRESSION,
    START,
    PROGRESS,
    PERCENTILE,
    REPETITION,
    COMPLETED,
    ERROR
}

package outstream.analytics;

/**
 * What the offset of a media tracking counts: the time elapsed since playback started.
 */
public enum TriggerType {
    ELAPSED_TIME
}

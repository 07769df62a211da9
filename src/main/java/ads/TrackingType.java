package ads;

/**
 * TrackingType
 * <p>
 * Tracking method: by time or by event.
 */
public enum TrackingType {
    TIME_TRACKING,
    EVENT_TRACKING;
}

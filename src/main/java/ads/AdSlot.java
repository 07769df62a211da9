package ads;

/**
 * Every accessor may return null, so each result needs its own check.
 */
public interface AdSlot {
    @w20.m_2 AdContainer getContainer();
    @w20.m_2 Object getData();
    @w20.m_2 AdEventSink getCallback();
    @w20.m_2 PlaybackController getTracker();
}

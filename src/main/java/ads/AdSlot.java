/*
 * Interface exposing four nullable parts of an ad slot: container, data, callback sink and
 * tracker.
 */
package ads;

public interface AdSlot {
    @org.jetbrains.annotations.Nullable AdContainer getContainer();
    @org.jetbrains.annotations.Nullable Object getData();
    @org.jetbrains.annotations.Nullable AdEventSink getCallback();
    @org.jetbrains.annotations.Nullable PlaybackController getTracker();
}

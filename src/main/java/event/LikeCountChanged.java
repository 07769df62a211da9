package event;

/**
 * Posted on app.events.RxBus each time the socket reports a broadcast's like count.
 */
public final class LikeCountChanged {
}

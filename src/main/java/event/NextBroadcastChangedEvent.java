package event;

/**
 * RxBus event: the broadcast group of the live page moved on to a newer group (the group live view model posts it
 * before it takes the new group id).
 */
public final class NextBroadcastChangedEvent {
}

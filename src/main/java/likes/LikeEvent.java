package likes;

/**
 * A like of the viewer, posted on the viewer's event bus (app.events.RxBus) for each like click and each like of
 * the like view models' periodic like events. It carries nothing: each post is one like.
 */
public final class LikeEvent {
}

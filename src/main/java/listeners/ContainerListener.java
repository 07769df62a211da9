package listeners;

/**
 * Listener a StreamDisplayContainer holds for its ad view group; the container only stores it.
 */
public interface ContainerListener {
}

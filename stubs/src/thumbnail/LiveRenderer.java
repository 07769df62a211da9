// Stand-in, not the live thumbnail renderer (see Renderer): it draws no frame.
package thumbnail;

/**
 * Renders a live media as its latest thumbnail, refreshed while playing.
 */
public final class LiveRenderer extends Renderer {
}

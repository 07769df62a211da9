// Stand-in, not the VOD thumbnail renderer (see Renderer): it draws no frame.
package thumbnail;

/**
 * Renders a VOD media as its thumbnail frames in time order, each placed by a scaling rectangle.
 */
public final class VodRenderer extends Renderer {
}

package shortform;

/**
 * Display flags passed into product price lookups.
 */
public interface ShortFormDisplayOptions {
    boolean isFeatured();
    boolean isShowingPrice();
    boolean isCompact();
    boolean isHighlighted();
}

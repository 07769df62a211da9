package shortform;

/**
 * Display flags passed into product price lookups.
 */
public interface ShortFormDisplayOptions {
    boolean isFeatured();
    boolean isShowingPrice();
    boolean isCompact();
    boolean isHighlighted();

    /** The option under the names JalvoVanProductResult reads: the out-of-stock-soon mark shows on a highlighted display. */
    default boolean isOutOfStockSoonEnabled() {
        return isHighlighted();
    }

    /** The today-dispatch mark shows where the display shows prices (CalreDexProductResult reads isShowingPrice there). */
    default boolean isTodayDispatchEnabled() {
        return isShowingPrice();
    }
}

package product;

/**
 * The period kind of a product's live discount, as the server sends it (CalreDexProductResult's
 * liveDiscountProductPeriodType, read by Gson). NONE is the product's default; no file names the
 * server's other kinds, so a value this enum lacks reads as null.
 */
public enum LiveDiscountProductPeriodType {
    NONE
}

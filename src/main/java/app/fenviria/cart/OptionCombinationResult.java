/*
 * Immutable record of one option combination: an id, five option name slots, a stock quantity, a
 * price, a registration order value and a today-dispatch flag, every one nullable. Fields are set
 * only in the constructor; copy builds a new instance, and copy$default lets callers replace just
 * some fields by bit mask. The componentN accessors, equals, hashCode and toString each follow the
 * constructor's field order. The getters and three alias getters expose the same values under
 * other names.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The class is final and all its fields are final, so an instance never changes after
 * construction. Because equals and hashCode use the same ten fields, instances can serve as hash
 * keys.
 */
public final class OptionCombinationResult {

    @Nullable
    private final Long optionCombinationId;

    /**
     * First of five name slots filled by position; nothing here checks that later slots are null
     * when earlier ones are.
     */
    @Nullable
    private final String optionName1;

    @Nullable
    private final String optionName2;

    @Nullable
    private final String optionName3;

    @Nullable
    private final String optionName4;

    @Nullable
    private final String optionName5;

    /**
     * Held as a Long while price and regOrder are Integer. A boxed Long never equals a boxed
     * Integer of the same number, so compare their unboxed values.
     */
    @Nullable
    private final Long stockQuantity;

    @Nullable
    private final Integer price;

    /**
     * Stored and returned as given; no method here sorts or validates by it.
     */
    @Nullable
    private final Integer regOrder;

    /**
     * Three-state: true, false, or null when not supplied. equals tells null apart from false.
     */
    @Nullable
    private final Boolean todayDispatch;

    /**
     * Arguments are stored as passed, with no null or range checks, so stock, price or regOrder
     * may be null or negative.
     */
    public OptionCombinationResult(@Nullable Long optionCombinationId, @Nullable String optionName1, @Nullable String optionName2, @Nullable String optionName3, @Nullable String optionName4, @Nullable String optionName5, @Nullable Long stockQuantity, @Nullable Integer price, @Nullable Integer regOrder, @Nullable Boolean todayDispatch) {
        this.optionCombinationId = optionCombinationId;
        this.optionName1 = optionName1;
        this.optionName2 = optionName2;
        this.optionName3 = optionName3;
        this.optionName4 = optionName4;
        this.optionName5 = optionName5;
        this.stockQuantity = stockQuantity;
        this.price = price;
        this.regOrder = regOrder;
        this.todayDispatch = todayDispatch;
    }

    /**
     * Each mask bit, from 1 up to 512, stands for one constructor parameter in order; a set bit
     * takes that field from the source instead of the argument. Example: mask 640 is 128 + 512, so
     * price and todayDispatch come from the source and the other eight fields from the arguments.
     * The trailing Object is not read.
     */
    public static OptionCombinationResult copy$default(OptionCombinationResult optionCombinationResult, Long optionCombinationId, String optionName1, String optionName2, String optionName3, String optionName4, String optionName5, Long stockQuantity, Integer price, Integer regOrder, Boolean todayDispatch, int mask, Object unused) {
        if ((mask & 1) != 0) {
            optionCombinationId = optionCombinationResult.optionCombinationId;
        }
        if ((mask & 2) != 0) {
            optionName1 = optionCombinationResult.optionName1;
        }
        if ((mask & 4) != 0) {
            optionName2 = optionCombinationResult.optionName2;
        }
        if ((mask & 8) != 0) {
            optionName3 = optionCombinationResult.optionName3;
        }
        if ((mask & 16) != 0) {
            optionName4 = optionCombinationResult.optionName4;
        }
        if ((mask & 32) != 0) {
            optionName5 = optionCombinationResult.optionName5;
        }
        if ((mask & 64) != 0) {
            stockQuantity = optionCombinationResult.stockQuantity;
        }
        if ((mask & 128) != 0) {
            price = optionCombinationResult.price;
        }
        if ((mask & 256) != 0) {
            regOrder = optionCombinationResult.regOrder;
        }
        if ((mask & 512) != 0) {
            todayDispatch = optionCombinationResult.todayDispatch;
        }
        return optionCombinationResult.copy(optionCombinationId, optionName1, optionName2, optionName3, optionName4, optionName5, stockQuantity, price, regOrder, todayDispatch);
    }

    @Nullable
    public final Long component1() {
        return this.optionCombinationId;
    }

    /**
     * componentN numbering follows constructor order, not the order of declaration here:
     * component10 is todayDispatch, the tenth constructor parameter.
     */
    @Nullable
    public final Boolean component10() {
        return this.todayDispatch;
    }

    @Nullable
    public final String component2() {
        return this.optionName1;
    }

    @Nullable
    public final String component3() {
        return this.optionName2;
    }

    @Nullable
    public final String component4() {
        return this.optionName3;
    }

    @Nullable
    public final String component5() {
        return this.optionName4;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionCombinationResult)) {
            return false;
        }
        OptionCombinationResult optionCombinationResult = (OptionCombinationResult) other;
        // All ten fields go through Intrinsics.areEqual, which makes null equal only to null and
        // otherwise uses equals, so option names are compared by content.
        return Intrinsics.areEqual(this.optionCombinationId, optionCombinationResult.optionCombinationId) && Intrinsics.areEqual(this.optionName1, optionCombinationResult.optionName1) && Intrinsics.areEqual(this.optionName2, optionCombinationResult.optionName2) && Intrinsics.areEqual(this.optionName3, optionCombinationResult.optionName3) && Intrinsics.areEqual(this.optionName4, optionCombinationResult.optionName4) && Intrinsics.areEqual(this.optionName5, optionCombinationResult.optionName5) && Intrinsics.areEqual(this.stockQuantity, optionCombinationResult.stockQuantity) && Intrinsics.areEqual(this.price, optionCombinationResult.price) && Intrinsics.areEqual(this.regOrder, optionCombinationResult.regOrder) && Intrinsics.areEqual(this.todayDispatch, optionCombinationResult.todayDispatch);
    }

    @Nullable
    public final String component6() {
        return this.optionName5;
    }

    @Nullable
    public final Long component7() {
        return this.stockQuantity;
    }

    @Override
    public int hashCode() {
        Long optionCombinationId = this.optionCombinationId;
        // Folds each field in constructor order as h = (h + field) * 31, with nulls counting as 0
        // and the last field added without multiplying. With only todayDispatch set to TRUE, the
        // result is 1231, which is Boolean.TRUE's hashCode.
        int hashCode = (optionCombinationId == null ? 0 : optionCombinationId.hashCode()) * 31;
        String optionName1 = this.optionName1;
        int hashCode2 = (hashCode + (optionName1 == null ? 0 : optionName1.hashCode())) * 31;
        String optionName2 = this.optionName2;
        int hashCode3 = (hashCode2 + (optionName2 == null ? 0 : optionName2.hashCode())) * 31;
        String optionName3 = this.optionName3;
        int hashCode4 = (hashCode3 + (optionName3 == null ? 0 : optionName3.hashCode())) * 31;
        String optionName4 = this.optionName4;
        int hashCode5 = (hashCode4 + (optionName4 == null ? 0 : optionName4.hashCode())) * 31;
        String optionName5 = this.optionName5;
        int hashCode6 = (hashCode5 + (optionName5 == null ? 0 : optionName5.hashCode())) * 31;
        Long stockQuantity = this.stockQuantity;
        int hashCode7 = (hashCode6 + (stockQuantity == null ? 0 : stockQuantity.hashCode())) * 31;
        Integer price = this.price;
        int hashCode8 = (hashCode7 + (price == null ? 0 : price.hashCode())) * 31;
        Integer regOrder = this.regOrder;
        int hashCode9 = (hashCode8 + (regOrder == null ? 0 : regOrder.hashCode())) * 31;
        Boolean todayDispatch = this.todayDispatch;
        return hashCode9 + (todayDispatch != null ? todayDispatch.hashCode() : 0);
    }

    @Nullable
    public final Integer component8() {
        return this.price;
    }

    @Nullable
    public final Integer component9() {
        return this.regOrder;
    }

    /**
     * Always returns a new instance from the arguments exactly as passed; copy$default is the path
     * that keeps existing values.
     */
    @NotNull
    public final OptionCombinationResult copy(@Nullable Long optionCombinationId, @Nullable String optionName1, @Nullable String optionName2, @Nullable String optionName3, @Nullable String optionName4, @Nullable String optionName5, @Nullable Long stockQuantity, @Nullable Integer price, @Nullable Integer regOrder, @Nullable Boolean todayDispatch) {
        return new OptionCombinationResult(optionCombinationId, optionName1, optionName2, optionName3, optionName4, optionName5, stockQuantity, price, regOrder, todayDispatch);
    }

    @Nullable
    public final Long getOptionCombinationId() {
        return this.optionCombinationId;
    }

    @Nullable
    public final String getOptionName1() {
        return this.optionName1;
    }

    @Nullable
    public final String getOptionName2() {
        return this.optionName2;
    }

    @Nullable
    public final String getOptionName3() {
        return this.optionName3;
    }

    @Nullable
    public final String getOptionName4() {
        return this.optionName4;
    }

    @Nullable
    public final String getOptionName5() {
        return this.optionName5;
    }

    @Nullable
    public final Integer getPrice() {
        return this.price;
    }

    @Nullable
    public final Integer getRegOrder() {
        return this.regOrder;
    }

    @Override
    @NotNull
    public String toString() {
        Long optionCombinationId = this.optionCombinationId;
        String optionName1 = this.optionName1;
        String optionName2 = this.optionName2;
        String optionName3 = this.optionName3;
        String optionName4 = this.optionName4;
        String optionName5 = this.optionName5;
        Long stockQuantity = this.stockQuantity;
        Integer price = this.price;
        Integer regOrder = this.regOrder;
        Boolean todayDispatch = this.todayDispatch;
        // The optionCombinationId field prints as "id=" rather than under its field name, and the
        // prefix is literal text.
        return "CalreDexProductOptionCombinationResult(id=" + optionCombinationId + ", optionName1=" + optionName1 + ", optionName2=" + optionName2 + ", optionName3=" + optionName3 + ", optionName4=" + optionName4 + ", optionName5=" + optionName5 + ", stockQuantity=" + stockQuantity + ", price=" + price + ", regOrder=" + regOrder + ", todayDispatch=" + todayDispatch + ")";
    }

    /**
     * Returns null when the stock is absent, not zero.
     */
    @Nullable
    public final Long getStockQuantity() {
        return this.stockQuantity;
    }

    /**
     * Returns the Boolean itself, so unboxing it where it may be null throws a
     * NullPointerException.
     */
    @Nullable
    public final Boolean getTodayDispatch() {
        return this.todayDispatch;
    }

    /** getPrice under the name the option sheet's view model reads. */
    @Nullable
    public final Integer getPriceAlias() {
        return getPrice();
    }

    /** getTodayDispatch under the name the option sheet's view model reads. */
    @Nullable
    public final Boolean getTodayDispatchAlias() {
        return getTodayDispatch();
    }

    /** getOptionCombinationId under the name the option sheet's view model reads. */
    @Nullable
    public final Long getOptionCombinationIdAlias() {
        return getOptionCombinationId();
    }
}

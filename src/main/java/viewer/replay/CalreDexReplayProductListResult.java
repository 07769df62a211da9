/*
 * Holds one replay product entry: a creation time in milliseconds and two nullable lists, one of
 * CalreDexProductResult items and one of ExternalProduct items. It is an immutable value with
 * equals, hashCode and toString over all three fields. The lists are compared with List.equals, so
 * element order and each element's equals decide equality. The constructor keeps the list
 * references it is given, so later changes to those lists show through the getters.
 */
package viewer.replay;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import product.ExternalProduct;
import product.CalreDexProductResult;

public final class CalreDexReplayProductListResult {
    @Nullable
    private final Long createdAtMilli;
    @Nullable
    private final List<CalreDexProductResult> products;
    @Nullable
    private final List<ExternalProduct> externalProducts;

    /**
     * Any of the three arguments may be null; nothing is checked or defaulted here.
     */
    public CalreDexReplayProductListResult(@Nullable Long createdAtMilli,
            @Nullable List<CalreDexProductResult> products, @Nullable List<ExternalProduct> externalProducts) {
        this.createdAtMilli = createdAtMilli;
        this.products = products;
        this.externalProducts = externalProducts;
    }

    // Default-argument bridge: each set bit of mask marks an omitted argument.
    public static CalreDexReplayProductListResult copy$default(CalreDexReplayProductListResult result,
            Long createdAtMilli, List products, List externalProducts, int mask, Object unused) {
        // Example: mask 1 keeps createdAtMilli from this result and takes both lists from the
        // arguments, while mask 6 (2 + 4) keeps both lists and replaces only the time.
        return result.copy((mask & 1) != 0 ? result.createdAtMilli : createdAtMilli,
                (mask & 2) != 0 ? result.products : products,
                (mask & 4) != 0 ? result.externalProducts : externalProducts);
    }

    @Nullable
    public final Long component1() {
        return createdAtMilli;
    }

    @Nullable
    public final List<CalreDexProductResult> component2() {
        return products;
    }

    @Nullable
    public final List<ExternalProduct> component3() {
        return externalProducts;
    }

    @NotNull
    public final CalreDexReplayProductListResult copy(@Nullable Long createdAtMilli,
            @Nullable List<CalreDexProductResult> products, @Nullable List<ExternalProduct> externalProducts) {
        return new CalreDexReplayProductListResult(createdAtMilli, products, externalProducts);
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CalreDexReplayProductListResult)) {
            return false;
        }
        CalreDexReplayProductListResult result = (CalreDexReplayProductListResult) other;
        // Intrinsics.areEqual treats two nulls as equal, so a null time matches only a null time
        // and a null list only a null list; an empty list is not equal to null.
        if (!Intrinsics.areEqual(createdAtMilli, result.createdAtMilli)) {
            return false;
        }
        if (!Intrinsics.areEqual(products, result.products)) {
            return false;
        }
        if (!Intrinsics.areEqual(externalProducts, result.externalProducts)) {
            return false;
        }
        return true;
    }

    @Nullable
    public final Long getCreatedAtMilli() {
        return createdAtMilli;
    }

    @Nullable
    public final List<ExternalProduct> getExternalProducts() {
        return externalProducts;
    }

    @Nullable
    public final List<CalreDexProductResult> getProducts() {
        return products;
    }

    @Override
    public int hashCode() {
        Long createdAtMilli = this.createdAtMilli;
        // Null fields hash as 0 and each step multiplies by 31, over the same fields equals
        // compares, so equal results hash alike.
        int result = (createdAtMilli == null ? 0 : createdAtMilli.hashCode()) * 31;
        List<CalreDexProductResult> products = this.products;
        int result1 = (result + (products == null ? 0 : products.hashCode())) * 31;
        List<ExternalProduct> externalProducts = this.externalProducts;
        return result1 + (externalProducts != null ? externalProducts.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        Long createdAtMilli = this.createdAtMilli;
        List products = this.products;
        List externalProducts = this.externalProducts;
        return "CalreDexViewerReplayProductListResult(createdAtMilli=" + createdAtMilli + ", products=" + products
                + ", externalProducts=" + externalProducts + ")";
    }
}

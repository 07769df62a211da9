/*
 * Merges one product into a promotions result keyed by stream product number, and offers a
 * null-safe check for the in-progress status. upsertProduct returns early for a null product, a
 * null result or a null product list. Otherwise it scans for an entry with the same number and
 * rebuilds the list in one of three ways: it filters that entry out for a deleted product, swaps
 * it in place, or appends the product. Every path past the early returns hands back a copy built
 * with the new list.
 */
package calredex.viewer.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

public final class CalreDexProductUtils {

    @Nullable
    public static final PromotionsResult upsertProduct(@Nullable PromotionsResult promotionsResult, @Nullable CalreDexProduct product) {
        // Holds whichever of the three rebuilt lists applies; it is handed to copy at the end.
        List list;
        if (product == null) {
            return promotionsResult;
        }
        if (promotionsResult == null) {
            return new PromotionsResult(kotlin.collections.CollectionsKt.mutableListOf(new CalreDexProduct[]{product}));
        }
        if (promotionsResult.getProducts() == null) {
            return promotionsResult.copy(kotlin.collections.CollectionsKt.mutableListOf(new CalreDexProduct[]{product}));
        }
        Iterable products = promotionsResult.getProducts();
        boolean found = false;
        // An empty collection skips the scan, so found stays false and the append branch yields a
        // list holding just the new product.
        if (!(products instanceof Collection) || !((Collection) products).isEmpty()) {
            Iterator it = products.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                CalreDexProduct juliveProduct = (CalreDexProduct) it.next();
                String streamProductNo = juliveProduct == null ? null : juliveProduct.getStreamProductNo();
                // An entry with a null number never matches, and a product whose own number is
                // null matches nothing, so such a product is appended rather than replacing an
                // entry.
                if (streamProductNo != null && Intrinsics.areEqual(streamProductNo, product.getStreamProductNo())) {
                    found = true;
                    break;
                }
            }
        }
        if (found) {
            // a deleted product is dropped, otherwise it replaces the entry with the same number
            if (Intrinsics.areEqual(product.getDeleted(), Boolean.TRUE)) {
                Iterable productsToFilter = promotionsResult.getProducts();
                Collection filtered = new ArrayList();
                for (Object obj : productsToFilter) {
                    CalreDexProduct juliveProduct2 = (CalreDexProduct) obj;
                    String streamProductNo2 = juliveProduct2 == null ? null : juliveProduct2.getStreamProductNo();
                    // Reached only when a match was found, so the product's number is non-null
                    // here and entries with a null number survive the filter.
                    if (!Intrinsics.areEqual(streamProductNo2, product.getStreamProductNo())) {
                        filtered.add(obj);
                    }
                }
                list = (List) filtered;
            } else {
                Iterable<CalreDexProduct> productsToReplace = promotionsResult.getProducts();
                Collection replaced = new ArrayList(CollectionsKt.collectionSizeOrDefault(productsToReplace, 10));
                for (CalreDexProduct juliveProduct3 : productsToReplace) {
                    String streamProductNo3 = juliveProduct3 == null ? null : juliveProduct3.getStreamProductNo();
                    // The scan stopped at the first match, but this map swaps every entry with
                    // that number, so two entries sharing it both become the new product.
                    replaced.add(Intrinsics.areEqual(streamProductNo3, product.getStreamProductNo()) ? product : juliveProduct3);
                }
                list = (List) replaced;
            }
        } else {
            // plain copies of the current products plus the new one, without duplicates
            Iterable<CalreDexProduct> productsToCopy = promotionsResult.getProducts();
            Collection copied = new ArrayList(CollectionsKt.collectionSizeOrDefault(productsToCopy, 10));
            for (CalreDexProduct juliveProduct4 : productsToCopy) {
                // A copy keeps every value (the default-argument copy with all twenty mask bits set).
                // Null entries stay null.
                copied.add(juliveProduct4 != null ? juliveProduct4.copy() : null);
            }
            // The copies and the product pass through a set, so an entry equal to the product
            // under its equals collapses into one. The set keeps insertion order, so the new
            // product lands last: [A, B] plus C gives [A, B, C].
            Set mutableSet = kotlin.collections.CollectionsKt.toMutableSet(copied);
            mutableSet.add(product);
            list = kotlin.collections.CollectionsKt.toList(mutableSet);
        }
        return promotionsResult.copy(list);
    }

    /**
     * Returns false for null, otherwise true only when the status is exactly PROGRESS.
     */
    public static final boolean isInProgress(@Nullable CalreDexProduct product) {
        if (product == null) {
            return false;
        }
        return product.getStatus() == CalreDexStatus.PROGRESS;
    }
}

/*
 * Enumerates three product kinds and lets string data be mapped back to them by exact name.
 */
package calredex.jalvovan;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public enum ProductType {
    SHOPPING,
    PLACE,
    EXTERNAL;

    @NotNull
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Linear scan comparing the exact, case-sensitive name; e.g. "PLACE" gives PLACE, while
         * "place", null or an unknown string gives null.
         */
        @Nullable
        public final ProductType fromName(@Nullable String name) {
            ProductType[] values = ProductType.values();
            int length = values.length;
            for (int index = 0; index < length; index++) {
                ProductType productType = values[index];
                if (Intrinsics.areEqual(productType.name(), name)) {
                    return productType;
                }
            }
            return null;
        }

        /**
         * The live product's form of JalvoVanProductResult.isSoldOut: it stores the type by name
         * (CalreDexProductResult.productType), and only a PLACE product counts.
         */
        public final boolean isSoldOutType(@Nullable String name) {
            return fromName(name) == PLACE;
        }
    }
}

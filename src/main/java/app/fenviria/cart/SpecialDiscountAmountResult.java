/*
 * Immutable value holding three nullable Long amounts, with copy, positional component accessors,
 * equality, hashing and a string form that all use the three fields in the same order. Two results
 * with the same amounts are equal and hash alike, so they can stand in for each other as map or
 * set keys.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpecialDiscountAmountResult {
    @Nullable
    private final Long additionalProp1;

    @Nullable
    private final Long additionalProp2;

    @Nullable
    private final Long additionalProp3;

    public SpecialDiscountAmountResult(@Nullable Long additionalProp1, @Nullable Long additionalProp2, @Nullable Long additionalProp3)
    {
        this.additionalProp1 = additionalProp1;
        this.additionalProp2 = additionalProp2;
        this.additionalProp3 = additionalProp3;
    }

    /**
     * Copy where arguments may be omitted: mask bits 1, 2 and 4 keep the receiver's first, second
     * and third amount. Example: mask 6 takes additionalProp1 from the argument and keeps the
     * other two amounts; marker is not read.
     */
    public static SpecialDiscountAmountResult copy$default(SpecialDiscountAmountResult result, Long additionalProp1, Long additionalProp2, Long additionalProp3, int mask, Object marker)
    {
        return result.copy((mask & 1) != 0 ? result.additionalProp1 : additionalProp1,
                (mask & 2) != 0 ? result.additionalProp2 : additionalProp2,
                (mask & 4) != 0 ? result.additionalProp3 : additionalProp3);
    }

    @Nullable
    public final Long component1() {
        return additionalProp1;
    }

    @Nullable
    public final Long component2() {
        return additionalProp2;
    }

    @Nullable
    public final Long component3() {
        return additionalProp3;
    }

    @NotNull
    public final SpecialDiscountAmountResult copy(@Nullable Long additionalProp1, @Nullable Long additionalProp2, @Nullable Long additionalProp3)
    {
        return new SpecialDiscountAmountResult(additionalProp1, additionalProp2, additionalProp3);
    }

    @Override
    public boolean equals(@Nullable Object other)
    {
        // A same-reference check comes first; after that, each amount is compared with areEqual.
        // That treats two nulls as equal and compares Longs by value, not by boxed identity.
        if (this == other)
            return true;
        if (!(other instanceof SpecialDiscountAmountResult))
            return false;
        SpecialDiscountAmountResult result = (SpecialDiscountAmountResult) other;
        if (!Intrinsics.areEqual(additionalProp1, result.additionalProp1))
            return false;
        if (!Intrinsics.areEqual(additionalProp2, result.additionalProp2))
            return false;
        if (!Intrinsics.areEqual(additionalProp3, result.additionalProp3))
            return false;
        return true;
    }

    @Nullable
    public final Long getAdditionalProp1()
    {
        return additionalProp1;
    }

    @Nullable
    public final Long getAdditionalProp2()
    {
        return additionalProp2;
    }

    @Nullable
    public final Long getAdditionalProp3()
    {
        return additionalProp3;
    }

    @Override
    public int hashCode()
    {
        // Folds the three hashes with the multiplier 31, counting null as 0. Example: amounts 1, 2
        // and null give ((1×31)+2)×31+0 = 1023.
        int i = (additionalProp1 == null ? 0 : additionalProp1.hashCode()) * 31;
        i = (i + (additionalProp2 == null ? 0 : additionalProp2.hashCode())) * 31;
        return i + (additionalProp3 != null ? additionalProp3.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString()
    {
        // Every amount is printed, and null appears as the text null.
        return "CalreDexProductDetailSpecialDiscountAmountResult(additionalProp1=" + additionalProp1 + ", additionalProp2=" + additionalProp2
                + ", additionalProp3=" + additionalProp3 + ")";
    }
}

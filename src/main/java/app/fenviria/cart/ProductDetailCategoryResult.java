/*
 * Holds fifteen nullable values (a category id and name, four numbered ids, four numbered names, a
 * whole-category id and name, two Boolean flags and a list of ProductAttribute) in final fields
 * that only the primary constructor sets. The masked constructor and copy$default both end in that
 * primary constructor. The first nulls selected trailing arguments. The second swaps selected
 * arguments for a source instance's values and passes them through copy. componentN and the
 * getters read the same fields in declaration order, and equals, hashCode and toString each walk
 * all fifteen fields in that order, so a field added to the class must be added to every one of
 * them.
 */
package app.fenviria.cart;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import shop.delivery.ProductAttribute;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each mask bit used in this class is 1 shifted left by the field's zero-based position in the
 * constructor, from 1 for categoryId up to 16384 for exceptionalCategoryTypes.
 */
public final class ProductDetailCategoryResult {
    /**
     * Position 1 uses copy$default bit 1 and is read by component1 and getCategoryId; it is the
     * starting value of hashCode and the first check in equals.
     */
    @Nullable
    private final String categoryId;
    /**
     * Position 2 uses bit 2; like every String field here, a null is stored as is and adds 0 to
     * hashCode.
     */
    @Nullable
    private final String categoryName;
    /**
     * Positions 3 to 6 hold category1Id through category4Id with bits 4, 8, 16 and 32; the masked
     * constructor passes all four through unchanged whatever its mask holds.
     */
    @Nullable
    private final String category1Id;
    @Nullable
    private final String category2Id;
    @Nullable
    private final String category3Id;
    @Nullable
    private final String category4Id;
    /**
     * Positions 7 to 10, category1Name through category4Name, use bits 64, 128, 256 and 512, which
     * the masked constructor also ignores.
     */
    @Nullable
    private final String category1Name;
    @Nullable
    private final String category2Name;
    @Nullable
    private final String category3Name;
    @Nullable
    private final String category4Name;
    /**
     * Position 11 uses bit 1024 and is the first value the masked constructor can replace with
     * null.
     */
    @Nullable
    private final String wholeCategoryId;
    @Nullable
    private final String wholeCategoryName;
    /**
     * Position 13 uses bit 4096 and position 14 uses bit 8192; each Boolean has three states, and
     * null and Boolean.FALSE differ both in equals and in hashCode (0 against 1237).
     */
    @Nullable
    private final Boolean validCategory;
    @Nullable
    private final Boolean receiptIssue;
    /**
     * Position 15 uses bit 16384 and comes last in every field walk, so equals returns its list
     * comparison directly and hashCode adds it last.
     */
    @Nullable
    private final List<ProductAttribute> exceptionalCategoryTypes;

    /**
     * Stores each argument as given, with no checks; the wildcard list is cast to
     * List<ProductAttribute>, which keeps the same list object, so the instance shares it with the
     * caller.
     */
    public ProductDetailCategoryResult(@Nullable String categoryId, @Nullable String categoryName, @Nullable String category1Id, @Nullable String category2Id, @Nullable String category3Id, @Nullable String category4Id, @Nullable String category1Name, @Nullable String category2Name, @Nullable String category3Name, @Nullable String category4Name, @Nullable String wholeCategoryId, @Nullable String wholeCategoryName, @Nullable Boolean validCategory, @Nullable Boolean receiptIssue, @Nullable List<? extends ProductAttribute> exceptionalCategoryTypes) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.category1Id = category1Id;
        this.category2Id = category2Id;
        this.category3Id = category3Id;
        this.category4Id = category4Id;
        this.category1Name = category1Name;
        this.category2Name = category2Name;
        this.category3Name = category3Name;
        this.category4Name = category4Name;
        this.wholeCategoryId = wholeCategoryId;
        this.wholeCategoryName = wholeCategoryName;
        this.validCategory = validCategory;
        this.receiptIssue = receiptIssue;
        this.exceptionalCategoryTypes = (List<ProductAttribute>) exceptionalCategoryTypes;
    }

    // Each of the last five values whose bit is set in mask is replaced by null.
    public ProductDetailCategoryResult(String categoryId, String categoryName, String category1Id, String category2Id, String category3Id, String category4Id, String category1Name, String category2Name, String category3Name, String category4Name, String wholeCategoryId, String wholeCategoryName, Boolean validCategory, Boolean receiptIssue, List exceptionalCategoryTypes, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3072 (1024 + 2048) yields a null wholeCategoryId and wholeCategoryName
        // while the other thirteen arguments pass through; bits 1 to 512 change nothing here, and
        // marker is not read.
        this(categoryId, categoryName, category1Id, category2Id, category3Id, category4Id, category1Name, category2Name, category3Name, category4Name, (mask & 1024) != 0 ? null : wholeCategoryId, (mask & 2048) != 0 ? null : wholeCategoryName, (mask & 4096) != 0 ? null : validCategory, (mask & 8192) != 0 ? null : receiptIssue, (mask & 16384) != 0 ? null : exceptionalCategoryTypes);
    }

    /**
     * component1 to component15 return the fields in constructor order and match the getters one
     * for one, so positional destructuring and named access see the same values.
     */
    @Nullable
    public final String component1() {
        return this.categoryId;
    }

    @Nullable
    public final String component2() {
        return this.categoryName;
    }

    @Nullable
    public final String component3() {
        return this.category1Id;
    }

    @Nullable
    public final String component4() {
        return this.category2Id;
    }

    @Nullable
    public final String component5() {
        return this.category3Id;
    }

    @Nullable
    public final String component6() {
        return this.category4Id;
    }

    @Nullable
    public final String component7() {
        return this.category1Name;
    }

    @Nullable
    public final String component8() {
        return this.category2Name;
    }

    @Nullable
    public final String component9() {
        return this.category3Name;
    }

    @Nullable
    public final String component10() {
        return this.category4Name;
    }

    @Nullable
    public final String component11() {
        return this.wholeCategoryId;
    }

    @Nullable
    public final String component12() {
        return this.wholeCategoryName;
    }

    @Nullable
    public final Boolean component13() {
        return this.validCategory;
    }

    @Nullable
    public final Boolean component14() {
        return this.receiptIssue;
    }

    @Nullable
    public final List<ProductAttribute> component15() {
        return this.exceptionalCategoryTypes;
    }

    /**
     * Builds a new instance from exactly the fifteen arguments, with no fallback to this object's
     * values; that fallback happens only in copy$default.
     */
    @NotNull
    public final ProductDetailCategoryResult copy(@Nullable String categoryId, @Nullable String categoryName, @Nullable String category1Id, @Nullable String category2Id, @Nullable String category3Id, @Nullable String category4Id, @Nullable String category1Name, @Nullable String category2Name, @Nullable String category3Name, @Nullable String category4Name, @Nullable String wholeCategoryId, @Nullable String wholeCategoryName, @Nullable Boolean validCategory, @Nullable Boolean receiptIssue, @Nullable List<? extends ProductAttribute> exceptionalCategoryTypes) {
        return new ProductDetailCategoryResult(categoryId, categoryName, category1Id, category2Id, category3Id, category4Id, category1Name, category2Name, category3Name, category4Name, wholeCategoryId, wholeCategoryName, validCategory, receiptIssue, exceptionalCategoryTypes);
    }

    // Copies source; every value whose bit is set in mask is taken from source instead of the argument.
    public static ProductDetailCategoryResult copy$default(ProductDetailCategoryResult source, String categoryId, String categoryName, String category1Id, String category2Id, String category3Id, String category4Id, String category1Name, String category2Name, String category3Name, String category4Name, String wholeCategoryId, String wholeCategoryName, Boolean validCategory, Boolean receiptIssue, List exceptionalCategoryTypes, int mask, Object marker) {
        // Example: mask 5 (1 + 4) takes categoryId and category1Id from source and every other
        // value from the arguments, null arguments included; mask 0 uses only the arguments.
        // marker is not read.
        if ((mask & 1) != 0) {
            categoryId = source.categoryId;
        }

        if ((mask & 2) != 0) {
            categoryName = source.categoryName;
        }

        if ((mask & 4) != 0) {
            category1Id = source.category1Id;
        }

        if ((mask & 8) != 0) {
            category2Id = source.category2Id;
        }

        if ((mask & 16) != 0) {
            category3Id = source.category3Id;
        }

        if ((mask & 32) != 0) {
            category4Id = source.category4Id;
        }

        if ((mask & 64) != 0) {
            category1Name = source.category1Name;
        }

        if ((mask & 128) != 0) {
            category2Name = source.category2Name;
        }

        if ((mask & 256) != 0) {
            category3Name = source.category3Name;
        }

        if ((mask & 512) != 0) {
            category4Name = source.category4Name;
        }

        if ((mask & 1024) != 0) {
            wholeCategoryId = source.wholeCategoryId;
        }

        if ((mask & 2048) != 0) {
            wholeCategoryName = source.wholeCategoryName;
        }

        if ((mask & 4096) != 0) {
            validCategory = source.validCategory;
        }

        if ((mask & 8192) != 0) {
            receiptIssue = source.receiptIssue;
        }

        if ((mask & 16384) != 0) {
            exceptionalCategoryTypes = source.exceptionalCategoryTypes;
        }

        // Because this goes through copy on source, any change to copy also applies here; the
        // result is a new object even with mask 32767, which takes all fifteen values from source.
        return source.copy(categoryId, categoryName, category1Id, category2Id, category3Id, category4Id, category1Name, category2Name, category3Name, category4Name, wholeCategoryId, wholeCategoryName, validCategory, receiptIssue, exceptionalCategoryTypes);
    }

    @Override
    @NotNull
    public String toString() {
        // Lists all fifteen fields as name=value pairs in declaration order; nulls print as null
        // and the list prints through its own toString.
        return "CalreDexProductDetailCategoryResult(categoryId=" + this.categoryId + ", categoryName=" + this.categoryName + ", category1Id=" + this.category1Id + ", category2Id=" + this.category2Id + ", category3Id=" + this.category3Id + ", category4Id=" + this.category4Id + ", category1Name=" + this.category1Name + ", category2Name=" + this.category2Name + ", category3Name=" + this.category3Name + ", category4Name=" + this.category4Name + ", wholeCategoryId=" + this.wholeCategoryId + ", wholeCategoryName=" + this.wholeCategoryName + ", validCategory=" + this.validCategory + ", receiptIssue=" + this.receiptIssue + ", exceptionalCategoryTypes=" + this.exceptionalCategoryTypes + ")";
    }

    /**
     * Stays consistent with equals because both use the same fifteen fields and equal field values
     * yield equal hashes.
     */
    @Override
    public int hashCode() {
        // Starts from categoryId's hash, then for each following field multiplies by 31 and adds
        // that field's hash, with null counting as 0 and int overflow wrapping silently. With
        // every field null the result is 0. With only receiptIssue set to Boolean.TRUE (hash
        // 1231), the result is 1231 after that step and 1231 * 31 = 38161 after the null list.
        int result = this.categoryId == null ? 0 : this.categoryId.hashCode();
        result = result * 31 + (this.categoryName == null ? 0 : this.categoryName.hashCode());
        result = result * 31 + (this.category1Id == null ? 0 : this.category1Id.hashCode());
        result = result * 31 + (this.category2Id == null ? 0 : this.category2Id.hashCode());
        result = result * 31 + (this.category3Id == null ? 0 : this.category3Id.hashCode());
        result = result * 31 + (this.category4Id == null ? 0 : this.category4Id.hashCode());
        result = result * 31 + (this.category1Name == null ? 0 : this.category1Name.hashCode());
        result = result * 31 + (this.category2Name == null ? 0 : this.category2Name.hashCode());
        result = result * 31 + (this.category3Name == null ? 0 : this.category3Name.hashCode());
        result = result * 31 + (this.category4Name == null ? 0 : this.category4Name.hashCode());
        result = result * 31 + (this.wholeCategoryId == null ? 0 : this.wholeCategoryId.hashCode());
        result = result * 31 + (this.wholeCategoryName == null ? 0 : this.wholeCategoryName.hashCode());
        result = result * 31 + (this.validCategory == null ? 0 : this.validCategory.hashCode());
        result = result * 31 + (this.receiptIssue == null ? 0 : this.receiptIssue.hashCode());
        result = result * 31 + (this.exceptionalCategoryTypes == null ? 0 : this.exceptionalCategoryTypes.hashCode());
        return result;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The identity check returns before any field is read.
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductDetailCategoryResult)) {
            // A null other fails instanceof and lands here.
            return false;
        } else {
            ProductDetailCategoryResult that = (ProductDetailCategoryResult) other;
            // Intrinsics.areEqual treats two nulls as equal, a null against a non-null as unequal,
            // and otherwise calls equals; the first differing field in declaration order ends the
            // walk with false.
            if (!Intrinsics.areEqual(this.categoryId, that.categoryId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.categoryName, that.categoryName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category1Id, that.category1Id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category2Id, that.category2Id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category3Id, that.category3Id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category4Id, that.category4Id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category1Name, that.category1Name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category2Name, that.category2Name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category3Name, that.category3Name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.category4Name, that.category4Name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.wholeCategoryId, that.wholeCategoryId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.wholeCategoryName, that.wholeCategoryName)) {
                return false;
            } else if (!Intrinsics.areEqual(this.validCategory, that.validCategory)) {
                return false;
            } else if (!Intrinsics.areEqual(this.receiptIssue, that.receiptIssue)) {
                return false;
            } else {
                // The list comparison uses List.equals, which by its contract needs the same size
                // and equal elements in the same order, so two lists holding the same attributes
                // in a different order are unequal.
                return Intrinsics.areEqual(this.exceptionalCategoryTypes, that.exceptionalCategoryTypes);
            }
        }
    }

    /**
     * Each getter returns the same field as its componentN; for example getCategoryId matches
     * component1.
     */
    @Nullable
    public final String getCategoryId() {
        return this.categoryId;
    }

    @Nullable
    public final String getCategoryName() {
        return this.categoryName;
    }

    @Nullable
    public final String getCategory1Id() {
        return this.category1Id;
    }

    @Nullable
    public final String getCategory2Id() {
        return this.category2Id;
    }

    @Nullable
    public final String getCategory3Id() {
        return this.category3Id;
    }

    @Nullable
    public final String getCategory4Id() {
        return this.category4Id;
    }

    @Nullable
    public final String getCategory1Name() {
        return this.category1Name;
    }

    @Nullable
    public final String getCategory2Name() {
        return this.category2Name;
    }

    @Nullable
    public final String getCategory3Name() {
        return this.category3Name;
    }

    @Nullable
    public final String getCategory4Name() {
        return this.category4Name;
    }

    @Nullable
    public final String getWholeCategoryId() {
        return this.wholeCategoryId;
    }

    @Nullable
    public final String getWholeCategoryName() {
        return this.wholeCategoryName;
    }

    @Nullable
    public final Boolean getValidCategory() {
        return this.validCategory;
    }

    @Nullable
    public final Boolean getReceiptIssue() {
        return this.receiptIssue;
    }

    /**
     * Returns the stored reference, which is the list object that was passed to the constructor.
     */
    @Nullable
    public final List<ProductAttribute> getExceptionalCategoryTypes() {
        return this.exceptionalCategoryTypes;
    }
}

/*
 * Pairs a nullable SubscriptionType with a nullable SubscriptionDetailContentResult as one
 * immutable value. Both fields are set once by the constructor; copy makes a new instance from two
 * arguments, and copy$default chooses each one from the caller or the existing instance before
 * calling copy. equals, hashCode and toString all use the fields in constructor order, type first.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;
import shop.delivery.SubscriptionType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductSubscriptionResult {
    /**
     * Either field may be null independently; no method here requires content when a type is set,
     * or a type when content is set.
     */
    @Nullable
    private final SubscriptionType subscriptionType;
    @Nullable
    private final SubscriptionDetailContentResult subscriptionDetailContent;

    public ProductSubscriptionResult(@Nullable SubscriptionType subscriptionType, @Nullable SubscriptionDetailContentResult subscriptionDetailContent) {
        this.subscriptionType = subscriptionType;
        this.subscriptionDetailContent = subscriptionDetailContent;
    }

    // Each bit set in i keeps the current value of the matching field instead of the passed one.
    public static ProductSubscriptionResult copy$default(ProductSubscriptionResult productSubscriptionResult, SubscriptionType subscriptionType, SubscriptionDetailContentResult subscriptionDetailContent, int i, Object obj) {
        // Bit 1 keeps subscriptionType and bit 2 keeps subscriptionDetailContent. Example: i = 1
        // keeps the type and takes new content from the argument, while i = 3 gives a fresh
        // instance equal to the source.
        SubscriptionType newSubscriptionType;
        SubscriptionDetailContentResult newSubscriptionDetailContent;
        if ((i & 1) != 0) {
            newSubscriptionType = productSubscriptionResult.subscriptionType;
        } else {
            newSubscriptionType = subscriptionType;
        }
        if ((i & 2) != 0) {
            newSubscriptionDetailContent = productSubscriptionResult.subscriptionDetailContent;
        } else {
            newSubscriptionDetailContent = subscriptionDetailContent;
        }
        // The source is dereferenced here whatever i holds, so a null source always throws a
        // NullPointerException.
        return productSubscriptionResult.copy(newSubscriptionType, newSubscriptionDetailContent);
    }

    @Nullable
    public final SubscriptionType getSubscriptionType() {
        return this.subscriptionType;
    }

    @Nullable
    public final SubscriptionDetailContentResult getSubscriptionDetailContent() {
        // Returns the stored content instance itself, shared with every copy that kept it.
        return this.subscriptionDetailContent;
    }

    @NotNull
    public final ProductSubscriptionResult copy(@Nullable SubscriptionType subscriptionType, @Nullable SubscriptionDetailContentResult subscriptionDetailContent) {
        return new ProductSubscriptionResult(subscriptionType, subscriptionDetailContent);
    }

    /**
     * component1 and component2 return type then content, matching constructor order for
     * destructuring.
     */
    @Nullable
    public final SubscriptionType component1() {
        return this.subscriptionType;
    }

    @Nullable
    public final SubscriptionDetailContentResult component2() {
        return this.subscriptionDetailContent;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductSubscriptionResult)) {
            return false;
        }
        ProductSubscriptionResult productSubscriptionResult = (ProductSubscriptionResult) obj;
        // subscriptionType is matched by identity with !=, so only the same instance counts as
        // equal. The content goes through Intrinsics.areEqual.
        if (this.subscriptionType != productSubscriptionResult.subscriptionType || !Intrinsics.areEqual(this.subscriptionDetailContent, productSubscriptionResult.subscriptionDetailContent)) {
            return false;
        }
        return true;
    }

    /**
     * The result is the type's hash times 31 plus the content's hash, with null counting as 0.
     * Example: a null type and content hashing to 7 give 0 * 31 + 7 = 7.
     */
    @Override
    public int hashCode() {
        SubscriptionType subscriptionType = this.subscriptionType;
        int i = 0;
        int result = (subscriptionType == null ? 0 : subscriptionType.hashCode()) * 31;
        SubscriptionDetailContentResult subscriptionDetailContent = this.subscriptionDetailContent;
        if (subscriptionDetailContent != null) {
            i = subscriptionDetailContent.hashCode();
        }
        return result + i;
    }

    /**
     * The type and the nested content print through their own toString, and null prints as the
     * text null.
     */
    @Override
    @NotNull
    public String toString() {
        // Prints under the prefix CalreDexProductSubscriptionResult, not the class name.
        return "CalreDexProductSubscriptionResult(subscriptionType=" + this.subscriptionType + ", subscriptionDetailContent=" + this.subscriptionDetailContent + ")";
    }
}

package app.fenviria.cart;

import py.l0_2;
import shop.delivery.SubscriptionType;
import w20.l_2;
import w20.m_2;

/**
 * Immutable pair of a subscription type and its detail content. Either may be null.
 */
public final class ProductSubscriptionResult {
    @m_2
    private final SubscriptionType subscriptionType;
    @m_2
    private final SubscriptionDetailContentResult subscriptionDetailContent;

    public ProductSubscriptionResult(@m_2 SubscriptionType subscriptionType, @m_2 SubscriptionDetailContentResult subscriptionDetailContent) {
        this.subscriptionType = subscriptionType;
        this.subscriptionDetailContent = subscriptionDetailContent;
    }

    // Each bit set in i keeps the current value of the matching field instead of the passed one.
    public static ProductSubscriptionResult copy$default(ProductSubscriptionResult productSubscriptionResult, SubscriptionType subscriptionType, SubscriptionDetailContentResult subscriptionDetailContent, int i, Object obj) {
        SubscriptionType newSubscriptionType;
        SubscriptionDetailContentResult newSubscriptionDetailContent;
        // Bit 1 keeps subscriptionType and bit 2 keeps subscriptionDetailContent. i = 3 keeps both
        // and gives a copy equal to the original.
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
        return productSubscriptionResult.copy(newSubscriptionType, newSubscriptionDetailContent);
    }

    @m_2
    public final SubscriptionType getSubscriptionType() {
        return this.subscriptionType;
    }

    @m_2
    public final SubscriptionDetailContentResult getSubscriptionDetailContent() {
        return this.subscriptionDetailContent;
    }

    @l_2
    public final ProductSubscriptionResult copy(@m_2 SubscriptionType subscriptionType, @m_2 SubscriptionDetailContentResult subscriptionDetailContent) {
        return new ProductSubscriptionResult(subscriptionType, subscriptionDetailContent);
    }

    @m_2
    public final SubscriptionType component1() {
        return this.subscriptionType;
    }

    @m_2
    public final SubscriptionDetailContentResult component2() {
        return this.subscriptionDetailContent;
    }

    @Override
    public boolean equals(@m_2 Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductSubscriptionResult)) {
            return false;
        }
        ProductSubscriptionResult productSubscriptionResult = (ProductSubscriptionResult) obj;
        // subscriptionType is matched by identity with !=, so only the same instance counts as
        // equal. The content goes through l0_2.g.
        if (this.subscriptionType != productSubscriptionResult.subscriptionType || !l0_2.g(this.subscriptionDetailContent, productSubscriptionResult.subscriptionDetailContent)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        SubscriptionType subscriptionType = this.subscriptionType;
        int i = 0;
        // The hash is the type hash times 31 plus the content hash, with a null adding 0. Both
        // null gives 0.
        int result = (subscriptionType == null ? 0 : subscriptionType.hashCode()) * 31;
        SubscriptionDetailContentResult subscriptionDetailContent = this.subscriptionDetailContent;
        if (subscriptionDetailContent != null) {
            i = subscriptionDetailContent.hashCode();
        }
        return result + i;
    }

    @Override
    @l_2
    public String toString() {
        // Prints under the prefix CalreDexProductSubscriptionResult, not the class name.
        return "CalreDexProductSubscriptionResult(subscriptionType=" + this.subscriptionType + ", subscriptionDetailContent=" + this.subscriptionDetailContent + ")";
    }
}

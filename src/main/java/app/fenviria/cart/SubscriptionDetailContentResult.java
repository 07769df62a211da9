/*
 * Immutable value pairing a nullable template type string with a nullable SubscriptionType. It
 * offers copy, component accessors, equality, hashing and a string form over both fields.
 */
package app.fenviria.cart;

import kotlin.jvm.internal.Intrinsics;

import shop.delivery.SubscriptionType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SubscriptionDetailContentResult {
    @Nullable
    private final String templateType;

    @Nullable
    private final SubscriptionType subscriptionType;

    public SubscriptionDetailContentResult(@Nullable String templateType, @Nullable SubscriptionType subscriptionType) {
        this.templateType = templateType;
        this.subscriptionType = subscriptionType;
    }

    /**
     * Mask bit 1 keeps the receiver's templateType and bit 2 keeps its subscriptionType. Mask 3
     * therefore gives a copy equal to the receiver; marker is not read.
     */
    public static SubscriptionDetailContentResult copy$default(SubscriptionDetailContentResult result, String templateType, SubscriptionType subscriptionType, int mask, Object marker) {
        return result.copy((mask & 1) != 0 ? result.templateType : templateType,
                (mask & 2) != 0 ? result.subscriptionType : subscriptionType);
    }

    @Nullable
    public final String component1() {
        return templateType;
    }

    @Nullable
    public final SubscriptionType component2() {
        return subscriptionType;
    }

    @NotNull
    public final SubscriptionDetailContentResult copy(@Nullable String templateType, @Nullable SubscriptionType subscriptionType) {
        return new SubscriptionDetailContentResult(templateType, subscriptionType);
    }

    @Nullable
    public final SubscriptionType getSubscriptionType() {
        return subscriptionType;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionDetailContentResult)) {
            return false;
        }
        SubscriptionDetailContentResult result = (SubscriptionDetailContentResult) other;
        if (!Intrinsics.areEqual(templateType, result.templateType)) {
            return false;
        }
        // Enum constants are singletons, so == is enough for subscriptionType, and null equals
        // only null.
        return subscriptionType == result.subscriptionType;
    }

    @Nullable
    public final String getTemplateType() {
        return templateType;
    }

    @Override
    public int hashCode() {
        // Two nulls hash to 0. Otherwise the template hash is multiplied by 31 and the type's hash
        // is added. Enum hashCode is based on identity, so the value can differ between runs of
        // the program.
        int hashCode = (templateType == null ? 0 : templateType.hashCode()) * 31;
        return hashCode + (subscriptionType != null ? subscriptionType.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        return "CalreDexProductDetailSubscriptionDetailContentResult(templateType=" + templateType + ", subscriptionType=" + subscriptionType
                + ")";
    }
}

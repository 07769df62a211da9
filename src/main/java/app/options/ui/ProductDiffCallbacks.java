/*
 * Holds four shared DiffUtil.ItemCallback instances, one each for CartItem, ProductInfo, Quantity
 * and ProductDeliveryInfo, returned by static getters. Three of them match items by identifier and
 * compare contents with equals. The ProductDeliveryInfo one treats every pair as the same item, so
 * only content equality decides whether a row changes.
 */
package app.options.ui;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import model.CartItem;
import model.ProductInfo;
import model.Quantity;

import org.jetbrains.annotations.NotNull;

public final class ProductDiffCallbacks {
    @NotNull
    private static final DiffUtil.ItemCallback<CartItem> productInfoDiffCallback =
            new DiffUtil.ItemCallback<CartItem>() {
                @Override
                public boolean areContentsTheSame(@NotNull CartItem oldItem,@NotNull CartItem newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Intrinsics.areEqual is a null-safe equals, so content equality rests on
                    // CartItem.equals.
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(@NotNull CartItem oldItem,@NotNull CartItem newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Items count as the same entry when their ids are equal, even if other fields
                    // differ; areContentsTheSame then decides whether the row is rebound.
                    return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
                }
            };

    @NotNull
    private static final DiffUtil.ItemCallback<ProductInfo> productDiffCallback =
            new DiffUtil.ItemCallback<ProductInfo>() {
                @Override
                public boolean areContentsTheSame(@NotNull ProductInfo oldItem,@NotNull ProductInfo newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    return Intrinsics.areEqual(oldItem, newItem);
                }

                @Override
                public boolean areItemsTheSame(@NotNull ProductInfo oldItem,@NotNull ProductInfo newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                    // Same rule as for cart items: ids decide identity, equals decides content.
                    return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
                }
            };

    @NotNull
    private static final DiffUtil.ItemCallback<Quantity> quantityDiffCallback = new DiffUtil.ItemCallback<Quantity>() {
        @Override
        public boolean areContentsTheSame(@NotNull Quantity oldItem,@NotNull Quantity newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NotNull Quantity oldItem,@NotNull Quantity newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // getIds yields a list, so identity needs the same ids in the same order: [1, 2] and
            // [2, 1] are different items.
            return Intrinsics.areEqual(oldItem.getIds(), newItem.getIds());
        }
    };

    @NotNull
    private static final DiffUtil.ItemCallback<ProductDeliveryInfo> cartItemDiffCallback = new DiffUtil.ItemCallback<ProductDeliveryInfo>() {
        @Override
        public boolean areContentsTheSame(@NotNull ProductDeliveryInfo oldItem,@NotNull ProductDeliveryInfo newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(@NotNull ProductDeliveryInfo oldItem,@NotNull ProductDeliveryInfo newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Every old entry matches every new one, so the diff pairs rows by position and equals
            // alone decides whether a row is rebound; only a change in list size adds or removes
            // rows.
            return true;
        }
    };

    @NotNull
    public static final DiffUtil.ItemCallback<ProductDeliveryInfo> getCartItemDiffCallback() {
        // ProductDeliveryAdapter builds its list on this callback.
        return cartItemDiffCallback;
    }

    @NotNull
    public static final DiffUtil.ItemCallback<CartItem> getProductInfoDiffCallback() {
        // Returns the CartItem callback.
        return productInfoDiffCallback;
    }

    @NotNull
    public static final DiffUtil.ItemCallback<Quantity> getQuantityDiffCallback() {
        // Returns the callback whose identity check compares the id lists.
        return quantityDiffCallback;
    }

    @NotNull
    public static final DiffUtil.ItemCallback<ProductInfo> getProductDiffCallback() {
        return productDiffCallback;
    }
}

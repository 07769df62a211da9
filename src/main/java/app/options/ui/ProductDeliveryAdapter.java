/*
 * Feeds delivery information entries to a RecyclerView, one ProductDeliveryInfo per row. The list
 * and its diffing come from ListAdapter, using the ProductDeliveryInfo callback from
 * ProductDiffCallbacks. Every holder it creates gets the same prepaid-choice function, so a
 * pay-type pick in any row reaches the single function passed to the constructor.
 */
package app.options.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;

import app.ui.binding.ProductInfoBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ProductDeliveryAdapter
        extends ListAdapter<ProductDeliveryInfo, ProductDeliveryViewHolder> {
    @NotNull
    private final Function1<Boolean, Unit> onChangeDeliveryFeePayTypeIsPrepaidAction;

    public ProductDeliveryAdapter(
            @NotNull Function1<? super Boolean, Unit> onChangeDeliveryFeePayTypeIsPrepaidAction) {
        // Rows are matched by that callback: any old and new entry count as the same item, and
        // equals alone decides whether a row is rebound.
        super(ProductDiffCallbacks.getCartItemDiffCallback());
        Intrinsics.checkNotNullParameter(onChangeDeliveryFeePayTypeIsPrepaidAction,
                "onChangeDeliveryFeePayTypeIsPrepaidAction");
        this.onChangeDeliveryFeePayTypeIsPrepaidAction =
                (Function1<Boolean, Unit>) onChangeDeliveryFeePayTypeIsPrepaidAction;
    }

    @Override
    @NotNull
    public ProductDeliveryViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Object object = ProductDeliveryViewHolder.Companion;
        // attachToRoot is false because RecyclerView adds the row view itself; parent is still
        // passed so the inflated root gets layout params.
        ProductInfoBinding productInfoBinding = ProductInfoBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent, false
        );
        Intrinsics.checkNotNullExpressionValue(productInfoBinding, "inflate(\n               \u2026      false\n            )");
        return new ProductDeliveryViewHolder(productInfoBinding, onChangeDeliveryFeePayTypeIsPrepaidAction);
    }

    @Override
    public void onBindViewHolder(
            @NotNull ProductDeliveryViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind((ProductDeliveryInfo) item);
    }
}

/*
 * Binds one delivery information row and handles the prepaid or postpaid choice for its delivery
 * fee. bind stores the two result objects, sets view visibility from them, fills the texts and
 * wires a click on the fee dropbox text. That click opens a popup built from the current
 * deliveryInfo and isPrepaid. A choice in the popup comes back through onClickDeliveryFeeDropbox
 * to onDeliveryFeePayTypeChanged, which updates isPrepaid, redraws the fee text, reports the
 * choice to the adapter's function and closes the popup. isPrepaid is holder state that outlives
 * each bind.
 */
package app.options.ui;

import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.ViewUtils;
import app.fenviria.cart.LiveProductDetailKt;
import app.fenviria.cart.ProductDetailDeliveryInfoResult;
import app.fenviria.cart.PurchaseQuantityInfoResult;
import app.fenviria.cart.PurchaseQuantityKt;
import app.ui.binding.ProductInfoBinding;

import logging.AppLogger;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import shop.delivery.DeliveryFeePopup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProductDeliveryViewHolder extends RecyclerView.ViewHolder {
    @NotNull
    private final ProductInfoBinding binding;
    @Nullable
    private PurchaseQuantityInfoResult purchaseQuantityInfo;
    @NotNull
    private final Function1<Boolean, Unit> onChangeDeliveryFeePayTypeIsPrepaidAction;

    /**
     * Starts as prepaid and is changed only by a popup choice; bind does not reset it, so a
     * recycled holder shows the fee text for the last choice made in it.
     */
    private boolean isPrepaid = true;

    @Nullable
    private ProductDetailDeliveryInfoResult deliveryInfo;

    private void bindTexts(ProductInfoBinding binding) {
        // Reads the fields stored by bind, so it must run after they are set.
        binding.labelNinth.setText(PurchaseQuantityKt.getPurchaseQuantityText(this.purchaseQuantityInfo));
        binding.tvDeliveryFeeValue.setText(LiveProductDetailKt.getPointsLabel(this.deliveryInfo));
        // This text depends on the pay type, and onDeliveryFeePayTypeChanged rewrites it with the
        // same helper when the choice changes.
        binding.tvDeliveryFeeDropboxValue.setText(LiveProductDetailKt.getPointText(this.deliveryInfo, isPrepaid));
        binding.labelThird.setText(LiveProductDetailKt.getSummaryText(this.deliveryInfo));
        binding.tvRegionalDeliveryAreaFeeDesc.setText(LiveProductDetailKt.getQuantityText(this.deliveryInfo));
        TextView textView = binding.tvDifferentialDeliveryFeeByArea;
        ProductDetailDeliveryInfoResult productDetailDeliveryInfoResult = this.deliveryInfo;
        // With no delivery info the text is set to null, which TextView shows as empty.
        textView.setText(productDetailDeliveryInfoResult != null ? productDetailDeliveryInfoResult.getDifferentialFeeByArea() : null);
    }

    /**
     * The new value is applied even when it equals the current one; nothing compares them.
     */
    private void onDeliveryFeePayTypeChanged(
            PopupWindow popupWindow, boolean prepaid) {
        ProductDeliveryViewHolder productDeliveryViewHolder = this;
        // isPrepaid is updated before the text is rebuilt, since getPointText reads the new value
        // from it.
        productDeliveryViewHolder.isPrepaid = prepaid;
        boolean isPrepaid = productDeliveryViewHolder.isPrepaid;
        ProductDetailDeliveryInfoResult productDetailDeliveryInfoResult = productDeliveryViewHolder.deliveryInfo;
        productDeliveryViewHolder.binding.tvDeliveryFeeDropboxValue.setText(
                LiveProductDetailKt.getPointText(
                        productDetailDeliveryInfoResult,
                        isPrepaid
                )
        );
        // The choice reaches the adapter's function before the popup closes; with a null popup the
        // view and function are still updated and only the dismiss is skipped.
        productDeliveryViewHolder.onChangeDeliveryFeePayTypeIsPrepaidAction.invoke(prepaid);
        if (popupWindow == null) return;
        popupWindow.dismiss();
    }

    private void showDeliveryFeeDropbox() {
        // The popup gets the values of isPrepaid and deliveryInfo at click time, plus a
        // two-argument function that receives the popup and the chosen flag.
        DeliveryFeePopup.DeliveryFeeDropboxPopup deliveryFeeDropboxPopup =
                new DeliveryFeePopup.DeliveryFeeDropboxPopup(
                this.isPrepaid,
                this.deliveryInfo, new Function2() {
            @Override
            public Object invoke(Object object, Object object2) {
                // The arguments are cast to PopupWindow and Boolean; a value of any other type
                // throws ClassCastException here.
                PopupWindow popupWindow = (PopupWindow) object;
                onDropboxSelected(
                        popupWindow,
                        ((Boolean) object2).booleanValue()
                );
                return Unit.INSTANCE;
            }

            public final void onDropboxSelected(@Nullable PopupWindow popupWindow, boolean prepaid) {
                onClickDeliveryFeeDropbox(ProductDeliveryViewHolder.this, popupWindow, prepaid);
            }
        }
        );
        AppCompatTextView textView = this.binding.tvDeliveryFeeDropboxValue;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvDeliveryFeeDropboxValue");
        deliveryFeeDropboxPopup.show(textView);
    }

    private void bindDropboxClick(ProductInfoBinding binding) {
        AppCompatTextView appCompatTextView = binding.tvDeliveryFeeDropboxValue;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvDeliveryFeeDropboxValue");

        final class DropboxClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                this.showDropbox();
                return Unit.INSTANCE;
            }

            public final void showDropbox() {
                showDropboxDialog(ProductDeliveryViewHolder.this);
            }

            DropboxClickAction() {
                super(0);
            }
        }
        // The action reads deliveryInfo and isPrepaid only when clicked, so the popup opens with
        // the values stored by the latest bind.
        ViewUtils.setOnClickAction(appCompatTextView, (Function0) (new DropboxClickAction()));
    }

    public final void bind(@NotNull ProductDeliveryInfo productDeliveryInfo) {
        Intrinsics.checkNotNullParameter(productDeliveryInfo, "item");
        // A missing part is only logged; binding continues and the null values go on to the
        // visibility and text helpers.
        if (productDeliveryInfo.getPurchaseQuantityInfoResult() == null || productDeliveryInfo.getDeliveryInfo() == null) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String string = TAG;
            PurchaseQuantityInfoResult purchaseQuantityInfoResult = productDeliveryInfo.getPurchaseQuantityInfoResult();
            ProductDetailDeliveryInfoResult productDetailDeliveryInfoResult = productDeliveryInfo.getDeliveryInfo();
            appLogger.log(string, "CalreDexViewerProductDetailDeliveryViewHolder > bind > purchaseQuantityInfoResult = " + purchaseQuantityInfoResult + ", productDeliveryInfoResult = " + productDetailDeliveryInfoResult);
        }
        // The parts are stored in fields first because bindVisibility and bindTexts read the
        // fields, not the item.
        this.purchaseQuantityInfo = productDeliveryInfo.getPurchaseQuantityInfoResult();
        this.deliveryInfo = productDeliveryInfo.getDeliveryInfo();
        ProductInfoBinding binding = this.binding;
        this.bindVisibility(binding);
        this.bindTexts(binding);
        this.bindDropboxClick(binding);
        // The quantity is cleared once its views are filled; the popup path reads only
        // deliveryInfo and isPrepaid, which stay set.
        this.purchaseQuantityInfo = null;
    }

    /**
     * Static bridge the click action uses to reach the private popup method.
     */
    public static void showDropboxDialog(ProductDeliveryViewHolder productDeliveryViewHolder) {
        productDeliveryViewHolder.showDeliveryFeeDropbox();
    }

    private void bindVisibility(ProductInfoBinding binding) {
        Group group = binding.groupPurchaseQuantity;
        Intrinsics.checkNotNullExpressionValue(group, "groupPurchaseQuantity");
        ViewUtils.setVisible(group, PurchaseQuantityKt.isPurchaseQuantityVisible(this.purchaseQuantityInfo));
        AppCompatTextView appCompatTextView = binding.tvDeliveryFee;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "tvDeliveryFee");
        // The fee label shows whenever delivery info exists; each row below follows its own
        // LiveProductDetailKt check on the same value.
        ViewUtils.setVisible(appCompatTextView, this.deliveryInfo != null);
        AppCompatTextView appCompatTextView2 =
                binding.tvDeliveryFeeValue;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "tvDeliveryFeeValue");
        ViewUtils.setVisible(appCompatTextView2, LiveProductDetailKt.hasPaymentMethod(this.deliveryInfo));
        AppCompatTextView appCompatTextView3 =
                binding.tvDeliveryFeeDropboxValue;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView3, "tvDeliveryFeeDropboxValue");
        ViewUtils.setVisible(appCompatTextView3, LiveProductDetailKt.isPaymentUnavailable(this.deliveryInfo));
        Group deliveryFeeConditionGroup = binding.groupDeliveryFeeCondition;
        Intrinsics.checkNotNullExpressionValue(deliveryFeeConditionGroup, "groupDeliveryFeeCondition");
        ViewUtils.setVisible(deliveryFeeConditionGroup, LiveProductDetailKt.isCustomPrice(this.deliveryInfo));
        AppCompatTextView appCompatTextView4 = binding.tvRegionalDeliveryAreaFeeDesc;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView4, "tvRegionalDeliveryAreaFeeDesc");
        ViewUtils.setVisible(appCompatTextView4, LiveProductDetailKt.hasAreaPoints(this.deliveryInfo));
        AppCompatTextView appCompatTextView5 = binding.tvDifferentialDeliveryFeeByArea;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView5, "tvDifferentialDeliveryFeeByArea");
        ViewUtils.setVisible(appCompatTextView5, LiveProductDetailKt.hasDescription(this.deliveryInfo));
        AppCompatTextView appCompatTextView6 = binding.tvRegionalDeliveryAreaFee;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView6, "tvRegionalDeliveryAreaFee");
        ViewUtils.setVisible(appCompatTextView6, LiveProductDetailKt.hasAnyPoints(this.deliveryInfo));
        Group group2 = binding.groupInstallationFee;
        Intrinsics.checkNotNullExpressionValue(group2, "groupInstallationFee");
        ViewUtils.setVisible(group2, LiveProductDetailKt.isFlagged(this.deliveryInfo));
    }

    public static final String tag() {
        return TAG;
    }

    /**
     * Static bridge through which the popup's selection function reaches the private handler.
     */
    public static final void onClickDeliveryFeeDropbox(
            ProductDeliveryViewHolder productDeliveryViewHolder, PopupWindow popupWindow, boolean prepaid) {
        productDeliveryViewHolder.onDeliveryFeePayTypeChanged(popupWindow, prepaid);
    }

    public ProductDeliveryViewHolder(@NotNull ProductInfoBinding productInfoBinding, @NotNull Function1<? super Boolean, Unit> onChangeDeliveryFeePayTypeIsPrepaidAction) {
        // The binding's root view becomes the holder's itemView.
        super(productInfoBinding.getRoot());
        Intrinsics.checkNotNullParameter(productInfoBinding, "binding");
        Intrinsics.checkNotNullParameter(onChangeDeliveryFeePayTypeIsPrepaidAction, "onChangeDeliveryFeePayTypeIsPrepaidAction");
        this.binding = productInfoBinding;
        // The cast narrows the wildcard type; invoking it with a Boolean is valid either way.
        this.onChangeDeliveryFeePayTypeIsPrepaidAction = (Function1<Boolean, Unit>) onChangeDeliveryFeePayTypeIsPrepaidAction;
    }

    public static final class Companion {
        @NotNull
        public final String getTag() {
            return ProductDeliveryViewHolder.tag();
        }

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @NotNull
    public static final ProductDeliveryViewHolder.Companion Companion = new ProductDeliveryViewHolder.Companion(null);
    /**
     * The simple class name, used as the log tag in bind and returned by tag() and
     * Companion.getTag().
     */
    private static final String TAG = ProductDeliveryViewHolder.class.getSimpleName();
}

/*
 * Shows delivery-fee popups as Android PopupWindows anchored to a given view. The abstract base
 * has a private constructor, so its two nested classes are its only subclasses, and callers just
 * call show(anchorView). DeliveryFeeDropboxPopup inflates a two-row prepaid/collect layout, marks
 * the row that matches its prepaid flag, and hands a row tap to a caller-supplied callback
 * together with the open popup. DropboxHelpPopup is a stateless singleton that shows a fixed-width
 * help panel above its anchor, closed by its own close icon.
 */
package shop.delivery;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.extensions.NumberExtKt;
import app.extensions.ViewUtils;
import app.fenviria.cart.LiveProductDetailKt;
import app.fenviria.cart.ProductDetailDeliveryInfoResult;

import android.annotation.SuppressLint;

import com.navercorp.android.selective.livecommerceviewer.R;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.jvm.internal.Ref;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class DeliveryFeePopup {

    private DeliveryFeePopup() {}

    /**
     * Implementations inflate a new view and open a new PopupWindow on every call, positioned
     * relative to anchorView.
     */
    public abstract void show(@NotNull View anchorView);

    /** The option sheet controller's name of the total-price help popup. */
    @NotNull
    public static final DropboxHelpPopup TotalPriceInfo = DropboxHelpPopup.INSTANCE;

    public static final class DeliveryFeeDropboxPopup extends DeliveryFeePopup {

        /**
         * Source of both rows' fee texts and colours; may be null and is passed as is to the
         * LiveProductDetailKt helpers.
         */
        @Nullable
        private final ProductDetailDeliveryInfoResult fee;
        /**
         * True marks the prepaid row as the current choice (its dropbox icon shown, getTextColor
         * given true); false marks the collect row instead.
         */
        private final boolean prepaid;
        /**
         * Receives the open PopupWindow and true for the prepaid row or false for the collect row;
         * the popup is not dismissed here on a tap.
         */
        @NotNull
        private final Function2<PopupWindow, Boolean, Unit> onClickDeliveryFeeDropbox;

        public DeliveryFeeDropboxPopup(
                boolean prepaid,
                @Nullable ProductDetailDeliveryInfoResult fee,
                @NotNull Function2<? super PopupWindow, ? super Boolean, Unit> onClickDeliveryFeeDropbox
        ) {
            this.prepaid = prepaid;
            this.fee = fee;
            // Narrows the wildcard-typed function so it can be stored and invoked with PopupWindow
            // and Boolean arguments.
            this.onClickDeliveryFeeDropbox = (Function2<PopupWindow, Boolean, Unit>) onClickDeliveryFeeDropbox;
        }

        @SuppressLint("InflateParams")
        @Override
        public void show(@NotNull View anchorView) {
            final Context context = anchorView.getContext();
            // Filled only at the end of show, after the click listeners are built; the listeners
            // read element when tapped, so they get the created popup.
            final Ref.ObjectRef<PopupWindow> popupWindow = new Ref.ObjectRef<>();

            // Inflated without a parent, which the InflateParams suppression allows; the
            // PopupWindow becomes the view's container.
            final View view = LayoutInflater.from(context).inflate(R.layout.dropbox_fee_popup, null);

            AppCompatImageView ivPrepayDropbox = view.findViewById(R.id.iv_delivery_fee_dropbox_prepaid);
            // Exactly one dropbox icon is visible, chosen by prepaid.
            ViewUtils.setVisible(ivPrepayDropbox, prepaid);

            AppCompatImageView ivCollectDropbox = view.findViewById(R.id.iv_delivery_fee_dropbox_collect);
            ViewUtils.setVisible(ivCollectDropbox, !prepaid);

            AppCompatTextView tvPrepayFee = view.findViewById(R.id.tv_delivery_fee_prepaid);
            // Both rows always show their fee text; the second argument picks the prepaid (true)
            // or collect (false) text.
            tvPrepayFee.setText(LiveProductDetailKt.getPointText(fee, true));

            AppCompatTextView tvCollectFee = view.findViewById(R.id.tv_delivery_fee_collect);
            tvCollectFee.setText(LiveProductDetailKt.getPointText(fee, false));

            // The collect row gets the inverted flag, so the two rows always receive opposite
            // arguments.
            tvPrepayFee.setTextColor(LiveProductDetailKt.getTextColor(fee, context, prepaid));
            tvCollectFee.setTextColor(LiveProductDetailKt.getTextColor(fee, context, !prepaid));

            ConstraintLayout clayoutPrepayArea = view.findViewById(R.id.cl_delivery_fee_prepaid_area);
            // Tapping the prepaid area reports true; tapping the collect area reports false.
            ViewUtils.setOnClickListener(clayoutPrepayArea, () -> {
                onClickDeliveryFeeDropbox.invoke(popupWindow.element, true);
                return Unit.INSTANCE;
            });
            ConstraintLayout clayoutCollectArea = view.findViewById(R.id.cl_delivery_fee_collect_area);
            ViewUtils.setOnClickListener(clayoutCollectArea, () -> {
                onClickDeliveryFeeDropbox.invoke(popupWindow.element, false);
                return Unit.INSTANCE;
            });

            // Measuring with unspecified 0 specs gives the content's natural size before showing,
            // which the x offset and the overflow check below need.
            view.measure(0, 0);
            // Wrap-content size, focusable because the last argument is true.
            final PopupWindow popup = new PopupWindow(
                    view,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
            );
            popup.setElevation(8f);

            int[] location = new int[2];
            anchorView.getLocationInWindow(location);
            // Example: anchor top 500, anchor height 100, popup 400, screen 2000 gives 800, which
            // fits, so the y offset is -100; with anchor top 1900 it gives 2200, so the y offset
            // becomes 2000 - 2200 = -200 to pull the popup back up.
            int destination = location[1] - anchorView.getHeight() + view.getMeasuredHeight();
            int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
            boolean isHeightMatched = screenHeight - destination >= 0;
            // The x offset of minus the popup's measured width applies relative to the anchor's
            // end edge because of Gravity.END.
            popup.showAsDropDown(anchorView, -view.getMeasuredWidth(), isHeightMatched ? -anchorView.getHeight() : screenHeight - destination, Gravity.END);

            // Publishes the popup to the click listeners created above.
            popupWindow.element = popup;
        }
    }

    /**
     * Singleton help popup with no state; TotalPriceInfo refers to the same instance.
     */
    public static final class DropboxHelpPopup extends DeliveryFeePopup{

        @NotNull
        public static final DropboxHelpPopup INSTANCE = new DropboxHelpPopup();

        private DropboxHelpPopup() {}

        @SuppressLint("InflateParams")
        @Override
        public void show(@NotNull View anchorView) {
            final Context context = anchorView.getContext();
            final View view = LayoutInflater.from(context).inflate(R.layout.dropbox_help_popup, null);

            // Measured for its natural height, which the y offset below needs; the width used for
            // showing is fixed instead.
            view.measure(0, 0);
            // Width fixed at 334 dp converted to pixels; height wraps the content.
            final PopupWindow popupWindow = new PopupWindow(
                    view,
                    NumberExtKt.intDpToPx(334),
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
            );
            popupWindow.setElevation(8f);
            // showAsDropDown starts below the anchor, so the y offset moves the popup up by the
            // anchor's height, its own height and a 10 dp gap, leaving it above the anchor;
            // example: anchor 48 px, popup 200 px, 10 dp = 30 px at density 3 gives -278.
            popupWindow.showAsDropDown(
                    anchorView,
                    0,
                    -(anchorView.getMeasuredHeight() + view.getMeasuredHeight() + NumberExtKt.intDpToPx(10)),
                    Gravity.END
            );
            // Tapping the close icon dismisses this popup instance.
            AppCompatImageView ivClose = view.findViewById(R.id.iv_close);
            ivClose.setOnClickListener(v -> popupWindow.dismiss());
        }
    }
}

package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;
import com.navercorp.android.selective.livecommerceviewer.ui.common.tooltip.CalreDexViewerToolTipView;

/**
 * The product modal's views (layout product_modal): the product list (rcvProductList, also read as itemList), the
 * divider shown once the list is scrolled, and the replay's product tip.
 */
public final class ShoppingLiveViewerToolTipBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final RecyclerView rcvProductList;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final ImageView ivScrollDivider;

    @NonNull
    public final CalreDexViewerToolTipView viewProductTip;

    private ShoppingLiveViewerToolTipBinding(@NonNull FrameLayout root, @NonNull RecyclerView rcvProductList,
            @NonNull ImageView ivScrollDivider, @NonNull CalreDexViewerToolTipView viewProductTip) {
        this.root = root;
        this.rcvProductList = rcvProductList;
        this.itemList = rcvProductList;
        this.ivScrollDivider = ivScrollDivider;
        this.viewProductTip = viewProductTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShoppingLiveViewerToolTipBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.rcv_product_list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.iv_scroll_divider;
            ImageView divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.view_product_tip;
            CalreDexViewerToolTipView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
                break missingId;
            }
            return new ShoppingLiveViewerToolTipBinding((FrameLayout) rootView, list, divider, tip);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ShoppingLiveViewerToolTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_modal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

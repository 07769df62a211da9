/*
 * Binds the info panel layout, giving typed access to its images, texts, divider and nested
 * groups. inflate creates the tree and passes it to bind, which looks each child up by ID in a
 * fixed order. bind throws a NullPointerException naming the first ID not found. The root
 * ConstraintLayout doubles as userGroup, so that field and getRoot return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class InfoPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout buttonGroup;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final ImageView profile;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtSaleCount;

    @NonNull
    public final TextView txtSalePrice;

    /**
     * Not looked up by ID: bind passes the root itself, so changes made through this field apply
     * to the whole panel.
     */
    @NonNull
    public final ConstraintLayout userGroup;

    private InfoPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout buttonGroup,
            @NonNull ConstraintLayout content, @NonNull View divider, @NonNull ImageView logo,
            @NonNull ImageView profile, @NonNull TextView status, @NonNull TextView title,
            @NonNull TextView txtSaleCount, @NonNull TextView txtSalePrice,
            @NonNull ConstraintLayout userGroup) {
        this.rootView = rootView;
        this.buttonGroup = buttonGroup;
        this.content = content;
        this.divider = divider;
        this.logo = logo;
        this.profile = profile;
        this.status = status;
        this.title = title;
        this.txtSaleCount = txtSaleCount;
        this.txtSalePrice = txtSalePrice;
        this.userGroup = userGroup;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout parameters without
        // adding the view. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(AppResources.Layout2.info_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InfoPanelBinding bind(@NonNull View rootView) {
        // id is set before each lookup so that after a break it identifies the view that was
        // missing.
        int id;
        missingId: {
            // Lookups run logo, profile, button group, content, title, sale price, status, sale
            // count, divider. That order, not the constructor's parameter order, decides which ID
            // is reported when several are absent.
            id = AppResources.Id.info_panel_logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel_profile;
            ImageView profile = ViewBindings.findChildViewById(rootView, id);
            if (profile == null) {
                break missingId;
            }

            // The cast sits after the first two lookups, so a missing logo or profile is reported
            // before a root of the wrong type raises ClassCastException.
            ConstraintLayout rootView2 = (ConstraintLayout) rootView;
            id = AppResources.Id.info_panel_button_group;
            ConstraintLayout buttonGroup = ViewBindings.findChildViewById(rootView, id);
            if (buttonGroup == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel_content;
            ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel_txt_sale_price;
            TextView txtSalePrice = ViewBindings.findChildViewById(rootView, id);
            if (txtSalePrice == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel_status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel_txt_sale_count;
            TextView txtSaleCount = ViewBindings.findChildViewById(rootView, id);
            if (txtSaleCount == null) {
                break missingId;
            }

            id = AppResources.Id.info_panel_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root view itself serves as the user group.
            return new InfoPanelBinding(rootView2, buttonGroup, content, divider, logo, profile, status, title, txtSaleCount, txtSalePrice, rootView2);
        }
        // Only reached via break; getResourceName turns the numeric ID into its package:type/entry
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

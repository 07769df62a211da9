/*
 * Binds the stats panel layout, holding typed references to its badge image, its nested
 * ConstraintLayout groups and its text views for title, price, discount, rating, reviews and
 * sales. inflate builds the tree and hands it to bind, which looks up every child by ID in field
 * order. bind throws a NullPointerException naming the first missing ID. No field aliases the
 * root: getRoot returns the top ConstraintLayout, while the root field is a separate view found by
 * its own ID.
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

public final class StatsPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout detailLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout linkLayout;

    /**
     * A descendant found by ID, not the object getRoot returns, since the lookup searches only
     * beneath the root view.
     */
    @NonNull
    public final ConstraintLayout root;

    /**
     * title and txtTitle come from two different IDs, so they are two separate text views.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView txtDiscount;

    @NonNull
    public final TextView txtPrice;

    @NonNull
    public final TextView txtRating;

    @NonNull
    public final TextView txtReview;

    @NonNull
    public final TextView txtSales;

    @NonNull
    public final TextView txtTitle;

    private StatsPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badge,
            @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout detailLayout,
            @NonNull ConstraintLayout infoLayout, @NonNull ConstraintLayout linkLayout,
            @NonNull ConstraintLayout root, @NonNull TextView title, @NonNull TextView txtDiscount,
            @NonNull TextView txtPrice, @NonNull TextView txtRating, @NonNull TextView txtReview,
            @NonNull TextView txtSales, @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.badge = badge;
        this.contentLayout = contentLayout;
        this.detailLayout = detailLayout;
        this.infoLayout = infoLayout;
        this.linkLayout = linkLayout;
        this.root = root;
        this.title = title;
        this.txtDiscount = txtDiscount;
        this.txtPrice = txtPrice;
        this.txtRating = txtRating;
        this.txtReview = txtReview;
        this.txtSales = txtSales;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the inflated top-level layout, not the root field.
        return rootView;
    }

    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only provides layout parameters. When attachToParent
        // is true the view is added below, which needs parent to be non-null.
        View root = inflater.inflate(AppResources.Layout2.stats_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up, so when a lookup returns null and breaks out, the code
        // after the block reports exactly that ID.
        int id;
        missingId: {
            // Thirteen required children are checked in the same order as the fields. If, say,
            // both txtPrice and txtSales are missing, only txtPrice is named because its check
            // comes first.
            id = AppResources.Id.stats_panel_badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_detail_layout;
            ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_info_layout;
            ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_link_layout;
            ConstraintLayout linkLayout = ViewBindings.findChildViewById(rootView, id);
            if (linkLayout == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_root;
            ConstraintLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_txt_discount;
            TextView txtDiscount = ViewBindings.findChildViewById(rootView, id);
            if (txtDiscount == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_txt_price;
            TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtPrice == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_txt_rating;
            TextView txtRating = ViewBindings.findChildViewById(rootView, id);
            if (txtRating == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_txt_review;
            TextView txtReview = ViewBindings.findChildViewById(rootView, id);
            if (txtReview == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_txt_sales;
            TextView txtSales = ViewBindings.findChildViewById(rootView, id);
            if (txtSales == null) {
                break missingId;
            }

            id = AppResources.Id.stats_panel_txt_title;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root is cast only after all lookups pass, so a missing child is reported before
            // a root of the wrong type.
            return new StatsPanelBinding((ConstraintLayout) rootView, badge, contentLayout,
                    detailLayout, infoLayout, linkLayout, root, title, txtDiscount, txtPrice,
                    txtRating, txtReview, txtSales, txtTitle);
        }
        // getResourceName turns the numeric ID into its package:type/entry name so the message is
        // readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

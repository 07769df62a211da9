/*
 * Binds R.layout.product_card: bind finds seven children in a fixed order under the root and
 * builds the object only when all are present, so every view field is non-null. As in the overlay
 * binding, container is the root itself, cast to ConstraintLayout partway through the lookups.
 * price is read from the label_text ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class ProductCardBinding2 implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final CardView cardView;

    /**
     * Same instance as rootView; bind assigns it by casting the root.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout buttons;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    /**
     * Found by R.id.label_text, the ID BadgeBinding2 also uses for its label field.
     */
    @NonNull
    public final TextView price;

    private ProductCardBinding2(
            @NonNull ConstraintLayout rootView,
            @NonNull LinearLayout infoLayout,
            @NonNull CardView cardView,
            @NonNull ConstraintLayout container,
            @NonNull ImageView image,
            @NonNull LinearLayout buttons,
            @NonNull TextView title,
            @NonNull TextView subtitle,
            @NonNull TextView price
    ) {
        this.rootView = rootView;
        this.infoLayout = infoLayout;
        this.cardView = cardView;
        this.container = container;
        this.image = image;
        this.buttons = buttons;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Order: info_layout, card_view, the root cast, card_image, buttons_layout, card_title,
     * card_subtitle, label_text; id is set before each lookup, so a break leaves it naming the
     * missing child.
     */
    @NonNull
    public static ProductCardBinding2 bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.info_layout;

            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.card_view;

            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            // A root of another type fails here with ClassCastException once info_layout and
            // card_view are found, before the remaining five lookups run.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.card_image;

            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.buttons_layout;

            LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
            if (buttons == null) {
                break missingId;
            }

            id = R.id.card_title;

            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.card_subtitle;

            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.label_text;

            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            return new ProductCardBinding2(
                    (ConstraintLayout) rootView,
                    infoLayout,
                    cardView,
                    container,
                    image,
                    buttons,
                    title,
                    subtitle,
                    price
            );
        }

        // For example, if card_subtitle is the only missing child, id holds R.id.card_subtitle
        // here and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot is false so inflate returns the product_card root for bind, not parent; the
     * root is added to parent afterwards only when attachToParent is true, which needs a non-null
     * parent.
     */
    @NonNull
    public static ProductCardBinding2 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.product_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

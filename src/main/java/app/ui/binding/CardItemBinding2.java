/*
 * Holds typed references to the views of one card layout so callers reach them without repeated
 * lookups. The inflate overloads build the view tree and hand it to bind. bind fetches each
 * required child by ID and either returns a filled binding or throws, naming the first ID it could
 * not find. The root is a CardView and is exposed both through getRoot and as the card field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Same object as the root view; bind passes the one cast root for both this field and
     * rootView.
     */
    @NonNull
    public final CardView card;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final ConstraintLayout infoPanel;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final AppCompatImageView badgeIcon;

    @NonNull
    public final AppCompatTextView title;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final Space spacer;

    private CardItemBinding2(@NonNull CardView rootView, @NonNull CardView card,
            @NonNull AppCompatImageView image, @NonNull AppCompatImageView badgeIcon,
            @NonNull ConstraintLayout infoPanel, @NonNull ConstraintLayout footer,
            @NonNull AppCompatTextView title, @NonNull AppCompatTextView subtitle,
            @NonNull Space spacer) {
        this.rootView = rootView;
        this.card = card;
        this.image = image;
        this.badgeIcon = badgeIcon;
        this.infoPanel = infoPanel;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
        this.spacer = spacer;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds
     * the view itself when asked. parent must be non-null whenever attachToParent is true, since
     * addView is called on it.
     */
    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.card_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        // Holds the ID of the lookup in progress, so after a break out of the labelled block it
        // names exactly the view that was missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a CardView fails with
            // ClassCastException rather than a missing-ID error.
            CardView card = (CardView) rootView;
            id = AppResources.Id.card_item_image;
            // Each lookup searches beneath the root, and the first null ends the block. When
            // several views are missing, only the earliest in this order (image first, spacer
            // last) is reported.
            AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = AppResources.Id.card_item_badge_icon;
            AppCompatImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = AppResources.Id.card_item_info_panel;
            ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
            if (infoPanel == null) {
                break missingId;
            }

            id = AppResources.Id.card_item_footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = AppResources.Id.card_item_title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = AppResources.Id.card_item_subtitle;
            AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = AppResources.Id.card_item_spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            return new CardItemBinding2((CardView) rootView, card, image, badgeIcon, infoPanel,
                    footer, title, subtitle, spacer);
        }
        // Only reached through a break; the numeric resource ID is turned into its
        // package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps a newly inflated or existing card_scroll view tree and exposes its root and three required
 * descendants as final fields. Both inflate paths end in bind. It looks up each ID under the root
 * in a fixed order and throws on the first missing view, so a returned instance has every field
 * set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

/**
 * View binding for go.AppResources.Layout2#card_scroll
 */
public final class CardScrollBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot; it is the same object that was passed to bind,
     * cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout linearLayout;

    private CardScrollBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull CardView cardView,
            @NonNull ScrollView scrollView,
            @NonNull LinearLayout linearLayout
    ) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.scrollView = scrollView;
        this.linearLayout = linearLayout;
    }

    /** Binds a root-level View matching the provided R.layout definition */
    @NonNull
    public static CardScrollBinding bind(@NonNull View rootView) {
        // Iterate through all the IDs and try to bind them
        int id;

        // Lookups run card view, then scroll view, then linear layout. id is reassigned before
        // each one so the exception message names whichever view failed, and once one fails the
        // later IDs are not checked.
        id = AppResources.Id.card_view;
        CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.scroll_view;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.linear_layout;
        LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
        if (linearLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even
        // when all three children were found.
        return new CardScrollBinding((ConstraintLayout)rootView, cardView, scrollView, linearLayout);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static CardScrollBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToParent false lets the parent supply layout
        // parameters while inflate still returns the layout's own root. With true, inflate would
        // return the parent, and bind would search and cast the wrong view.
        View root = inflater.inflate(AppResources.Layout2.card_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return CardScrollBinding.bind(root);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static CardScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return CardScrollBinding.inflateWithParent(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the shopping_live_divider layout: inflate builds the tree, optionally attaches it, and
 * hands the root to bind, which finds six required children by id in a fixed order before calling
 * the constructor. Three more public fields are aliases filled in the constructor, so
 * shadowTopMost, shadowLayout and spaceForKeyboard are the very objects held in thirdView,
 * contentLayout and spacer. A missing child ends bind with a NullPointerException naming the first
 * id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class CalreDexDividerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final Space spacer;

    @NonNull
    public final View firstView;

    @NonNull
    public final View secondView;

    @NonNull
    public final View thirdView;

    @NonNull
    public final View fourthView;

    /** The same views under the names the player controller reads them by (a standby shadow). */
    @NonNull
    public final View shadowTopMost;

    /**
     * Same object as contentLayout; assigned in the constructor, never looked up by its own id.
     */
    @NonNull
    public final ConstraintLayout shadowLayout;

    /**
     * Same object as spacer, so a change made through either field affects the one Space view.
     */
    @NonNull
    public final Space spaceForKeyboard;

    private CalreDexDividerBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull Space spacer,
            @NonNull View firstView,
            @NonNull View secondView,
            @NonNull View thirdView,
            @NonNull View fourthView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.spacer = spacer;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        // Plain reference copies: the layout needs no extra ids for the three alias fields.
        this.shadowTopMost = thirdView;
        this.shadowLayout = contentLayout;
        this.spaceForKeyboard = spacer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalreDexDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalreDexDividerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached even when a parent is given, so the parent only shapes layout
        // params; attaching is done by the explicit addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.shopping_live_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalreDexDividerBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found. Example: if divider_content_layout is found but divider_spacer is
        // not, the message carries the resource name of divider_spacer.
        int id;
        missingId: {
            id = R.id.divider_content_layout;
            // findChildViewById searches the children of rootView; its generic result is cast to
            // the declared type, so a view with this id but another class throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.divider_spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.divider_first;
            View firstView = ViewBindings.findChildViewById(rootView, id);
            if (firstView == null) {
                break missingId;
            }

            id = R.id.divider_second;
            View secondView = ViewBindings.findChildViewById(rootView, id);
            if (secondView == null) {
                break missingId;
            }

            id = R.id.divider_third;
            View thirdView = ViewBindings.findChildViewById(rootView, id);
            if (thirdView == null) {
                break missingId;
            }

            id = R.id.divider_fourth;
            View fourthView = ViewBindings.findChildViewById(rootView, id);
            if (fourthView == null) {
                break missingId;
            }

            // The root cast runs only after all six children resolve, so a root that is not a
            // ConstraintLayout fails here and only here.
            return new CalreDexDividerBinding((ConstraintLayout) rootView, contentLayout, spacer,
                    firstView, secondView, thirdView, fourthView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds R.layout.status: bind finds two icons and four text views under a ConstraintLayout root
 * and builds the object only when all six are present, so every field is non-null. The inflate
 * methods inflate the layout and hand its root to the same bind.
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

import com.navercorp.android.selective.livecommerceviewer.R;

public final class StatusBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    /**
     * text1 through text4 come from status_text1 through status_text4 in that order; they differ
     * only by ID.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    private StatusBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull ImageView iconLeft,
            @NonNull ImageView iconRight,
            @NonNull TextView text1,
            @NonNull TextView text2,
            @NonNull TextView text3,
            @NonNull TextView text4
    ) {
        this.rootView = rootView;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run icon_left, icon_right, then status_text1 to status_text4; id is set before each,
     * so the first missing child ends the search with id naming it, and later children are not
     * checked.
     */
    @NonNull
    public static StatusBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.icon_left;

            ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = R.id.icon_right;

            ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = R.id.status_text1;

            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.status_text2;

            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.status_text3;

            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.status_text4;

            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            // The cast is the last step, so a root of another type fails with ClassCastException
            // only after all six children are found.
            return new StatusBinding(
                    (ConstraintLayout) rootView,
                    iconLeft,
                    iconRight,
                    text1,
                    text2,
                    text3,
                    text4
            );
        }

        // For example, with status_text3 missing, id holds R.id.status_text3 here and the message
        // names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * attachToRoot is false so inflate returns the status root, not parent, for bind to cast; it
     * is added to parent afterwards only when attachToParent is true, which needs a non-null
     * parent.
     */
    @NonNull
    public static StatusBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}

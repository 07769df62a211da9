/*
 * Binds a ConstraintLayout-rooted layout with two TextViews. Inflating produces the tree and
 * passes it to bind. bind requires both views and throws a NullPointerException naming the first
 * missing id, so a returned binding never holds null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class TwoTextBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    private TwoTextBinding3(@NonNull ConstraintLayout root, @NonNull TextView firstText,
            @NonNull TextView secondText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching; the returned root is detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is only used for layout params here. When attachToParent is true, parent must
        // be non-null for the addView below.
        View root = inflater.inflate(AppResources.Layout2.twoText, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoTextBinding3 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // firstText is looked up before secondText, so if neither exists the message names the
            // firstText id.
            id = AppResources.Id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText != null) {
                id = AppResources.Id.secondText;
                TextView secondText = ViewBindings.findChildViewById(rootView, id);
                if (secondText != null) {
                    // Casting to ConstraintLayout throws ClassCastException if the view passed to
                    // bind has a root of another type.
                    return new TwoTextBinding3((ConstraintLayout) rootView, firstText, secondText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a ConstraintLayout-rooted layout holding a RecyclerView and a TextView. Inflating produces
 * the tree and hands it to bind. bind requires both children and returns a binding only when both
 * are found, otherwise throwing with the missing id's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final TextView emptyText;

    private RecyclerListBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView list,
            @NonNull TextView emptyText) {
        this.root = root;
        this.list = list;
        this.emptyText = emptyText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.recyclerList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // list is checked before emptyText, so when both are absent the message names the list
            // id. emptyText is reported only when the list is present.
            id = AppResources.Id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list != null) {
                id = AppResources.Id.emptyText;
                TextView emptyText = ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    // Casts the root to ConstraintLayout, which throws ClassCastException for a
                    // root of any other type.
                    return new RecyclerListBinding((ConstraintLayout) rootView, list, emptyText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

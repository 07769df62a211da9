/*
 * Binds the text_label layout: a ConstraintLayout root with one required TextView. bind looks up
 * the label beneath the root and throws a NullPointerException naming the ID if it is absent;
 * otherwise it stores both views. inflate and inflateWithParent inflate the layout and then call
 * bind.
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

/**
 * View binding for go.AppResources.Layout2#text_label
 */
public final class TextViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView label;

    private TextViewBinding(
            @NonNull ConstraintLayout root,
            @NonNull TextView label
    ) {
        this.root = root;
        this.label = label;
    }

    /** Binds a root-level View matching the provided R.layout definition */
    @NonNull
    public static TextViewBinding bind(@NonNull View root) {
        // Iterate through all the IDs and try to bind them
        int id;

        // Only the root's descendants are searched, so a root that itself carried the label ID
        // would not match.
        id = AppResources.Id.label;
        TextView label = ViewBindings.findChildViewById(root, id);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }

        // The cast throws ClassCastException unless the root is a ConstraintLayout.
        return new TextViewBinding((ConstraintLayout)root, label);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static TextViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.text_label, parent, false);
        // A true flag requires a non-null parent. The view is added after inflating so the
        // returned binding still wraps the layout root rather than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return TextViewBinding.bind(root);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater) {
        return TextViewBinding.inflateWithParent(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}

/*
 * Binds the edit_text_status layout: a FrameLayout root holding an editable field and a status
 * label, both required. inflate delegates to inflateWithParent, which inflates the layout,
 * optionally attaches it and then hands the new root to bind for the lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

/**
 * View binding for go.AppResources.Layout2#edit_text_status
 */
public final class EditTextBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView statusText;

    private EditTextBinding(
            @NonNull FrameLayout rootView,
            @NonNull EditText editText,
            @NonNull TextView statusText
    ) {
        this.rootView = rootView;
        this.editText = editText;
        this.statusText = statusText;
    }

    /** Binds a root-level View matching the provided R.layout definition */
    @NonNull
    public static EditTextBinding bind(@NonNull View rootView) {
        // Iterate through all the IDs and try to bind them
        int id;

        // The edit text is looked up before the status text, so when both are absent the exception
        // names edit_text.
        id = AppResources.Id.edit_text;
        EditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        id = AppResources.Id.status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The cast fails with ClassCastException if the layout's root is anything other than a
        // FrameLayout.
        return new EditTextBinding((FrameLayout)rootView, editText, statusText);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static EditTextBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.edit_text_status, parent, false);
        // A true flag needs a non-null parent, because a null parent makes addView throw
        // NullPointerException. Adding the view here rather than inside inflate keeps root
        // pointing at the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        return EditTextBinding.bind(root);
    }

    /** Inflates views from the R.layout definition */
    @NonNull
    public static EditTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root gets no parent-derived layout parameters and is not
        // attached; it stays detached until the caller adds getRoot() to a container.
        return EditTextBinding.inflateWithParent(inflater, null, false);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the search input layout: inflate inflates it and hands the root to bind. bind finds the
 * BackKeyEventEditText input, the clear icon, the hint text and an underline view, in that order,
 * and builds an immutable holder. The first missing id stops binding with a NullPointerException
 * that names it. Callers use the public view fields directly, and getRoot returns the root as a
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.ui.common.BackKeyEventEditText;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class SearchInputBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The view carrying input_field must be a BackKeyEventEditText or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @androidx.annotation.NonNull
    public final BackKeyEventEditText inputField;

    @androidx.annotation.NonNull
    public final ImageView clearIcon;

    @androidx.annotation.NonNull
    public final TextView hintText;

    /**
     * Found by the divider_view id, so the field name and the layout id differ.
     */
    @androidx.annotation.NonNull
    public final View underlineView;

    private SearchInputBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull BackKeyEventEditText inputField, @androidx.annotation.NonNull ImageView clearIcon,
            @androidx.annotation.NonNull TextView hintText, @androidx.annotation.NonNull View underlineView) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.clearIcon = clearIcon;
        this.hintText = hintText;
        this.underlineView = underlineView;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static SearchInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // The root is returned detached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SearchInputBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout parameters; addView below attaches when asked.
        View root = inflater.inflate(R.layout.layout_search_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SearchInputBinding bind(@androidx.annotation.NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out to the exception below.
        int id;
        missingId: {
            // For example, a layout missing both clear_icon and hint_text is reported as missing
            // clear_icon.
            id = R.id.input_field;
            BackKeyEventEditText inputField = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.clear_icon;
            ImageView clearIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.hint_text;
            TextView hintText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.divider_view;
            View underlineView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (underlineView == null) {
                break missingId;
            }

            // The root cast runs after all four lookups succeed; a non-ConstraintLayout root
            // throws ClassCastException here.
            return new SearchInputBinding((ConstraintLayout) rootView, inputField, clearIcon,
                    hintText, underlineView);
        }
        // id holds the id that came back null, so the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the input_row layout, an edit text, two image views and a text view under a
 * ConstraintLayout root, to typed fields. inflate builds the tree and calls bind. bind finds each
 * child by ID and fails with a NullPointerException on the first absent one. The constructor
 * stores the views and exposes each image view under two field names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputRowBinding implements ViewBinding {
    /**
     * The root that was passed to bind, cast to ConstraintLayout; a root of another type makes
     * bind throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText editText;

    /**
     * imageView1 comes from input_icon_2 and imageView2 from input_icon_3; no input_icon_1 lookup
     * happens in this binding.
     */
    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatTextView textView;

    /** The imageView1 view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatImageView ivMinus;

    /** The imageView2 view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatImageView ivPlus;

    private InputRowBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText, @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatImageView imageView2, @NonNull AppCompatTextView textView) {
        this.root = rootView;
        this.editText = editText;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.textView = textView;
        // ivMinus and ivPlus receive the very same objects as imageView1 and imageView2, so a
        // listener or drawable set through either name lands on one view.
        this.ivMinus = imageView1;
        this.ivPlus = imageView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static InputRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a detached root that the caller must add to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Here parent only supplies layout params. With attachToParent true it must be non-null,
        // because addView is then called on it.
        View root = inflater.inflate(AppResources.Layout2.input_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputRowBinding bind(@NonNull View rootView) {
        // On a missing child, the block is left with id holding that child's ID.
        int id;
        missingId: {
            // Lookups run edit text, input_icon_2, input_icon_3, then input_text. If input_icon_3
            // is missing, for example, id holds input_icon_3 at the break and that name is
            // reported.
            id = AppResources.Id.edit_text;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = AppResources.Id.input_icon_2;
            AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = AppResources.Id.input_icon_3;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = AppResources.Id.input_text;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point, so each field is non-null; the cast still
            // needs a ConstraintLayout root.
            return new InputRowBinding((ConstraintLayout) rootView, editText, imageView1, imageView2,
                    textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

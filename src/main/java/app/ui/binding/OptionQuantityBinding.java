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

/**
 * Holds the views of the search_input2 layout. None of the fields is null once constructed.
 */
public final class OptionQuantityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatEditText editText;

    @NonNull
    public final AppCompatImageView imageView1;

    @NonNull
    public final AppCompatImageView imageView2;

    @NonNull
    public final AppCompatImageView imageView3;

    @NonNull
    public final AppCompatTextView textView1;

    @NonNull
    public final AppCompatTextView textView2;

    /** The editText view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatEditText etQuantity;

    /** The imageView1 view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatImageView ivCloe;

    /** The imageView2 view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatImageView ivMinus;

    /** The imageView3 view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatImageView ivPlus;

    /** The textView1 view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatTextView tvPrice;

    /** The textView2 view under its layout name (the option sheet holders read it so). */
    @NonNull
    public final AppCompatTextView tvTitle;

    private OptionQuantityBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatEditText editText, @NonNull AppCompatImageView imageView1,
            @NonNull AppCompatImageView imageView2, @NonNull AppCompatImageView imageView3,
            @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2) {
        this.root = rootView;
        this.editText = editText;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.etQuantity = editText;
        this.ivCloe = imageView1;
        this.ivMinus = imageView2;
        this.ivPlus = imageView3;
        this.tvPrice = textView1;
        this.tvTitle = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static OptionQuantityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent requires a non-null parent. Inflating unattached keeps the returned
     * view as the layout root, while the parent still supplies layout parameters.
     */
    @NonNull
    public static OptionQuantityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.search_input2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order below and stop at the first null, which is the only one reported.
     */
    @NonNull
    public static OptionQuantityBinding bind(@NonNull View rootView) {
        // On a missing child, the block is left with id holding that child's ID.
        int id;
        missingId: {
            id = AppResources.Id.edit_text;
            AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // The three icons map to input_icon_1, input_icon_2 and input_icon_3 in order.
            id = AppResources.Id.input_icon_1;
            AppCompatImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = AppResources.Id.input_icon_2;
            AppCompatImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = AppResources.Id.input_icon_3;
            AppCompatImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = AppResources.Id.input_text;
            AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            // textView2 uses the label_text ID rather than an input_ ID. ImageGridBinding binds
            // the same ID to its textView2.
            id = AppResources.Id.label_text;
            AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // The cast throws a ClassCastException if the root is not a ConstraintLayout.
            return new OptionQuantityBinding((ConstraintLayout) rootView, editText, imageView1,
                    imageView2, imageView3, textView1, textView2);
        }
        // id still holds the ID of the child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

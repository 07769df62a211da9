package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.AppResources.Id;
import go.AppResources.Layout2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code text_only} layout.
 * It holds a reference to the root view of the layout and a reference to the text view element.
 */
public final class TextOnlyBinding implements ViewBinding {

    /** The root ConstraintLayout of the XML. */
    @NonNull
    private final ConstraintLayout rootView;

    /** The TextView element in the layout. */
    @NonNull
    public final TextView textView;

    /**
     * Creates a new instance of TextOnlyBinding.
     *
     * @param rootView The root view of the ConstraintLayout.
     * @param textView The TextView element.
     */
    private TextOnlyBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView textView
    ) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View view) {
        int id;
        // This is a labeled block. A failed lookup breaks out to the throw below with id still
        // holding the missing view's ID, and success returns from inside the block.
        missingId:
        {
            id = Id.text_only_text;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TextOnlyBinding((ConstraintLayout) view, textView);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so that inflate returns the layout root, not parent. Attaching is done
        // manually below, which needs a non-null parent.
        View root = inflater.inflate(Layout2.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no layout parameters from its XML attributes.
        return inflate(inflater, null, false);
    }
}

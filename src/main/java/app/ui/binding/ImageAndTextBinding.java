package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import go.AppResources.Id;
import go.AppResources.Layout2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding class for the {@code image_and_text} layout.
 * It holds a reference to the root view of the layout and references to the views in the layout.
 */
public final class ImageAndTextBinding implements ViewBinding {

    /** The root LinearLayout of the XML. */
    @NonNull
    private final LinearLayout rootView;

    /** The ImageView element in the layout. */
    @NonNull
    public final ImageView imageView;

    /** The LinearLayout element in the layout. */
    @NonNull
    public final LinearLayout container;

    /** The TextView element in the layout. */
    @NonNull
    public final TextView textView;

    /**
     * Creates a new instance of ImageAndTextBinding.
     *
     * @param rootView The root LinearLayout of the XML.
     * @param imageView The ImageView element in the layout.
     * @param container The LinearLayout element in the layout.
     * @param textView The TextView element in the layout.
     */
    private ImageAndTextBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final ImageView imageView,
            @NonNull final LinearLayout container,
            @NonNull final TextView textView
    ) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.container = container;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageAndTextBinding bind(@NonNull View view) {
        int id;
        missingId:
        {
            id = Id.image_and_text_image;
            ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            // The cast sits between the two lookups. With a root that is not a LinearLayout, a
            // missing image is still reported by ID, but a missing text view is hidden behind
            // ClassCastException.
            LinearLayout linearLayout = (LinearLayout) view;
            id = Id.image_and_text_text;
            TextView textView = ViewBindings.findChildViewById(view, id);
            if (textView == null) {
                break missingId;
            }
            // The root is passed as both rootView and container, so container is always the same
            // view as getRoot().
            return new ImageAndTextBinding(linearLayout, imageView, linearLayout, textView);
        }
        // id holds whichever lookup failed, checking the image first and then the text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ImageAndTextBinding inflate(
            @NonNull final LayoutInflater layoutInflater,
            @Nullable final ViewGroup parentViewGroup,
            final boolean inflateChildren
    ) {
        // false keeps inflate returning the LinearLayout root instead of the parent, which bind
        // casts.
        final View root = layoutInflater.inflate(Layout2.image_and_text, parentViewGroup, false);
        // inflateChildren only decides whether the root is added to parentViewGroup. When it is
        // true, parentViewGroup must be non-null.
        if (inflateChildren) {
            parentViewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageAndTextBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent means the root's layout_ attributes yield no layout parameters.
        return inflate(layoutInflater, null, false);
    }
}

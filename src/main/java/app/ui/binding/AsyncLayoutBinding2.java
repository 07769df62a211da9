package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.naver.prismplayer.ui.component.viewgroup.AsyncLayout;

import go.AppResources.Layout2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * A view binding class for the {@code async_layout} layout.
 * It holds a reference to the root view of the layout and a reference to the layout view element.
 */
public final class AsyncLayoutBinding2 implements ViewBinding {

    /** The root AsyncLayout of the XML. */
    @NonNull
    private final AsyncLayout rootView;

    /** The AsyncLayout element in the layout. */
    @NonNull
    public final AsyncLayout layout;

    /**
     * Creates a new instance of AsyncLayoutBinding2.
     *
     * @param rootView The root view of the AsyncLayout.
     * @param layout The AsyncLayout element.
     */
    private AsyncLayoutBinding2(
            @NonNull AsyncLayout rootView,
            @NonNull AsyncLayout layout
    ) {
        this.rootView = rootView;
        this.layout = layout;
    }

    @Override
    @NonNull
    public AsyncLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AsyncLayoutBinding2 bind(@NonNull View view) {
        // Checked explicitly because this binding does no child lookup that would otherwise fail
        // first on a null view.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The root itself is the only view exposed. A root that is not an AsyncLayout throws
        // ClassCastException.
        AsyncLayout asyncLayout = (AsyncLayout) view;
        // The same instance fills both fields, so layout and getRoot() always refer to one view.
        return new AsyncLayoutBinding2(asyncLayout, asyncLayout);
    }

    @NonNull
    public static AsyncLayoutBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so bind gets the AsyncLayout itself. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(Layout2.async_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AsyncLayoutBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}

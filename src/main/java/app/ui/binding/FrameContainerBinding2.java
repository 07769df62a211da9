/*
 * Binds the single FrameLayout with ID container inside the frame_container layout, whose root is
 * also a FrameLayout. inflate builds the layout and passes its root to bind, which looks the child
 * up and throws a NullPointerException naming the ID if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Layout: R.layout.frame_container
 * 역할: 프레임 컨테이너 바인딩.
 */
public final class FrameContainerBinding2 implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A child of the root, not the root itself; getRoot returns the outer FrameLayout.
     */
    @NonNull
    public final FrameLayout container;

    private FrameContainerBinding2(@NonNull FrameLayout rootView,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameContainerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false so inflate returns the new root for bind. When attachToParent is true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(R.layout.frame_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContainerBinding2 bind(@NonNull View rootView) {
        // With one view there is no labelled block: the check throws in place, and the message
        // carries the resource name of R.id.container.
        int i = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, i);
        if (container == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast throws a ClassCastException if rootView is not a FrameLayout.
        return new FrameContainerBinding2((FrameLayout) rootView, container);
    }
}

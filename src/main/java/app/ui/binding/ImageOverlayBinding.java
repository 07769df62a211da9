/*
 * Binds the AppCompatImageView with ID overlayImage inside the image_overlay layout, whose root
 * must be a FrameLayout. The inflate overloads inflate the layout and pass its root to bind. bind
 * throws a NullPointerException naming the ID if the image is missing, and a ClassCastException if
 * the root is not a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Layout: R.layout.image_overlay
 * 역할: FrameLayout 루트의 이미지 뷰 바인딩.
 */
public final class ImageOverlayBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as AppCompatImageView, so a view of another class under this ID fails in bind with a
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageView overlayImage;

    private ImageOverlayBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView overlayImage) {
        this.rootView = rootView;
        this.overlayImage = overlayImage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root for bind. The manual attach below
        // requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.image_overlay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageOverlayBinding bind(@NonNull View rootView) {
        int i;
        // Single lookup, so the missing-ID path throws in place instead of breaking out of a
        // labelled block.
        i = R.id.overlayImage;
        AppCompatImageView overlayImage = ViewBindings.findChildViewById(rootView, i);
        if (overlayImage == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new ImageOverlayBinding((FrameLayout) rootView, overlayImage);
    }
}

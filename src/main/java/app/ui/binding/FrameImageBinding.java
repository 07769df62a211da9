/*
 * Binds a FrameLayout-rooted layout holding four ImageViews and one TextView. inflate builds the
 * view from the layout resource and hands it to bind. bind resolves each child by id in a fixed
 * order and returns the binding only when every lookup succeeds. Otherwise it throws a
 * NullPointerException whose message carries the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import go.AppResources;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final ImageView thirdIcon;

    @NonNull
    public final ImageView fourthIcon;

    private FrameImageBinding(@NonNull FrameLayout root, @NonNull ImageView firstIcon,
            @NonNull TextView titleView, @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
            @NonNull ImageView fourthIcon) {
        this.root = root;
        this.firstIcon = firstIcon;
        this.titleView = titleView;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflate(inflater, null, false). The root is left detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(AppResources.Layout2.frameImage, parent, false);
        if (attachToParent) {
            // The caller must pass a non-null parent whenever attachToParent is true, because
            // parent is dereferenced here without a check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        // The label block lets every failed check fall through to a single throw. id holds the
        // last id tried. Example: if firstIcon and titleView are found but secondIcon is not, id
        // is still AppResources.Id.secondIcon when the break runs.
        int id;
        missingId: {
            id = AppResources.Id.firstIcon;
            // findChildViewById returns a generic type, so a view with this id that is not an
            // ImageView fails with ClassCastException on assignment rather than returning null.
            ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
            if (firstIcon != null) {
                id = AppResources.Id.titleView;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView != null) {
                    id = AppResources.Id.secondIcon;
                    ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                    if (secondIcon != null) {
                        id = AppResources.Id.thirdIcon;
                        ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
                        if (thirdIcon != null) {
                            id = AppResources.Id.fourthIcon;
                            ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
                            if (fourthIcon != null) {
                                // The root is cast to FrameLayout; bind accepts any View, so a
                                // root of another type throws ClassCastException here.
                                return new FrameImageBinding((FrameLayout) rootView, firstIcon, titleView, secondIcon,
                                        thirdIcon, fourthIcon);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the image_grid layout to typed final fields: a ConstraintLayout root holding two barriers,
 * nine image views, two nested ConstraintLayouts and three text views. inflate turns the layout
 * into views and passes the root to bind. bind resolves each child by ID in a fixed order and
 * hands them all to the private constructor. The first child that cannot be found ends bind with a
 * NullPointerException naming its ID, so no instance is ever built with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageGridBinding implements ViewBinding {
    /**
     * The root that was passed to bind, cast to ConstraintLayout; bind throws ClassCastException
     * if the layout root is another type.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Barrier helpers are views in the hierarchy, so they are found by ID and held like any other
     * child.
     */
    @NonNull
    public final Barrier barrierBottom;

    @NonNull
    public final Barrier barrierTop;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final ImageView imageView5;

    @NonNull
    public final ImageView imageView6;

    @NonNull
    public final ImageView imageView7;

    @NonNull
    public final ImageView imageView8;

    @NonNull
    public final ImageView imageView9;

    /**
     * layoutPrimary and layoutSecondary are nested ConstraintLayouts found by ID below the root;
     * neither is the root itself.
     */
    @NonNull
    public final ConstraintLayout layoutPrimary;

    @NonNull
    public final ConstraintLayout layoutSecondary;

    /**
     * textView1 and textView3 come from grid_text_1 and grid_text_2, while textView2 comes from
     * label_text.
     */
    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    private ImageGridBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierBottom,
            @NonNull Barrier barrierTop, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull ImageView imageView4, @NonNull ImageView imageView5,
            @NonNull ImageView imageView6, @NonNull ImageView imageView7,
            @NonNull ImageView imageView8, @NonNull ImageView imageView9,
            @NonNull ConstraintLayout layoutPrimary, @NonNull ConstraintLayout layoutSecondary,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.root = rootView;
        this.barrierBottom = barrierBottom;
        this.barrierTop = barrierTop;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.layoutPrimary = layoutPrimary;
        this.layoutSecondary = layoutSecondary;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the new root stays detached until the caller adds
        // getRoot() to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A given parent only shapes the root's layout params here, and attaching is done
        // separately through addView. Calling with attachToParent true and a null parent therefore
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(AppResources.Layout2.image_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageGridBinding bind(@NonNull View rootView) {
        // On a missing child, the block is left with id holding that child's ID.
        int id;
        missingId: {
            // Lookups run in declaration order: both barriers, images 1 to 9, the two layouts,
            // then the three texts. Only the first missing ID is reported, even when several are
            // absent.
            id = AppResources.Id.barrier_bottom;
            Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = AppResources.Id.barrier_top;
            Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = AppResources.Id.grid_image_1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = AppResources.Id.grid_image_2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = AppResources.Id.grid_image_3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = AppResources.Id.grid_image_4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            // For example, with grid_image_5 removed from the layout, images 1 to 4 resolve and id
            // is grid_image_5 when the break fires. The thrown message then ends with that
            // resource's name.
            id = AppResources.Id.grid_image_5;
            ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = AppResources.Id.grid_image_6;
            ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = AppResources.Id.grid_image_7;
            ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = AppResources.Id.grid_image_8;
            ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = AppResources.Id.grid_image_9;
            ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = AppResources.Id.layout_primary;
            ConstraintLayout layoutPrimary = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrimary == null) {
                break missingId;
            }

            id = AppResources.Id.layout_secondary;
            ConstraintLayout layoutSecondary = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecondary == null) {
                break missingId;
            }

            id = AppResources.Id.grid_text_1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = AppResources.Id.label_text;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = AppResources.Id.grid_text_2;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // All sixteen lookups have succeeded at this point. The argument order must match the
            // constructor's parameter order; many arguments share a type, so a swap would still
            // compile but fill the wrong fields.
            return new ImageGridBinding((ConstraintLayout) rootView, barrierBottom, barrierTop,
                    imageView1, imageView2, imageView3, imageView4, imageView5, imageView6,
                    imageView7, imageView8, imageView9, layoutPrimary, layoutSecondary, textView1,
                    textView2, textView3);
        }
        // getResourceName gives the ID in package:type/entry form, and it throws
        // Resources.NotFoundException if id is not a known resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

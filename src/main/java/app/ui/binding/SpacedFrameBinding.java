/*
 * Binds the spaced_frame layout, whose ConstraintLayout root holds a FrameLayout, four Space views
 * and two text views, to typed final fields. inflate builds the view tree and passes its root to
 * bind. bind resolves every child by ID in a fixed order and calls the private constructor only
 * after all of them are found. Otherwise it throws a NullPointerException naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SpacedFrameBinding implements ViewBinding {
    /**
     * The root that was passed to bind, cast to ConstraintLayout, so a root of another type makes
     * bind throw ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * A FrameLayout child found by ID, separate from the ConstraintLayout root.
     */
    @NonNull
    public final FrameLayout frame;

    /**
     * space1 to space4 map to space_1 to space_4 in order.
     */
    @NonNull
    public final Space space1;

    @NonNull
    public final Space space2;

    @NonNull
    public final Space space3;

    @NonNull
    public final Space space4;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    private SpacedFrameBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
            @NonNull Space space1, @NonNull Space space2, @NonNull Space space3,
            @NonNull Space space4, @NonNull TextView textView1, @NonNull TextView textView2) {
        this.root = rootView;
        this.frame = frame;
        this.space1 = space1;
        this.space2 = space2;
        this.space3 = space3;
        this.space4 = space4;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SpacedFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and must be added by the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpacedFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A non-null parent only provides layout params; attaching happens through addView, which
        // needs a parent whenever attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.spaced_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpacedFrameBinding bind(@NonNull View rootView) {
        // On a missing child, the block is left with id holding that child's ID.
        int id;
        missingId: {
            // Seven lookups run in the order frame, space_1 to space_4, frame_text_1, then
            // frame_text_2. The first null result ends the block.
            id = AppResources.Id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = AppResources.Id.space_1;
            Space space1 = ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = AppResources.Id.space_2;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

            id = AppResources.Id.space_3;
            Space space3 = ViewBindings.findChildViewById(rootView, id);
            if (space3 == null) {
                break missingId;
            }

            id = AppResources.Id.space_4;
            Space space4 = ViewBindings.findChildViewById(rootView, id);
            if (space4 == null) {
                break missingId;
            }

            // For example, if frame_text_1 is absent, the frame and all four spaces were found, id
            // holds frame_text_1 at the break, and frame_text_2 is never looked up.
            id = AppResources.Id.frame_text_1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = AppResources.Id.frame_text_2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            // All seven lookups have succeeded here; the argument order must follow the
            // constructor's parameter order.
            return new SpacedFrameBinding((ConstraintLayout) rootView, frame, space1, space2, space3,
                    space4, textView1, textView2);
        }
        // id still names the child whose lookup returned null, because each break leaves it at the
        // last assigned value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the framed_text layout to typed view references. inflate builds the view tree from the
 * layout and hands its root to bind. bind looks up each required child by ID below that root and
 * passes the views to the private constructor, which stores them in final fields. Both inflate
 * overloads end in bind, so an instance exists only when every child was found. A missing child
 * stops construction with a NullPointerException naming that child's ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import go.AppResources;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FramedTextBinding implements ViewBinding {
    /**
     * Holds the same object that was passed to bind, cast to FrameLayout, so bind throws
     * ClassCastException if the layout root is any other type.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final Space space1;

    /**
     * space2 is looked up under the ID space_4, not space_2.
     */
    @NonNull
    public final Space space2;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final View view;

    private FramedTextBinding(@NonNull FrameLayout rootView, @NonNull Space space1,
            @NonNull Space space2, @NonNull TextView textView1, @NonNull TextView textView2,
            @NonNull View view) {
        this.root = rootView;
        this.space1 = space1;
        this.space2 = space2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.view = view;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FramedTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is left detached, so the caller must add getRoot() to
        // a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FramedTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always given false, so a non-null parent only supplies matching layout
        // params. Attaching is done by the addView call below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(AppResources.Layout2.framed_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FramedTextBinding bind(@NonNull View rootView) {
        // On a missing child, the block is left with id holding that child's ID.
        int id;
        missingId: {
            id = AppResources.Id.space_1;
            Space space1 = ViewBindings.findChildViewById(rootView, id);
            if (space1 == null) {
                break missingId;
            }

            id = AppResources.Id.space_4;
            Space space2 = ViewBindings.findChildViewById(rootView, id);
            if (space2 == null) {
                break missingId;
            }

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

            id = AppResources.Id.view;
            View view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded, since any break jumps past this
            // return.
            return new FramedTextBinding((FrameLayout) rootView, space1, space2, textView1,
                    textView2, view);
        }
        // For example, if frame_text_1 is absent, both spaces have already been found and id still
        // holds frame_text_1 at the break, so that name goes into the message. IDs after the
        // missing one are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

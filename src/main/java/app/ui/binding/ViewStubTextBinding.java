/*
 * Binds the view_stub_text layout: a ConstraintLayout root with a barrier, a nested label binding,
 * a Space, title and subtitle text views and a ViewStub. bind resolves the six children in that
 * order and stops at the first null with a NullPointerException naming its id; the view under
 * stub_text_label is handed to ImageLabelBinding.bind and only the nested binding is kept.
 * CalreDexViewerBinding builds one of these from its product view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class ViewStubTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    /**
     * Nested binding built from the stub_text_label view; the label's own views are reached
     * through it, not through fields here.
     */
    @NonNull
    public final ImageLabelBinding stubBinding;

    @NonNull
    public final Space spacer;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Must be bound before the stub is inflated, because a ViewStub replaces itself in its parent
     * when inflated and would no longer be among the root's children.
     */
    @NonNull
    public final ViewStub stubView;

    private ViewStubTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier,
            @NonNull ImageLabelBinding stubBinding,
            @NonNull Space spacer,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText,
            @NonNull ViewStub stubView) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.stubBinding = stubBinding;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.stubView = stubView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewStubTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewStubTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; attaching happens through addView below,
        // which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_stub_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewStubTextBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the lookup in progress; for example, if the barrier and label are found
        // but stub_text_spacer is not, the message names stub_text_spacer.
        missingId: {
            id = R.id.stub_text_barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.stub_text_label;
            // Checked as a plain View first, so a missing label reports stub_text_label before
            // ImageLabelBinding.bind is ever called; an exception from that bind propagates out
            // and skips the remaining lookups.
            View stubBinding = ViewBindings.findChildViewById(rootView, id);
            if (stubBinding == null) {
                break missingId;
            }
            ImageLabelBinding binding_stubBinding = ImageLabelBinding.bind(stubBinding);

            id = R.id.stub_text_spacer;
            Space spacer = ViewBindings.findChildViewById(rootView, id);
            if (spacer == null) {
                break missingId;
            }

            id = R.id.stub_text_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.stub_text_subtitle;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.stub_text_stub;
            ViewStub stubView = ViewBindings.findChildViewById(rootView, id);
            if (stubView == null) {
                break missingId;
            }

            // The root cast runs only after all six children resolve.
            return new ViewStubTextBinding((ConstraintLayout) rootView, barrier, binding_stubBinding,
                    spacer, titleText, subtitleText, stubView);
        }
        // Reached only by a break, with id naming the child that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Wraps the text_frame layout, whose root must be a FrameLayout, and gives typed access to its one
 * TextView. inflate builds the tree and hands it to bind; bind can also wrap a tree inflated
 * elsewhere. bind throws NullPointerException naming the id when the text view is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.navercorp.android.selective.livecommerceviewer.R;

public final class TextFrameBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final TextView textView;

    private TextFrameBinding(@NonNull FrameLayout rootLayout,
                             @NonNull TextView textView) {

        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TextFrameBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, layout_ attributes on the XML root get no layout params until the caller
        // attaches the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {

        View view = inflater.inflate(R.layout.text_frame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }

    @NonNull
    public static TextFrameBinding bind(@NonNull View rootView) {

        int id = R.id.textView;
        // A view under this id that is not a TextView throws ClassCastException at this
        // assignment, not the missing-id error.
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            throw missingId(rootView, id);
        }

        return new TextFrameBinding((FrameLayout) rootView,
                textView);
    }

    @NonNull
    private static NullPointerException missingId(@NonNull View rootView, int id) {
        // getResourceName supplies the full id name for the message.
        return new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}

/*
 * Wraps the inflated caption layout so callers reach its root and its message text view without
 * their own lookups. Either inflate overload inflates the caption layout and hands the root to
 * bind, which finds the one child by id and builds an immutable holder. A caller that already has
 * the inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.navercorp.android.selective.livecommerceviewer.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class CaptionBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    public final TextView messageText;

    private CaptionBinding(@androidx.annotation.NonNull ConstraintLayout rootLayout,
            @androidx.annotation.NonNull TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @androidx.annotation.NonNull
    public static CaptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout parameters from a parent and is not
        // attached; the caller adds it to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CaptionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout parameters that fit it;
        // attaching is left to the explicit addView below, so both paths end with the same root
        // going to bind.
        View root = inflater.inflate(R.layout.layout_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CaptionBinding bind(@androidx.annotation.NonNull View rootView) {
        // The required child is looked up; if it is missing, control breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.message_text;
            TextView messageText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
            // ClassCastException here, not the missing-view exception.
            return new CaptionBinding((ConstraintLayout) rootView, messageText);
        }
        // id still holds the id that failed, so the message names the exact missing view by its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

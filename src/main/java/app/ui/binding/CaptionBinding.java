package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import go.R;

/**
 * Normal ViewBinding file 클래스
 */
public final class CaptionBinding implements p5.c_2 {
    /**
     * The root is cast to ConstraintLayout in bind, and message_text is the only required child.
     */
    @j.o0_2
    private final ConstraintLayout rootLayout;

    @j.o0_2
    public final TextView messageText;

    private CaptionBinding(@j.o0_2 ConstraintLayout rootLayout,
            @j.o0_2 TextView messageText) {
        this.rootLayout = rootLayout;
        this.messageText = messageText;
    }

    @Override
    @j.o0_2
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @j.o0_2
    public static CaptionBinding inflate(@j.o0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @j.o0_2
    public static CaptionBinding inflate(@j.o0_2 LayoutInflater inflater,
            @j.q0_2 ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params. The root is added by addView when attachToParent is
        // true, and that case needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_caption, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @j.o0_2
    public static CaptionBinding bind(@j.o0_2 View rootView) {
        // The required child is looked up; if it is missing, control breaks out to the exception below.
        int id;
        missingId: {
            id = R.id.message_text;
            TextView messageText = p5.d_2.a(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // Reached only when message_text was found. A root that is not a ConstraintLayout
            // throws ClassCastException here.
            return new CaptionBinding((ConstraintLayout) rootView, messageText);
        }
        // With a single lookup, id here is always R.id.message_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
